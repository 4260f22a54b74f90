/*
 * Shows a pageable list of report entries in a pull-to-refresh RecyclerView and fills it from the
 * server along two request paths. getPubSubmitData sends a JSON body built from the
 * application-wide filter, with a page number that setLoadPage picks from rgRefreshStatus.
 * getPubSubmitData2 sends form parameters built from the logged-in user, that filter and the level
 * argument, and always asks for page 1. Both paths parse the reply into PageNew and use the same
 * rgRefreshStatus switch to replace or extend the adapter's rows. Loading waits for lazyLoad,
 * which needs the fragment to be visible and isReady to be set in onActivityCreated.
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

public class LevelContentFragment3 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    private static final String TAG = "mrsuncontentDeme";

    private View view;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;

    /**
     * Page sent with the next getPubSubmitData request: IDLE and REFRESHING reset it to 1,
     * PULL_DOWN adds one, and getPubSubmitData2 forces it back to 1.
     */
    private int pageNo = 1;
    /**
     * Records which gesture started the current request; setLoadPage, disLoadState and both
     * response switches read it, so it must be set before a request is issued.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    /**
     * Copied from every parsed response, before the flag check; onLoadingMore uses it to decide
     * whether another page may be requested.
     */
    private boolean hasNextPage;

    /**
     * Read from the "key" argument; -1 means getPubSubmitData2 sends no status, and 100 is mapped
     * through CommonMap instead of being sent as a number.
     */
    private long level = -1;

    /**
     * keyWords, timeId and topicId cache the filter values last sent; -1 or empty means unset, and
     * each request overwrites them from the filter entity.
     */
    private String keyWords;

    private long timeId = -1;

    private long topicId = -1;


    private LinearLayout ll_all;

    private LevelContentFragment3 mCurFragment;

    private int pos;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The level id is stored under "key", the same key onCreate reads back into level.
     */
    public static LevelContentFragment3 newInstance(long levelId) {
        LevelContentFragment3 fragment = new LevelContentFragment3();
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
            level = bundle.getLong("key");
        }

        // firstLoadPending starts true, so only the first onCreate of an instance issues this
        // load; the flag is cleared right after.
        if (firstLoadPending) {
            getPubSubmitData();
            firstLoadPending = false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        // initView creates the adapter and wires the refresh delegate, which the response
        // callbacks and the retry listener depend on.
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad does nothing until this is set, so the visibility-driven load waits for the
        // host activity.
        isReady = true;
    }


    //筛选点击方法
    public void onFilterInfo() {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        if (SpHelper.getInstance(getContext()).getString("levelrefresh3", "0").equals("ok")) {
            getPubSubmitData2();
        }
    }

    boolean firstLoadPending = true;
    //是否准备好数据
    private boolean isReady;

    /**
     * Swaps views only when the refresh layout is GONE, which happens after showErrorLayout, so a
     * normal reload does not touch the state layout.
     */
    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void lazyLoad() {
        // Both conditions must hold; an IDLE load resets pageNo to 1 and shows the progress
        // indicator.
        if (isVisible && isReady) {
            rgRefreshStatus = RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
        }
    }


    @Override
    protected void onInvisible() {
        // Clears the cached filter values when the fragment leaves view.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }


    /**
     * Returns false only when there is no next page and the adapter holds six items or fewer, so
     * the layout shows no loading footer; for example, 4 items and hasNextPage false gives false,
     * while 10 items returns true and a no-more-data toast follows after the delay.
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // The footer is closed by the handler after RgConstants.loadDelayTime rather than at
            // once.
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            if (!hasNextPage) {//无下一页
                if (adapterContentReportPublic.getCount() <= 6) {
                    return false;
                } else {
                    handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
                }
            } else {
                // Loading more is tagged PULL_DOWN, so setLoadPage moves to the next page and the
                // reply appends rows.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            }
        }
        return true;

    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // Without a network the refresh header is closed at once and no request is sent.
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }


    /**
     * Handles only the two delayed messages from onLoadingMore; both show a toast and close the
     * loading footer.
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


    private void disLoadState() {
        switch (rgRefreshStatus) {
            // REFRESHING falls through into IDLE, so it closes the header and also dismisses the
            // progress indicator.
            case REFRESHING:
                commonRefreshLayout.endRefreshing();
            case IDLE:
                disLoadProgress();
                break;
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();
                disLoadProgress();
                break;
        }
    }

    private void setLoadPage() {
        switch (rgRefreshStatus) {
            // IDLE falls through into REFRESHING: it shows progress and also resets pageNo to 1;
            // for example, pageNo 3 becomes 4 on PULL_DOWN but 1 on either other state.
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
     * 舆情提交
     */
    private void getPubSubmitData() {
        UserImpl user = getBaseUser();
        // Without a user the login renewal runs and no request is sent, so pageNo is not changed.
        if (user == null) {
            renewFLogin();
            return;
        }
        // Must run before the map is built so the pageNo placed in the body matches the gesture.
        setLoadPage();
        Map<String, String> map = new HashMap<>();

        // The filter is shared through the application; a null filter is replaced by a default
        // entity.
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }
        keyWords = filterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) {
            map.put("keyWords", keyWords);
        }
        timeId = filterEntity.getTimeId();
        // An unset time filter falls back to a 30-day window.
        if (timeId != -1) {
            map.put("days", timeId + "");
        } else {
            map.put("days", String.valueOf(30));
        }


        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", topicId + "");
        }

        // Degree is fixed at 1 here and the other fields are sent empty, unlike getPubSubmitData2,
        // which takes degree from the filter.
        map.put("degree", String.valueOf(1));
        map.put("status", "");
        map.put("taskTypeId", "");
        map.put("title", "");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

        LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());

        // The map is sent as a JSON body, with the application session passed as the cookie
        // header.
        OkHttpUtils.postString().url(AppConfig.URL_GET_REPORT_LIST())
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
                        // Error type 0 hides the list and clears the adapter before the loading
                        // indicators are closed.
                        showErrorLayout(0);
                        disLoadState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicators are closed before parsing, so they end whatever the
                        // content turns out to be.
                        disLoadState();
                        LogUtil.e(TAG, "舆情response==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                        }.getType();
                        PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                        hasNextPage = bean.isHasNextPage();
                        if (bean.isFlag()) {
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            // For IDLE and REFRESHING the adapter is cleared; an empty result
                            // shows error layout 1, otherwise control falls into PULL_DOWN, whose
                            // empty check cannot fire then, and the rows are added. For PULL_DOWN
                            // an empty page only shows a toast and keeps the existing rows.
                            switch (rgRefreshStatus) {
                                case REFRESHING:
                                case IDLE:
                                    adapterContentReportPublic.clear();
                                    if (tmps == null || tmps.size() == 0) {
                                        showErrorLayout(1);
                                        return;
                                    }
                                case PULL_DOWN:
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        return;
                                    }
                                    adapterContentReportPublic.addAll(tmps);
                                    break;
                            }
                        } else {
                            // A false flag shows error layout 1 and leaves the indicators already
                            // closed.
                            showErrorLayout(1);
                        }
                    }
                });
    }

    /**
     * 舆情提交
     */
    private void getPubSubmitData2() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("txType", String.valueOf(user.getTxType()));

        long curCtypeId = user.getSwxCtypeId();
        // A ctype or city id of 0 is left out of the request rather than sent as "0".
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
            map.put("days", timeId + "");
        }


        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", topicId + "");
        }


        // Level 100 sends the first entry of CommonMap.getBaoLingDaoMap() as status; any other
        // level except -1 is sent as its number.
        if (level != -1) {
            if (level == 100) {
                map.put("status", CommonMap.getBaoLingDaoMap().get(0));
            } else {
                map.put("status", String.valueOf(level));
            }
        }


        // Degree comes from the filter's level id and is omitted when that is -1.
        long LevelId = filterEntity.getLevelId();
        if (LevelId != -1) {
            map.put("degree", "" + LevelId);
        }

        map.put("includeChild", "1");
        // This path always asks for the first page; resetting pageNo lets a later load-more
        // continue from page 2.
        pageNo = 1;
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

        LogUtil.d(TAG, "请求对象==" + map.toString());

        // The parameters go to a different endpoint as an unencrypted form post, with no session
        // header added here.
        OkHttpUtils.post().url(AppConfig.URL_GET_PUBLIC_SUBMIT()).paramsNoEncrypt(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // A wait dialog stands in for the refresh indicators, and both callbacks
                        // dismiss it.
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
                            // rgRefreshStatus is not set in this method; onFilterInfo sets IDLE
                            // first, so a reply from that path clears and replaces the list.
                            switch (rgRefreshStatus) {
                                case REFRESHING:
                                case IDLE:
                                    adapterContentReportPublic.clear();
                                    if (tmps == null || tmps.size() == 0) {
                                        showErrorLayout(1);
                                        return;
                                    }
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
     * Hides the list and clears its rows before showing the state layout; errType 0 is used for
     * request failures and 1 for an empty list or a false flag.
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
        BGANormalRefreshViewHolder localptrRefreshViewHolder = new BGANormalRefreshViewHolder(bfCxt, true);
        commonRefreshLayout.setRefreshViewHolder(localptrRefreshViewHolder);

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
            public void onClick(View view, int position, long itemId) {
            }
        });


        // Retrying from the error view restores the list, resets the gesture to IDLE and reloads
        // page 1 through getPubSubmitData.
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


    private OpPublicSubmitPopWindow popWindow;

    /**
     * Dims the background to 0.8 while the popup is open; the dismiss listener restores it to 1,
     * and the copy and share actions close the popup before acting.
     */
    private void showPopup(View view) {
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void pass() {

            }

            @Override
            public void nopass() {

            }

            @Override
            public void copy() {
                popWindow.dismiss();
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

    private ResPublicSubmitEntity resPublicSubmitEntity;

    /**
     * 获得分享实体对象
     */

    private ShareEntity getShareEntity(ResPublicSubmitEntity entity) {
        return new ShareEntity();
    }
}
