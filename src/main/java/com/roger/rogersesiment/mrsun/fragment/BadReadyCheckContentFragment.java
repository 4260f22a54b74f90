/*
 * Shows a paged list of public submission items filtered by a status level, with pull-to-refresh
 * and load-more from BGARefreshLayout and a StateLayout that replaces the list on errors. Every
 * load goes through getPubSubmitData. The caller first sets rgRefreshStatus, setLoadPage turns
 * that into a page number, and the request is built from the logged-in user plus the
 * application-wide filter entity. The response then either replaces or appends to the adapter
 * depending on the same status. The first load waits until the view is ready and the base class
 * reports the fragment visible.
 */
package com.roger.rogersesiment.mrsun.fragment;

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
import android.widget.PopupWindow;
import android.widget.Toast;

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
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterContentReportPublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.view.MrsunPopWindow;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BadReadyCheckContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private int pos;

    private View view;
    private static final String TAG = "mrsuncontentDeme";
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;

    /**
     * Page requested next; set to 1 for IDLE and REFRESHING loads and incremented for PULL_DOWN
     * loads in setLoadPage.
     */
    private int pageNo = 1;
    /**
     * Copied from each parsed response; onLoadingMore checks it before asking for another page.
     */
    private boolean hasNextPage;
    /**
     * Kind of load in progress; setLoadPage reads it to choose the page, disLoadState to stop the
     * matching indicator, and the response handler to choose between replacing and appending.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    private ResPublicSubmitEntity resPublicSubmitEntity;

    /**
     * Status filter from newInstance; -1 means no status parameter is sent.
     */
    private long level = -1;
    private long classId;
    private String keyWords;
    private long timeId = -1;
    private long topicId = -1;
    /**
     * Set once the activity is created, so lazyLoad does not touch the views before they exist.
     */
    private boolean isReady;//是否加载完毕

    private MrsunPopWindow popWindow;

    private BadReadyCheckContentFragment mCurFragment;

    public BadReadyCheckContentFragment() {

    }

    public static BadReadyCheckContentFragment newInstance(long levId) {
        BadReadyCheckContentFragment fragment = new BadReadyCheckContentFragment();
        Bundle bundle = new Bundle();
        // The level travels in the arguments under "key" so it is restored with the fragment;
        // onCreate reads it back, and a bundle without that key yields 0 rather than -1.
        bundle.putLong("key", levId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee(TAG,"onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks readiness and tries to load; lazyLoad still does nothing unless the base class's
        // isVisible is also true.
        isReady=true;
        lazyLoad();
    }

    /**
     * 筛选获取数据
     */
    public void onFilterInfo() {
        // A new filter starts from page 1 with the full-screen progress, and the list layout is
        // restored in case an earlier error hid it.
        rgRefreshStatus=RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
    }

    private void setRefreshLayoutVis(){
        // Only swaps when the list is hidden, which is the state showErrorLayout leaves behind.
        if(commonRefreshLayout.getVisibility()==View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        if(isVisible&&isReady){
            rgRefreshStatus=RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
        }
    }

    @Override
    protected void onInvisible() {
        // Resets the cached filter values when the fragment is hidden; the next request reads them
        // again from the application's filter entity.
        timeId=-1L;
        topicId=-1L;
        keyWords="";
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a network, true is still returned so the load-more indicator starts, and the
        // delayed message ends it after showing the toast.
        if(!NetUtil.hasNetConnect(bfCxt)){
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        }else{
            if(!hasNextPage){
                // With no next page and at most six items, returning false tells the refresh
                // layout not to begin loading more; with more items it begins, and the handler
                // stops it after the delay with a no-more-data toast.
                if(adapterContentReportPublic.getCount()<=6){
                    return false;
                }
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            }else {
                // PULL_DOWN makes setLoadPage advance pageNo, for example from 2 to 3, and makes
                // the response append to the list.
                rgRefreshStatus=RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            }
        }
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the pull is ended at once; online, REFRESHING resets to page 1 and the response
        // replaces the list.
        if(!NetUtil.hasNetConnect(bfCxt)){
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        }else {
            rgRefreshStatus=RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * Created on the thread that builds the fragment, so the delayed messages from onLoadingMore
     * end the load-more footer on that thread's looper.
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
                default:
                    break;
            }
        }
    };

    private void disLoadState(){
        // Stops whichever indicator the current load started: the full-screen progress for IDLE,
        // the pull header for REFRESHING and the footer for PULL_DOWN.
        switch (rgRefreshStatus){
            case IDLE:
                disLoadProgress();
                break;
            case REFRESHING:
                commonRefreshLayout.endRefreshing();
                break;
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();
                break;
        }
    }

    private void setLoadPage(){
        // IDLE has no break, so it shows the progress and then falls into REFRESHING, setting
        // pageNo to 1; only PULL_DOWN moves to the next page.
        switch (rgRefreshStatus){
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo=1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
        }
    }

    /**
     * 获取列表数据
     */
    private void getPubSubmitData() {
        final UserImpl user = getBaseUser();
        // With no logged-in user the request is not sent and renewFLogin is called instead;
        // setLoadPage has not run yet, so pageNo and the progress stay untouched.
        if (user == null) {
            renewFLogin();
            return;
        }
        setLoadPage();
        Map<String, String> map = new HashMap<>();
        map.put("txType", String.valueOf(user.getTxType()));
        long curCtypeId = user.getSwxCtypeId();
        // Zero ids and an empty department are left out of the form rather than sent as values.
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
        String depart=user.getDepart();
        if(!StringUtil.isNull(depart)) {
            map.put("curDepart", depart);
        }
        // The filter comes from the application object, so it is shared with any screen that
        // stores it there; when none is stored, an empty entity is used, and its values decide
        // which optional parameters are sent.
        ReqFilterEntity filterEntity= RGApplication.getInstance().getPubSubmitFiterEntity();
        if(filterEntity==null){
            filterEntity=new ReqFilterEntity();
        }
        keyWords=filterEntity.getKeyWords();
        if(!StringUtil.isNull(keyWords)){
            map.put("content",keyWords);
        }

        timeId=filterEntity.getTimeId();
        // -1 is the no-filter value for time and topic; for example, a timeId of 3 sends days=3.
        if(timeId!=-1){
            map.put("days",String.valueOf(timeId));
        }

        topicId=filterEntity.getTopicId();
        if(topicId!=-1){
            map.put("taskId",String.valueOf(topicId));
        }


        if (level != -1) {
            map.put("status", String.valueOf(level));
        }
        map.put("includeChild","1");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        LogUtil.d(TAG, "请求对象==" + map.toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        PostFormBuilder postFormBuilder1 = postFormBuilder.url(AppConfig.URL_GET_PUBLIC_SUBMIT());
        // The callback runs asynchronously, and both branches touch the views, so they rely on the
        // view still existing when the response arrives.
        postFormBuilder1.paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "Exception="+e.toString());
                showErrorLayout(0);
                disLoadState();
            }
            @Override
            public void onResponse(String response, int id) {
                // The loading indicator is stopped before parsing so it ends even when the body
                // cannot be parsed.
                disLoadState();
                LogUtil.e(TAG, "舆情response==" + response);
                Gson gson = new Gson();
                Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                }.getType();
                PageNew<List<ResPublicSubmitEntity.Result>> bean;
                try {
                    // A body Gson cannot parse is treated like a missing one and shows the type 0
                    // error view, the same view used for a failed request.
                    bean = gson.fromJson(response, type);
                } catch (JsonParseException e) {
                    bean = null;
                }
                if (bean == null) {
                    showErrorLayout(0);
                    return;
                }
                // Stored before checking the flag so onLoadingMore sees the latest answer.
                hasNextPage = bean.isHasNextPage();
                if (bean.isFlag()) {
                    List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                    // IDLE and REFRESHING replace the list while PULL_DOWN appends; an empty first
                    // page shows the type 1 error view, while an empty later page only shows a
                    // no-more-data toast.
                    switch (rgRefreshStatus){
                        case IDLE:
                        case REFRESHING:
                            adapterContentReportPublic.clear();
                            if (tmps == null || tmps.size() == 0) {
                                showErrorLayout(1);
                            }
                            adapterContentReportPublic.addAll(tmps);
                            break;
                        case PULL_DOWN:
                            if (tmps == null || tmps.size() == 0) {
                                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                            }
                            adapterContentReportPublic.addAll(tmps);
                            break;
                    }
                } else {
                    // A false flag is shown as the type 1 error view.
                    showErrorLayout(1);
                }
            }
        });
    }

    private void showErrorLayout(int type){
        // Hides the list, empties the adapter and shows the error state; setRefreshLayoutVis or
        // the retry callback switch the layouts back.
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

    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        // The fragment is its own refresh delegate, so onRefreshing and onLoadingMore receive the
        // layout's pull and load-more events.
        commonRefreshLayout.setDelegate(this);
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

        // Retry from the error view swaps the layouts back and reloads from page 1 with the
        // full-screen progress.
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

    private void showPopup(View v) {
        // Dims the window while the popup is shown; the dismiss listener restores full opacity, so
        // any way of closing the popup undoes the dimming.
        backgroundAlpha(0.8f);
        popWindow = new MrsunPopWindow(bfCxt);
        popWindow.setOnFocusOpListener(new MrsunPopWindow.FocusOpListener() {
            @Override
            public void report() {
                Toast.makeText(getContext(), "批示", Toast.LENGTH_SHORT).show();
                popWindow.dismiss();
            }

        });
        // 监听popupwindow消失事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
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

    private ShareEntity getShareEntity(ResPublicSubmitEntity entity){
        ShareEntity tmp=new ShareEntity();

        return tmp;
    }
}
