/*
 * Shows a paged list of patrol tasks for one of three scopes, chosen by the level argument,
 * fetched as JSON and mapped into XunChaItemAllDataTemp rows for AdapterXCAllPublic.
 * getPubSubmitData is the one fetch path: resume, visibility changes, pull-to-refresh, load-more
 * and each successful task action all call it. rgRefreshStatus decides whether pageNo resets and
 * whether rows replace or extend the list. Taps on level-0 rows start a patrol or open the media
 * link, and the remove button claims or removes a task. Every list response also reports three
 * list sizes to the MediaNum set through setMediaNum.
 */
package com.roger.rogersesiment.mrsun.fragment;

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
import com.roger.rogersesiment.activity.publicsubmit.entity.XunChaItemAllData;
import com.roger.rogersesiment.activity.publicsubmit.entity.XunChaItemAllDataTemp;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterXCAllPublic;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 媒体巡查
 */

public class MediaRoundAllFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * The generated binder fills these views in onCreateView and nulls them in onDestroyView; they
     * are package-private so that binder can assign them directly.
     */
    @Bind(R.id.common_recyclerView)
    RecyclerView commonRecyclerView;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.common_refreshLayout)
    BGARefreshLayout commonRefreshLayout;
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;
    @Bind(R.id.jit_monitor_title)
    CommonFilterTitle jitMonitorTitle;
    private View view;
    private WaitingDialog waitingDialog;
    /**
     * Read from the "key" argument in onCreate and left at 0 when no arguments were set. Only
     * level 0 makes rows respond to taps, and each level picks which of the three reply lists
     * becomes rows.
     */
    private long level = 0;
    private List<Fragment> framents = new ArrayList<Fragment>();
    /**
     * Holds the shown rows; IDLE and REFRESHING replies replace its contents, load-more replies
     * append to them, and assign/remove may drop one row locally.
     */
    AdapterXCAllPublic adapterXCRecordPublic;
    /**
     * Fetch mode read by getPubSubmitData and disLoadState. Only a load-more reply and a
     * successfully started patrol set it back to IDLE, so after a pull-refresh it stays REFRESHING
     * for later reloads.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Page 0 for reloads and refreshes, advanced by one for each load-more; 4 items per page.
     */
    private int pageNo = 0;
    private int pageSize = 4;


    /**
     * Bound to the looper of the thread that constructs the fragment. onLoadingMore posts
     * load_error_net after loadDelayTime so the load-more footer closes after the no-network
     * toast; load_no_next is handled the same way with its own toast.
     */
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
                default:
                    break;
            }
        }
    };

    /**
     * Receives the three list sizes after every parsed reply. It has to be set before the first
     * reply arrives, because getRedMum is called without a null check and a throw there is caught
     * before the adapter is updated.
     */
    private MediaNum mediaNum;

    public void setMediaNum(MediaNum mediaNum) {
        this.mediaNum = mediaNum;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Stores levelId under "key", the same key onCreate reads back, so the level survives
     * re-creation of the fragment from its saved arguments.
     */
    public static MediaRoundAllFragment newInstance(long levelId) {
        MediaRoundAllFragment f = new MediaRoundAllFragment();
        Bundle args = new Bundle();
        args.putLong("key", levelId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // level must be read here, before onCreateView, because initView passes it to the adapter
        // constructor.
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        waitingDialog = new WaitingDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        // Binding has to come before initView, which dereferences the bound refresh layout and
        // recycler view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with the current rgRefreshStatus, so a resume after a finished
        // load-more starts again from page 0.
        getPubSubmitData();
    }

    public void reLoad(long level) {
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Without a connection the header closes at once and the status is left as it was.
        // Otherwise REFRESHING makes getPubSubmitData reset pageNo to 0 and replace the rows, and
        // disLoadState closes the header when the reply arrives.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells BGARefreshLayout that loading has begun, so each branch has to end
        // it: offline through the delayed load_error_net message, online through disLoadState on
        // the reply. pageNo is raised before the fetch, and PULL_DOWN stops getPubSubmitData from
        // resetting it. For example, after page 0, two load-mores in a row request pages 1 and 2.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            pageNo++;
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getPubSubmitData();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initView() {
        // Routes pull-to-refresh and load-more gestures to onRefreshing and onLoadingMore.
        commonRefreshLayout.setDelegate(this);
        // The true argument enables the load-more footer in BGANormalRefreshViewHolder.
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        // The adapter gets level at construction and again through setLevel after every non-empty
        // reply.
        adapterXCRecordPublic = new AdapterXCAllPublic(bfCxt, level);
        commonRecyclerView.setAdapter(adapterXCRecordPublic);
        adapterXCRecordPublic.setOnItemClick(new AdapterXCAllPublic.OnItemClick() {
            @Override
            public void onClick(View view, int position, XunChaItemAllDataTemp bean) {
                // Only rows at level 0 react to taps, and only when they carry patrol times.
                // CURRENT_STATUS 1 leads to starting the patrol; any other status opens the media
                // link by MEDIATYPE.
                if (MediaRoundAllFragment.this.level == 0 ) {
                    if (!StringUtil.isNull(bean.getPATROLTIMES())) {
                        //巡查启动
                        if (bean.getCURRENT_STATUS() == 1) {
                            // split always yields at least one entry, so the loop sets isCheck
                            // before it is read. With two comma-separated entries, the first is
                            // checked and the second only if the first fails; isCheck ends as the
                            // result for the last entry checked.
                            String[] temetemps = bean.getPATROLTIMES().split(",");
                            for (int i = 0; i < temetemps.length; i++) {
                                if (DateHelper.checkXucha(temetemps[i])) {
                                    isCheck = true;
                                    break;
                                } else {
                                    isCheck = false;
                                }
                            }
                            if (isCheck) {
                                xcTaskExecute(bean);

                            } else {
                                // When no entry passes, this toast is the only effect and no
                                // request is sent.
                                Toast.makeText(bfCxt, "巡查时间未到!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        //巡查内容
                        else {
                            // Website and Weibo links open through ACTION_VIEW. If no activity
                            // handles the link, startActivity throws and the catch only prints the
                            // trace.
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
                                    ShareEntity shareEntity = new ShareEntity();
                                    // An empty link shows a toast instead of calling showWeChart.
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
                                // A link containing "://" is treated as a URI to view. Otherwise
                                // it is taken as a package name and launched only if isAvilible
                                // finds it installed.
                                if (medialink.contains("://")) {
                                    try {
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(medialink));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        // Here view is the clicked item's view passed to onClick,
                                        // not the fragment's root field of the same name.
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

                    }
                }
            }
        });
        adapterXCRecordPublic.setOnItemRemove(new AdapterXCAllPublic.OnItemRemove() {
            @Override
            public void onClick(View view, int position, XunChaItemAllDataTemp bean) {
                // A PATROLLERID of 0 leads to claiming the task through xcTaskAssign; any other
                // value removes it through updateReportList. position lets the success path drop
                // the row locally.
                if (bean.getPATROLLERID() == 0 ) {
                    xcTaskAssign(bean, position);

                } else {

                    updateReportList(bean, position);
                }

            }
        });
    }

    /**
     * 判断是否安装目标应用
     *
     * @param context 上下文
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isAvilible(Context context, String packageName) {

        // Scans every installed package and compares names ignoring case, so the cost grows with
        // the number of installed apps. No match, including an empty list, gives false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    /**
     * Holds the result of the last patrol-time check in the tap handler and is overwritten on each
     * check.
     */
    boolean isCheck = false;
    /**
     * Sizes of the user, all and unassigned lists from the latest list reply, whatever the current
     * level. They are passed to mediaNum in that order.
     */
    public int myNum = 0;
    public int allNum = 0;
    public int uNum = 0;

    /**
     * 开始巡查
     */
    private void xcTaskExecute(XunChaItemAllDataTemp bean) {
        // Posts an empty JSON body to the execute endpoint, with the task id as the last path
        // segment and the session as the cookie header; map only feeds the log line. A network
        // error or an unparsable reply only ends the progress started here.
        showLoadProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", bean.getID() + "");
        Log.e("test", "XCTASKEXECUTE" + AppConfig.XCTASKEXECUTE() + new Gson().toJson(map));
        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKEXECUTE() + "/" + bean.getID())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content("")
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
                                 try {
                                     JSONObject jsonObject = new JSONObject(response);
                                     String returnCode = jsonObject.getString("returnCode");
                                     String returnMsg = jsonObject.getString("returnMsg");
                                     if (returnCode.equals("100")) {
                                         Toast.makeText(getContext(), jsonObject.getString("returnData"), Toast.LENGTH_SHORT).show();
                                         // IDLE is set before the reload so getPubSubmitData
                                         // resets pageNo to 0 and replaces the rows, whatever mode
                                         // was last used.
                                         rgRefreshStatus = RgRefreshStatus.IDLE;
                                         getPubSubmitData();

                                     } else {
                                         // Any code other than "100" only toasts returnMsg and
                                         // leaves the list untouched.
                                         Toast.makeText(getContext(), returnMsg, Toast.LENGTH_SHORT).show();

                                     }

                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }

                );
    }

    /**
     * 领取任务
     */

    private void xcTaskAssign(XunChaItemAllDataTemp bean, final int position) {
        // Uses the same request shape as xcTaskExecute, against the assign endpoint.
        // rgRefreshStatus is not reset here, so the reload follows the current mode; after a
        // pull-refresh, for example, it replaces the rows and ends through endRefreshing.
        showLoadProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", bean.getID() + "");
        Log.e("test", "XCTASKASSIGN" + AppConfig.XCTASKASSIGN() + bean.getID());
        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKASSIGN() + "/" + bean.getID())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content("")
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
                                 try {
                                     JSONObject jsonObject = new JSONObject(response);
                                     String returnCode = jsonObject.getString("returnCode");
                                     String returnMsg = jsonObject.getString("returnMsg");
                                     if (returnCode.equals("100")){
                                         Toast.makeText(getContext(), jsonObject.getString("returnData"), Toast.LENGTH_SHORT).show();
                                         // At level 1 the list is only reloaded. Other levels
                                         // first remove the row at the position captured on the
                                         // tap, so it disappears before the reload reply.
                                         if (level == 1) {
                                             getPubSubmitData();
                                         } else {
                                             adapterXCRecordPublic.removeItem(position);
                                             getPubSubmitData();

                                         }
                                     } else {
                                         Toast.makeText(getContext(), returnMsg, Toast.LENGTH_SHORT).show();

                                     }

                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }

                );
    }

    /**
     * 删除任务
     */
    private void updateReportList(XunChaItemAllDataTemp bean, final int position) {
        // Removes the task through the remove endpoint. The request and reply handling match
        // xcTaskAssign, including the level-1 reload-only case and the unchanged rgRefreshStatus.
        showLoadProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", bean.getID() + "");
        Log.e("test", "XCTASKREMOVE" + AppConfig.XCTASKREMOVE() + new Gson().toJson(map));
        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKREMOVE() + "/" + bean.getID())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content("")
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
                                 try {
                                     JSONObject jsonObject = new JSONObject(response);
                                     String returnCode = jsonObject.getString("returnCode");
                                     String returnMsg = jsonObject.getString("returnMsg");
                                     if (returnCode.equals("100")) {
                                         Toast.makeText(getContext(), jsonObject.getString("returnData"), Toast.LENGTH_SHORT).show();
                                         if (level == 1) {
                                             getPubSubmitData();
                                         } else {
                                             adapterXCRecordPublic.removeItem(position);
                                             getPubSubmitData();

                                         }
                                     } else {
                                         Toast.makeText(getContext(), returnMsg, Toast.LENGTH_SHORT).show();

                                     }

                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }

                );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches on every call, whether the fragment is becoming visible or hidden, using the
        // current rgRefreshStatus.
        getPubSubmitData();
    }

    public void getPubSubmitData() {
        UserImpl user = getBaseUser();
        // Without a logged-in user, renewFLogin is called and nothing is requested.
        if (user == null) {
            renewFLogin();
        } else {
            // Every mode except load-more restarts at page 0; load-more keeps the page that
            // onLoadingMore just raised.
            if (rgRefreshStatus != RgRefreshStatus.PULL_DOWN) {
                pageNo = 0;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // level maps to the request scope: 0 sends scope 1, 1 sends scope 0, and any other
                // value sends scope 2. For example, level 2 on its second load-more from page 0
                // sends scope 2, pageNo 2, pageSize 4.
                if (level == 0) {
                    jsonObject.put("scope", 1);
                    jsonObject.put("pageNo", pageNo);
                    jsonObject.put("pageSize", pageSize);
                } else if (level == 1) {
                    jsonObject.put("scope", 0);
                    jsonObject.put("pageNo", pageNo);
                    jsonObject.put("pageSize", pageSize);
                } else {
                    jsonObject.put("scope", 2);
                    jsonObject.put("pageNo", pageNo);
                    jsonObject.put("pageSize", pageSize);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            OkHttpUtils
                    .postString()
                    .url(AppConfig.XCTASKAPPLIST())
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // disLoadState declares throws Exception, so the call needs this try.
                            // The error path closes the active indicator before showing the
                            // exception dialog.
                            try {
                                disLoadState();
                                UiTipUtil.showExceptionDialog(getActivity());
                            } catch (Exception re) {
                                re.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject json = new JSONObject(response);
                                String resCode = json.getString("returnCode");
                                // Code 20011 shows the exception dialog, but parsing continues
                                // below; any failure there is swallowed by the outer catch.
                                if (resCode.equals("20011")) {//登录过期
                                    UiTipUtil.showExceptionDialog(getActivity());
                                }
                                Gson gson = new Gson();
                                XunChaItemAllData bean = gson.fromJson(response, XunChaItemAllData.class);
                                // The indicator is closed before the rows are built, so it also
                                // closes when the page turns out empty.
                                disLoadState();
                                List<XunChaItemAllDataTemp> xunChaItemTemps = new ArrayList<>();
                                XunChaItemAllData.ReturnData returnData = bean.getReturnData();
                                List<XunChaItemAllData.User> tmps = returnData.getUser();
                                List<XunChaItemAllData.All> tmps1 = returnData.getAll();
                                List<XunChaItemAllData.UnAssign> tmps2 = returnData.getUnAssign();
                                // Only the list matching level becomes rows, and only level-0 rows
                                // receive CURRENT_STATUS and MEDIATYPE, which the tap handler
                                // reads. A level outside 0 to 2 yields no rows.
                                if (level == 0) {
                                    for (XunChaItemAllData.User user : tmps) {
                                        XunChaItemAllDataTemp xunChaItemAllDataTemp = new XunChaItemAllDataTemp();
                                        xunChaItemAllDataTemp.setID(user.getID());
                                        xunChaItemAllDataTemp.setMEDIANAME(user.getMEDIANAME());
                                        xunChaItemAllDataTemp.setPATROLLER(user.getPATROLLER());
                                        xunChaItemAllDataTemp.setPATROLLERID(user.getPATROLLERID());
                                        xunChaItemAllDataTemp.setPATROLTIMES(user.getPATROLTIMES());
                                        xunChaItemAllDataTemp.setPATROLTIME(user.getPATROLTIME());
                                        xunChaItemAllDataTemp.setPATROLNUM(user.getPATROLNUM());
                                        xunChaItemAllDataTemp.setMEDIALINK(user.getMEDIALINK());
                                        xunChaItemAllDataTemp.setCURRENT_STATUS(user.getCURRENT_STATUS());
                                        xunChaItemAllDataTemp.setMEDIATYPE(user.getMEDIATYPE());
                                        xunChaItemTemps.add(xunChaItemAllDataTemp);
                                    }
                                } else if (level == 1) {
                                    for (XunChaItemAllData.All user : tmps1) {
                                        XunChaItemAllDataTemp xunChaItemAllDataTemp = new XunChaItemAllDataTemp();
                                        xunChaItemAllDataTemp.setID(user.getID());
                                        xunChaItemAllDataTemp.setMEDIANAME(user.getMEDIANAME());
                                        xunChaItemAllDataTemp.setPATROLLER(user.getPATROLLER());
                                        xunChaItemAllDataTemp.setPATROLLERID(user.getPATROLLERID());
                                        xunChaItemAllDataTemp.setPATROLTIMES(user.getPATROLTIMES());
                                        xunChaItemAllDataTemp.setPATROLTIME(user.getPATROLTIME());
                                        xunChaItemAllDataTemp.setPATROLNUM(user.getPATROLNUM());
                                        xunChaItemAllDataTemp.setMEDIALINK(user.getMEDIALINK());
                                        xunChaItemTemps.add(xunChaItemAllDataTemp);
                                    }
                                } else if (level == 2) {
                                    for (XunChaItemAllData.UnAssign user : tmps2) {
                                        XunChaItemAllDataTemp xunChaItemAllDataTemp = new XunChaItemAllDataTemp();
                                        xunChaItemAllDataTemp.setID(user.getID());
                                        xunChaItemAllDataTemp.setMEDIANAME(user.getMEDIANAME());
                                        xunChaItemAllDataTemp.setPATROLLER(user.getPATROLLER());
                                        xunChaItemAllDataTemp.setPATROLLERID(user.getPATROLLERID());
                                        xunChaItemAllDataTemp.setPATROLTIMES(user.getPATROLTIMES());
                                        xunChaItemAllDataTemp.setPATROLTIME(user.getPATROLTIME());
                                        xunChaItemAllDataTemp.setPATROLNUM(user.getPATROLNUM());
                                        xunChaItemAllDataTemp.setMEDIALINK(user.getMEDIALINK());
                                        xunChaItemTemps.add(xunChaItemAllDataTemp);
                                    }
                                }
                                // All three sizes are read whatever the level. If any of the three
                                // getters returns null, size() throws, the catch below swallows
                                // it, and the adapter stays as it was.
                                myNum = tmps.size();
                                allNum = tmps1.size();
                                uNum = tmps2.size();
                                mediaNum.getRedMum(myNum, allNum, uNum);

                                // IDLE and REFRESHING clear the adapter and show the new page. An
                                // empty page switches to the state layout through
                                // showErrorLayout(1), which hides the refresh layout until a later
                                // non-empty reply calls showSuccessLayout.
                                switch (rgRefreshStatus) {
                                    case IDLE:
                                    case REFRESHING:
                                        adapterXCRecordPublic.clear();
                                        if (xunChaItemTemps == null || xunChaItemTemps.size() == 0) {
                                            showErrorLayout(1);
                                        } else {
                                            showSuccessLayout();
                                            adapterXCRecordPublic.addAll(xunChaItemTemps);
                                            adapterXCRecordPublic.setLevel(level);
                                        }
                                        break;
                                    case PULL_DOWN:
                                        // Load-more appends the next page to the shown rows.
                                        if (xunChaItemTemps == null || xunChaItemTemps.size() == 0) {
                                            // An empty page only toasts and keeps the shown rows.
                                            // pageNo is not lowered, so the next load-more asks
                                            // for the page after the empty one.
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        } else {
                                            adapterXCRecordPublic.addAll(xunChaItemTemps);
                                            adapterXCRecordPublic.setLevel(level);
                                        }
                                        // Back to IDLE, so the next resume, visibility change or
                                        // task action starts again from page 0.
                                        rgRefreshStatus = RgRefreshStatus.IDLE;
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

    private void disLoadState() throws Exception {
        // Closes the indicator that matches the mode that started the fetch: disLoadProgress for
        // IDLE, the refresh header for REFRESHING, the load-more footer for PULL_DOWN.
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

    private void showErrorLayout(int errType) {
        // Swaps the list for the state layout. The only caller in this class passes 1, when a
        // replacing fetch returns no rows.
        commonRefreshLayout.setVisibility(View.GONE);
        adapterXCRecordPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    private void showSuccessLayout() {
        // Reverses showErrorLayout before rows are added, which makes the list and pull-to-refresh
        // available again.
        commonRefreshLayout.setVisibility(View.VISIBLE);
        commonStateLayout.setVisibility(View.GONE);
    }
}
