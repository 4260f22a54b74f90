/*
 * Shows a paged list of patrol records that it fetches as JSON from the server for a time window
 * built by DateHelper.getTimeMap(2). Five things start a load: each resume, pull-to-refresh,
 * load-more, the state layout's retry callback (reCall), and sticky ItemFilterXunChaEntity events
 * that set a patroller filter. They all go through getPubSubmitData and share pageNo,
 * rgRefreshStatus and patrollerId. rgRefreshStatus must be set before each request, because the
 * async callback reads it to pick which indicator to stop and whether to replace or append rows.
 * Every successful response also posts a MyMediaRoundsBean carrying the current patroller filter.
 */
package com.roger.rogersesiment.mrsun.fragment.my_patrol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterXunChaEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.XunChaItemData;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterXCRecordPublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.view.CommonFilterTitle;
import com.roger.rogersesiment.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Media_yestadayFragment extends BaseFragment implements StateLayout.OnStateLayoutCallListener {


    private View view;
    @Bind(R.id.jit_monitor_title)
    CommonFilterTitle jitMonitorTitle;
    @Bind(R.id.common_recyclerView)
    RecyclerView commonRecyclerView;
    SmartRefreshLayout commonRefreshLayout;
    StateLayout commonStateLayout;
    AdapterXCRecordPublic adapterXCRecordPublic;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    private WaitingDialog waitingDialog;
    /**
     * Read from the "key" argument and 0 when there are no arguments; passed to the adapter
     * through setLevel after every non-empty load.
     */
    private long level =0;
    private List<Fragment> framents = new ArrayList<>();

    /**
     * Mode of the request in flight: IDLE for resume or filter loads, REFRESHING for
     * pull-to-refresh and retry, PULL_DOWN for load-more.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * One-based page index sent with each request; pageSize fixes six rows per page.
     */
    private int pageNo = 1;
    private int pageSize = 6;
    /**
     * -1 means no patroller filter and is sent as an empty string; otherwise it holds the id from
     * the latest filter event.
     */
    private long patrollerId = -1;


    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        waitingDialog = new WaitingDialog(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, so the subscription also stays active while the
        // fragment is only paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onResume runs on every return to the fragment, so this check keeps the subscriber
            // from registering twice.
            if (!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            // Every resume reloads from the first page as an IDLE load, so the list is replaced.
            pageNo = 1;
            rgRefreshStatus = RgRefreshStatus.IDLE;
            getPubSubmitData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_yestaday_recycler, container, false);
        // Must run before initView, which uses commonRecyclerView bound here.
        ButterKnife.bind(this, view);
        initView();
        init();

        return view;
    }

    private void init() {
        commonStateLayout.setOnStateCallListener(this);
        commonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offline, no request is sent and the spinner is stopped at once; pageNo and the
                // mode stay unchanged.
                if (!NetUtil.hasNetConnect(bfCxt)) {
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.finishRefresh();
                } else {
                    rgRefreshStatus = RgRefreshStatus.REFRESHING;
                    try {
                        pageNo = 1;
                        getPubSubmitData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        commonRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!NetUtil.hasNetConnect(bfCxt)) {
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    // The load-more indicator is stopped through the handler after loadDelayTime
                    // rather than at once; pageNo is not advanced.
                    handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
                } else {
                    rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                    // The page is advanced before the request and onError steps it back. For
                    // example, with page 2 shown, this sets 3, and a failed request restores 2.
                    pageNo = pageNo + 1;
                    try {
                        getPubSubmitData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * As a sticky subscriber on the main thread, it also receives the latest sticky event of this
     * type when it registers in onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ItemFilterXunChaEntity myEvent) {
        try {
            // The filter persists, so later refreshes and load-more requests keep using this
            // patroller id until another event arrives.
            patrollerId = myEvent.getId();
            pageNo = 1;
            rgRefreshStatus = RgRefreshStatus.IDLE;
            getPubSubmitData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }


    private void initView() {
        // The refresh layout and state layout have no @Bind annotation, so they are looked up here
        // in the inflated view.
        commonRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRefreshLayout.setEnableLoadmore(true);
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        adapterXCRecordPublic = new AdapterXCRecordPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterXCRecordPublic);
        adapterXCRecordPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {

            }
        });
        // Six-row pages may not fill the screen, so load-more stays available for a short list.
        commonRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
    }

    /**
     * Stops the indicator that matches the current mode: IDLE dismisses the progress shown through
     * disLoadProgress, REFRESHING ends the pull-to-refresh, and PULL_DOWN ends load-more.
     */
    private void disLoadState() {
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();
                break;
            case REFRESHING:
                commonRefreshLayout.finishRefresh();
                break;
            case PULL_DOWN:
                commonRefreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.finishLoadmore();
                    break;
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.finishLoadmore();
                    break;
            }
        }
    };

    /**
     * With no logged-in user it calls renewFLogin and sends nothing. Otherwise it posts a JSON
     * body with the session cookie and handles the reply asynchronously in the callback, which
     * reads the mode and page at reply time.
     */
    public void getPubSubmitData() throws Exception {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            Map<String, Object> mapObject = new HashMap<>();
            // The window runs from the "today2" value to the "today" value of the map built with
            // argument 2.
            HashMap<String, String> map1 = DateHelper.getTimeMap(2);
            mapObject.put("startTime", map1.get("today2"));
            mapObject.put("endTime", map1.get("today"));
            mapObject.put("mediaName", "");
            mapObject.put("pageNo", pageNo);
            mapObject.put("pageSize", pageSize);
            // Sends the id as a decimal string, for example 42 becomes "42", and -1 becomes an
            // empty string.
            mapObject.put("patrollerId", patrollerId == -1 ? "" : String.valueOf(patrollerId));
            OkHttpUtils.postString()
                    .url(AppConfig.XCTASKRECORDLIST())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(mapObject))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Runs first so the spinner stops whatever the mode is.
                            disLoadState();
                            if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                                // Only load-more advanced the page before the request, so only
                                // that mode rolls it back.
                                pageNo = pageNo - 1;
                            }
                            UiTipUtil.showExceptionDialog(getActivity());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            disLoadState();
                            // Posted before parsing, so listeners get the patroller id even when
                            // the body later fails to parse.
                            MyMediaRoundsBean myMediaRoundsBean = new MyMediaRoundsBean();
                            myMediaRoundsBean.setPatrollerId(patrollerId);
                            EventBus.getDefault().post(myMediaRoundsBean);
                            try {
                                MyXunChaBean myXunChaBean= JSON.parseObject(response, MyXunChaBean.class);
                                // Return code "20011" shows the exception dialog, but processing
                                // goes on to read the list.
                                if (myXunChaBean.getReturnCode().equals("20011")){
                                    UiTipUtil.showExceptionDialog(getActivity());
                                }
                                List<XunChaItemData.List> tmps = new ArrayList<XunChaItemData.List>();
                                // A null returnData or result throws here. The catch below then
                                // just prints it, and the list stays as it was, because clearing
                                // happens later.
                                List<MyXunChaBean.ReturnDataBean.ResultBean> result = myXunChaBean.getReturnData().getResult();
                                // Copies id, media name, media type and patrol time from each
                                // server row into the adapter's item type, keeping the server
                                // order.
                                for (int i= 0;i<result.size();i++){
                                    MyXunChaBean.ReturnDataBean.ResultBean resultBean = result.get(i);
                                    XunChaItemData.List list = new XunChaItemData.List();
                                    list.setId(resultBean.getId());
                                    list.setMediaName(resultBean.getMediaName());
                                    list.setMediaType(resultBean.getMediaType());
                                    list.setPatrolTime(resultBean.getPatrolTime());
                                    tmps.add(list);
                                }
                                LogUtil.e("TAG", tmps+ "=<><><>");
                                switch (rgRefreshStatus) {
                                    case IDLE:
                                    case REFRESHING:
                                        // IDLE and REFRESHING replace the rows. An empty page
                                        // shows error layout type 1, which also hides the refresh
                                        // layout.
                                        adapterXCRecordPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {
                                            showErrorLayout(1);
                                        } else {
                                            adapterXCRecordPublic.addAll(tmps);
                                            adapterXCRecordPublic.setLevel(level);
                                            showSuccessLayout();
                                        }
                                        break;
                                    case PULL_DOWN:
                                        // An empty load-more page only shows a toast; the rows
                                        // stay, and pageNo keeps the empty page's number.
                                        if (tmps == null || tmps.size() == 0) {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        } else {
                                            adapterXCRecordPublic.addAll(tmps);
                                            adapterXCRecordPublic.setLevel(level);
                                            showSuccessLayout();
                                        }
                                        break;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * Hides the list, empties the adapter and shows the state layout's error view;
     * showSuccessLayout switches the two visibilities back.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterXCRecordPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    private void showSuccessLayout() {
        commonRefreshLayout.setVisibility(View.VISIBLE);
        commonStateLayout.setVisibility(View.GONE);
    }

    @Override
    public void reCall() {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            commonRefreshLayout.finishRefresh();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            try {
                pageNo = 1;
                getPubSubmitData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
