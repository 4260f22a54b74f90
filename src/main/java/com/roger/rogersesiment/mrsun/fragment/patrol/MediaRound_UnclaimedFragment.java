/*
 * Shows a paged list of patrol tasks in a pull-to-refresh RecyclerView, and lets each row be
 * claimed or released through the server. getPubSubmitData posts the shared pageNo and pageSize,
 * turns each result into an XunChaItemAllDataTemp, and appends it to xunChaItemTemps, which the
 * adapter reads directly. lazyLoad, onRefreshing and both task calls reset pageNo to 1 and empty
 * the list before fetching. The rgRefreshStatus value set by the refresh callbacks decides how a
 * finished request closes its progress indicator and which layout is shown. Views must be bound in
 * onCreateView before any of these run.
 */
package com.roger.rogersesiment.mrsun.fragment.patrol;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.XunChaItemAllDataTemp;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterMyFirstXCAllPublic;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.response.ALLXunChaResponse;
import com.roger.rogersesiment.mrsun.view.MediaNum;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.view.CommonFilterTitle;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh delegate, so pull-down calls onRefreshing and pull-up calls
 * onLoadingMore.
 */
public class MediaRound_UnclaimedFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.common_recyclerView)
    RecyclerView commonRecyclerView;
    @Bind(R.id.common_refreshLayout)
    BGARefreshLayout commonRefreshLayout;
    @Bind(R.id.jit_monitor_title)
    CommonFilterTitle jitMonitorTitle;
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    private View view;
    private WaitingDialog waitingDialog;
    private MediaNum mediaNum ;

    /**
     * Stores the given MediaNum; nothing else in the fragment reads it.
     */
    public void setMediaNum(MediaNum mediaNum){
        this.mediaNum = mediaNum ;
    }


    /**
     * Set from the "key" argument in onCreate; Bundle.getLong yields 0 when the key is absent.
     */
    private long level = 0;
    private List<Fragment> framents = new ArrayList<Fragment>();
    /**
     * Starts as IDLE and is switched by the refresh callbacks; disLoadState and the response
     * switch both branch on it.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Refresh and lazyLoad reset this to 1. Each response advances it to the next page to request.
     */
    private int pageNo = 1;
    /**
     * Each request asks for at most four items, so with 10 items on the server, pages 1, 2 and 3
     * return 4, 4 and 2.
     */
    private int pageSize = 4;

    /**
     * Shared with the adapter, so any change here must be followed by notifyDataSetChanged to keep
     * the RecyclerView consistent.
     */
    private List<XunChaItemAllDataTemp> xunChaItemTemps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        // Built once here and reused for every request that shows a progress indicator.
        waitingDialog = new WaitingDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        // Binding has to come before initView, which reads the bound refresh layout and
        // RecyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Without a connection the spinner is ended at once and no state or page is changed.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            // The page is reset and the list is emptied and redrawn before the request, so page 1
            // is not appended to old rows.
            pageNo = 1;
            xunChaItemTemps.clear();
            adapterXCRecordPublic.notifyDataSetChanged();
            getPubSubmitData();
        }

    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // The load-more footer is ended later through the handler after
            // RgConstants.loadDelayTime, not here.
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            // Unlike a refresh, pageNo and the list are kept, so the next page is appended.
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getPubSubmitData();

        }

        // Returns true on both branches; the footer is then ended by the delayed handler message
        // or by disLoadState.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; any callback that runs after this and touches those views
        // finds them null.
        ButterKnife.unbind(this);
    }

    private void initView() {
        commonRefreshLayout.setDelegate(this);
        // The adapter is created here with the same list instance that the network code fills.
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));

        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterXCRecordPublic = new AdapterMyFirstXCAllPublic(bfCxt, xunChaItemTemps);
        commonRecyclerView.setAdapter(adapterXCRecordPublic);
        // Row clicks are accepted but do nothing.
        adapterXCRecordPublic.setOnItemClick(new AdapterMyFirstXCAllPublic.OnItemClick() {
            @Override
            public void onClick(View view, int position, XunChaItemAllDataTemp bean) {

            }
        });
        adapterXCRecordPublic.setOnItemRemove(new AdapterMyFirstXCAllPublic.OnItemRemove() {
            @Override
            public void onClick(View view, int position, XunChaItemAllDataTemp bean) {

                // The row's patroller id picks the call: 0 sends option 1 through xcTaskAssign,
                // and any other id sends option 0 through updateReportList. Both post to the same
                // endpoint.
                if(bean.getPATROLLERID() == 0){

                    xcTaskAssign(bean,position) ;
                }else {

                    updateReportList(bean, position);
                }
            }
        });

    }

    AdapterMyFirstXCAllPublic adapterXCRecordPublic;


    /**
     *轮询任务-认领/取消认领 接口
     */
    private void xcTaskAssign(final XunChaItemAllDataTemp bean, final int position){
        showLoadProgress();

        HashMap<String, Object> map = new HashMap<>();
        // The request body is JSON with the row's task id and option 1, sent with the session
        // cookie.
        map.put("taskId", bean.getID());
        map.put("option", 1);

        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKREMOVE())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {


                        // A new UndateNumBean, with all three counts at 0, is posted for every
                        // response, before the body is checked.
                        EventBus.getDefault().post(new UndateNumBean()) ;

                        LogUtil.d("updateReportList", position + "===<><=updateReportList response==" + response);
                        disLoadProgress();
                        // A fragment that is no longer attached has no context, so parsing and any
                        // list update are skipped.
                        if (getContext() == null) return;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                           // 100	处理成功
                            if (returnCode.equals("100")) {
                                // As lazyLoad does, page 1 is reloaded into an emptied list.
                                pageNo = 1;
                                // Only returnCode "100" reloads the list; any other code shows
                                // returnMsg as a toast and leaves the list as it is.
                                xunChaItemTemps.clear();
                                adapterXCRecordPublic.notifyDataSetChanged();
                                getPubSubmitData() ;
                            } else {
                                Toast.makeText(getContext(), returnMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or lacks returnCode or returnMsg, is only
                            // logged.
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Releases a claimed task (option 0). On success, the server's returnData text is shown as a
     * toast and the list is reloaded from page 1.
     */
    private void updateReportList(final XunChaItemAllDataTemp bean, final int position) {

        showLoadProgress();

        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", bean.getID());
        map.put("option", 0);

        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKREMOVE())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {


                        disLoadProgress();
                        // As in xcTaskAssign, a detached fragment skips the rest.
                        if (getContext() == null) return;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            if (returnCode.equals("100")) {
                                // getString throws if returnData is absent, which lands in the
                                // catch before the list is reset.
                                Toast.makeText(getContext(), jsonObject.getString("returnData"), Toast.LENGTH_SHORT).show();

                                pageNo = 1;
                                xunChaItemTemps.clear();
                                adapterXCRecordPublic.notifyDataSetChanged();

                                getPubSubmitData() ;
                            } else {
                                Toast.makeText(getContext(), returnMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void getPubSubmitData(){
        UserImpl user = getBaseUser();
        // With no stored user, renewFLogin is called and no request is sent.
        if (user == null) {
            renewFLogin();
        } else {

            HashMap<String, Object> map = new HashMap<>();
            // Sends the fixed scope 2 with the current pageNo and pageSize.
            map.put("scope", 2);
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);

            OkHttpUtils
                    .postString()
                    .url(AppConfig.XCTASKAPPLIST())
                    .content(new Gson().toJson(map))
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            try {
                                // Closes whichever indicator rgRefreshStatus names before showing
                                // the error dialog. Any exception from either call is caught and
                                // logged.
                                disLoadState();
                                UiTipUtil.showExceptionDialog(getActivity());
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {

                                Log.i("test", "getReportype:" + response);
                                // If fastjson returns null, nothing happens, so an indicator that
                                // is still open stays open.
                                ALLXunChaResponse allXunChaResponse = JSON.parseObject(response, ALLXunChaResponse.class);
                                if (allXunChaResponse == null) {

                                } else {
                                    // A returnCode of "20011" shows the exception dialog, but the
                                    // result is still processed after it.
                                    if (allXunChaResponse.getReturnCode().equals("20011")) {

                                        UiTipUtil.showExceptionDialog(getActivity());
                                    }
                                    disLoadState();
                                    List<ALLXunChaResponse.ReturnDataBean.ResultBean> result = allXunChaResponse.getReturnData().getResult();
                                    // pageNo moves on even when the check below skips this page.
                                    pageNo++;
                                    // Rows are added only while the server's totalItems is above
                                    // the local count. With 10 items, after three pages the list
                                    // holds 10, so a fourth response adds nothing and touches no
                                    // layout.
                                    if (allXunChaResponse.getReturnData().getTotalItems() > xunChaItemTemps.size()) {
                                        for (int i = 0; i < result.size(); i++) {
                                            ALLXunChaResponse.ReturnDataBean.ResultBean resultBean = result.get(i);
                                            XunChaItemAllDataTemp xunChaItemAllDataTemp = new XunChaItemAllDataTemp();
                                            xunChaItemAllDataTemp.setID(resultBean.getId());
                                            xunChaItemAllDataTemp.setMEDIANAME(resultBean.getMediaName());
                                            xunChaItemAllDataTemp.setPATROLLERID(resultBean.getPatrollerId());
                                            xunChaItemAllDataTemp.setPATROLTIMES(resultBean.getPatrolTimes());
                                            xunChaItemAllDataTemp.setPATROLTIME(String.valueOf(resultBean.getPatrolTime()));
                                            xunChaItemAllDataTemp.setPATROLNUM(String.valueOf(resultBean.getXcCount()));
                                            xunChaItemAllDataTemp.setMEDIALINK(resultBean.getMediaLink());
                                            xunChaItemTemps.add(xunChaItemAllDataTemp);
                                        }
                                        switch (rgRefreshStatus) {
                                            case IDLE:
                                            case REFRESHING:
                                                // For IDLE or REFRESHING, an empty list shows the
                                                // error state, and otherwise the list is shown and
                                                // redrawn.
                                                if (xunChaItemTemps == null || xunChaItemTemps.size() == 0)
                                                    showErrorLayout(1);
                                                else {
                                                    showSuccessLayout();
                                                    adapterXCRecordPublic.notifyDataSetChanged();
                                                }
                                                break;
                                            // For load-more, rows were already appended above, so
                                            // only the redraw or a "no more data" toast remains.
                                            case PULL_DOWN:
                                                if (xunChaItemTemps == null || xunChaItemTemps.size() == 0)
                                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                                else {
                                                    adapterXCRecordPublic.notifyDataSetChanged();
                                                }
                                                break;
                                            default:
                                                break;
                                        }

                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                    });

        }

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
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
    protected void lazyLoad() {
        // Clears the list without calling notifyDataSetChanged, so the adapter is only updated
        // when the response arrives.
        pageNo = 1;
        xunChaItemTemps.clear();
        getPubSubmitData();

    }

    private void disLoadState() throws Exception{

        // Throws out any exception from closing the indicator so that callers can catch it. States
        // other than these three close nothing.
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
     * Hides the refresh layout and empties the list as well, so a later success must call
     * showSuccessLayout to bring the list back.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        xunChaItemTemps.clear();
        adapterXCRecordPublic.notifyDataSetChanged();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    /**
     * Shows the refresh layout again and hides the state layout; the list data itself is not
     * changed here.
     */
    private void showSuccessLayout() {
        commonRefreshLayout.setVisibility(View.VISIBLE);
        commonStateLayout.setVisibility(View.GONE);
    }
}
