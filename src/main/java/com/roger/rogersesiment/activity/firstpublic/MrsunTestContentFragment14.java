/*
 * Shows a paged, pull-to-refresh list of public submission records fetched from the server,
 * narrowed by a level passed in at creation and by the filter entity held on the application
 * object. Lazy loading, pull-to-refresh, load-more and the retry button each set rgRefreshStatus
 * and then call getPubSubmitData. That method chooses the page from the status, posts the query,
 * and reads the status again in the callback to end the right indicator and to replace or append
 * rows. onFilterInfo takes a second path, getPubSubmitData2, which always asks for page 1 behind a
 * wait dialog. pageNo, rgRefreshStatus and hasNextPage are shared across these calls.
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
import okhttp3.Request;

/**
 * Also serves as the refresh layout's delegate, so the layout's pull and load-more gestures arrive
 * at onRefreshing and onLoadingMore.
 */
public class MrsunTestContentFragment14 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "mrsuncontentDeme";
    private View view;

    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;

    private OpPublicSubmitPopWindow popWindow;
    private MrsunTestContentFragment14 mCurFragment;
    private ResPublicSubmitEntity resPublicSubmitEntity;

    /**
     * Page to request next: reset to 1 for IDLE and REFRESHING loads, raised by one before each
     * load-more request.
     */
    private int pageNo = 1;
    /**
     * Tells the response callbacks whether a request was a first load, a refresh or a load-more,
     * which decides whether rows are replaced or appended.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Holds the filter values read from the shared filter entity on the last request; -1 means the
     * value is left out of the query.
     */
    private int pos;


    //-1 表示全部
    private long level = -1;

    private long timeId = -1;
    private long classId;
    private long topicId = -1;
    private String keyWords;
    /**
     * Taken from the last response and used by onLoadingMore to decide whether another page may be
     * asked for.
     */
    private boolean hasNextPage;
    private LinearLayout ll_all;

    /**
     * The level is stored in the arguments under "key" and read back in onCreate. For example,
     * newInstance(3) makes requests carry status "3".
     */
    public static MrsunTestContentFragment14 newInstance(long levelId) {
        MrsunTestContentFragment14 fragment = new MrsunTestContentFragment14();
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, level keeps its initial -1 and no status parameter is sent.
            level = bundle.getLong("key");
        }
        // needsInitialLoad starts true, so this first load runs once per instance; later loads
        // come from lazyLoad and the refresh callbacks.
        if (needsInitialLoad) {
            getPubSubmitData();
            needsInitialLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first: it creates the adapter and sets the listeners that the load
        // paths and error layout use.
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();

        return view;
    }

    /**
     * Set once the host activity is created; lazyLoad returns early until then, so a load is not
     * started before the views exist.
     */
    private boolean isReady;
    boolean needsInitialLoad = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isReady = true;
    }
     //网络筛选请求网络
    public void onFilterInfo() {
        // Marks the request as a first-page load and brings back the list if an error layout had
        // replaced it.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        // 仅当 badrefresh2 标记为 ok 时才按筛选条件重新请求
        if (SpHelper.getInstance(getContext()).getString("badrefresh2", "0").equals("ok")) {
            getPubSubmitData2();
        }
    }

    /**
     * Only switches views when the list is hidden, which happens after showErrorLayout. Otherwise
     * the state layout is left as it is.
     */
    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }
    //当这个Fragment可见时
    @Override
    protected void lazyLoad() {
        // Both flags are needed: isVisible comes from BaseFragment, and isReady is only set in
        // onActivityCreated.
        if (!isVisible || !isReady) {
            return;
        }
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
    }


    //清空过滤内容
    @Override
    protected void onInvisible() {
        // These values only last until the next request, because getPubSubmitData reads all three
        // again from the filter entity.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // With no connection, a delayed message ends the load-more indicator after the toast, so
        // the spinner shows for RgConstants.loadDelayTime first.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else if (!hasNextPage) {
            // When the adapter holds six rows or fewer and there is no next page, this returns
            // false at once and posts no "no more data" message.
            if (adapterContentReportPublic.getCount() <= 6)
                return false;
            handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
        } else {
            // PULL_DOWN makes setLoadPage increase pageNo and makes the callback append rows
            // instead of replacing them.
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getPubSubmitData();
        }

        return true;
    }

    @Override
    public void onRefreshing(final BGARefreshLayout refreshLayout) {
        // Without a connection the refresh indicator is closed at once, so the list keeps its rows
        // and no request is made.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * Closes whichever indicator the current status opened: only the progress for IDLE, plus the
     * refresh header for REFRESHING or the load-more footer for PULL_DOWN.
     */
    private void disLoadState() {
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
     * IDLE has no break. It shows the progress and then falls into the REFRESHING case, so both
     * reset pageNo to 1. For example, pageNo 3 with PULL_DOWN becomes 4, and with IDLE becomes 1.
     */
    private void setLoadPage() {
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

    private void getPubSubmitData() {
        // With no logged-in user, renewFLogin is called and no request is sent, so no loading
        // state is opened that would need closing.
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        }
        // Must run before pageNo is put into the map, because it updates the page number for this
        // request.
        setLoadPage();
        Map<String, String> map = new HashMap<>();
        map.put("txType", String.valueOf(user.getTxType()));
        long curCtypeId = user.getSwxCtypeId();
        // Zero ids and empty departments are left out of the map rather than sent as "0" or empty
        // values.
        if (curCtypeId != 0) {
            map.put("curCtypeId", String.valueOf(curCtypeId));
        }
        long cityId = user.getCityId();
        if (cityId != 0) {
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

        //过滤
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null)
            filterEntity = new ReqFilterEntity();
        //筛选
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
        // Level 100 is sent as the first entry of CommonMap.getBaoLingDaoMap() and any other level
        // as its number. For example, level 5 sends status "5" and level -1 sends no status.
        if (level != -1) {
            if (level == 100) {
                map.put("status", CommonMap.getBaoLingDaoMap().get(0));
            } else {
                map.put("status", String.valueOf(level));
            }
        }
        map.put("includeChild", "1");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        LogUtil.d(TAG, "请求对象==" + map.toString());
        OkHttpUtils
                .post()
                .url(AppConfig.URL_GET_PUBLIC_SUBMIT())
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    // On failure the list is cleared and error type 0 is shown, and the status is
                    // used to close the matching indicator.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "Exception=" + e.toString());
                        showErrorLayout(0);
                        disLoadState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is closed before parsing, so it is also closed when the
                        // result flag is false.
                        disLoadState();
                        LogUtil.e(TAG, "舆情response==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                        }.getType();
                        PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                        // Recorded before the flag check, so a response with a false flag still
                        // sets whether load-more may continue.
                        hasNextPage = bean.isHasNextPage();
                        if (bean.isFlag()) {
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    // First loads and refreshes clear the adapter first. An empty
                                    // page then shows error type 1 instead of an empty list.
                                    adapterContentReportPublic.clear();
                                    if (null == tmps || tmps.size() == 0) {
                                        showErrorLayout(1);
                                        break;
                                    }
                                    adapterContentReportPublic.addAll(tmps);
                                    break;
                                case PULL_DOWN:
                                    // An empty extra page only shows a toast, and the rows already
                                    // loaded are kept.
                                    if (null == tmps || tmps.size() == 0)
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                    adapterContentReportPublic.addAll(tmps);
                                    break;
                            }
                        } else {
                            showErrorLayout(1);
                        }
                    }
                });
    }
    //筛选的内容显示网络
    private void getPubSubmitData2() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        }
        // Setting the page directly skips setLoadPage, so no list progress is shown and the
        // refresh indicators are not touched.
        pageNo = 1;

        Map<String, String> map = new HashMap<>();
        map.put("txType", String.valueOf(user.getTxType()));
        long curCtypeId = user.getSwxCtypeId();
        if (curCtypeId != 0) {
            map.put("curCtypeId", String.valueOf(curCtypeId));
        }
        if (user.getCityId() != 0)
            map.put("curCityId", String.valueOf(user.getCityId()));
        map.put("curCustType", String.valueOf(user.getCustType()));
        map.put("custType", String.valueOf(user.getCustType()));
        map.put("customerId", String.valueOf(user.getCustomerId()));
        map.put("curCustId", String.valueOf(user.getCustomerId()));
        String depart = user.getDepart();
        if (!StringUtil.isNull(depart)) {
            map.put("curDepart", depart);
        }
        //过滤
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null)
            filterEntity = new ReqFilterEntity();
        //筛选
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


        if (level != -1) {
            if (level == 100) {
                map.put("status", CommonMap.getBaoLingDaoMap().get(0));
            } else {
                map.put("status", String.valueOf(level));
            }
        }

        // The filter's level id is separate from the fragment's level field. For example, level id
        // 2 adds degree "2" alongside any status value, and -1 leaves it out.
        long LevelId = filterEntity.getLevelId();
        if (LevelId != -1) {
            map.put("degree", "" + LevelId);
        }

        map.put("includeChild", "1");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        LogUtil.d(TAG, "请求对象==" + map.toString());
        OkHttpUtils
                .post()
                .url(AppConfig.URL_GET_PUBLIC_SUBMIT())
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // The dialog opens before the request goes out and is closed in both
                        // onError and onResponse.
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
                            // The rows are handled by the status onFilterInfo set, which is IDLE,
                            // so a filtered result replaces the list.
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    adapterContentReportPublic.clear();
                                    if (null == tmps || tmps.size() == 0) {
                                        showErrorLayout(1);
                                        break;
                                    }
                                    adapterContentReportPublic.addAll(tmps);
                                    break;
                                case PULL_DOWN:
                                    if (null == tmps || tmps.size() == 0)
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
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
     * Hides the list and empties the adapter before showing the state view, so setRefreshLayoutVis
     * or the retry button must show the list again. Type 0 is used for request failures and type 1
     * for empty or unsuccessful results.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterContentReportPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }


    /**
     * Receives the delayed messages posted from onLoadingMore and ends the load-more footer with a
     * matching toast once the delay has passed.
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

    /**
     * These lifecycle overrides only call through to BaseFragment and add no behaviour of their
     * own.
     */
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        // The refresh layout reports its pull and load-more gestures back to this fragment.
        commonRefreshLayout.setDelegate(this);
        // The layout is given the library's normal refresh view holder. The true argument is
        // passed straight to its constructor.
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);
        // The item tap and image tap listeners are registered with empty bodies.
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
        // Retry hides the state view, shows the list and reloads from page 1 with the IDLE status,
        // so the progress is shown again.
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
    /**
     * ll_all is later used as the anchor view passed to showShareDialog from the share action.
     */
    public void findView(){
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }
    /**
     * Dims the window to 0.8 while the popup is open, and the dismiss listener restores full
     * opacity. Copy and share close the popup first and then act on resPublicSubmitEntity.
     */
    private void showPopup(View view) {
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                popWindow.dismiss();
                // Both copy and share build their ShareEntity through getShareEntity from the
                // current resPublicSubmitEntity.
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity),ll_all);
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

    /**
     * Creates a new ShareEntity and returns it without reading any field of the entity passed in.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity entity) {
        ShareEntity tmp = new ShareEntity();

        return tmp;
    }

}
