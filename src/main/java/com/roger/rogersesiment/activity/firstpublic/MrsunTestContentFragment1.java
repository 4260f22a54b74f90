/*
 * Shows a paged list of report entries in a pull-to-refresh RecyclerView and fills it from the
 * server with OkHttp, parsing each JSON reply with Gson into a PageNew wrapper. The shared field
 * rgRefreshStatus drives three things: which page setLoadPage requests, whether a reply replaces
 * the list or is appended to it, and which loading indicator disLoadState ends. Every request
 * reads its keyword, time and task filters again from the application-wide filter entity.
 * getPubSubmitData posts a JSON body to the report-list URL and serves first load, refresh, paging
 * and retry. getPubSubmitData2 posts form parameters, including the user's role fields, to the
 * public-submit URL, and only onFilterInfo calls it. An error or empty reply swaps the refresh
 * layout for a StateLayout, and setRefreshLayoutVis swaps it back before the next load.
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
import com.google.gson.JsonParseException;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Implements BGARefreshLayoutDelegate so that the refresh layout calls onRefreshing and
 * onLoadingMore; initView registers this fragment as the delegate.
 */
public class MrsunTestContentFragment1 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "mrsuncontentDeme";
    private View view;
    private MrsunTestContentFragment1 mCurFragment;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;
    /**
     * 1-based page index that is sent as pageNo. setLoadPage resets or increments it before each
     * getPubSubmitData request, and getPubSubmitData2 forces it to 1.
     */
    private int pageNo = 1;
    //刷新状态
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    private int pos;
    //状态类型，由参数传入，为100时使用报领导状态
    private long level = -1;
    //排序时间ID -1:不限时间
    private long timeId = -1;
    //任务ID，返回-1时表示全部
    private long topicId = -1;
    //搜索关键字
    private String keyWords;
    //当前页面的视图是否已经初始化完成
    private boolean isReady;

    private LinearLayout ll_all;
    private OpPublicSubmitPopWindow popWindow;
    private ResPublicSubmitEntity resPublicSubmitEntity;
    //是否有下一页
    private boolean hasNextPage;

    /**
     * Ends the load-more footer after a delay. onLoadingMore posts these messages with
     * RgConstants.loadDelayTime so the footer stays visible briefly before it closes. The no-arg
     * Handler binds to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // No connection: shows the network toast a second time after the delay, then
                // closes the footer.
                case RgConstants.load_error_net://无网络，加载失败
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;

                // No next page: tells the user there is nothing more and closes the footer.
                case RgConstants.load_no_next://没有更多数据
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };
    //是否需要首次加载
    boolean firstLoad = true;

    /**
     * Stores the key under the "key" argument. onCreate reads it into level, which
     * getPubSubmitData2 turns into the status parameter.
     */
    public static MrsunTestContentFragment1 newInstance(long key) {
        MrsunTestContentFragment1 fragment = new MrsunTestContentFragment1();
        Bundle args = new Bundle();
        args.putLong("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 1.Fragment 第一个生命周期方法
     * Fragment和Activity建立关联的时候调用
     *
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee(TAG, "onAttach");
    }

    /**
     * 2.Fragment 第二个生命周期方法
     * Fragment被创建的时候调用
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传过来的参数信息
        Bundle args = getArguments();
        // Without arguments, level stays -1, so getPubSubmitData2 sends no status.
        if (args != null) {
            //获得封装的信息
            this.level = args.getLong("key");
        }
        //第一次加载数据
        if (firstLoad) {
            getPubSubmitData();
            firstLoad = false;
        }
    }

    /**
     * 3.初始化Fragment布局
     * 在onAttach之后调用，Fragment创建视图
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initView and findView both read the view field, so the layout must be inflated and
        // assigned to it before they run.
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Together with isVisible, this gates lazyLoad, so a visibility change that comes before
        // the view exists triggers no request.
        this.isReady = true;
    }

    /**
     * 筛选结果时调用，需要重新加载数据
     */
    public void onFilterInfo() {
        // IDLE makes the reply of getPubSubmitData2 clear the adapter and replace the list rather
        // than append to it.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        // The filtered reload happens only when the stored "studyrefresh4" string equals "ok".
        // With the default "0", the layout is shown again but no request is sent.
        if (SpHelper.getInstance(getContext()).getString("studyrefresh4", "0").equals("ok")) {
            getPubSubmitData2();
        }
    }

    /**
     * 设置刷新、加载更多的位置和是否显示
     */
    private void setRefreshLayoutVis() {
        // Reverses showErrorLayout. It acts only when the refresh layout was hidden, so calling it
        // while the list is already shown changes nothing.
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        //isVisible 用户可见 isReady 视图初始化完成
        if (isVisible && isReady) {
            // A lazy load counts as a fresh first load: IDLE shows the progress view, requests
            // page 1 and replaces the list.
            rgRefreshStatus = RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
        }
    }

    @Override
    protected void onInvisible() {
        // These fields are overwritten from the filter entity at the start of every request, so
        // this reset only affects the values held while the fragment is hidden.
        timeId = -1L;
        topicId = -1L;
        keyWords = "";
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout refreshLayout
     * @return boolean
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Every branch ends the footer itself. The two message branches end it via the delayed
        // handler messages, and the request branch ends it through disLoadState in the callback.
        // false is returned only when there is no next page and the adapter holds 6 items or
        // fewer.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else if (!hasNextPage) {//没有下一页
            // With a short list of up to 6 items, returns false without posting the no-more
            // message.
            if (adapterContentReportPublic.getCount() <= 6) {
                return false;
            } else {
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            }
        } else {
            // PULL_DOWN makes setLoadPage increment pageNo and makes the reply append to the list.
            // For example, on page 1 with hasNextPage true, page 2 is requested and its items are
            // added after the existing ones.
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getPubSubmitData();
        }
        return true;
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout refreshLayout
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the refresh is ended immediately and the current list is left untouched.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            // REFRESHING resets pageNo to 1, and the reply clears the adapter before adding the
            // new items.
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * 删除加载状态
     */
    private void disLoadState() {
        // Must match the status that started the request, so the right indicator closes: IDLE only
        // hides the progress view, REFRESHING also ends the pull-down header, and PULL_DOWN also
        // ends the load-more footer.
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
     * 设置加载页
     */
    private void setLoadPage() {
        // IDLE has no break, so it shows the progress view and then falls into REFRESHING, which
        // sets pageNo to 1. For example, at pageNo 3, IDLE or REFRESHING gives 1, while PULL_DOWN
        // gives 4.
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
     * 获取我的上/转报信息数据
     */
    private void getPubSubmitData() {
        // With no logged-in user, no request is made and renewFLogin is called instead. pageNo is
        // then left unchanged.
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            setLoadPage();
            Map<String, String> map = new HashMap<>();
            //获取筛选参数
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            // With no stored filter, a default ReqFilterEntity is used, so the getters below still
            // return values.
            if (filterEntity == null) {
                filterEntity = new ReqFilterEntity();
            }

            // The keyword is sent only when StringUtil.isNull says it is not empty.
            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords)) {
                map.put("keyWords", keyWords);
            }

            timeId = filterEntity.getTimeId();
            // A timeId of -1 means no time limit was chosen, and this path then sends a 30-day
            // window. For example, timeId 7 sends days "7" and timeId -1 sends days "30".
            if (timeId != -1L) {
                map.put("days", String.valueOf(timeId));
            } else {
                map.put("days", String.valueOf(30));
            }

            topicId = filterEntity.getTopicId();
            if (topicId != -1L) {
                map.put("taskId", String.valueOf(topicId));
            }
            // degree is always 1 here, and status, taskTypeId and title are sent as empty strings,
            // whatever the filter holds.
            map.put("degree", String.valueOf(1));
            map.put("status", "");
            map.put("taskTypeId", "");
            map.put("title", "");
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());

            // The map is serialized to a JSON body and the application session is attached as the
            // cookie header. Its reply is handled with the same PageNew type as getPubSubmitData2.
            OkHttpUtils
                    .postString()
                    .url(AppConfig.URL_GET_REPORT_LIST())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e(TAG, "Exception=" + e.toString());
                            // A failed call empties the adapter and shows the error state (0),
                            // then closes whichever indicator the current status opened.
                            showErrorLayout(0);
                            disLoadState();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The indicator is closed first, so that it is also ended on the early
                            // returns below.
                            disLoadState();
                            LogUtil.e(TAG, "舆情response==" + response);
                            Gson gson = new Gson();
                            Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                            }.getType();
                            PageNew<List<ResPublicSubmitEntity.Result>> bean;
                            // A JSON parse failure is treated like a null body and shows the error
                            // state.
                            try {
                                bean = gson.fromJson(response, type);
                            } catch (JsonParseException e) {
                                bean = null;
                            }
                            if (bean == null) {
                                showErrorLayout(0);
                                return;
                            }
                            // Stored before the flag is checked. The next onLoadingMore uses it to
                            // decide whether to request another page.
                            hasNextPage = bean.isHasNextPage();
                            if (bean.isFlag()) {
                                List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                // The status is read when the reply arrives, so a status change
                                // after the request was sent decides how this reply is merged.
                                switch (rgRefreshStatus) {
                                    case IDLE:
                                    case REFRESHING:
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {//没有数据
                                            showErrorLayout(1);
                                            return;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                    case PULL_DOWN:
                                        // An empty extra page only shows a toast and keeps the
                                        // list. pageNo has already been incremented for it.
                                        if (tmps == null || tmps.size() == 0) {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            return;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                }
                            } else {
                                showErrorLayout(1);
                            }
                        }
                    });
        }
    }

    /**
     * Does not call setLoadPage, so it does not show the progress view; it always requests
     * page 1 and shows its own wait dialog instead.
     */
    private void getPubSubmitData2() {
        // Adds the user's role, city, customer and department fields to the filter values. A city
        // id or ctype id of 0 and an empty department are left out. custType is sent as both
        // curCustType and custType, and customerId as both customerId and curCustId.
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));    //txType用户角色
            long curCtypeId = user.getSwxCtypeId();
            if (curCtypeId != 0) {
                map.put("curCtypeId", String.valueOf(curCtypeId));  //curCtypeId用户角色id
            }
            if (user.getCityId() != 0) {
                map.put("curCityId", String.valueOf(user.getCityId()));      //curCityId用户地市Id
            }
            map.put("curCustType", String.valueOf(user.getCustType()));  //这两个都是客户类型
            map.put("custType", String.valueOf(user.getCustType()));

            map.put("customerId", String.valueOf(user.getCustomerId())); //“登录用户” 的customerId
            map.put("curCustId", String.valueOf(user.getCustomerId()));  //“当前用户” 取登录用户的customerId


            String depart = user.getDepart();
            if (!StringUtil.isNull(depart)) {
                map.put("curDepart", depart);    //curDepart用户部门
            }
            //获取筛选参数
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (filterEntity == null) {
                filterEntity = new ReqFilterEntity();
            }
            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords)) {
                // In this path the keyword goes under "content", not "keyWords".
                map.put("content", keyWords);
            }
            /*** 日期,天数 **/

            timeId = filterEntity.getTimeId();
            if (timeId != -1L) {
                // Unlike getPubSubmitData, a timeId of -1 sends no days parameter at all.
                map.put("days", String.valueOf(timeId));
            }
            topicId = filterEntity.getTopicId();
            if (topicId != -1L) {
                map.put("taskId", String.valueOf(topicId));
            }
            // level 100 sends the first entry of CommonMap.getBaoLingDaoMap() as the status, any
            // other level except -1 is sent as its number, and -1 sends no status.
            if (level != -1L) {
                if (level == 100) {
                    map.put("status", CommonMap.getBaoLingDaoMap().get(0));
                } else {
                    map.put("status", String.valueOf(level));
                }
            }
            /*** 报表等级 ***/
            long LevelId = filterEntity.getLevelId();
            // The filter's level id is sent as degree only when it is not -1. getPubSubmitData
            // always sends 1 instead.
            if (LevelId != -1L) {
                map.put("degree", LevelId + "");
            }
            map.put("includeChild", "1");

            // Always requests the first page. The merge below then depends on rgRefreshStatus,
            // which onFilterInfo sets to IDLE so that the list is replaced.
            pageNo = 1;
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());


            // Sent as plain form parameters without a cookie header, unlike the JSON request in
            // getPubSubmitData.
            OkHttpUtils
                    .post()
                    .url(AppConfig.URL_GET_PUBLIC_SUBMIT())
                    .paramsNoEncrypt(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            // The wait dialog is opened here and dismissed in both onError and
                            // onResponse.
                            showWaitDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e(TAG, "Exception=" + e.toString());
                            showErrorLayout(0);
                            dissMissWaitDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dissMissWaitDialog();
                            LogUtil.e(TAG, "舆情response==" + response);
                            Gson gson = new Gson();
                            Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                            }.getType();
                            // Parsed without a try block, and bean is used directly below.
                            // hasNextPage is updated from it as in getPubSubmitData.
                            PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                            hasNextPage = bean.isHasNextPage();
                            if (bean.isFlag()) {
                                List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                switch (rgRefreshStatus) {
                                    case IDLE:
                                    case REFRESHING:
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {//没有数据
                                            showErrorLayout(1);
                                            return;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                    case PULL_DOWN:
                                        if (tmps == null || tmps.size() == 0) {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            return;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                }
                            } else {
                                showErrorLayout(1);
                            }
                        }
                    });
        }
    }


    /**
     * @param errType 显示错误码 0:错误 1:无数据
     */
    private void showErrorLayout(int errType) {
        // Hides the list and clears its items before showing the StateLayout. Passing 0 shows the
        // error state and 1 shows the no-data state.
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
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        // Registers this fragment to receive the refresh and load-more callbacks.
        commonRefreshLayout.setDelegate(this);
        // The true flag enables the load-more footer for the holder.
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
            public void onClick(View view, int pos, long itemId) {
            }
        });

        // Retry from the error or no-data view: shows the list area again and reloads from page 1
        // as a first load, with the progress view.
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
        // ll_all is the anchor view passed to showShareDialog from the popup's share action.
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    /**
     * Dims the background to 0.8 alpha while the popup is open. The dismiss listener below
     * restores it to 1, so each of the copy and share actions dismisses the popup before it acts.
     */
    private void showPopup(View view) {
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {//复制
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void jiaoban() {

            }

            @Override
            public void share() {//分享
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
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

        // Restores full background alpha however the popup is closed.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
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

    private ShareEntity getShareEntity(ResPublicSubmitEntity entity) {
        return new ShareEntity();
    }

}
