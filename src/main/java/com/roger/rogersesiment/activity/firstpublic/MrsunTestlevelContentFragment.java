/*
 * Shows one level's submission items in a pull-to-refresh, paged list, fetched by form POST and
 * narrowed by the app-wide filter entity. The level id comes from newInstance's arguments and is
 * sent as status, while keywords, days and task are read again from RGApplication on every
 * request. rgRefreshStatus must be set before each call to getPubSubmitData, because it decides
 * both how setLoadPage moves pageNo and whether the response replaces or appends to the adapter.
 * getPubSubmitData2 is a reload after a filter change. It restarts at page 1 behind a wait dialog.
 * The handler ends load-more gestures after a delay when there is no network or no further page.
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
 * Acts as the refresh layout's delegate. A pull-down gesture calls onRefreshing and reaching the
 * list end calls onLoadingMore.
 */
public class MrsunTestlevelContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{

    private static final String TAG = "mrsuncontentDeme";
    private View view;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;


    private LinearLayout ll_all;
    private OpPublicSubmitPopWindow popWindow;
    private ResPublicSubmitEntity resPublicSubmitEntity;

    private String keyWords;
    /**
     * For timeId and topicId, -1 means the filter is unset, and such values are left out of the
     * request form.
     */
    private long timeId = -1L;
    private long topicId = -1L;
    private long classId;
    /**
     * Level id taken from the arguments. A value of -1 sends no status at all.
     */
    private long level = -1L;
    private int pos;

    /**
     * 1-based page sent with the next request. setLoadPage sets it to 1 for IDLE and REFRESHING
     * and adds one for PULL_DOWN. getPubSubmitData2 sets it to 1 itself.
     */
    private int pageNo = 1;
    /**
     * Copied from every parsed response; onLoadingMore asks for another page only while this is
     * true.
     */
    private boolean hasNextPage;
    private AdapterContentReportPublic adapterContentReportPublic;
    /**
     * Becomes true in onActivityCreated, and lazyLoad does nothing until then.
     */
    private boolean isReady;
    private MrsunTestlevelContentFragment mCurFragment;
    /**
     * Kind of load in flight. IDLE is a first or reset load that shows progress, REFRESHING is a
     * pull-down refresh, and PULL_DOWN is a load-more. Both setLoadPage and the response switch
     * read it.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;



    /**
     * Stores levelId under "key", which onCreate reads back into level. Example: newInstance(2)
     * makes each request send status=2.
     */
    public static MrsunTestlevelContentFragment newInstance(long levelId) {
        MrsunTestlevelContentFragment fragment = new MrsunTestlevelContentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key", levelId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee("mrsuncontentDeme","onAttach");
    }



    /**
     * Guards the fetch started from onCreate so it runs once per instance.
     */
    private boolean firstLoad = true;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, level keeps -1 and requests carry no status.
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        // The first fetch runs with the field's initial IDLE status, so setLoadPage shows progress
        // and resets pageNo to 1.
        if (firstLoad){
            getPubSubmitData();
            firstLoad=false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated layout must contain the state layout, refresh layout and recycler view that
        // initView looks up, plus ll_all, which findView fetches.
        view = inflater.inflate(R.layout.lay_common_recycler,container,false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isReady=true;
    }

    /**
     * Called when the filter changes. It resets the status to IDLE and brings the list back into
     * view. It reloads only when the preference "levelrefresh4" holds "ok"; any other value,
     * including the default "0", leaves the shown items untouched.
     */
    public void onFilterInfo() {
        rgRefreshStatus=RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        String refresh4 = SpHelper.getInstance(getContext()).getString("levelrefresh4", "0");
        if(refresh4.equals("ok")) {
            getPubSubmitData2();
            return;
        }
    }

    /**
     * Receives the delayed messages posted by onLoadingMore. It shows the matching toast and then
     * ends the load-more indicator; any other message code is ignored.
     */
    private   Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt,R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt,R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    /**
     * Reload used after the filter changes. Unlike getPubSubmitData it shows a blocking wait
     * dialog and also sends degree from the filter's level id. It does not call setLoadPage; it
     * restarts at page 1 itself.
     */
    private void getPubSubmitData2(){
        final UserImpl user = getBaseUser();
        // With no logged-in user the login flow is started and no request is sent.
        if (user == null) {
            renewFLogin();
            return;
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));
            long curCtypeId = user.getSwxCtypeId();
            // A zero id is treated as absent and left out of the form.
            if (curCtypeId != 0) {
                map.put("curCtypeId", String.valueOf(curCtypeId));
            }
            if (user.getCityId() != 0) {
                map.put("curCityId", String.valueOf(user.getCityId()));
            }
            map.put("curCustType", String.valueOf(user.getCustType()));
            // Customer type and customer id are each sent under two keys.
            map.put("custType", String.valueOf(user.getCustType()));
            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));

            String depart = user.getDepart();
            if (!StringUtil.isNull(depart)) {
                map.put("curDepart", depart);
            }
            // A missing filter falls back to a fresh ReqFilterEntity, whose getters then supply
            // the unset values.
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
            if (level != -1) {
                // 88 is mapped to the first entry of CommonMap's level map rather than being sent
                // as a number.
                if (level == 88) {
                    map.put("status", CommonMap.getlevelMap().get(0));
                } else {
                    map.put("status", String.valueOf(level));
                }
            }

            // degree is sent only by this reload, and a level id of -1 leaves it out. Example: a
            // filter level id of 3 adds degree=3.
            long LevelId = filterEntity.getLevelId();
            if (LevelId != -1) {
                map.put("degree",""+LevelId);
            }
            map.put("includeChild", "1");
            // Always page 1 here, so a later load-more moves on to page 2 through setLoadPage.
            pageNo = 1;
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());
            PostFormBuilder url = OkHttpUtils
                    .post()
                    .url(AppConfig.URL_GET_PUBLIC_SUBMIT());

            url
                    .paramsNoEncrypt(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            // The wait dialog stays up for this reload and is dismissed in both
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
                            // hasNextPage is updated before the flag is checked, so an unflagged
                            // response can still change it.
                            hasNextPage = bean.isHasNextPage();
                            if (bean.isFlag()) {
                                List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                // Cases fall through. IDLE clears the list and drops into
                                // REFRESHING, which clears again and drops into PULL_DOWN, which
                                // appends the items. An empty result breaks out early and shows
                                // the empty state. With the IDLE status set by onFilterInfo, a
                                // result of three items leaves exactly those three shown.
                                switch (rgRefreshStatus) {
                                    case IDLE: {
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {
                                            showErrorLayout(1);
                                            break;
                                        }
                                    }
                                    case REFRESHING: {
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {
                                            showErrorLayout(1);
                                            break;
                                        }
                                    }
                                    case PULL_DOWN: {
                                        // Only a load-more reaches this check directly. There an
                                        // empty page keeps the current items and shows the
                                        // no-more-data toast.
                                        if (tmps == null || tmps.size() == 0) {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            break;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                    }
                                    default:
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
     * Reverses showErrorLayout. The swap back to the list happens only when the refresh layout is
     * GONE.
     */
    private void setRefreshLayoutVis(){
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible||!isReady) {
            return;
        }
        rgRefreshStatus=RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
    }

    @Override
    protected void onInvisible() {
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }


    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt,R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            if (hasNextPage) {
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            } else {
                if (adapterContentReportPublic.getCount() > 6) {
                    handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        }else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * Stops the gesture that matches rgRefreshStatus and hides the progress view. Both the error
     * and the response callbacks of getPubSubmitData call it.
     */
    private void disLoadState(){
        switch (rgRefreshStatus) {
            case IDLE: {
                disLoadProgress();
                break;
            }
            case REFRESHING: {
                commonRefreshLayout.endRefreshing();
                disLoadProgress();
                break;
            }
            case PULL_DOWN: {
                commonRefreshLayout.endLoadingMore();
                disLoadProgress();
                break;
            }
        }
    }

    /**
     * IDLE shows progress and falls through into the REFRESHING case, so both reset pageNo to 1.
     * PULL_DOWN adds one, so page 2 becomes 3.
     */
    private void setLoadPage(){
        switch (rgRefreshStatus) {
            case IDLE: {
                showLoadProgress();
            }
            case REFRESHING: {
                pageNo = 1;
                break;
            }
            case PULL_DOWN: {
                ++pageNo;
                break;
            }
        }

    }

    /**
     * Shared request for the first load, lazy load, refresh, load-more and retry. pageNo is moved
     * by setLoadPage before the form is built, and unlike getPubSubmitData2 no degree is sent.
     */
    private void getPubSubmitData(){
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        } else {
            setLoadPage();
            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));
            long curCtypeId = user.getSwxCtypeId();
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
            // Example: level 88 sends the first value of CommonMap's level map as status, and
            // level 5 sends status=5.
            if (level != -1) {
                if (level == 88) {
                    map.put("status", CommonMap.getlevelMap().get(0));
                } else {
                    map.put("status", String.valueOf(level));
                }
            }

            map.put("includeChild", "1");
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());
            PostFormBuilder url = OkHttpUtils
                    .post()
                    .url(AppConfig.URL_GET_PUBLIC_SUBMIT());

            url
                    .paramsNoEncrypt(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e(TAG, "Exception=" + e.toString());
                           // Type 0 marks a request error. showErrorLayout also clears the list
                           // before the gesture is stopped.
                           showErrorLayout(0);
                           disLoadState();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                          // The gesture is stopped before parsing, so it ends even when the result
                          // is empty or the flag is false.
                          disLoadState();
                            LogUtil.e(TAG, "舆情response==" + response);
                            Gson gson = new Gson();
                            Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {}.getType();
                            PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                            hasNextPage = bean.isHasNextPage();
                            if (bean.isFlag()) {
                                List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                // Same fall-through as in the reload: IDLE and REFRESHING clear
                                // and then add, while PULL_DOWN only adds. Example: a load-more
                                // that returns 20 items appends them after the items already
                                // shown.
                                switch (rgRefreshStatus) {
                                    case IDLE: {
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {
                                            showErrorLayout(1);
                                            break;
                                        }
                                    }
                                    case REFRESHING: {
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {
                                            showErrorLayout(1);
                                            break;
                                        }
                                    }
                                    case PULL_DOWN: {
                                        if (tmps == null || tmps.size() == 0) {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            break;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                    }
                                    default:
                                        break;
                                }

                            } else {
                               // Type 1 marks a response whose flag is false, the same type used
                               // for an empty first page.
                               showErrorLayout(1);
                            }
                        }
                    });

        }
    }

    /**
     * Hides the list, empties the adapter and shows the state layout with the given type. Callers
     * pass 0 after a request error and 1 for an empty or unflagged result. setRefreshLayoutVis or
     * the retry callback swap the list back.
     */
    private void showErrorLayout(int type){
        commonRefreshLayout.setVisibility(View.GONE);
        adapterContentReportPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(type);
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
     * Looks up the three common views and makes this fragment the refresh delegate. It also binds
     * the adapter that every response fills.
     */
    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt,true));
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

        // Retry from the state layout restores the list and reloads from page 1 as IDLE.
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus=RgRefreshStatus.IDLE;
                getPubSubmitData();
            }
        });


    }
    public void findView() {
        // ll_all is the anchor that the share dialog in showPopup is shown against.
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    /**
     * Dims the window to 0.8 while the action popup is open and restores full alpha when it is
     * dismissed. Copy and share each close the popup first, then build a share entity from
     * resPublicSubmitEntity.
     */
    private void showPopup(View view2) {

        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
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
                backgroundAlpha(1);
            }
        });
        popWindow.showPopupWindow(view2);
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
     * 获取ShareEntity
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity info) {
        return new ShareEntity();
    }


}
