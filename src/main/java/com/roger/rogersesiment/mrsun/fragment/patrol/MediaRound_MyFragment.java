/*
 * Shows a paged list of patrol tasks in a pull-to-refresh RecyclerView and acts on taps.
 * getPubSubmitData posts the page request and fills xunChaItemTemps, the same list the adapter
 * holds. lazyLoad, onRefreshing or onLoadingMore sets rgRefreshStatus before each request; it
 * picks the page number and which loading indicator disLoadState closes. Tapping an item, once one
 * of its patrol times passes DateHelper.checkXucha, either starts the task on the server or opens
 * its media link by type. The remove control posts a remove request and drops the row on success.
 * Views must be bound in onCreateView before initView wires the adapter and the refresh delegate.
 */
package com.roger.rogersesiment.mrsun.fragment.patrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.XunChaItemAllDataTemp;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterMyFirstXCAllPublic;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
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
 * As BGARefreshLayout's delegate, pulling down calls onRefreshing and scrolling to the end calls
 * onLoadingMore.
 */
public class MediaRound_MyFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.jit_monitor_title)
    CommonFilterTitle jitMonitorTitle;
    @Bind(R.id.common_recyclerView)
    RecyclerView commonRecyclerView;
    BGARefreshLayout commonRefreshLayout;
    StateLayout commonStateLayout;
    @Bind(R.id.ll_all)
    LinearLayout llAll;

    private View view;

    private List<Fragment> framents = new ArrayList<>();

    /**
     * Mode of the current request: IDLE for a first or reset load, REFRESHING for pull-down
     * refresh, PULL_DOWN for load-more. It is read again when the reply arrives, so changing it
     * while a request is running changes how that reply is handled.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Last page already merged into the list; a load-more request asks for pageNo + 1 and advances
     * pageNo only when the reply arrives.
     */
    private int pageNo = 1;
    /**
     * Rows per request; with 4, page 2 covers the fifth to eighth task.
     */
    private int pageSize = 4;

    private WaitingDialog waitingDialog;

    private MediaNum mediaNum;

    public void setMediaNum(MediaNum mediaNum) {
        this.mediaNum = mediaNum;
    }

    /**
     * Resets to page 1 in IDLE mode and empties the list before fetching, so the reply replaces
     * rather than appends. In IDLE mode disLoadState closes the progress dialog instead of a
     * refresh indicator.
     */
    @Override
    protected void lazyLoad() {
        // 懒加载
        pageNo = 1;
        rgRefreshStatus = RgRefreshStatus.IDLE;
        xunChaItemTemps.clear();
        getPubSubmitData();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The waiting dialog is built once per fragment instance, before any view exists.
        waitingDialog = new WaitingDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        // ButterKnife must fill the three @Bind fields before initView, which uses
        // commonRecyclerView at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void reLoad(long level) {
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network the refresh header is closed at once and the current rows are kept.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
            return;
        }

        pageNo = 1;
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        // Rows are cleared and the adapter told now, so the old list is gone while the page-1
        // request runs and the reply fills an empty list.
        xunChaItemTemps.clear();
        adapterXCRecordPublic.notifyDataSetChanged();
        getPubSubmitData();
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a network a load_error_net message, delayed by RgConstants.loadDelayTime, ends
        // the footer through the handler. True is still returned, so the layout stays in its
        // loading-more state until then.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
            return true;
        }

        // Only the mode changes here: getPubSubmitData computes the next page number from pageNo,
        // and pageNo itself moves only when the reply comes back.
        rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
        getPubSubmitData();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three bound fields to null; commonRefreshLayout and commonStateLayout are not
        // touched.
        ButterKnife.unbind(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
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

    private void initView() {
        // Found by hand because they carry no @Bind.
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        // The adapter gets the very list object every request method mutates, so xunChaItemTemps
        // must be changed in place, followed by notifyDataSetChanged, and never reassigned.
        adapterXCRecordPublic = new AdapterMyFirstXCAllPublic(bfCxt, xunChaItemTemps);
        commonRecyclerView.setAdapter(adapterXCRecordPublic);

        adapterXCRecordPublic.setOnItemClick(new AdapterMyFirstXCAllPublic.OnItemClick() {
            @Override
            public void onClick(View view, int position, XunChaItemAllDataTemp bean) {
                //在此处判断巡查时间是否到了
                String[] split = bean.getPATROLTIMES().split(",");
                // Each comma-separated patrol time is checked with DateHelper.checkXucha and the
                // loop stops at the first match. For example, "a,b" where only b passes leaves
                // isCheck true after two calls. isCheck is a field, so it keeps the last result
                // between taps.
                for (int i = 0; i < split.length; i++) {
                    isCheck = DateHelper.checkXucha(split[i]);
                    if (isCheck) {
                        break;
                    }
                }
                if (isCheck) {
                    // An empty patrol time, per StringUtil.isNull, sends the task-execute request.
                    // Otherwise the media link is opened according to MEDIATYPE, and any other
                    // type does nothing.
                    if (StringUtil.isNull(bean.getPATROLTIME())) {
                        xcTaskExecute(bean);
                    } else {
                        // webSite and weiBo links go to whatever activity handles ACTION_VIEW for
                        // the parsed URI; a failure such as no matching activity is caught and
                        // only printed.
                        if ("webSite".equals(bean.getMEDIATYPE()) || "weiBo".equals(bean.getMEDIATYPE())) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(bean.getMEDIALINK());
                                intent.setData(content_url);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("weChat".equals(bean.getMEDIATYPE())) {
                            try {
                                // weChat links are handed to showWeChart in a ShareEntity that
                                // carries only the URL; an empty link shows a toast instead.
                                ShareEntity shareEntity = new ShareEntity();
                                if (!TextUtils.isEmpty(bean.getMEDIALINK())) {
                                    shareEntity.setUrl(bean.getMEDIALINK());
                                    showWeChart(shareEntity);
                                } else {
                                    UiTipUtil.showToast(getContext(), "连接无效");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("app".equals(bean.getMEDIATYPE())) {
                            String medialink = bean.getMEDIALINK();
                            // An app link containing "://" is treated as a URI and opened with
                            // ACTION_VIEW. Otherwise it is taken as a package name and launched
                            // only if isAvilible finds it installed.
                            if (medialink.contains("://")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(medialink));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    if (isAvilible(view.getContext(), medialink)) {
                                        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(bean.getMEDIALINK());
                                        startActivity(intent);
                                    } else {
                                        UiTipUtil.showToast(view.getContext(), "请先安装应用");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(bfCxt, "巡查时间未到!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // PATROLLERID 0 sends option 1 through xcTaskAssign, and any other value sends option 0
        // through updateReportList. Both post to the same remove endpoint and drop the row at
        // position on success.
        adapterXCRecordPublic.setOnItemRemove(new AdapterMyFirstXCAllPublic.OnItemRemove() {
            @Override
            public void onClick(View view, int position, XunChaItemAllDataTemp bean) {
                if (bean.getPATROLLERID() == 0) {
                    xcTaskAssign(bean, position);
                } else {
                    updateReportList(bean, position);
                }

            }
        });
    }

    //判断手机中是否安装应用
    private boolean isAvilible(Context context, String packageName) {
        // Scans the installed packages with no extra flags and compares names ignoring case, so
        // "Com.X" matches "com.x". Returns false when nothing matches, including on an empty list.
        final PackageManager packageManager = context.getPackageManager(); //获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);   //获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;

            if (pn.equalsIgnoreCase(packageName)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Posts the task id, as a string, in a JSON body with the session cookie; the progress shown
     * here is closed in both callbacks.
     */
    private void xcTaskExecute(XunChaItemAllDataTemp bean) {
        showLoadProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", bean.getID() + "");
        Log.e("test", "XCTASKEXECUTE" + AppConfig.XCTASKEXECUTE() + new Gson().toJson(map));
        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKEXECUTE())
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
                        // A reply that arrives after the fragment has detached is dropped once the
                        // dialog is closed, since the toast and the reload need a context.
                        if (getContext() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            // Only returnCode "100" counts as success; other codes show returnMsg.
                            // A body missing any of the keys read here throws JSONException, which
                            // is only printed.
                            if (returnCode.equals("100")) {
                                Toast.makeText(getContext(), jsonObject.getString("returnData"), Toast.LENGTH_SHORT).show();
                                // As lazyLoad does, page 1 is reloaded into an emptied list; IDLE
                                // makes disLoadState close the waiting dialog.
                                pageNo = 1;
                                rgRefreshStatus = RgRefreshStatus.IDLE;
                                xunChaItemTemps.clear();
                                adapterXCRecordPublic.notifyDataSetChanged();
                                getPubSubmitData();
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
     * Sends taskId with option 1 to the XCTASKREMOVE endpoint, and on success removes the tapped
     * row.
     */
    private void xcTaskAssign(XunChaItemAllDataTemp bean, final int position) {
        showLoadProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", bean.getID());
        map.put("option", 1);
        Log.e("test", "XCTASKASSIGN" + AppConfig.XCTASKASSIGN() + bean.getID());
        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKREMOVE())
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
                        // The UndateNumBean event is posted for every reply that reaches
                        // onResponse, before the return code is checked; onError posts nothing.
                        EventBus.getDefault().post(new UndateNumBean());
                        LogUtil.d("updateReportList", "updateReportList response==" + response);
                        disLoadProgress();
                        if (getContext() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            if (returnCode.equals("100")) {
                                Toast.makeText(getContext(), jsonObject.getString("returnData"), Toast.LENGTH_SHORT).show();
                                // position is the adapter index captured at tap time. Nothing is
                                // reloaded, so the remaining rows keep their order and pageNo is
                                // left unchanged.
                                xunChaItemTemps.remove(position);
                                adapterXCRecordPublic.notifyDataSetChanged();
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
     * Same request as xcTaskAssign but with option 0. On success the row is removed without a
     * toast, while a failure still shows returnMsg.
     */
    private void updateReportList(XunChaItemAllDataTemp bean, final int position) {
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
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        EventBus.getDefault().post(new UndateNumBean());
                        LogUtil.d("updateReportList", "updateReportList response==" + response);
                        disLoadProgress();
                        if (getContext() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            if (returnCode.equals("100")) {
                                xunChaItemTemps.remove(position);
                                adapterXCRecordPublic.notifyDataSetChanged();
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
     * Rows shown by the adapter, in server order across all loaded pages.
     */
    private List<XunChaItemAllDataTemp> xunChaItemTemps = new ArrayList<>();
    AdapterMyFirstXCAllPublic adapterXCRecordPublic;

    /**
     * Result of the last DateHelper.checkXucha call made by the item-click loop.
     */
    boolean isCheck = false;

    public void getPubSubmitData() {

        // Without a logged-in user, renewFLogin is called and no request is sent.
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("scope", 1);
        // PULL_DOWN asks for the page after pageNo, e.g. 3 once two pages are loaded; IDLE and
        // REFRESHING have already reset pageNo to 1.
        map.put("pageNo", rgRefreshStatus == RgRefreshStatus.PULL_DOWN ? pageNo + 1 : pageNo);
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
                    public void onError(Call call, Exception e, int id) {
                        try {
                            // Even on failure the indicator matching rgRefreshStatus is closed.
                            // The try keeps disLoadState or the dialog from throwing out of the
                            // callback, for example after the view is gone.
                            disLoadState();
                            UiTipUtil.showExceptionDialog(getActivity());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            ALLXunChaResponse allXunChaResponse = new Gson().fromJson(response, ALLXunChaResponse.class);
                            if (allXunChaResponse != null) {
                                // A returnCode of "20011" shows the exception dialog but does not
                                // stop handling; the rows that follow are still read.
                                if (allXunChaResponse.getReturnCode().equals("20011")) {
                                    UiTipUtil.showExceptionDialog(getActivity());
                                }

                                //处理异常情况
                                disLoadState();
                                //请求数据是 分页请求 需要每一次加载的数据
                                List<ALLXunChaResponse.ReturnDataBean.ResultBean> result = allXunChaResponse.getReturnData().getResult();
                                // A PULL_DOWN reply advances pageNo to the page it loaded, before
                                // the totalItems check, so it moves even when the rows are discarded.
                                if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN)
                                    pageNo++;

                                //请求到的总数据是否大于已加载的总数据
                                if (allXunChaResponse.getReturnData().getTotalItems() > xunChaItemTemps.size()) {
                                    // Rows are merged only while totalItems exceeds the held
                                    // count. For example, totalItems 6 with 4 rows held appends
                                    // page 2, but with 6 held the reply is dropped and the adapter
                                    // is not notified. Each server row is copied into an
                                    // XunChaItemAllDataTemp and appended after the rows already
                                    // held.
                                    for (int i = 0; i < result.size(); i++) {
                                        ALLXunChaResponse.ReturnDataBean.ResultBean resultBean = result.get(i);

                                        XunChaItemAllDataTemp xunChaItemAllDataTemp = new XunChaItemAllDataTemp();
                                        xunChaItemAllDataTemp.setID(resultBean.getId());
                                        xunChaItemAllDataTemp.setMEDIANAME(resultBean.getMediaName());
                                        xunChaItemAllDataTemp.setPATROLLERID(resultBean.getPatrollerId());
                                        xunChaItemAllDataTemp.setPATROLTIMES(resultBean.getPatrolTimes());
                                        // Patrol time and count are kept as text; PATROLTIME is
                                        // what the click handler tests with StringUtil.isNull.
                                        xunChaItemAllDataTemp.setPATROLTIME(String.valueOf(resultBean.getPatrolTime()));
                                        xunChaItemAllDataTemp.setPATROLNUM(String.valueOf(resultBean.getXcCount()));
                                        xunChaItemAllDataTemp.setMEDIALINK(resultBean.getMediaLink());
                                        xunChaItemAllDataTemp.setMEDIATYPE(resultBean.getMediaType());

                                        xunChaItemTemps.add(xunChaItemAllDataTemp);
                                    }

                                    // For a first load or a refresh, an empty list switches to
                                    // error layout type 1. Otherwise the list layout is shown,
                                    // which also brings it back after an earlier error.
                                    switch (rgRefreshStatus) {
                                        case IDLE:
                                        case REFRESHING:
                                            if (xunChaItemTemps == null || xunChaItemTemps.size() == 0) {
                                                showErrorLayout(1);
                                            } else {
                                                showSuccessLayout();
                                                adapterXCRecordPublic.notifyDataSetChanged();
                                            }
                                            break;

                                        // For load-more the list is empty here only if nothing was
                                        // ever loaded; then a no-more-data toast appears.
                                        case PULL_DOWN:
                                            if (xunChaItemTemps == null || xunChaItemTemps.size() == 0) {
                                                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            } else {
                                                adapterXCRecordPublic.notifyDataSetChanged();
                                            }
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, such as a body Gson cannot parse or a null
                            // returnData, is caught here and printed.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Closes whichever indicator the current request opened: the progress dialog for IDLE, the
     * refresh header for REFRESHING, the load-more footer for PULL_DOWN. It relies on
     * rgRefreshStatus still holding the mode that started the request.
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
        }
    }

    /**
     * Clears the rows and hides the refresh layout, so pull-to-refresh is unavailable until
     * showSuccessLayout makes it visible again; errType goes straight to StateLayout.showError.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        xunChaItemTemps.clear();
        adapterXCRecordPublic.notifyDataSetChanged();

        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    /**
     * Only swaps visibility; the caller notifies the adapter itself.
     */
    private void showSuccessLayout() {
        commonRefreshLayout.setVisibility(View.VISIBLE);
        commonStateLayout.setVisibility(View.GONE);
    }
}
