/*
 * Shows a paged list of report entries in a RecyclerView, wrapped in a pull-to-refresh layout,
 * with a StateLayout that takes over the screen on errors or empty results. Two request paths fill
 * the same adapter. getPubSubmitData posts a JSON body to the report-list URL and recomputes the
 * page first. getPubSubmitData2 posts form parameters built from the logged-in user, the filter
 * and the fragment's level. Both read the filter held by RGApplication. The shared rgRefreshStatus
 * field must be set before either request: it picks the page number, decides whether a response
 * replaces or extends the list, and decides which loading indicator is closed. hasNextPage from
 * the latest response gates the next load-more.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * fragment+recyclerview 列表页
 */
public class MrsunTestContentFragment13 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Log tag used for every request, response and error log line in this fragment.
     */
    private static final String TAG = "mrsuncontentDeme";

    private View view;

    private RecyclerView commonRecyclerView;
    private StateLayout commonStateLayout;

    private AdapterContentReportPublic adapterContentReportPublic;
    private BGARefreshLayout commonRefreshLayout;

    /**
     * 1-based page sent with each request; setLoadPage resets it to 1 for idle or refreshing loads
     * and increments it for a load-more.
     */
    private int pageNo = 1;
    /**
     * Set by each entry point before a request and read again when the response arrives, so the
     * response handler and disLoadState act on the kind of load that started it.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    /**
     * Only getPubSubmitData2 sends level; getPubSubmitData ignores it.
     */
    private long level = -1;  // -1代表全部   100 代表 报领导
    /**
     * timeId, topicId and keyWords are overwritten from the filter entity on every request; they
     * only hold what the last request sent.
     */
    private long timeId = -1;
    private long topicId = -1;
    /**
     * Set in onActivityCreated; lazyLoad fetches nothing until it is true.
     */
    private boolean isReady;

    private OpPublicSubmitPopWindow popWindow;
    private int pos;
    private ResPublicSubmitEntity resPublicSubmitEntity;

    private String keyWords;


    /**
     * Written by both response handlers, even when the flag is false, and read by onLoadingMore to
     * choose between fetching and showing the no-more-data tip.
     */
    private boolean hasNextPage;// 是否还有下页

    /**
     * Delayed messages posted by onLoadingMore; each case shows its tip and closes the load-more
     * indicator that onLoadingMore left open by returning true.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };
    private MrsunTestContentFragment13 mCurFragment;
    private LinearLayout ll_all;

    /**
     * Stores levelId under "key"; onCreate reads it back into level, and without arguments level
     * stays -1.
     */
    public static MrsunTestContentFragment13 newInstance(long levelId) {
        MrsunTestContentFragment13 fragment = new MrsunTestContentFragment13();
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


    /**
     * On the first onCreate the initialLoadPending flag is still true, so one request goes out
     * before the view exists, and the flag is then cleared so later onCreate calls skip it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        // rgRefreshStatus is still IDLE here, so setLoadPage shows the load progress and requests
        // page 1.
        if (initialLoadPending) {
            getPubSubmitData();
            initialLoadPending = false;
        }

    }

    /**
     * The view must be inflated before initView and findView run, because both look up child views
     * inside it.
     */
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
     * Restarts as an IDLE load so the response replaces the list, but only fetches when the stored
     * "testrefresh4" preference equals "ok"; with the default "0" it just restores the list
     * layout. It uses getPubSubmitData2, which does not recompute pageNo and so sends whatever
     * page the last getPubSubmitData left behind.
     */
    public void onFilterInfo(){
        this.rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        String stu = SpHelper.getInstance(getContext()).getString("testrefresh4", "0");
        if (stu.equals("ok")) {
            getPubSubmitData2();
        }
    }


    /**
     * Undoes showErrorLayout: shows the refresh layout again and hides the state layout, but only
     * if the refresh layout is currently gone.
     */
    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a fresh IDLE load of page 1 only when the fragment is visible and its activity has been
     * created.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isReady) {
            this.rgRefreshStatus = RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
        }
    }

    /**
     * Clears the fields that mirror the filter; the next request reads them again from the
     * application filter entity.
     */
    @Override
    protected void onInvisible() {
        timeId = -1;
        topicId = -1;
        keyWords = "";

    }

    /**
     * Starts true and is cleared after the one request made from the first onCreate.
     */
    boolean initialLoadPending = true; //控制变量  初始是true


    /**
     * Every path that returns true later closes the load-more indicator, either through the
     * handler or through disLoadState after the response. False is returned only when there is no
     * next page and the adapter holds six items or fewer, in which case no message is posted.
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // 如果没有网络的话
        if (!NetUtil.hasNetConnect(bfCxt)) {
            // The toast appears now, and the delayed load_error_net message shows the same tip
            // again when it closes the indicator.
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
            return true;
        }
        if (!hasNextPage) {
            if (adapterContentReportPublic.getCount() <= 6) {
                return false;
            }
            handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            return true;
        }
        // PULL_DOWN marks a load-more here: setLoadPage increments the page and the response is
        // appended to the list, not swapped in.
        this.rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
        getPubSubmitData();
        return true;
    }

    /**
     * Without a network the refresh indicator is closed immediately; otherwise a REFRESHING load
     * resets to page 1 and replaces the list.
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
            return;
        }
        this.rgRefreshStatus = RgRefreshStatus.REFRESHING;
        getPubSubmitData();
    }

    /**
     * Closes the indicator that matches the current load. IDLE loads only hide the progress shown
     * by setLoadPage. PULL_DOWN also ends load-more, and REFRESHING also ends the pull refresh.
     */
    private void disLoadState() {
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();
                break;
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();
                disLoadProgress();
                break;
            case REFRESHING:
                commonRefreshLayout.endRefreshing();
                disLoadProgress();
                break;
            default:
                break;
        }
    }


    /**
     * 页码计算
     */
    private void setLoadPage() {
        // IDLE deliberately falls through into REFRESHING so both reset to page 1, with only IDLE
        // showing progress. For example, with pageNo 1, two load-mores send pages 2 and 3, and a
        // refresh sends page 1 again.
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
     * 获取舆情
     */
    private void getPubSubmitData() {
        // A missing user sends the user to login and returns before setLoadPage, so pageNo is not
        // changed.
        UserImpl user = getBaseUser();

        if (user == null) {
            renewFLogin();
            return;
        }
        setLoadPage();
        Map<String, String> map = new HashMap<>();

        // A missing filter is replaced by a default ReqFilterEntity so its getters can be read; a
        // timeId of -1 then falls back to 30 days.
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }

        keyWords = filterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) {
            map.put("keyWords", keyWords);
        }

        timeId = filterEntity.getTimeId();
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        } else {
            map.put("days", String.valueOf(30));
        }
        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }

        // The degree is fixed to 1 and status, taskTypeId and title are sent empty on this path.
        map.put("degree", String.valueOf(1));
        map.put("status", "");
        map.put("taskTypeId", "");
        map.put("title", "");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

        LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());
        // The map is serialized to JSON as the request body and the session is sent as the cookie
        // header.
        OkHttpUtils.postString()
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
                        // A failure shows error type 0 and clears the list, then closes the
                        // indicator for the load in progress.
                        LogUtil.e(TAG, "Exception=" + e.toString());
                        showErrorLayout(0);
                        disLoadState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Indicators are closed before parsing, so they end even if the rest of
                        // the handler returns early.
                        disLoadState();
                        LogUtil.e(TAG, "舆情response==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                        }.getType();

                        PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                        // hasNextPage is taken from every parsed response, including ones whose
                        // flag is false.
                        hasNextPage = bean.isHasNextPage();
                        if (bean.isFlag()) {
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    // Replacing loads clear the adapter before the empty check, so
                                    // an empty first page leaves no stale rows behind error type
                                    // 1.
                                    adapterContentReportPublic.clear();
                                    if (tmps == null || tmps.size() == 0) {
                                        showErrorLayout(1);
                                        return;
                                    }
                                    adapterContentReportPublic.addAll(tmps);
                                    break;
                                case PULL_DOWN:
                                    // An empty load-more page only shows a tip; the rows already
                                    // loaded stay in place.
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

  /**
   * Differs from getPubSubmitData in four ways: it posts form parameters to the public-submit URL,
   * adds user and department fields, sends the keyword as "content", and omits "days" when timeId
   * is -1. It does not call setLoadPage, so the caller must have set rgRefreshStatus and pageNo.
   */
  private void getPubSubmitData2() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        }
        //拼接请求参数
        Map<String, String> map = new HashMap<>();
        // Zero city or ctype IDs and an empty department are left out of the request instead of
        // being sent as values.
        map.put("txType", String.valueOf(user.getTxType()));
        long curCtypeId = user.getSwxCtypeId();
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
            map.put("content", keyWords);
        }
        timeId = filterEntity.getTimeId();
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        }

        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }

        // A level of 100 sends the first entry of the BaoLingDao map as status; any other level
        // except -1 is sent as its number.
        if (level != -1) {
            if (level == 100) {
                map.put("status", CommonMap.getBaoLingDaoMap().get(0));
            } else {
                map.put("status", String.valueOf(level));
            }
        }

        // The degree comes from the filter here instead of being fixed to 1, and it is left out
        // when the filter has -1.
        long LevelId = filterEntity.getLevelId();
        if (LevelId != -1) {
            map.put("degree", "" + LevelId);
        }
        map.put("includeChild", "1");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        LogUtil.d(TAG, "请求对象==" + map.toString());
        OkHttpUtils.post().url(AppConfig.URL_GET_PUBLIC_SUBMIT()).paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(Request request, int id) {
                        // This path shows a wait dialog instead of the refresh indicators, and
                        // both result callbacks dismiss it.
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

                        PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                        hasNextPage = bean.isHasNextPage();
                        if (bean.isFlag()) {
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            // The response is merged by the same rules as in getPubSubmitData,
                            // keyed on the rgRefreshStatus set by the caller.
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:

                                    adapterContentReportPublic.clear();
                                    if (tmps == null || tmps.size() == 0) {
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

    /**
     * 错误视图展示
     *
     * @param errType 错误类型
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

    /**
     * Must run before any response is handled, because the callbacks use the adapter, refresh
     * layout and state layout it assigns.
     */
    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);

        // The fragment itself receives the refresh and load-more callbacks.
        commonRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));

        // 使用线性布局
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));

        // 绑定适配器,设置适配器
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);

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

        // The retry from the error view restores the list layout and starts an IDLE load, so page
        // 1 replaces whatever was shown.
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

        // ll_all is the anchor view passed to the share dialog in showPopup.
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }


    private void showPopup(View view) {
        // The background is dimmed while the popup is open, and the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                popWindow.dismiss();
                // The copy and share actions dismiss the popup first, then act on the entity held
                // in resPublicSubmitEntity.
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void share() {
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
