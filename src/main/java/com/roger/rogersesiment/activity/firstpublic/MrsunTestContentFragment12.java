/*
 * Shows a paged, pull-to-refresh list of public-submission records for one status level, fetched
 * by form POST and parsed with Gson. The level comes in through newInstance's arguments. Each
 * request is built from the logged-in user's fields plus the filter entity held by RGApplication.
 * rgRefreshStatus (IDLE, REFRESHING, PULL_DOWN) is set before a request and drives three steps:
 * setLoadPage picks the page, the response replaces or appends adapter rows, and disLoadState ends
 * the matching indicator. onFilterInfo uses a second path, getPubSubmitData2, which also sends the
 * degree filter and shows a wait dialog; errors and empty results swap the list for a StateLayout
 * whose retry reloads page one.
 */
package com.roger.rogersesiment.activity.firstpublic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.OpPublicSubmitPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterContentReportPublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.CommonMap;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @描述: 公示-公示列表-信息 的fragment
 */

public class MrsunTestContentFragment12 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "mrsuncontentDeme";
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;
    /**
     * Page number sent as pageNo. setLoadPage resets it to 1 for IDLE and REFRESHING and adds 1
     * for PULL_DOWN, so pages 1 and 2 then a load-more ask for page 3.
     */
    private int pageNo = 1;
    /**
     * Mode of the latest request, set by the caller before fetching and read again when the
     * response arrives to decide between clearing and appending rows.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Copied from every parsed response, even one whose flag is false; onLoadingMore reads it to
     * decide whether another page is asked for.
     */
    private boolean hasNextPage;
    /**
     * Status filter taken from the arguments. -1 leaves status out of the request, and 100 is sent
     * through CommonMap instead of as a number.
     */
    private long level = -1;//公示状态
    private long timeId = -1;//当前过滤时间的id
    private long topicId = -1;//专题
    private String keyWords;//关键字

    /**
     * Set in onActivityCreated; lazyLoad does nothing until this and isVisible are both true, so
     * the views exist before a load starts.
     */
    private boolean isReady;

    private View view;

    private StateLayout commonStateLayout;

    private long classId;
    private int pos;


    /**
     * 分享实体
     */
    private ResPublicSubmitEntity resPublicSubmitEntity;
    private OpPublicSubmitPopWindow popWindow;
    private LinearLayout ll_all;
    private MrsunTestContentFragment12 mCurFragment;

    /**
     * Stores levelId under "key" so onCreate can read it back after the fragment is recreated from
     * its arguments.
     */
    public static MrsunTestContentFragment12 newInstance(long levelId) {
        MrsunTestContentFragment12 fragment = new MrsunTestContentFragment12();
        Bundle bundle = new Bundle();
        bundle.putLong("key", levelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments level keeps -1, and no status is sent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");

        }

        // firstLoad starts true and is cleared here, so this load runs only once per fragment instance.
        if (firstLoad) {
            getPubSubmitData();
            firstLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view must be assigned before initView and findView, since both look up their children
        // through it.
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity has been created at this point, so later lazyLoad calls may fetch data.
        isReady = true;
    }

    public void onFilterInfo() {
        // IDLE makes the response clear the adapter before adding rows, so a filter search
        // replaces the current list instead of appending to it.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        // The filtered query runs only when this preference holds "ok"; with the default "0"
        // nothing is requested.
        String testrefresh3 = SpHelper.getInstance(getContext()).getString("testrefresh3", "0");
        if (testrefresh3.equals("ok")) {
            getPubSubmitData2();
        }
    }


    private void setRefreshLayoutVis() {
        // Undoes showErrorLayout, but only when the list is hidden, so a visible list is not
        // toggled.
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 首次创建时加载数据
     */
    boolean firstLoad = true;

    @Override
    protected void lazyLoad() {
        // lazyLoad can be called before the views exist or while hidden; both flags must be set
        // before a request is made.
        if (!isVisible || !isReady) {
            return;
        }

        // Loads page one with the progress view, because setLoadPage shows it for IDLE.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
    }

    @Override
    protected void onInvisible() {
        // 重置搜索条件
        timeId = -1;
        // These fields are reassigned from the shared filter entity on every request, so the
        // values set here are not what the next request sends.
        topicId = -1;
        keyWords = "";
    }

    /**
     * Delayed messages from onLoadingMore arrive here; each shows its toast and ends the load-more
     * footer the refresh layout started.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net:// 无网络
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_no_next:// 没有更多数据
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // 上拉加载更多
        if (!NetUtil.hasNetConnect(bfCxt)) {// 检查网络状态
            // The toast shows at once; after RgConstants.loadDelayTime the handler shows it again
            // and ends the footer.
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else if (!hasNextPage) {// 判断是否有更多数据
            // With more than 6 rows a "no more data" toast appears and the footer is ended later.
            // With 4 rows false is returned, with no toast.
            if (adapterContentReportPublic.getCount() > 6) {
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            } else {
                return false;
            }
        } else {
            // PULL_DOWN makes setLoadPage increase pageNo and makes the response append rows
            // instead of replacing them.
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getPubSubmitData();
            return true;
        }
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // 下拉刷新数据
        if (!NetUtil.hasNetConnect(bfCxt)) {
            // Without a network the spinner is ended at once, because no request will end it.
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            // REFRESHING sends page 1 and, on response, clears the adapter before adding rows.
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }


    /**
     * 做网络请求成功之后 消掉加载状态
     */
    private void disLoadState() {
        // Runs before the response is parsed and in onError, so the indicator started for the
        // current mode is closed whether the request succeeds or fails.
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();
                break;
            case REFRESHING:
                commonRefreshLayout.endRefreshing();
                disLoadProgress();
                break;
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();
                disLoadProgress();
                break;
        }
    }

    /**
     * 设置网络请求页数
     */
    private void setLoadPage() {
        // IDLE has no break: it shows the progress view and then falls into REFRESHING, so both
        // reset pageNo to 1.
        switch (rgRefreshStatus) {
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
        }
    }

    /**
     * 获取公示列表数据
     */
    private void getPubSubmitData() {
        final UserImpl user = getBaseUser();

        // Returning here, before setLoadPage, leaves pageNo unchanged when no user is logged in.
        if (user == null) {
            renewFLogin();
            return;
        }

        // 设置页码数
        setLoadPage();

        Map<String, String> map = new HashMap<>();

        // 类型
        map.put("txType", String.valueOf(user.getTxType()));

        //当前传递的微信类型
        long curCtypeId = user.getSwxCtypeId();
        // 微信编号:非必传
        if (curCtypeId != 0) {
            // A zero id is left out of the map, so the server sees no curCtypeId rather than 0.
            map.put("curCtypeId", String.valueOf(curCtypeId));
        }
        long cityId = user.getCityId();
        if (cityId != 0) { // 地区id
            map.put("curCityId", String.valueOf(user.getCityId()));
        }

        // 当前类型
        map.put("curCustType", String.valueOf(user.getCustType()));
        // 类型
        map.put("custType", String.valueOf(user.getCustType()));
        // 当前ID
        map.put("customerId", String.valueOf(user.getCustomerId()));
        // 当前传递的客户编号
        map.put("curCustId", String.valueOf(user.getCustomerId()));

        //查询部门专用：
        String depart = user.getDepart();
        // The department is sent only when StringUtil.isNull reports it is not empty.
        if (!StringUtil.isNull(depart)) {
            map.put("curDepart", depart);
        }

        // A fresh ReqFilterEntity stands in when none is stored, so the getters below need no null
        // checks.
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }
        // The filter fields are copied into this fragment's fields and only added to the map when
        // set.
        keyWords = filterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) { // 内容
            map.put("content", keyWords);
        }

        timeId = filterEntity.getTimeId();
        // -1 marks an unset time or topic filter; any other value is sent as days or taskId.
        if (timeId != -1) { // 查询时间
            map.put("days", String.valueOf(timeId));
        }

        topicId = filterEntity.getTopicId();

        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }

        if (level != -1) { // 公示状态

            // Level 100 sends entry 0 of CommonMap's map as status; level 3 would send status=3.
            if (level == 100) {
                map.put("status", CommonMap.getBaoLingDaoMap().get(0));
            } else {
                map.put("status", String.valueOf(level));
            }

        }

        // 是否包含下级
        map.put("includeChild", "1");

        // 页码数
        map.put("pageNo", String.valueOf(pageNo));
        // 页面展示条数
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        // Logs the full request map, user ids included, before sending.
        LogUtil.d(TAG, "请求对象==" + map.toString());
        PostFormBuilder builder = OkHttpUtils.post()
                .url(AppConfig.URL_GET_PUBLIC_SUBMIT());
        // The map goes through paramsNoEncrypt and a StringCallback, so the handlers below receive
        // the raw response text.
        builder.paramsNoEncrypt(map)// 参数封装
                .build()// 建立请求
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows the request-failed layout, which also clears the rows, then ends
                        // the indicator for the current mode.
                        LogUtil.e(TAG, "Exception=" + e.toString());
                        showErrorLayout(0);
                        disLoadState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is ended before parsing, so it closes even if the rows are
                        // not updated.
                        disLoadState();
                        LogUtil.e(TAG, "舆情response==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                        }.getType();
                        PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                        // A false flag shows the empty layout regardless of mode, while
                        // hasNextPage is still taken from the response.
                        hasNextPage = bean.isHasNextPage();
                        if (bean.isFlag()) {
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            // Order matters here. IDLE and REFRESHING clear the adapter first. An
                            // empty result then shows the empty layout and stops. A non-empty one
                            // falls through into the PULL_DOWN case, which adds its rows.
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    adapterContentReportPublic.clear();
                                    if (tmps == null || tmps.size() == 0) {
                                        // 显示暂无内容提示
                                        showErrorLayout(1);
                                        break;
                                    }
                                case PULL_DOWN:
                                    // A PULL_DOWN page with no rows only shows a toast; the rows
                                    // already listed stay, and pageNo keeps its increased value.
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        break;
                                    }
                                    adapterContentReportPublic.addAll(tmps);
                            }
                        } else {
                            // 显示暂无内容提示
                            showErrorLayout(1);
                        }
                    }
                });

    }


    /**
     * 获取公示列表数据(过滤搜索时查询)
     */
    private void getPubSubmitData2() {
        // Unlike getPubSubmitData, this never calls setLoadPage. pageNo is reset to 1 here and no
        // progress view is shown; the wait dialog is used instead. rgRefreshStatus is set to IDLE
        // by onFilterInfo, so the response clears the adapter.
        final UserImpl user = getBaseUser();

        // With no user this path stops before pageNo is reset or a dialog is shown.
        if (user == null) {
            renewFLogin();
            return;
        }

        pageNo = 1;

        Map<String, String> map = new HashMap<>();

        // 类型
        map.put("txType", String.valueOf(user.getTxType()));

        //当前传递的微信类型
        long curCtypeId = user.getSwxCtypeId();
        // 微信编号:非必传
        if (curCtypeId != 0) {
            map.put("curCtypeId", String.valueOf(curCtypeId));
        }
        // 地区id
        if (user.getCityId() != 0) {
            map.put("curCityId", String.valueOf(user.getCityId()));
        }

        // 当前类型
        map.put("curCustType", String.valueOf(user.getCustType()));
        // 类型
        map.put("custType", String.valueOf(user.getCustType()));
        // 当前ID
        map.put("customerId", String.valueOf(user.getCustomerId()));
        // 当前传递的客户编号
        map.put("curCustId", String.valueOf(user.getCustomerId()));

        //查询部门专用：
        String depart = user.getDepart();
        if (!StringUtil.isNull(depart)) {
            map.put("curDepart", depart);
        }

        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }

        keyWords = filterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) {
            // 内容
            map.put("content", keyWords);
        }

        timeId = filterEntity.getTimeId();
        if (timeId != -1) {
            // 查询时间
            map.put("days", String.valueOf(timeId));
        }

        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            // 专题：
            map.put("taskId", String.valueOf(topicId));
        }

        if (level != -1) {
            // 舆情状态 | 公示状态

            if (level == 100) {
                map.put("status", CommonMap.getBaoLingDaoMap().get(0));
            } else {
                map.put("status", String.valueOf(level));
            }

        }
        // Only the filter search sends degree; getPubSubmitData does not read getLevelId, so pull
        // and refresh loads skip this filter.
        long levelId = filterEntity.getLevelId();
        if (levelId != -1) {
            // 舆情等级 | 公示段位
            map.put("degree", "" + levelId);
        }

        // 是否包含下级
        map.put("includeChild", "1");

        // 页码数
        map.put("pageNo", String.valueOf(pageNo));

        // 页面展示条数
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

        LogUtil.d(TAG, "请求对象==" + map.toString());
        PostFormBuilder builder = OkHttpUtils.post()
                .url(AppConfig.URL_GET_PUBLIC_SUBMIT());
        builder.paramsNoEncrypt(map)// 参数封装
                .build()// 建立请求
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // The wait dialog opens when the request starts and is closed in both
                        // onError and onResponse.
                        showWaitDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "Exception=" + e.toString());
                        showErrorLayout(0);
                        // After a failure the error layout replaces the list, and hasNextPage is
                        // left as it was.
                        dissMissWaitDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissWaitDialog();
                        LogUtil.e(TAG, "舆情response==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                        }.getType();
                        PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                        // Parsed the same way as getPubSubmitData's response, so both paths share
                        // the same rules for hasNextPage, flag and empty results.
                        hasNextPage = bean.isHasNextPage();
                        if (bean.isFlag()) {
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            // The mode read here is whatever rgRefreshStatus holds when the
                            // response arrives, not only the IDLE set by onFilterInfo.
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    adapterContentReportPublic.clear();
                                    if (tmps == null || tmps.size() == 0) {
                                        // 显示暂无内容提示
                                        showErrorLayout(1);
                                        break;
                                    }
                                case PULL_DOWN:
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        break;
                                    }
                                    adapterContentReportPublic.addAll(tmps);
                            }
                        } else {
                            // 显示暂无内容提示
                            showErrorLayout(1);
                        }
                    }
                });

    }

    /**
     * 显示错误view
     * type 0：数据请求出错 1:数据为空
     */
    private void showErrorLayout(int errType) {
        // Called with 0 from onError and with 1 when the flag is false or a first page is empty.
        // Clearing the adapter stops old rows from showing when the list comes back.
        commonRefreshLayout.setVisibility(View.GONE);
        adapterContentReportPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // These ids come from lay_common_recycler, inflated in onCreateView, and must be looked up
        // before any load or state callback uses them.
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        // 设置下拉刷新和上拉加载更多的风格
        commonRefreshLayout.setDelegate(this);

        // The second argument turns on the load-more footer of BGARefreshLayout, so the delegate's
        // onLoadingMore is reached on upward pulls.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(bfCxt, true);
        commonRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));

        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);

        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
            }
        });

        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View v, int position, long itemId) {
            }
        });

        // The retry shows the list again and reloads page one with the progress view; the query is
        // built from the current user and filter entity.
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                getPubSubmitData();
            }
        });
    }

    public void findView() {
        // ll_all is the anchor that showPopup's share action passes to showShareDialog.
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    /**
     * The background is dimmed to 0.8 alpha while the popup is open; the dismiss listener sets it
     * back to 1.
     */
    private void showPopup(View view) {
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                // The popup is dismissed first, so its dismiss listener restores the background
                // before the copy runs.
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void share() {
                // Uses the share entity built from resPublicSubmitEntity, with ll_all as the view
                // the share dialog is shown against.
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void jiaoban() {
            }

            @Override
            public void pass() {
            }

            @Override
            public void nopass() {
            }

            @Override
            public void baolingdao() {
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The popup is placed relative to the view passed in, usually the clicked row.
        popWindow.showPopupWindow(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 获取分享对象实体
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity resPublicSubmitEntity) {
        return new ShareEntity();
    }
}
