/*
 * Shows today's patrol records as a paged list, with pull-to-refresh, load-more and a retry view.
 * Every load goes through getPubSubmitData, which posts a JSON query for today's date range and an
 * optional patroller id. rgRefreshStatus and pageNo, set by the caller just before the call,
 * decide which page is requested, whether the reply replaces or appends rows, and which loading
 * indicator is closed. Loads start on resume, on pull, on retry and on a sticky EventBus filter
 * event, and each reply re-broadcasts the patroller id. Switches between the list and the state
 * view go through a Handler.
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

/**
 * 获取今天的巡查记录
 */

public class Media_todayFragment extends BaseFragment implements StateLayout.OnStateLayoutCallListener {
    /**
     * Read from the "key" argument in onCreate and passed to the adapter after each non-empty
     * batch; it stays 0 when there are no arguments.
     */
    private long level = 0;
    private List<Fragment> framents = new ArrayList<>();
    /**
     * Mode of the load in progress: IDLE for resume or filter loads, REFRESHING for pull and
     * retry, PULL_DOWN for load-more. It must be set before getPubSubmitData is called, because
     * both the request and the reply read it.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    AdapterXCRecordPublic adapterXCRecordPublic;
    SmartRefreshLayout commonRefreshLayout;
    StateLayout commonStateLayout;
    @Bind(R.id.common_recyclerView)
    RecyclerView commonRecyclerView;
    @Bind(R.id.jit_monitor_title)
    CommonFilterTitle jitMonitorTitle;
    /**
     * -1 means no patroller filter and is sent as an empty string; the sticky filter event
     * replaces it.
     */
    private long patrollerId = -1L;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    private WaitingDialog waitingDialog;
    /**
     * Last page shown, starting at 1. Load-more requests pageNo + 1, and only a load-more reply
     * moves it forward, for example from 1 to 2.
     */
    private int pageNo = 1;
    private int pageSize = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        waitingDialog = new WaitingDialog(getContext());
    }

    private void init() {
        // Relies on initView having already set both layout fields, which is why onCreateView
        // calls initView first.
        commonStateLayout.setOnStateCallListener(this);
        commonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no network only a toast is shown and no request is sent.
                if (!NetUtil.hasNetConnect(bfCxt)) {
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                } else {
                    rgRefreshStatus = RgRefreshStatus.REFRESHING;
                    try {
                        // Reset so the reply, handled as REFRESHING, replaces the list with page
                        // 1.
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
                    // No request is sent here, so nothing else would end the load-more footer; the
                    // delayed message ends it in the handler.
                    handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
                } else {
                    // pageNo is left unchanged here; the request asks for the next page and the
                    // reply increments it.
                    rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                    try {
                        getPubSubmitData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Checked first because onResume runs again after each pause, and EventBus rejects a
            // second registration of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Each return to the fragment reloads page 1 in IDLE mode, which replaces the list and
            // closes the progress dialog.
            pageNo = 1;
            rgRefreshStatus = RgRefreshStatus.IDLE;
            getPubSubmitData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View view;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_yestaday_recycler, container, false);
        // Binding must come before initView, which uses the bound recycler view.
        ButterKnife.bind(this, view);
        initView();
        init();
        return view;
    }

    /**
     * Sticky, so a filter chosen before this fragment registered still arrives. The list is
     * cleared and reloaded from page 1 with IDLE status, so the response replaces the contents.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemFilterXunChaEntity myEvent) {
        patrollerId = myEvent.getId();
        try {
            adapterXCRecordPublic.clear();
            pageNo = 1;
            rgRefreshStatus = RgRefreshStatus.IDLE;
            getPubSubmitData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("TAG", "======" + myEvent.getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated binder.
        ButterKnife.unbind(this);
    }


    private void initView() {
        // These two are looked up directly rather than bound, so the view field set in
        // onCreateView must already hold the inflated layout.
        commonRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        adapterXCRecordPublic = new AdapterXCRecordPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterXCRecordPublic);
        adapterXCRecordPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {

            }
        });
        // Lets load-more trigger even when the rows do not fill the screen.
        commonRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
    }

    private void disLoadState() {
        // Closes whichever indicator the current load opened. IDLE loads also dismiss the progress
        // dialog and any refresh header, refresh loads end the header, and load-more loads end the
        // footer.
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();
                commonRefreshLayout.finishRefresh();
                break;
            case REFRESHING:
                commonRefreshLayout.finishRefresh();
                break;
            case PULL_DOWN:
                commonRefreshLayout.finishLoadmore();
                break;
        }
    }

    public void getPubSubmitData() throws Exception {
        UserImpl user = getBaseUser();
        // With no logged-in user, renewFLogin is called instead of making a request, so no
        // indicator is closed on this path.
        if (user == null) {
            renewFLogin();
        } else {
            Map<String, Object> mapObject = new HashMap<>();
            // The "today" value from this map is used as both the start and the end of the range,
            // so the query covers one day.
            HashMap<String, String> map1 = DateHelper.getTimeMap(0);
            mapObject.put("startTime", map1.get("today"));
            mapObject.put("endTime", map1.get("today"));
            mapObject.put("mediaName", "");
            // pageNo is the last page shown, so load-more asks for the one after it.
            mapObject.put("pageNo", rgRefreshStatus == RgRefreshStatus.PULL_DOWN ? pageNo + 1 : pageNo);
            mapObject.put("pageSize", pageSize);
            mapObject.put("patrollerId", patrollerId == -1 ? "" : String.valueOf(patrollerId));
            // Posts the map as a JSON body with the session cookie attached; the reply is handled
            // in the callbacks below.
            OkHttpUtils
                    .postString()
                    .url(AppConfig.XCTASKRECORDLIST())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(mapObject))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request still closes the indicator for the current mode
                            // before the error dialog appears.
                            disLoadState();
                            UiTipUtil.showExceptionDialog(getActivity());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The page counter advances as soon as a load-more reply arrives,
                            // before parsing. It therefore moves on even if the batch is later
                            // dropped or parsing fails.
                            if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN)
                                pageNo++;
                            MyMediaRoundsBean myMediaRoundsBean = new MyMediaRoundsBean();
                            myMediaRoundsBean.setPatrollerId(patrollerId);
                            // Every reply re-broadcasts the current patroller id on EventBus,
                            // whether or not it parses.
                            EventBus.getDefault().post(myMediaRoundsBean);
                            Media_todayFragment.this.disLoadState();
                            try {
                                MyXunChaBean myXunChaBean = JSON.parseObject(response, MyXunChaBean.class);
                                // A return code of 20011 shows the exception dialog, and the code
                                // still goes on to read the return data.
                                if (myXunChaBean.getReturnCode().equals("20011")) {
                                    UiTipUtil.showExceptionDialog(getActivity());
                                }
                                disLoadState();
                                List<XunChaItemData.List> tmps = new ArrayList<>();
                                // If the return data or result list is missing, this line throws
                                // and the exception is caught below, leaving the list unchanged.
                                List<MyXunChaBean.ReturnDataBean.ResultBean> result = myXunChaBean.getReturnData().getResult();
                                // A first load or refresh always replaces the rows. Load-more rows
                                // are taken only while the server total exceeds the rows shown:
                                // with 14 total and 12 shown the batch is used, with 12 it is dropped.
                                if (rgRefreshStatus != RgRefreshStatus.PULL_DOWN || myXunChaBean.getReturnData().getTotalItems() > adapterXCRecordPublic.getCount()) {
                                    // Only id, media name, media type and patrol time are copied
                                    // into the adapter's item type.
                                    for (int i = 0; i < result.size(); i++) {
                                        MyXunChaBean.ReturnDataBean.ResultBean resultBean = result.get(i);
                                        XunChaItemData.List list = new XunChaItemData.List();
                                        list.setId(resultBean.getId());
                                        list.setMediaName(resultBean.getMediaName());
                                        list.setMediaType(resultBean.getMediaType());
                                        list.setPatrolTime(resultBean.getPatrolTime());
                                        tmps.add(list);
                                    }
                                    switch (rgRefreshStatus) {
                                        case IDLE:
                                        case REFRESHING:
                                            // Cleared before the empty check, so an empty day
                                            // leaves no stale rows behind the error view.
                                            adapterXCRecordPublic.clear();
                                            if (tmps == null || tmps.size() == 0) {
                                                // An empty first page shows the state layout, whose
                                                // retry action calls reCall.
                                                showErrorLayout(1);
                                            } else {
                                                adapterXCRecordPublic.addAll(tmps);
                                                adapterXCRecordPublic.setLevel(level);
                                                showSuccessLayout();
                                            }
                                            break;
                                        case PULL_DOWN:
                                            if (tmps == null || tmps.size() == 0) {
                                                // An empty load-more batch keeps the existing rows
                                                // and only shows a toast.
                                                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            } else {
                                                adapterXCRecordPublic.addAll(tmps);
                                                adapterXCRecordPublic.setLevel(level);
                                                showSuccessLayout();
                                            }
                                            break;
                                    }
                                }
                            } catch (
                                    Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    /**
     * Message codes for the handler. The RgConstants codes are handled in the same switch, so
     * their values must differ from these.
     */
    private static final int SUCCESS = 100;
    private static final int ERROR = 101;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    commonRefreshLayout.setVisibility(View.VISIBLE);
                    commonStateLayout.setVisibility(View.GONE);
                    break;
                case ERROR:
                    commonRefreshLayout.setVisibility(View.GONE);
                    // The error view also empties the adapter, so showing it never leaves rows in
                    // the hidden list.
                    adapterXCRecordPublic.clear();
                    commonStateLayout.setVisibility(View.VISIBLE);
                    break;
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.finishLoadmore();
                    break;
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    break;
            }


        }
    };

    /**
     * The visibility change is posted as a handler message rather than applied here directly.
     */
    private void showErrorLayout(int errType) {
        handler.sendEmptyMessage(ERROR);
    }

    private void showSuccessLayout() {
        handler.sendEmptyMessage(SUCCESS);
    }

    @Override
    public void reCall() {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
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
