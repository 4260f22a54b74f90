/*
 * Shows a list of records for one day, fetched from AppConfig.XCTASKRECORDLIST(); the day is
 * chosen by the long passed to newInstance, and only 0, 1 and 2 are mapped to dates. onCreateView
 * inflates and binds the layout, and initView wires the adapter and refresh layout and then makes
 * the first request. Pull-to-refresh, load-more and a sticky ItemFilterXunChaEntity event each set
 * rgRefreshStatus and then call getPubSubmitData again. That status is read when the asynchronous
 * reply arrives, to choose which loading indicator to end and how to fill the list. After each
 * reply the record count goes to the one count listener that matches level.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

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
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.mrsun.view.WriteBan.MyMediaNum;
import com.roger.rogersesiment.mrsun.view.WriteBan.MyMediaNum1;
import com.roger.rogersesiment.mrsun.view.WriteBan.MyMediaNum2;
import com.roger.rogersesiment.view.CommonFilterTitle;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 每一天的fragment,时间列表显示
 */
public class MediaRoundsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Filled by the view binder in onCreateView and cleared in onDestroyView.
     */
    @Bind(R.id.common_recyclerView)
    RecyclerView commonRecyclerView;
    @Bind(R.id.jit_monitor_title)
    CommonFilterTitle jitMonitorTitle;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    /**
     * The refresh layout and state layout are looked up with findViewById in initView, not bound
     * by the binder.
     */
    BGARefreshLayout commonRefreshLayout;
    StateLayout commonStateLayout;
    /**
     * Day selector read from the "key" argument in onCreate, and 0 when there are no arguments.
     * getPubSubmitData uses it to pick the date keys, and onResponse uses it to pick which count
     * listener is called.
     */
    private long level = 0;
    private List<Fragment> framents = new ArrayList<>();

    AdapterXCRecordPublic adapterXCRecordPublic;
    private WaitingDialog waitingDialog;
    private View view;
    /**
     * Records what started the current request. disLoadState and onResponse read it only when the
     * reply arrives, so it has to be set before getPubSubmitData is called.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    /**
     * Stays null until a filter event arrives; while it is null or "-1", no patroller filter is
     * sent.
     */
    private String patrollerId;

    /**
     * Count listeners set from outside through the setters below; each reply calls only the one
     * that matches level.
     */
    MyMediaNum myMediaNum;
    MyMediaNum1 myMediaNum1;
    MyMediaNum2 myMediaNum2;

    public void setMyMediaNum(MyMediaNum myMediaNum){
        this.myMediaNum = myMediaNum;
    }

    public void setMyMediaNum1(MyMediaNum1 myMediaNum1){
        this.myMediaNum1 = myMediaNum1;
    }
    public void setMyMediaNum2(MyMediaNum2 myMediaNum2){
        this.myMediaNum2 = myMediaNum2;
    }

    @Override
    protected void lazyLoad() {

    }
    /**
     * The id goes into the arguments bundle under "key" so it survives recreation of the fragment;
     * onCreate reads it back into level.
     */
    public static MediaRoundsFragment newInstance(long  id) {
        MediaRoundsFragment fragment = new MediaRoundsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key", id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registration happens here and unregistration in onDestroy, so the fragment may resume
     * several times while registered; the isRegistered check keeps it from registering twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.lay_common_recycler,container,false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Because the subscription is sticky, the last posted filter is delivered as soon as the
     * fragment registers in onResume, even if it was posted earlier. The status is reset to IDLE,
     * so the reply clears the list and ends the progress shown by disLoadProgress.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public  void onMessageEvent(ItemFilterXunChaEntity myEvent) {
        // String.valueOf turns the event's id into text; getPubSubmitData then skips the values
        // "-1" and "null".
        patrollerId = String.valueOf(myEvent.getId());
        try {
            rgRefreshStatus = RgRefreshStatus.IDLE;
            getPubSubmitData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("TAG", "======" + myEvent.getId());

    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, the header is closed at once and no request is sent.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            try {
                getPubSubmitData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // When offline, the footer is closed after RgConstants.loadDelayTime, through the
            // handler's load_error_net case.
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            try {
                getPubSubmitData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true on both paths, so the footer stays in its loading state until
        // endLoadingMore is called, either from the handler or from disLoadState.
        return true;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the three bound fields.
        ButterKnife.unbind(this);
    }

    /**
     * Needs view to be set already, which happens in onCreateView just before this call.
     */
    private void initView( ) {
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        adapterXCRecordPublic = new AdapterXCRecordPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterXCRecordPublic);
        // Item clicks are accepted but do nothing.
        adapterXCRecordPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
            }
        });

        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        // The first load runs with whatever status is current, which is IDLE on a new fragment, so
        // its reply ends the progress through disLoadProgress.
        try {
            getPubSubmitData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the delayed load_error_net message posted by onLoadingMore. Both cases show a toast
     * and close the load-more footer.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net://无网络连接

                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;

                case RgConstants.load_no_next://没有更多信息了

                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    /**
     * Ends the indicator that matches how the request started: IDLE ends BaseFragment's progress,
     * REFRESHING ends the pull-down header, and PULL_DOWN ends the load-more footer. The reply
     * calls it on both error and success.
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
        }
    }
    /**
     * If getBaseUser returns null, renewFLogin runs and no request is made. Otherwise the body
     * gets equal startTime and endTime, so it covers a single day. For example, level 1 calls
     * DateHelper.getTimeMap(1) and puts its "today1" value in both fields.
     */
    public void getPubSubmitData() throws Exception {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            // This map only feeds the logged URL; the request body is jsonObject.
            Map<String, String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();

            HashMap<String, String> map1;
            // A level other than 0, 1 or 2 leaves the body without any time fields.
            if (level == 0) {
                map1 = DateHelper.getTimeMap(0);

                jsonObject.put("startTime", map1.get("today"));
                jsonObject.put("endTime", map1.get("today"));

            }

            else if (level == 1) {
                map1 = DateHelper.getTimeMap(1);
                jsonObject.put("endTime", map1.get("today1"));
                jsonObject.put("startTime", map1.get("today1"));
            }

            else if (level == 2) {
                map1 = DateHelper.getTimeMap(2);
                jsonObject.put("endTime", map1.get("today2"));
                jsonObject.put("startTime", map1.get("today2"));
            }


            // The patroller filter goes into both the logged map and the JSON body. It is left out
            // when the id is null, "-1" or "null" in any letter case; for example, an event whose
            // id is -1 sends no filter.
            if (patrollerId != null && !"-1".equals(patrollerId)&&!"null".equalsIgnoreCase(patrollerId)) {
                map.put("patrollerId", patrollerId);
                jsonObject.put("patrollerId", patrollerId);
            }
            Log.e("test", "XCTASKRECORDLIST" + AppConfig.XCTASKRECORDLIST() + LogUtils.paramsConvertUrl(map));

            // The session travels in the cookie header, and the body is the JSON object with the
            // time range and any patroller id, sent as its own text.
            OkHttpUtils.postString()
                    .url(AppConfig.XCTASKRECORDLIST())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        // On a network failure the indicator is ended and a dialog is shown, and
                        // the list is left as it was.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            disLoadState();
                            UiTipUtil.showExceptionDialog(getActivity());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject rootObj = new JSONObject(response);
                                String status = rootObj
                                        .getString("returnCode");
                                // This return code shows the exception dialog, but parsing still
                                // goes on below.
                                if (status.equals("20011")) {
                                    UiTipUtil.showExceptionDialog(getActivity());
                                }

                                Gson gson = new Gson();
                                // Gson maps the whole reply onto XunChaItemData, and the records
                                // come from getReturnData().getList().
                                XunChaItemData bean = gson.fromJson(response, XunChaItemData.class);
                                // The indicator is ended before the list changes, using the status
                                // that was set before the request.
                                disLoadState();
                                List<XunChaItemData.List> tmps = bean.getReturnData().getList();
                                LogUtil.e("TAG", tmps + "=<><><>");
                                // IDLE and REFRESHING clear the list. An empty result then shows
                                // error layout type 1; otherwise the records are added and the
                                // list is shown.
                                switch (rgRefreshStatus) {
                                    case IDLE:
                                    case REFRESHING:
                                        adapterXCRecordPublic.clear();
                                        // This break only leaves the switch, so the count below is
                                        // still reported.
                                        if (tmps == null || tmps.size() == 0) {
                                            showErrorLayout(1);
                                            break;
                                        }
                                        adapterXCRecordPublic.addAll(tmps);
                                        adapterXCRecordPublic.setLevel(level);
                                        showSuccessLayout();
                                        break;
                                    // Load-more also clears the list first, so the new page
                                    // replaces what was shown. An empty page keeps the cleared
                                    // list and shows a toast.
                                    case PULL_DOWN:
                                        adapterXCRecordPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            break;
                                        }
                                        adapterXCRecordPublic.addAll(tmps);
                                        adapterXCRecordPublic.setLevel(level);
                                        showSuccessLayout();
                                        break;
                                }

                                // Reports the number of records received to the listener that
                                // matches this fragment's day; for example, 4 records with level 2
                                // calls getRedMum2(4).
                                if (level == 0) {
                                    myMediaNum.getRedMum(tmps.size());
                                } else if (level == 1) {
                                    myMediaNum1.getRedMum1(tmps.size());
                                } else if (level == 2) {
                                    myMediaNum2.getRedMum2(tmps.size());
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or updating is printed and dropped.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Hides the refresh layout, empties the adapter and shows the state layout with errType. Only
     * showSuccessLayout makes the refresh layout visible again.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterXCRecordPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    /**
     * Undoes showErrorLayout after a non-empty result: the list is shown again and the state
     * layout is hidden.
     */
    private void showSuccessLayout() {
        commonRefreshLayout.setVisibility(View.VISIBLE);
        commonStateLayout.setVisibility(View.GONE);
    }

}
