/*
 * Shows one status-filtered list of submitted content items in a pull-to-refresh RecyclerView,
 * loaded page by page from the public-submit endpoint. The level passed through newInstance fixes
 * the status filter. Every request also carries the logged-in user's identity fields and the
 * keyword, day and task filters held by the application object. rgRefreshStatus is the shared
 * state that drives the flow: callers set it, setLoadPage turns it into pageNo, and the response
 * handler and disLoadState read it to decide whether to replace or append rows and which indicator
 * to stop. Empty results, false flags and network errors swap the list for a StateLayout error
 * view whose retry reloads from page one.
 */
package com.roger.rogersesiment.activity.firstpublic.radapter;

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
 *  description : 单独的缺陷页面
 */
public class MrsunTestBadContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "mrsuncontentDeme";

    /**
     * 动态类型，由参数传入，-1 表示不按状态过滤
     */
    private long level = -1L;
    /**
     * 时间id
     */

    private long timeId = -1L;
    /**
     * 专题id
     */
    private long topicId = -1L;
    /**
     * 当前第几页
     */
    private int pageNo = 1;
    /**
     * 根据刷新状态，设置加载哪一页数据
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    /**
     * Root view inflated in onCreateView; initView and findView look up children through it, so
     * they must run after the inflate.
     */
    private View view;

    private BGARefreshLayout commonRefreshLayout;

    private RecyclerView commonRecyclerView;

    private StateLayout commonStateLayout;

    /**
     * Created in initView; every response handler clears or appends rows on this one adapter.
     */
    private AdapterContentReportPublic adapterContentReportPublic;

    /**
     * A new popup is built on each showPopup call; its listeners reach it through this field to
     * dismiss it.
     */
    private OpPublicSubmitPopWindow popWindow;

    private int pos;

    private ResPublicSubmitEntity resPublicSubmitEntity;

    /**
     * Reassigned from the filter entity at the start of every request and blanked in onInvisible.
     */
    private String keyWords;
    /**
     * 服务器返回 是否含有 下一页
     */
    private boolean hasNextPage;

    private MrsunTestBadContentFragment mCurFragment;
    /**
     * 判断 初始化 是否完成加载，然后 去判断 是否在可视页面
     */
    private boolean isReady;

    private LinearLayout ll_all;

    private long classId;

    /**
     * 首次创建时是否还需加载数据
     */
    private boolean initialLoadPending = true;

    /**
     * Overwritten in each onCreate, so getmInstance returns whichever instance was created most
     * recently.
     */
    private static MrsunTestBadContentFragment mInstance;

    /**
     * The level is stored under "key" and read back into level in onCreate. For example,
     * newInstance(59) makes each request send the status taken from CommonMap's bad map.
     */
    public static MrsunTestBadContentFragment newInstance(long levelId){
        MrsunTestBadContentFragment fragment = new MrsunTestBadContentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key",levelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee("mrsuncontentDeme","onAttach");
    }
    public static  MrsunTestBadContentFragment getmInstance(){
        return  mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, level stays -1 and no status parameter is sent.
        Bundle bundle = getArguments();
        if (bundle != null){
            level = bundle.getLong("key");
        }
        mInstance = this;
        // The flag starts true on each new object and is cleared after the first request, so one
        // instance asks for data only once from onCreate.
        if (initialLoadPending) {
            getPubSubmitData();
            initialLoadPending =false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container,false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         // lazyLoad checks this flag, so it fetches only after this point.
         isReady = true;
        
    }

    /**
     * Called from outside the fragment. It resets to IDLE and restores the list view. It requests
     * filtered data only when the stored "badrefresh0" value is "ok"; with the default "0" nothing
     * is fetched.
     */
    public void onFilterInfo(){
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        if(SpHelper.getInstance(getContext()).getString("badrefresh0","0").equals("ok")){
            getPubSubmitData2();
        }


    }

    /**
     * Acts only when the list was hidden, which happens after showErrorLayout. It reverses that
     * swap so the new data can be seen.
     */
    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }
    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment. Both flags must be true, so a page that is visible
        // but not yet created does not load.
        if (isVisible && isReady){
            //调用网络请求代码
            rgRefreshStatus = RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
        }
    }

    @Override
    protected void onInvisible() {
        // Each request reads these three values again from the filter entity, so this reset only
        // clears what is held while the page is hidden.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }

    /***************刷新相关*****************/
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // With no connection, the refresh header is closed at once and the current rows stay.
        boolean hasNet = NetUtil.hasNetConnect(bfCxt);
        if (hasNet) {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        } else {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        }
    }


    /**
     * Handles the delayed messages queued by onLoadingMore. Each case shows its toast and closes
     * the load-more footer, so the footer stays for loadDelayTime before it ends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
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

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // The return value tells the refresh layout whether a load-more is in progress. Every path
        // except the short-list case returns true and later ends the footer itself.
        boolean hasNet = NetUtil.hasNetConnect(bfCxt);
        if (!hasNet) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);

        } else {
            //没有下一页
            if (!hasNextPage) {
                //列表条目不超过 6 条时不显示加载更多
                if (adapterContentReportPublic.getCount()<= 6){
                    // With no next page and, for example, 5 rows, returning false keeps the footer
                    // from appearing. With 7 rows the delayed no-more message below closes it
                    // instead.
                    return false;
                }else{
                    handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
                    return true;
                }
              }else {
                // PULL_DOWN makes setLoadPage advance pageNo, for example from 2 to a request for
                // page 3, and tells the response handler to append.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
                return true;
            }
        }
        // Reached only from the no-network branch. The load_error_net message queued there ends
        // the footer.
        return true;
    }

    /**
     * Stops whichever indicator the current status started: the progress view for IDLE, the header
     * for REFRESHING, the footer for PULL_DOWN.
     */
    private void disLoadState() {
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
            default:
                break;
        }
    }

    /**
     * Example: IDLE shows progress, then falls into the REFRESHING case and sets pageNo to 1.
     * PULL_DOWN with pageNo 2 sets it to 3.
     */
    private void setLoadPage() {
        switch (rgRefreshStatus) {
            case IDLE:
                //空闲加载时先显示进度，再和下拉刷新一样从第一页开始
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
            default:
                break;
        }
    }

    /***************网络相关*****************/

    /**
     * 获取数据
     */
    public void getPubSubmitData() {
        // Without a logged-in user, renewFLogin is called instead; no request is sent and pageNo
        // keeps its value.
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            // Must run before the map is built, because pageNo is written into the request below.
            setLoadPage();

            Map<String, String> map = new HashMap<>();
            //用户类型
            map.put("txType", String.valueOf(user.getTxType()));
            //市场带看用户类型--系统
            long curCtypeId = user.getSwxCtypeId();
            // A zero type id or city id is left out of the request rather than sent as "0".
            if (curCtypeId != 0) {
                map.put("curCtypeId", String.valueOf(curCtypeId));
            }
            //当前用户cityId
            long cityId = user.getCityId();
            if (cityId != 0) {
                map.put("curCityId", String.valueOf(user.getCityId()));
            }
            //表示当前用户类型
            map.put("curCustType", String.valueOf(user.getCustType()));
            //表示业务员本人类型
            map.put("custType", String.valueOf(user.getCustType()));
            //表示当前的customerId
            map.put("customerId", String.valueOf(user.getCustomerId()));
            //表示业务员本人的customerId
            map.put("curCustId", String.valueOf(user.getCustomerId()));
            //当前用户部门
            String depart = user.getDepart();
            if (!StringUtil.isNull(depart)) {
                //表示业务员本人所属部门
                map.put("curDepart", depart);
            }
            //关键词
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            // A missing filter is replaced by a new ReqFilterEntity, so the getters below always
            // run on an object.
            filterEntity = filterEntity == null ? new ReqFilterEntity() : filterEntity;
            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords)) {
                map.put("content", keyWords);
            }
            //天数
            timeId = filterEntity.getTimeId();
            // -1 means no day limit. For example, a timeId of 7 sends days=7.
            if (timeId != -1) {
                map.put("days", String.valueOf(timeId));
            }
            //任务
            topicId = filterEntity.getTopicId();
            if (topicId != -1) {
                map.put("taskId", String.valueOf(topicId));
            }
            //根据不同的position，标志发送不同的type
            if (level != -1) {
                //59 需要转换为 bad 状态值
                if (level==59){
                    // Level 59 is sent as the first entry of CommonMap's bad map; any other level
                    // except -1 is sent as its own number.
                    map.put("status", CommonMap.getbadMap().get(0));
                }else {
                    map.put("status", String.valueOf(level));
                }
            }
            // includeChild is sent as "1" on every request.
            map.put("includeChild", "1");
            //页数
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

            LogUtil.d(TAG, "请求对象==" + map.toString());
            PostFormBuilder postReq = OkHttpUtils.post().url(AppConfig.URL_GET_PUBLIC_SUBMIT());
            // The callback runs after the request completes, so it reads rgRefreshStatus as it is
            // at that moment, not as it was when the request started.
            postReq.paramsNoEncrypt(map).build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, "Exception=" + e.toString());
                    // Error type 0 marks a failed request. The rows are cleared, and then the
                    // active indicator is stopped.
                    showErrorLayout(0);
                    disLoadState();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Runs before parsing, so the indicator closes even if Gson throws on a
                    // malformed body.
                    disLoadState();
                    LogUtil.e(TAG, "舆情response==" + response);
                    Gson gson = new Gson();
                    Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                    }.getType();
                    PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                    // Read before the flag check, so even a false-flag response updates what
                    // onLoadingMore sees next.
                    hasNextPage = bean.isHasNextPage();//是否有下一页

                    if (bean.isFlag()) {
                        List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                        switch (rgRefreshStatus) {
                            case IDLE:
                            case REFRESHING:
                                // IDLE and REFRESHING replace all rows. An empty page also shows
                                // the type 1 error view.
                                adapterContentReportPublic.clear();
                                if (tmps == null || tmps.size() == 0) {
                                    showErrorLayout(1);
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                            case PULL_DOWN:
                                // An empty appended page only shows a toast; the rows already
                                // loaded stay visible.
                                if (tmps == null || tmps.size() == 0) {
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                        }
                    } else {
                        //flag 为 false 时显示错误页
                        showErrorLayout(1);
                    }
                }
            });

        }
    }

    /**
     * 按筛选条件获取数据
     */
    private void getPubSubmitData2() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            // Builds the same parameters as getPubSubmitData plus degree. It sets pageNo itself
            // instead of calling setLoadPage, so a wait dialog replaces the progress view.
            Map<String, String> map = new HashMap<>();
            //用户类型
            map.put("txType", String.valueOf(user.getTxType()));
            //市场带看用户类型--系统
            long curCtypeId = user.getSwxCtypeId();
            if (curCtypeId != 0) {
                map.put("curCtypeId", String.valueOf(curCtypeId));
            }
            //当前用户cityId
            long cityId = user.getCityId();
            if (cityId != 0) {
                map.put("curCityId", String.valueOf(user.getCityId()));
            }
            //表示当前用户类型
            map.put("curCustType", String.valueOf(user.getCustType()));
            //表示业务员本人类型
            map.put("custType", String.valueOf(user.getCustType()));
            //表示当前的customerId
            map.put("customerId", String.valueOf(user.getCustomerId()));
            //表示业务员本人的customerId
            map.put("curCustId", String.valueOf(user.getCustomerId()));
            //当前用户部门
            String depart = user.getDepart();
            if (!StringUtil.isNull(depart)) {
                //表示业务员本人所属部门
                map.put("curDepart", depart);
            }
            //关键词
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            filterEntity = filterEntity == null ? new ReqFilterEntity() : filterEntity;
            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords)) {
                map.put("content", keyWords);
            }
            //天数
            timeId = filterEntity.getTimeId();
            if (timeId != -1) {
                map.put("days", String.valueOf(timeId));
            }
            //任务
            topicId = filterEntity.getTopicId();
            if (topicId != -1) {
                map.put("taskId", String.valueOf(topicId));
            }
            //根据不同的position，标志发送不同的type
            if (level != -1) {
                //59 需要转换为 bad 状态值
                if (level==59){
                    map.put("status", CommonMap.getbadMap().get(0));
                }else {
                    map.put("status", String.valueOf(level));
                }
            }
            // Always page 1, so a load-more after a filtered query asks for page 2.
            pageNo = 1;
            //需要等级
            long LevelId = filterEntity.getLevelId();
            // Sent only when the filter's levelId is not -1. For example, 3 sends degree=3.
            if (LevelId != -1) {
                map.put("degree", ""+LevelId);
            }
            map.put("includeChild", "1");
            //页数
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

            LogUtil.d(TAG, "请求对象==" + map.toString());
            PostFormBuilder postReq = OkHttpUtils.post().url(AppConfig.URL_GET_PUBLIC_SUBMIT());
            postReq.paramsNoEncrypt(map).build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    // Shown before the request goes out and dismissed in both onError and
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
                    // Only the dialog is closed here, not disLoadState. onFilterInfo has set the
                    // status to IDLE, so the switch below replaces the rows.
                    dissMissWaitDialog();
                    LogUtil.e(TAG, "舆情response==" + response);
                    Gson gson = new Gson();
                    Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                    }.getType();
                    PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                    hasNextPage = bean.isHasNextPage();//是否有下一页

                    if (bean.isFlag()) {
                        List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                        switch (rgRefreshStatus) {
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
                        //flag 为 false 时显示错误页
                        showErrorLayout(1);
                    }
                }
            });

        }
    }


    /**
     * Hides the list, drops its rows and shows the StateLayout. The code passes 0 for request
     * failures and 1 for empty or false-flag results. setRefreshLayoutVis and the retry callback
     * undo this swap.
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

    /***************UI相关*****************/

    private void initView() {
        // Called from onCreateView after the inflate. The adapter created here is the one all
        // response handlers fill.
        commonStateLayout = view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = view.findViewById(R.id.common_recyclerView);


        //设置上下拉回调
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        //设置recycle
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        //设置适配器
        commonRecyclerView.setAdapter(adapterContentReportPublic);

        //点击列表时，用的是这个
        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
            }
        });
        //点击三个点时，用的是这个
        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
            }
        });

        //错误Layout，设置点击重试
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                // Retry swaps the views back and reloads from page 1 through the IDLE path, which
                // shows the progress view again.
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


    private void showPopup(View view) {
        // The background is dimmed to 0.8 while the popup is open; the dismiss listener below
        // restores it to 1.
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void share() {
                // Dismissing first fires onDismiss, which restores the background before the share
                // dialog opens.
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);

            }

            @Override
            public void copy() {
                popWindow.dismiss();
                // Copies the data built by getShareEntity from resPublicSubmitEntity after closing
                // the popup.
                copyPublic(getShareEntity(resPublicSubmitEntity));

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
     * 构造分享数据
     *
     * @param entity
     * @return
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity entity) {
        return new ShareEntity();
    }


}
