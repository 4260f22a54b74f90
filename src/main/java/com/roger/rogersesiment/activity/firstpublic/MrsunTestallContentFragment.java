/*
 * Shows a paged list of report records in a RecyclerView inside a pull-to-refresh layout, and
 * switches to a StateLayout error view when a load fails or returns nothing. Two request paths
 * fill the same adapter. getPubSubmitData posts the shared filter as JSON to the report-list URL
 * and picks its page from rgRefreshStatus. getPubSubmitData2, called only from onFilterInfo, posts
 * form parameters built from the logged-in user, the filter and the level argument, and always
 * asks for page 1. Callers set rgRefreshStatus before a request, because setLoadPage, disLoadState
 * and both response handlers read it to pick the page number, the indicator to close, and whether
 * to replace or append rows.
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

import okhttp3.MediaType;
import okhttp3.Request;

public class MrsunTestallContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private static final String TAG = "mrsuncontentDeme";

    /**
     * Static handle to the most recently created instance, set in onCreate. It stays null until
     * some instance reaches onCreate, and afterwards points at the last instance that did.
     */
    public static MrsunTestallContentFragment mInstacne;

    private View view;

    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    /**
     * Page number sent with the next list request. setLoadPage resets it to 1 for IDLE and
     * REFRESHING and adds one for PULL_DOWN; getPubSubmitData2 sets it to 1 directly.
     */
    private int pageNo = 1;
    /**
     * Copied from every parsed response of either request, whether or not its flag was set.
     * onLoadingMore reads it to choose between a new request and the no-more-data message.
     */
    private boolean hasNextPage;
    /**
     * Set in onActivityCreated; lazyLoad does nothing until it is true.
     */
    private boolean isReady;
    private AdapterContentReportPublic adapterContentReportPublic;
    /**
     * Which load is running: IDLE for a first, retry or filter load, REFRESHING for the pull-down
     * header, and PULL_DOWN, set by onLoadingMore, for fetching the next page.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    /**
     * 状态，-1 表示不按状态过滤，66 表示报领导
     */
    private long level = -1;
    /**
     * timeId, topicId and keyWords hold the values last read from the application's filter entity.
     * Each request reads them again before use, so the resets in onInvisible do not change what is
     * sent.
     */
    private long timeId = -1;
    private long topicId = -1;
    private String keyWords;


    private MrsunTestallContentFragment mCurFragment;

    private LinearLayout ll_all;

    private OpPublicSubmitPopWindow popWindow;
    private int pos;
    private ResPublicSubmitEntity resPublicSubmitEntity;

    /**
     * Keeps onCreate from starting the first request more than once for the same instance.
     */
    private boolean firstLoad = true;

    /**
     * Runs on the thread that created the fragment. onLoadingMore posts its messages with a delay
     * of loadDelayTime, so the load-more footer stays visible briefly before it is closed along
     * with a toast.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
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
     * Stores levelId under the argument key that onCreate reads back into level. For example,
     * newInstance(66) makes getPubSubmitData2 send the first entry of CommonMap.getBaoLingDaoMap()
     * as status instead of the number.
     */
    public static MrsunTestallContentFragment newInstance(long levelId){
        MrsunTestallContentFragment fragment = new MrsunTestallContentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key" , levelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MrsunTestallContentFragment getmInstacne() {
        return mInstacne;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee(TAG , "onAttach");
    }

    /**
     * Reads level from the arguments, leaving it at -1 when none were set. It then publishes this
     * instance through mInstacne and starts the first list load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            level = bundle.getLong("key");
        }

        mInstacne = this;

        if(firstLoad){
            getPubSubmitData();
            firstLoad = false;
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
     * 过滤回调
     */
    public void onFilterInfo() {
        // Brings the list back into view. Only when the stored preference testrefresh0 equals "ok"
        // does it reload through getPubSubmitData2; otherwise only the status and visibility
        // change.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        if(SpHelper.getInstance(getContext()).getString("testrefresh0" , "0").equals("ok")){
        // This request does not call setLoadPage; it resets pageNo to 1 itself. The IDLE status
        // set above makes its response clear the list.
        getPubSubmitData2();
        }
    }

    /**
     * 设置刷新控件的显示状态
     */
    private void setRefreshLayoutVis() {
        // Undoes showErrorLayout: when the list is hidden, it shows the list again and hides the
        // state layout.
        if(commonRefreshLayout.getVisibility() == View.GONE){
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is visible and onActivityCreated has run. The load starts
        // as IDLE, so setLoadPage shows the progress and starts from page 1.
        if(!isVisible||!isReady){
            return;
        }else{
            rgRefreshStatus = RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
        }


    }
    @Override
    protected void onInvisible() {

        topicId = -1;
        timeId = -1;
        keyWords = "";
    }

    /**
     * 正在进行刷新动作
     * @param refreshLayout
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Without a connection the refresh header is closed at once and nothing is sent. Otherwise
        // REFRESHING makes setLoadPage restart at page 1 and the response replace the rows.
        if(!NetUtil.hasNetConnect(bfCxt)){
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        }else{
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * 正在进行加载更多的动作
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onLoadingMore(final BGARefreshLayout refreshLayout) {
        // Each path that returns true either starts a request, whose response or error closes the
        // footer through disLoadState, or posts a delayed handler message that calls
        // endLoadingMore.
        if(!NetUtil.hasNetConnect(bfCxt)){
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        }else{
            if(!hasNextPage){
                // With no next page and six or fewer rows, it returns false and schedules nothing.
                // With more rows, the no_more_data message is posted instead, which shows the
                // toast and closes the footer.
                if(adapterContentReportPublic.getCount()<=6){
                    return false;
                }
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            }else{
                // PULL_DOWN makes setLoadPage advance pageNo, for example from 2 to 3, and makes
                // the response append rows instead of replacing them.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            }
        }
        return true;
    }

    /**
     * 网络请求结束，开始关闭各种提示
     */
    private void disLoadState() {
        // Closes the indicator that matches the status that started the request: the progress for
        // IDLE, the header for REFRESHING, and the footer for PULL_DOWN. Only getPubSubmitData's
        // callbacks call it.
        switch (rgRefreshStatus) {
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
    /**
     * 每个加载动作  页码的变化
     */
    private void setLoadPage() {
        switch (rgRefreshStatus) {
            // IDLE has no break, so it shows the progress and then falls through to the REFRESHING
            // case. Both therefore start at page 1. Example: after two load-more calls pageNo is
            // 3, and a refresh sets it back to 1.
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                // pageNo advances before the request is built, so the request carries the new
                // number.
                pageNo++;
                break;
        }
    }

    /**
     * 获取舆情 初始化属性必须或可选参数
     */
    public void getPubSubmitData(){
        // Without a logged-in user, it hands over to renewFLogin and sends nothing, leaving pageNo
        // unchanged.
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        }

        setLoadPage();
        Map<String, String> map = new HashMap<String, String>();
        // Reads the shared filter from the application object. A missing filter is replaced by a
        // new ReqFilterEntity carrying that class's defaults.
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }
        //类型的过滤
        keyWords = filterEntity.getKeyWords();
        if(!StringUtil.isNull(keyWords))
            map.put("keyWords", keyWords);
        timeId = filterEntity.getTimeId();
        // A timeId of -1 means no time filter was chosen; the request then asks for 30 days.
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        }else{
            map.put("days" , String.valueOf(30));
        }
        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }
        // degree is always 1 on this path, and status, taskTypeId and title are sent as empty
        // strings.
        map.put("degree", String.valueOf(1));

        map.put("status" , "");
        map.put("taskTypeId" , "");
        map.put("title" , "");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        LogUtil.d(TAG , "请求对象=="+AppConfig.URL_GET_PUBLIC_SUBMIT());
        // Sends the map, serialized by Gson, as a JSON body to the report-list URL, with the
        // application session as the cookie header.
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_GET_REPORT_LIST())
                .addHeader("cookie" , RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtil.e(TAG, "Exception=" + e.toString());
                        // Error type 0 marks a failed request; type 1 is used below for an empty
                        // or unflagged response.
                        showErrorLayout(0);
                        disLoadState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is closed before parsing, so it is closed whatever the
                        // body contains.
                        disLoadState();
                        LogUtil.e(TAG, "舆情response==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                        }.getType();
                        PageNew<List<ResPublicSubmitEntity.Result>> bean= gson.fromJson(response,type);
                        // hasNextPage is read before the flag check, so an unflagged response also
                        // updates it.
                        hasNextPage = bean.isHasNextPage();
                        if(bean.isFlag()){
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            switch (rgRefreshStatus) {
                                case IDLE:
                                // IDLE and REFRESHING replace the list. An empty result switches
                                // to the error layout with type 1, and the result is still passed
                                // to addAll afterwards.
                                case REFRESHING:
                                    adapterContentReportPublic.clear();
                                    if(tmps==null||tmps.size()==0){
                                        showErrorLayout(1);
                                    }
                                    adapterContentReportPublic.addAll(tmps);
                                    break;
                                // PULL_DOWN appends. An empty page only shows a toast and leaves
                                // the existing rows in place.
                                case PULL_DOWN:
                                    if(tmps==null||tmps.size()==0){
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
     * 获取舆情 初始化属性必须或可选参数
     */
    private void getPubSubmitData2(){
        // Unlike getPubSubmitData, this sends form parameters to the public-submit URL and shows a
        // wait dialog instead of the refresh indicators. It always requests page 1 without calling
        // setLoadPage.
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("txType", String.valueOf(user.getTxType()));
        long curCtypeId = user.getSwxCtypeId();
        // Ctype and city ids of 0 are left out of the request; the customer id and customer type
        // are each sent under two keys.
        if (curCtypeId != 0)
            map.put("curCtypeId", String.valueOf(curCtypeId));
        if (user.getCityId() != 0)
            map.put("curCityId", String.valueOf(user.getCityId()));
        map.put("curCustType", String.valueOf(user.getCustType()));
        map.put("custType", String.valueOf(user.getCustType()));
        map.put("customerId", String.valueOf(user.getCustomerId()));
        map.put("curCustId", String.valueOf(user.getCustomerId()));
        String depart = user.getDepart();
        if (!StringUtil.isNull(depart))
            map.put("curDepart", depart);
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }
        //类型的过滤
        keyWords = filterEntity.getKeyWords();
        // Keywords go out here under content, not keyWords. days is omitted when timeId is -1,
        // instead of defaulting to 30.
        if(!StringUtil.isNull(keyWords))
            map.put("content", keyWords);
        timeId = filterEntity.getTimeId();
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        }
        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }
        // A level of -1 omits status, 66 sends the first entry of CommonMap.getBaoLingDaoMap(),
        // and any other level is sent as its number.
        if(level!=-1){
            if(level == 66){
                map.put("status", CommonMap.getBaoLingDaoMap().get(0));
            }else{
                map.put("status" , String.valueOf(level));
            }
        }
        // degree comes from the filter's levelId on this path, and is left out when that is -1.
        long LevelId = filterEntity.getLevelId();
        if(LevelId!=-1){
            map.put("degree", ""+LevelId);
        }

        map.put("includeChild", "1");
        // pageNo is set to 1 here, so a later load-more through setLoadPage continues from page 2.
        pageNo = 1;
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

        LogUtil.d(TAG , "请求对象=="+map.toString());
        OkHttpUtils.post()
                .url(AppConfig.URL_GET_PUBLIC_SUBMIT())
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        showWaitDialog();
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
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
                        PageNew<List<ResPublicSubmitEntity.Result>> bean= gson.fromJson(response,type);
                        hasNextPage = bean.isHasNextPage();
                        if(bean.isFlag()){
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            // The switch reads rgRefreshStatus as the caller left it. onFilterInfo
                            // sets IDLE, so this response replaces the list.
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    adapterContentReportPublic.clear();
                                    if(tmps==null||tmps.size()==0){
                                        showErrorLayout(1);
                                    }
                                    adapterContentReportPublic.addAll(tmps);
                                    break;
                                case PULL_DOWN:
                                    if(tmps==null||tmps.size()==0){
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
     * 页面展示出错的提示
     * @param errType
     */
    private void showErrorLayout(int errType){
        // Hides the list, clears all rows and shows the state layout with the given error type.
        // setRefreshLayoutVis or the retry callback brings the list back.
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
     * Binds the layout's views, makes this fragment the refresh delegate and attaches the adapter.
     * The response handlers, setRefreshLayoutVis and showErrorLayout use these fields.
     */
    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);

        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);

        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));

        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));


        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);

        // 监听条目点击事件
        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
            }
        });
        // 监听事件按钮
        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {

            }
        });

        // The retry action on the error view shows the list again and reloads from page 1 as IDLE
        // through getPubSubmitData.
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
     * ll_all is the anchor view that showPopup passes to the share dialog.
     */
    public void findView(){
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    /**
     * Dims the window to 0.8 alpha while the popup is open and restores 1 in the dismiss listener.
     * Copy and share dismiss the popup first, then build their ShareEntity from
     * resPublicSubmitEntity.
     */
    private void showPopup(View view){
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
                showShareDialog(getShareEntity(resPublicSubmitEntity) , ll_all);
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

    /**
     * Returns a new ShareEntity without reading any field of the entity passed in.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity entity){
        return new ShareEntity();
    }
}
