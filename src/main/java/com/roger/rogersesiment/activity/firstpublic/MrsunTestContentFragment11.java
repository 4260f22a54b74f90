/*
 * Shows a paged list of submitted items in a RecyclerView. Each page is loaded with a form POST
 * built from the logged-in user, an application-wide filter and a level passed in the fragment
 * arguments. Pull-to-refresh and load-more callbacks from the refresh layout set rgRefreshStatus.
 * That status decides the page number sent and, when the reply arrives, whether the list is
 * replaced or extended and which loading indicator is ended. Request errors, a false flag and an
 * empty first page swap the list for a StateLayout error view, whose retry reloads from page one.
 * A second loader, run from onFilterInfo only when a shared-preference switch reads "ok", always
 * requests page one and adds a degree filter.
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
 * Registered in initView as the refresh layout's delegate, so pull-down gestures arrive in
 * onRefreshing and load-more gestures in onLoadingMore.
 */
public class MrsunTestContentFragment11 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private final static String TAG = "mrsuncontentDeme";
    /**
     * Copied from every parsed reply before its flag is checked; onLoadingMore reads it to decide
     * whether to fetch another page.
     */
    private boolean hasNextPage;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;
    private OpPublicSubmitPopWindow popWindow;
    private View view;
    /**
     * Starts at 1. setLoadPage resets it to 1 for IDLE and REFRESHING and increments it for
     * PULL_DOWN, while getPubSubmitData2 sets it to 1 directly.
     */
    private int pageNo = 1;
    /**
     * Set before each fetch and read again when the asynchronous reply arrives, so the reply is
     * handled by the status current at that moment.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /*
     * 查询参数
     */
    private long level = -1;
    /**
     * A value of -1 means no filter. These fields and keyWords are overwritten from the
     * application filter at every request, so the reset in onInvisible only changes the values
     * held between requests.
     */
    private long timeId = -1,topicId = -1;
    private String keyWords;
    private long classId;

    private int pos;

    private LinearLayout ll_all;

    private ResPublicSubmitEntity resPublicSubmitEntity;

    /**
     * The level is stored under "key" and read back in onCreate. With no arguments, level stays -1
     * and no status parameter is sent.
     */
    public static MrsunTestContentFragment11 newInstance(long level){
        MrsunTestContentFragment11 fragment = new MrsunTestContentFragment11();
        Bundle bundle = new Bundle();
        bundle.putLong("key", level);
        fragment.setArguments(bundle);
        return fragment;
    }


    private MrsunTestContentFragment11 mCurFragment;
    /**
     * Makes onCreate start the first fetch once; it is cleared right after that fetch starts.
     */
    boolean needsInitialLoad = true;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee("mrsuncontentDeme", "onAttach");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if(bundle != null){
            level = bundle.getLong("key");
        }
        // This fetch starts before onCreateView inflates the views and adapter that its callbacks
        // update.
        if (needsInitialLoad) {
           getPubSubmitData();
            needsInitialLoad = false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    /**
     * Set in onActivityCreated. lazyLoad does nothing until then, so visibility changes reported
     * earlier don't trigger a load.
     */
    private boolean isReady;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isReady = true;
    }

    /**
     * Entry for applying filter changes. It resets the status to IDLE so the reply replaces the
     * list and restores the list if an error view was showing. It reloads through
     * getPubSubmitData2 only when the preference "testrefresh2" equals "ok"; the default "0" skips
     * the reload.
     */
    public void onFilterInfo() {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        if(SpHelper.getInstance(getContext()).getString("testrefresh2","0").equals("ok")){
            getPubSubmitData2();
        }
    }
    /**
     * Acts only when the refresh layout is GONE, which showErrorLayout causes, and then hides the
     * error view again.
     */
    private void setRefreshLayoutVis(){
        if(commonRefreshLayout.getVisibility() == View.GONE){
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        // Both the inherited visibility flag and isReady must be true. The fetch then runs as a
        // first-page IDLE load with the progress indicator.
        if (! isVisible || ! isReady) return;
        rgRefreshStatus = RgRefreshStatus.IDLE;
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
        // Without a connection, the delayed load_error_net message later ends the loading-more
        // indicator through the handler.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else if (!hasNextPage) {
            // With no next page and at most six items loaded, false is returned and nothing else
            // happens. With more items, load_no_next is posted after RgConstants.loadDelayTime to
            // show the no-more-data tip and end loading more.
            if(adapterContentReportPublic.getCount() <= 6){
                return false;
            }else{
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            }
        } else {
            // PULL_DOWN makes setLoadPage advance pageNo and makes the reply append; after page 1,
            // for example, this requests pageNo 2. disLoadState ends the indicator when the reply
            // or error comes back.
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getPubSubmitData();
        }
        return true;
    }

    /**
     * Created with the looper of the thread that constructs the fragment. It handles the two
     * delayed load-more endings posted by onLoadingMore and ignores other message codes.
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

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Without a connection the pull-down indicator is ended at once. Otherwise REFRESHING
        // makes the request go for page 1 and the reply replace the list.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }
    /**
     * Ends the indicator that matches the status the fetch started with, and in every case hides
     * the progress shown by showLoadProgress.
     */
    private void disLoadState(){
        switch(rgRefreshStatus){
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

    /**设置加载状态*/
    private void setLoadPage() {
        // IDLE has no break, so it shows the progress and then falls into REFRESHING, resetting
        // pageNo to 1 as well.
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
     * Without a logged-in user it calls renewFLogin and returns before setLoadPage, leaving pageNo
     * and the indicators unchanged.
     */
    private void getPubSubmitData() {

        UserImpl user = getBaseUser();
        if(user == null){
            renewFLogin();
            return;
        }
        setLoadPage();
        Map<String,String> map = new HashMap<>();
        map.put("txType",String.valueOf(user.getTxType()));
        long curCtypeId = user.getSwxCtypeId();
        // Optional user fields are sent only when set: the type id and city id when nonzero, the
        // department when StringUtil.isNull does not report it. Customer type and customer id are
        // each sent under two keys.
        if(curCtypeId != 0){
            map.put("curCtypeId",String.valueOf(curCtypeId));
        }
        long cityId = user.getCityId();
        if(cityId != 0){
            map.put("curCityId",String.valueOf(user.getCityId()));
        }
        map.put("curCustType",String.valueOf(user.getCustType()));
        map.put("custType",String.valueOf(user.getCustType()));
        map.put("customerId",String.valueOf(user.getCustomerId()));
        map.put("curCustId",String.valueOf(user.getCustomerId()));
        String depart = user.getDepart();
        if(!StringUtil.isNull(depart)){
            map.put("curDepart",depart);
        }

        /**筛选条件*/
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        // A missing application filter is replaced by a new ReqFilterEntity, so the filter fields
        // fall back to that class's defaults.
        if(filterEntity == null){
            filterEntity = new ReqFilterEntity();
        }
        // The filter values are also kept in the fields. A time or topic of -1 leaves its
        // parameter out.
        keyWords = filterEntity.getKeyWords();
        if(!StringUtil.isNull(keyWords)){
            map.put("content",keyWords);
        }
        timeId  = filterEntity.getTimeId();
        if(timeId != -1){
            map.put("days",String.valueOf(timeId));
        }
        topicId = filterEntity.getTopicId();
        if(topicId != -1){
            map.put("taskId",String.valueOf(topicId));
        }

        /**等级条件*/
        if(level != -1){
            // A level of -1 sends no status, and 100 maps to the first entry of
            // CommonMap.getBaoLingDaoMap(). Any other value is sent as its number; level 3, for
            // example, gives status "3".
            if(level == 100){
                map.put("status",CommonMap.getBaoLingDaoMap().get(0));
            }else{
                map.put("status",String.valueOf(level));
            }
        }
        map.put("includeChild","1");

        map.put("pageNo",String.valueOf(pageNo));
        map.put("pageSize",String.valueOf(AppConfig.PAGE_SIZE));

        LogUtil.d(TAG,"请求对象=="+map.toString());
        PostFormBuilder builder = OkHttpUtils.post();
        String url = AppConfig.URL_GET_PUBLIC_SUBMIT();
        // The callbacks run after the request returns and read rgRefreshStatus and the views as
        // they are at that time.
        builder.url(url).paramsNoEncrypt(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "Exception=" + e.toString());
                // showErrorLayout runs first; disLoadState then ends whichever indicator this
                // fetch started.
                showErrorLayout(0);
                disLoadState();
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Indicators are ended before parsing, so they stop whichever branch below is
                // taken.
                disLoadState();
                LogUtil.e(TAG, "舆情response=="+response);
                Gson gson = new Gson();
                Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>(){}.getType();
                PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                // hasNextPage is taken from every reply, even one whose flag is false.
                hasNextPage = bean.isHasNextPage();
                if(bean.isFlag()){
                    List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                    switch(rgRefreshStatus){
                        case IDLE:
                        case REFRESHING:
                            // A first-page or refresh reply replaces the list. If that reply is
                            // empty, error view type 1 is shown, and the empty result is still
                            // passed to addAll.
                            adapterContentReportPublic.clear();
                            if(tmps == null || tmps.size() == 0){
                                showErrorLayout(1);
                            }
                            adapterContentReportPublic.addAll(tmps);
                            break;
                        case PULL_DOWN:
                            // An empty extra page shows the no-more-data tip; otherwise its
                            // results are appended to the existing items.
                            if(tmps == null || tmps.size() == 0){
                                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                            }
                            adapterContentReportPublic.addAll(tmps);
                            break;
                    }
                }else{
                    // A false flag shows error type 1, which also clears the list whatever the
                    // status.
                    showErrorLayout(1);
                }
            }
        });
    }
    /**按筛选条件（含等级）重新加载数据*/
    private void getPubSubmitData2() {

        // Differs from getPubSubmitData in three ways: it sends degree from the filter's level id,
        // it requests page 1 without calling setLoadPage, and it uses the wait dialog shown in
        // onBefore instead of the refresh indicators.
        UserImpl user = getBaseUser();
        if(user == null){
            renewFLogin();
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("txType",String.valueOf(user.getTxType()));
        long curCtypeId = user.getSwxCtypeId();
        if(curCtypeId != 0){
            map.put("curCtypeId",String.valueOf(curCtypeId));
        }
        if(user.getCityId() != 0){
            map.put("curCityId",String.valueOf(user.getCityId()));
        }
        map.put("curCustType",String.valueOf(user.getCustType()));
        map.put("custType",String.valueOf(user.getCustType()));
        map.put("customerId",String.valueOf(user.getCustomerId()));
        map.put("curCustId",String.valueOf(user.getCustomerId()));
        String depart = user.getDepart();
        if(!StringUtil.isNull(depart)){
            map.put("curDepart",depart);
        }

        /**筛选条件*/
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if(filterEntity == null){
            filterEntity = new ReqFilterEntity();
        }
        keyWords = filterEntity.getKeyWords();
        if(!StringUtil.isNull(keyWords)){
            map.put("content",keyWords);
        }
        timeId  = filterEntity.getTimeId();
        if(timeId != -1){
            map.put("days",String.valueOf(timeId));
        }
        topicId = filterEntity.getTopicId();
        if(topicId != -1){
            map.put("taskId",String.valueOf(topicId));
        }

        /**等级条件*/
        if(level != -1){
            if(level == 100){
                map.put("status",CommonMap.getBaoLingDaoMap().get(0));
            }else{
                map.put("status",String.valueOf(level));
            }
        }
        // A level id of -1 leaves degree out; 2, for example, sends degree "2".
        long LevelId = filterEntity.getLevelId();
        if(LevelId != -1){
            map.put("degree",""+LevelId);
        }
        map.put("includeChild","1");
        // Forced to 1 here, so a later load-more continues with page 2.
        pageNo = 1;
        map.put("pageNo",String.valueOf(pageNo));
        map.put("pageSize",String.valueOf(AppConfig.PAGE_SIZE));

        LogUtil.d(TAG,"请求对象=="+map.toString());
        PostFormBuilder builder = OkHttpUtils.post();
        String url = AppConfig.URL_GET_PUBLIC_SUBMIT();
        builder.url(url).paramsNoEncrypt(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "Exception=" + e.toString());
                showErrorLayout(0);
                dissMissWaitDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                showWaitDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dissMissWaitDialog();
                LogUtil.e(TAG, "舆情response=="+response);
                Gson gson = new Gson();
                Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>(){}.getType();
                PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                hasNextPage = bean.isHasNextPage();
                if(bean.isFlag()){
                    List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                    // onFilterInfo sets IDLE before calling this, so the reply replaces the list
                    // unless a refresh or load-more changed the status in the meantime.
                    switch(rgRefreshStatus){
                        case IDLE:
                        case REFRESHING:
                            adapterContentReportPublic.clear();
                            if(tmps == null || tmps.size() == 0){
                                showErrorLayout(1);
                            }
                            adapterContentReportPublic.addAll(tmps);
                            break;
                        case PULL_DOWN:
                            if(tmps == null || tmps.size() == 0){
                                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                            }
                            adapterContentReportPublic.addAll(tmps);
                            break;
                    }
                }else{
                    showErrorLayout(1);
                }
            }
        });
    }

    /**
     * Hides the refresh layout, empties the adapter and shows StateLayout's error view. The
     * callbacks pass 0 for a request error and 1 for a false flag or an empty first page.
     * setRefreshLayoutVis or the retry callback brings the list back.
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
        // Must run after view is inflated. It registers this fragment as the refresh delegate and
        // creates the adapter that every fetch fills.
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);

        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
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

        // Retry from the error view: shows the list again and reloads page 1 as an IDLE fetch.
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
        // ll_all comes from the same inflated layout and is passed to showShareDialog by the
        // popup's share action.
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);

    }


    private void showPopup(View view) {
        // The background is dimmed to 0.8 while the popup is open; the dismiss listener sets it
        // back to 1.
        backgroundAlpha(0.8f);  //透明度
        //获取弹窗对象
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                // Copy and share dismiss the popup first, then act on a share entity built from
                // resPublicSubmitEntity.
                popWindow.dismiss();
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
        //关闭窗口时背景不透明度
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


    /**
     * Returns a new ShareEntity without reading the given entity.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity entity) {
        return new ShareEntity();
    }

}
