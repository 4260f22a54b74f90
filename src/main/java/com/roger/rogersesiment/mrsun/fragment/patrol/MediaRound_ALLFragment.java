/*
 * Shows a paged, refreshable list of task rows fetched from a list endpoint and lets each row be
 * sent to a task-remove endpoint. Every list request posts scope 0, a page number and a page size
 * of 4 as JSON, with the session cookie. rgRefreshStatus is set just before each request and is
 * read again when the response arrives; it decides which page is asked for, which loading
 * indicator the response closes, and whether the rows replace or extend the adapter. Initial load,
 * pull-to-refresh and load-more all go through getPubSubmitData, and pageNo only moves inside its
 * response callback. A task request that returns code "100" reloads from page 1 through lazyLoad.
 */
package com.roger.rogersesiment.mrsun.fragment.patrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterAllXCAllPublic;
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

public class MediaRound_ALLFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.jit_monitor_title)
    CommonFilterTitle jitMonitorTitle;
    @Bind(R.id.common_recyclerView)
    RecyclerView commonRecyclerView;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Read from the "key" argument in onCreate and left at 0 when there are no arguments; it is
     * passed to the adapter at construction and again after each batch of rows is added.
     */
    private long level = 0;
    private View view;
    private MediaNum mediaNum;
    private List<Fragment> framents = new ArrayList<Fragment>();
    private WaitingDialog waitingDialog;
    /**
     * IDLE marks a plain load, REFRESHING a pull-to-refresh and PULL_DOWN a load-more. Because the
     * response callback reads this field when it runs, not when the request is sent, a response is
     * handled under whatever status is current at that moment.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * One-based page last loaded; a load-more requests the next one. It only advances when a
     * PULL_DOWN response arrives, never when the request is sent.
     */
    private int pageNo = 1;
    /**
     * Rows per request; load-more asks for one page of this size at a time.
     */
    private int pageSize = 4;
    AdapterAllXCAllPublic adapterXCRecordPublic;
    StateLayout commonStateLayout;
    BGARefreshLayout commonRefreshLayout;

    public void setMediaNum(MediaNum mediaNum) {
        this.mediaNum = mediaNum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, so a bundle without "key" gives the
            // same level as no bundle.
            level = bundle.getLong("key");
        }
        waitingDialog = new WaitingDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        // Binding must come before initView, which uses the bound commonRecyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Resets to page 1 and IDLE and empties the list, so the response replaces the rows.
     */
    @Override
    protected void lazyLoad() {
        // IDLE makes disLoadState close the plain progress indicator rather than a refresh or
        // load-more spinner.
        pageNo = 1;
        rgRefreshStatus = RgRefreshStatus.IDLE;
        adapterXCRecordPublic.clear();
        getPubSubmitData();

    }

    public void reLoad(long level) {

    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Without a connection the spinner is closed at once and the current rows stay as they
        // are. Otherwise the list is emptied before page 1 is requested.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            pageNo = 1;
            adapterXCRecordPublic.clear();
            getPubSubmitData();
        }
    }

    /**
     * Both messages show a toast and close the load-more footer; onLoadingMore posts
     * load_error_net with a delay when there is no connection.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // With no connection the toast shows immediately. The handler shows it again and closes
        // the footer after loadDelayTime, so the footer stays visible until then.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            // Requests the page after pageNo; the response then advances it.
            getPubSubmitData();
        }
        // Both branches return true. The footer is later closed either by the handler or by
        // disLoadState when the request finishes.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        // Registering the delegate is what routes pull and load-more gestures to onRefreshing and
        // onLoadingMore.
        commonRefreshLayout.setDelegate(this);
        // The true flag enables the load-more footer that triggers onLoadingMore.
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        // The adapter is built with the level read in onCreate, so onCreate must have run before
        // onCreateView.
        adapterXCRecordPublic = new AdapterAllXCAllPublic(bfCxt, level);
        commonRecyclerView.setAdapter(adapterXCRecordPublic);
        adapterXCRecordPublic.setOnItemClick(new AdapterAllXCAllPublic.OnItemClick() {
            @Override
            public void onClick(View view, int position, XunChaItemAllDataTemp bean) {

            }
        });
        adapterXCRecordPublic.setOnItemRemove(new AdapterAllXCAllPublic.OnItemRemove() {
            @Override
            public void onClick(View view, int position, XunChaItemAllDataTemp bean) {
                // A row whose PATROLLERID is 0 is sent with option 1; any other id, such as 7, is
                // sent with option 0. Both go to the same remove URL.
                if (bean.getPATROLLERID() == 0) {
                    xcTaskAssign(bean, position);
                } else {
                    updateReportList(bean, position);
                }
            }
        });
    }

    /**
     * Compares each installed package name against packageName ignoring case. It returns true on
     * the first match and false when nothing matches or the list is empty.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts an empty body to the execute URL with the row id appended as a path segment, so id 42
     * targets ".../42". On code "100" it shows returnData and reloads page 1; any other code shows
     * returnMsg.
     */
    private void xcTaskExecute(XunChaItemAllDataTemp bean) {
        showLoadProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", bean.getID() + "");
        Log.e("test", "XCTASKEXECUTE" + AppConfig.XCTASKEXECUTE() + new Gson().toJson(map));
        OkHttpUtils.postString().url(AppConfig.XCTASKEXECUTE() + "/" + bean.getID())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content("")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Only the progress indicator is closed on failure; no message is shown.
                        disLoadProgress();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("updateReportList", "updateReportList response==" + response);

                        disLoadProgress();
                        // A detached fragment has no context for a toast, so the response is
                        // dropped after the indicator is closed.
                        if (getContext() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            // getString throws JSONException when a key is missing, so a response
                            // without returnMsg ends in the catch with no toast, even when the
                            // code is "100".
                            String returnMsg = jsonObject.getString("returnMsg");
                            if (returnCode.equals("100")) {
                                Toast.makeText(getContext(), jsonObject.getString("returnData"), Toast.LENGTH_SHORT).show();
                                // As lazyLoad does, page 1 replaces the list.
                                lazyLoad();
                            } else {
                                Toast.makeText(getContext(), returnMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Sends a body such as {"taskId":42,"option":1} to the remove URL. Success shows returnData
     * and reloads page 1, because the row set changes on the server.
     */
    private void xcTaskAssign(XunChaItemAllDataTemp bean, final int position) {
        showLoadProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", bean.getID());
        map.put("option", 1);

        OkHttpUtils.postString().url(AppConfig.XCTASKREMOVE())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("updateReportList", "updateReportList response==" + response);

                        disLoadProgress();
                        // The toast needs a context, so nothing further happens once the fragment
                        // is detached.
                        if (getContext() == null) return;

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            if (returnCode.equals("100")) {
                                Toast.makeText(getContext(), jsonObject.getString("returnData"), Toast.LENGTH_SHORT).show();

                                lazyLoad();
                            } else {
                                Toast.makeText(getContext(), returnMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Same request as xcTaskAssign, but with option 0, for rows that already carry a patroller id.
     */
    private void updateReportList(XunChaItemAllDataTemp bean, final int position) {
        showLoadProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", bean.getID());
        map.put("option", 0);

        OkHttpUtils.postString().url(AppConfig.XCTASKREMOVE())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("updateReportList", "updateReportList response==" + response);

                        disLoadProgress();
                        if (getContext() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            if (returnCode.equals("100")) {
                                Toast.makeText(getContext(), jsonObject.getString("returnData"), Toast.LENGTH_SHORT).show();

                                // Reloading from page 1 discards the appended pages, so the list
                                // reflects the server after the change.
                                lazyLoad();
                            } else {
                                Toast.makeText(getContext(), returnMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * With no logged-in user, renewFLogin is called and no request is sent.
     */
    public void getPubSubmitData() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("scope", 0);
            // For example, with pageNo 2 a load-more asks for page 3, while IDLE and REFRESHING
            // ask for pageNo itself, which their callers have set to 1.
            map.put("pageNo", rgRefreshStatus == RgRefreshStatus.PULL_DOWN ? pageNo + 1 : pageNo);
            map.put("pageSize", pageSize);
            OkHttpUtils.postString().url(AppConfig.XCTASKAPPLIST())
                    .content(new Gson().toJson(map))
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // disLoadState declares a checked Exception, and the dialog uses
                            // getActivity, so both calls sit inside the try; a failure here is
                            // only printed.
                            try {
                                disLoadState();
                                UiTipUtil.showExceptionDialog(getActivity());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Log.i("test", "getReportype:" + response);
                                // The null check guards against a parse that yields no object;
                                // then no indicator is closed and nothing else happens.
                                ALLXunChaResponse allXunChaResponse = JSON.parseObject(response, ALLXunChaResponse.class);
                                if (allXunChaResponse != null) {
                                    // Code "20011" shows the exception dialog, but processing
                                    // still continues with whatever returnData holds.
                                    if (allXunChaResponse.getReturnCode().equals("20011")) {
                                        UiTipUtil.showExceptionDialog(getActivity());
                                    }
                                    // An UndateNumBean event is posted for every parsed response
                                    // before its rows are read, whatever its return code.
                                    EventBus.getDefault().post(new
                                            UndateNumBean());
                                    // The indicator is closed before returnData is dereferenced.
                                    // If returnData or its result is missing, the exception lands
                                    // in the outer catch with the spinner already ended.
                                    disLoadState();

                                    final List<ALLXunChaResponse.ReturnDataBean.ResultBean> result = allXunChaResponse.getReturnData().getResult();

                                    final List<XunChaItemAllDataTemp> xunChaItemTemps = new ArrayList<>();

                                    // For example, with pageNo 1 a load-more requests page 2, and
                                    // this response then sets pageNo to 2, even when the page
                                    // holds no rows.
                                    if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                                        pageNo++;
                                    }
                                    //totalItems
                                    if (rgRefreshStatus != RgRefreshStatus.PULL_DOWN || allXunChaResponse.getReturnData().getTotalItems() > adapterXCRecordPublic.getCount()) {
                                        for (int i = 0; i < result.size(); i++) {
                                            ALLXunChaResponse.ReturnDataBean.ResultBean resultBean = result.get(i);
                                            XunChaItemAllDataTemp xunChaItemTemp = new XunChaItemAllDataTemp();
                                            xunChaItemTemp.setID(resultBean.getId());
                                            xunChaItemTemp.setMEDIANAME(resultBean.getMediaName());
                                            xunChaItemTemp.setPATROLLERID(resultBean.getPatrollerId());
                                            xunChaItemTemp.setPATROLTIMES(resultBean.getPatrolTimes());
                                            // Patrol time and count are stored as strings via
                                            // String.valueOf.
                                            xunChaItemTemp.setPATROLTIME(String.valueOf(resultBean.getPatrolTime()));
                                            xunChaItemTemp.setPATROLNUM(String.valueOf(resultBean.getXcCount()));
                                            xunChaItemTemp.setMEDIALINK(resultBean.getMediaLink());

                                            xunChaItemTemps.add(xunChaItemTemp);
                                        }
                                        switch (rgRefreshStatus) {
                                            case IDLE:
                                            case REFRESHING:
                                                // Clearing here makes the response replace the rows,
                                                // even if the list was filled between sending the
                                                // request and receiving this response.
                                                adapterXCRecordPublic.clear();
                                                if (xunChaItemTemps == null || xunChaItemTemps.size() == 0) {
                                                    // An empty first page hides the refresh layout and
                                                    // shows the state layout, so no rows or pull gesture
                                                    // remain until showSuccessLayout runs.
                                                    showErrorLayout(1);
                                                } else {
                                                    showSuccessLayout();
                                                    adapterXCRecordPublic.addAll(xunChaItemTemps);
                                                    // The level is set again after each add, keeping the
                                                    // adapter in step with the value read in onCreate.
                                                    adapterXCRecordPublic.setLevel(level);
                                                }
                                                break;
                                            case PULL_DOWN:
                                                if (xunChaItemTemps == null || xunChaItemTemps.size() == 0) {
                                                    // An empty load-more page only shows a toast; pageNo
                                                    // has already advanced.
                                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                                } else {
                                                    adapterXCRecordPublic.addAll(xunChaItemTemps);
                                                    adapterXCRecordPublic.setLevel(level);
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

    /**
     * Closes the indicator that matches the current status: the progress for IDLE, the header
     * spinner for REFRESHING, and the footer for PULL_DOWN. Callers wrap it because it declares a
     * checked Exception.
     */
    private void disLoadState() throws Exception {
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
     * The refresh layout is set to GONE here, and showSuccessLayout is the only code shown that
     * makes it visible again. errType is passed through unchanged to the state layout.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterXCRecordPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    private void showSuccessLayout() {
        // Restores the refresh layout that showErrorLayout hid, and hides the state layout again.
        commonRefreshLayout.setVisibility(View.VISIBLE);
        commonStateLayout.setVisibility(View.GONE);
    }

}
