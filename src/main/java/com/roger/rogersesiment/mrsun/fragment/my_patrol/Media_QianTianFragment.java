/*
 * Lists seven days of patrol records in a RecyclerView with pull-to-refresh and load-more. Every
 * load goes through getPubSubmitData, which posts a JSON query. Its callback reads the shared
 * pageNo and rgRefreshStatus to decide whether to replace or append rows and which loading
 * indicator to stop. Resume, pull-to-refresh, the state layout's retry and a sticky
 * ItemFilterXunChaEntity event each reset these two fields before calling it, while load-more
 * advances them. The event also sets patrollerId, which filters later requests, and every response
 * that arrives re-posts that id in a MyMediaRoundsBean.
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

public class Media_QianTianFragment extends BaseFragment implements StateLayout.OnStateLayoutCallListener {


    @Bind(R.id.jit_monitor_title)
    CommonFilterTitle jitMonitorTitle;
    @Bind(R.id.common_recyclerView)
    RecyclerView commonRecyclerView;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Root of the inflated layout; initView looks up the refresh and state layouts through it.
     */
    private View view;
    SmartRefreshLayout commonRefreshLayout;
    AdapterXCRecordPublic adapterXCRecordPublic;
    StateLayout commonStateLayout;
    private WaitingDialog waitingDialog;
    /**
     * Read from the "key" argument and 0 when there are no arguments. It is passed to the adapter
     * after each non-empty load.
     */
    private long level = 0;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            level = mBundle.getLong("key");
        }

        waitingDialog = new WaitingDialog(getContext());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // This check is needed because onResume runs on every return to the foreground, and
            // EventBus rejects a second registration of the same subscriber. Because the
            // subscriber is sticky, registering delivers any earlier ItemFilterXunChaEntity at
            // once, which starts a load of its own besides the one below.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Resume always starts over at page 1 in IDLE mode, so the response replaces the list
            // and also closes the progress dialog.
            pageNo = 1;
            rgRefreshStatus = RgRefreshStatus.IDLE;
            getPubSubmitData();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private List<Fragment> framents = new ArrayList<>();
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * A value of -1 means no patroller filter, and getPubSubmitData sends it as an empty string.
     */
    private long patrollerId = -1;//人员

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_yestaday_recycler, container, false);
        // initView must run after binding because it uses commonRecyclerView. init must run after
        // initView because it adds listeners to the layouts that initView looks up.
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
                // With no network, the spinner is stopped here at once, because no request will
                // run to stop it.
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
                    // The delayed message stops both indicators after loadDelayTime. No page is
                    // requested and pageNo stays the same.
                    handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
                } else {
                    // pageNo is advanced before the request, and onError steps it back so a failed
                    // load can be retried for the same page.
                    pageNo++;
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


    /**
     * The event is sticky and delivered on the main thread, so a filter chosen before this
     * fragment registered still applies once it registers. It restarts at page 1 with the new
     * patroller.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemFilterXunChaEntity myEvent) {
        patrollerId = myEvent.getId();
        try {
            pageNo = 1;
            rgRefreshStatus = RgRefreshStatus.IDLE;
            getPubSubmitData();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private int pageNo = 1;
    /**
     * Six records per page, sent with each request.
     */
    private int pageSize = 6;
    @SuppressLint("HandlerLeak")
    private Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            // load_error_net stops both indicators because it follows a failed load-more, while
            // load_no_next stops only the refresh indicator.
            switch (msg.what) {
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.finishRefresh();
                    commonRefreshLayout.finishLoadmore();
                    break;
                default:
                    break;
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.finishRefresh();
                    break;

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the ViewBinder; commonRefreshLayout and
        // commonStateLayout are not cleared.
        ButterKnife.unbind(this);
    }

    private void initView() {

        commonRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.common_refreshLayout);

        commonRefreshLayout.setEnableLoadmore(true);
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        adapterXCRecordPublic = new AdapterXCRecordPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterXCRecordPublic);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterXCRecordPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {

            }
        });
        // Load-more stays on even when the first page does not fill the screen.
        commonRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
    }


    private void disLoadState() {
        // Stops only the indicator that matches how the load began. IDLE loads come from resume or
        // filter events, so they also close the progress dialog.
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
            default:
                break;
        }
    }


    public void getPubSubmitData() throws Exception {
        UserImpl user = getBaseUser();
        // With no logged-in user, no request is sent and renewFLogin is called instead, so no
        // callback runs to stop the indicators.
        if (user == null) {
            renewFLogin();
        } else {
            Map<String, Object> mapObject = new HashMap<>();
            // 近七日: from the "today6" entry (six days back) to the "today" entry.
            HashMap<String, String> map1 = DateHelper.getTimeMap(6);
            mapObject.put("startTime", map1.get("today6"));
            mapObject.put("endTime", (map1.get("today")));
            mapObject.put("mediaName", "");
            // For example, page 3 for patroller 42 sends pageNo 3 and pageSize 6 as numbers, and
            // patrollerId "42" as a string.
            mapObject.put("pageNo", pageNo);
            mapObject.put("pageSize", pageSize);
            String id;
            if (patrollerId == -1) {
                id = "";
            } else {
                id = String.valueOf(patrollerId);
            }
            mapObject.put("patrollerId", id);

            // The session cookie goes in a header and the map is sent as a JSON body.
            OkHttpUtils.postString().url(AppConfig.XCTASKRECORDLIST()).addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(mapObject))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The indicators are stopped first so they end whatever the outcome.
                    disLoadState();
                    if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                        pageNo--;
                    }
                    UiTipUtil.showExceptionDialog(getActivity());
                }

                @Override
                public void onResponse(String response, int id) {
                    disLoadState();
                    // The patroller id is posted before parsing, so subscribers hear of every
                    // response, even one that then fails to parse.
                    MyMediaRoundsBean myMediaRoundsBean = new MyMediaRoundsBean();
                    myMediaRoundsBean.setPatrollerId(patrollerId);
                    EventBus.getDefault().post(myMediaRoundsBean);
                    try {
                        MyXunChaBean myXunChaBean = JSON.parseObject(response, MyXunChaBean.class);
                        // Return code 20011 shows the exception dialog, but processing goes on
                        // with whatever returnData holds.
                        if (myXunChaBean.getReturnCode().equals("20011")) {
                            UiTipUtil.showExceptionDialog(getActivity());
                        }
                        List<XunChaItemData.List> tmps = new ArrayList<XunChaItemData.List>();
                        // A missing returnData or result throws here and is caught below, which
                        // leaves the list as it was.
                        List<MyXunChaBean.ReturnDataBean.ResultBean> result = myXunChaBean.getReturnData().getResult();
                        // Copies only id, mediaName, mediaType and patrolTime into the adapter's
                        // row type.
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
                            case IDLE://空闲
                            case REFRESHING:
                                // IDLE and REFRESHING both replace the list. An empty page
                                // switches to the error state with type 1, which hides the refresh
                                // layout until a later load shows it again.
                                adapterXCRecordPublic.clear();
                                if (tmps == null || tmps.size() == 0) {
                                    showErrorLayout(1);
                                } else {
                                    adapterXCRecordPublic.addAll(tmps);
                                    adapterXCRecordPublic.notifyDataSetChanged();
                                    adapterXCRecordPublic.setLevel(level);
                                    showSuccessLayout();
                                }
                                break;
                            case PULL_DOWN:
                                // An empty load-more page only shows a toast and keeps the rows
                                // already shown.
                                if (tmps == null || tmps.size() == 0) {
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                } else {
                                    adapterXCRecordPublic.addAll(tmps);
                                    adapterXCRecordPublic.setLevel(level);
                                    showSuccessLayout();
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        }
    }


    private void showErrorLayout(int errType) {
        // Hiding the refresh layout takes away the pull gestures, so recovery goes through the
        // state layout's reCall.
        commonRefreshLayout.setVisibility(View.GONE);
        adapterXCRecordPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    private void showSuccessLayout() {
        // Brings the list back after an error state.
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
