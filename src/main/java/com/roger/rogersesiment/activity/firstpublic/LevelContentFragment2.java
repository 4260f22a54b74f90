/*
 * Shows one ViewPager page as a pull-to-refresh list of report entries loaded from the server page
 * by page. Two request paths fill the same adapter. getPubSubmitData posts a JSON body built from
 * the app-wide filter and runs from lazy loading, pull-down refresh, load-more and retry.
 * getPubSubmitData2 posts form parameters built from the logged-in user, the filter and the level
 * passed to newInstance, and runs from onFilterInfo. Both read the shared rgRefreshStatus to
 * decide whether a response replaces or extends the list, and both update hasNextPage, which gates
 * later load-more calls.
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
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * @Description 自定义的ViewPager小页面
 */

public class LevelContentFragment2 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "mrsuncontentDeme";

    private View view;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;

    /**
     * 页码
     */
    private int pageNo = 1;

    /**
     * 下拉状态
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Copied from every response before its flag is checked; onLoadingMore only asks for another
     * page while this is true.
     */
    private boolean hasNextPage;
    private LinearLayout ll_all;
    private String keyWords;
    private OpPublicSubmitPopWindow popWindow;
    private ResPublicSubmitEntity resPublicSubmitEntity;
    /**
     * Read from the "key" argument in onCreate; -1, when there are no arguments, leaves the status
     * parameter out of getPubSubmitData2.
     */
    private long level = -1;
    /**
     * timeId and topicId hold the filter's last values, with -1 meaning unset; each request
     * reloads them from the shared filter.
     */
    private long timeId = -1;
    private long topicId = -1;
    /**
     * Set in onActivityCreated, after onCreateView has built the list and adapter, so lazyLoad
     * waits for it before fetching.
     */
    private boolean isReady;
    private LevelContentFragment2 mCurFragment;
    private long classId;
    private int pos;

    /**
     * Stores levelId under "key" in the fragment arguments; onCreate reads it back into level.
     */
    public static LevelContentFragment2 newInstance(long levelId) {
        LevelContentFragment2 fragment = new LevelContentFragment2();
        Bundle bundle = new Bundle();
        bundle.putLong("key", levelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs the delayed tips that onLoadingMore posts; both cases end the load-more footer so the
     * list does not stay in its loading state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net:
                    // 网络异常提示
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    // 结束加载更多控件
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_no_next:
                    // 没有更多数据提示
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    // 结束加载更多控件
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee(TAG , "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        // needInitialLoad limits this fetch to once per instance; the status is still IDLE here,
        // so setLoadPage shows the progress view and requests page 1.
        if (needInitialLoad) {
            getPubSubmitData();
            needInitialLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isReady = true;
    }

    /**
     * Reloads through the second request path after the filter changes, but only when the shared
     * preference "levelrefresh2" equals "ok"; the default "0" or any other value leaves the list
     * as it is. The status is set to IDLE first so the response clears and replaces the list.
     */
    public void onFilterInfo() {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        boolean flag;
        flag = SpHelper.getInstance(getContext()).getString("levelrefresh2", "0").equals("ok");
        if (flag == true) {
            getPubSubmitData2();
        }
    }

    /**
     * Brings the list back after showErrorLayout hid it; visibility is only touched when the
     * refresh layout is GONE.
     */
    private void setRefreshLayoutVis() {
        // 初始化布局隐藏显示
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cleared right after the fetch in onCreate, so later onCreate calls on the same instance do
     * not fetch again.
     */
    boolean needInitialLoad = true;

    @Override
    protected void lazyLoad() {
        if (isVisible && isReady) {                     // 当Fragment可见 并且 初始化完成之后
            // IDLE makes setLoadPage show the progress view and reset to page 1, and makes the
            // response replace the list.
            rgRefreshStatus = RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
        }
    }

    @Override
    protected void onInvisible() {
        // Clears the filter copies when the page is hidden; the next request fills them again from
        // the shared filter.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // 判断网络状态
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // The toast is shown at once, and after loadDelayTime the handler shows the network
            // tip and ends the load-more footer.
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            if (hasNextPage) {
                // PULL_DOWN makes setLoadPage advance pageNo, for example from 2 to 3, and makes
                // the response append rows instead of clearing them.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            } else {
                // With six or fewer rows the method returns false and queues no tip; for example
                // five rows and no next page return false, while seven rows queue load_no_next.
                if (adapterContentReportPublic.getCount() <= 6) {
                    return false;
                }
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            }
        }
        // Reached for every path except the short-list case; the footer is then closed by
        // disLoadState after a response or by a handler message.
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // 判断网络状态
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            // REFRESHING resets pageNo to 1 without the progress view, and disLoadState ends the
            // pull-down header when the response arrives.
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * 下载数据结束状态
     */
    private void disLoadState() {
        // Each status closes the control that started the request: REFRESHING ends the header,
        // PULL_DOWN ends the footer, and all three hide the progress view. It is only called from
        // getPubSubmitData's callbacks, which read the status as it was when the request was sent.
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
            default:
                break;
        }
    }

    /**
     * 设置页码
     */
    private void setLoadPage() {
        // IDLE has no break, so it shows the progress view and then also resets pageNo to 1.
        switch (rgRefreshStatus) {
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                // Load-more advances pageNo before the map is built, so the request asks for the
                // next page, for example page 2 after page 1.
                pageNo++;
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page using the shared filter and the current rgRefreshStatus; with no logged-in
     * user it calls renewFLogin and returns before setLoadPage, so pageNo is left unchanged.
     */
    private void getPubSubmitData() {
        final UserImpl user = getBaseUser();
        // 判断非空
        if (user == null) {
            renewFLogin();
            return;
        }
        // Must run before the map is filled, because it sets the pageNo sent below.
        setLoadPage();
        // 拼接请求参数
        Map<String, String> map = new HashMap<>();
        //拼接过滤参数
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        // A missing filter is replaced by a new ReqFilterEntity so the getters below can be
        // called.
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }
        keyWords = filterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) {
            map.put("keyWords", keyWords);
        }
        timeId = filterEntity.getTimeId();
        // An unset time filter sends days=30, so this path always sends a day range; a filter time
        // of 7 sends days=7.
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        } else {
            map.put("days", String.valueOf(30));
        }
        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }
        // degree is fixed at 1 here, and status, taskTypeId and title are sent as empty strings,
        // while getPubSubmitData2 takes degree and status from the filter and level.
        map.put("degree", String.valueOf(1));
        map.put("status", "");
        map.put("taskTypeId", "");
        map.put("title", "");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        //请求对象
        LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());

        // The map is posted as a JSON body, with the session sent as a cookie header.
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
                        // A failure shows error type 0 and then closes whichever refresh control
                        // is active.
                        showErrorLayout(0);
                        disLoadState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The refresh control is closed before the body is parsed, so it is ended
                        // whatever the body contains.
                        disLoadState();
                        LogUtil.e(TAG, "舆情response==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {}.getType();
                        PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                        // hasNextPage is taken even when flag is false, so an unsuccessful page
                        // still decides whether load-more continues.
                        hasNextPage = bean.isHasNextPage();
                        if (bean.isFlag()) {
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    // A first load or refresh drops the old rows; an empty page
                                    // then switches to the empty layout, type 1, instead of a
                                    // blank list.
                                    adapterContentReportPublic.clear();
                                    if (tmps != null && tmps.size() != 0) {
                                        adapterContentReportPublic.addAll(tmps);
                                    } else {
                                        showErrorLayout(1);
                                    }
                                    break;
                                case PULL_DOWN:
                                    // An empty appended page shows the no-more-data tip, and the
                                    // result is still passed to addAll.
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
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

    /**
     * Second fetch path, used by onFilterInfo. It does not call setLoadPage, so pageNo stays at
     * whatever the last request used, and no progress view or refresh control is involved; a wait
     * dialog covers the request instead.
     */
    private void getPubSubmitData2() {
        final UserImpl user = getBaseUser();
        // 判断非空
        if (user == null) {
            renewFLogin();
            return;
        }
        // 拼接请求参数
        Map<String, String> map = new HashMap<>();
        map.put("txType", String.valueOf(user.getTxType()));
        long curCtypeId = user.getSwxCtypeId();
        // Zero ids count as absent and are left out of the map; for example a cityId of 0 sends no
        // curCityId.
        if (curCtypeId != 0) {
            map.put("curCtypeId", String.valueOf(curCtypeId));
        }
        if (user.getCityId() != 0) {
            map.put("curCityId", String.valueOf(user.getCityId()));
        }
        map.put("curCustType", String.valueOf(user.getCustType()));
        map.put("custType", String.valueOf(user.getCustType()));
        map.put("customerId", String.valueOf(user.getCustomerId()));
        map.put("curCustId", String.valueOf(user.getCustomerId()));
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
            // Keywords go out as content here, while the first path sends them as keyWords.
            map.put("content", keyWords);
        }
        timeId = filterEntity.getTimeId();
        // Unlike the first path, an unset time filter sends no days value at all.
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        }
        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }

        if (level != -1) {
            if (level == 100) {
                // level 100 取保灵岛映射中键0的状态值
                map.put("status", CommonMap.getBaoLingDaoMap().get(0));
            } else {
                map.put("status", String.valueOf(level));
            }

        }
        // The filter's level id becomes degree here, and -1 leaves it out.
        long LevelId = filterEntity.getLevelId();
        if (LevelId != -1) {
            map.put("degree", "" + LevelId);
        }

        map.put("includeChild", "1");

        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        //请求对象
        LogUtil.d(TAG, "请求对象==" + map.toString());
        // Parameters are posted as a form, without the session cookie header that the first path
        // adds.
        PostFormBuilder post = OkHttpUtils.post();
        post.url(AppConfig.URL_GET_PUBLIC_SUBMIT()).paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // The wait dialog opened here is closed in both onError and onResponse.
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
                        Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {}.getType();
                        PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                        hasNextPage = bean.isHasNextPage();
                        if (bean.isFlag()) {
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            // The same status rules as in getPubSubmitData decide between
                            // replacing and appending, but no refresh header or footer is ended
                            // here because disLoadState is not called.
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    adapterContentReportPublic.clear();
                                    if (tmps != null && tmps.size() != 0) {
                                        adapterContentReportPublic.addAll(tmps);
                                    } else {
                                        showErrorLayout(1);
                                    }
                                    break;
                                case PULL_DOWN:
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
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

    /**
     * Hides the list, empties the adapter and shows the state view; errType 0 is used after a
     * request failure, and 1 for an empty or unsuccessful result.
     */
    private void showErrorLayout(int errType) {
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
        // The fragment is the refresh delegate, so onRefreshing and onLoadingMore receive the pull
        // gestures.
        commonRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder rh = new BGANormalRefreshViewHolder(bfCxt, true);
        commonRefreshLayout.setRefreshViewHolder(rh);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        // The adapter is created here, so every method that touches it depends on onCreateView
        // having run.
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);
        // 列表点击事件
        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
            }
        });
        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
            }
        });

        // 网络异常，空列表点击重试事件
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                // A retry resets to IDLE so the request starts again from page 1 with the progress
                // view, and the response replaces the list.
                rgRefreshStatus = RgRefreshStatus.IDLE;
                getPubSubmitData();
            }
        });
    }

    public void findView() {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    private void showPopup(View v) {
        // Dims the window to 0.8 while the operation popup is open; the dismiss listener restores
        // full opacity, whichever action closed the popup.
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                // 复制
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void share() {
                // 分享
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void jiaoban() {
            }

            @Override
            public void baolingdao() {
            }

            @Override
            public void pass() {
            }

            @Override
            public void nopass() {
            }

        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popWindow隐藏时恢复屏幕正常透明度
                backgroundAlpha(1f);
            }
        });
        popWindow.showPopupWindow(v);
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
