/*
 * Shows a paged, pull-to-refresh list of report items found by a search text and an optional
 * status level, both passed in the starting intent. getTopicNewsData does every page load, and
 * rgRefreshStatus records which kind of load is running: setLoadPage uses it to pick pageNo before
 * the request, and the callbacks use it to close the right indicator and to replace or append
 * items. Tapping an item marks its id as read in a cache and opens it; tapping its image opens a
 * popup whose review actions post a new status through updateReportList. EventBus events later
 * change the status of the item whose popup was opened last.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.view.OpJitNewsPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.OpPublicSubmitPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterContentReportMorePublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity;
import com.roger.rogersesiment.mrsun.model.EventBusCarrier;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportMoreActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.topview)
    BackTitle topview;
    @Bind(R.id.recyclerView)
    RecyclerView commonRecyclerView;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout commonRefreshLayout;
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;
    /**
     * This activity, set in onCreate before initView, and used as the Context by listeners and
     * toasts.
     */
    private ReportMoreActivity bfCxt;
    /**
     * The 1-based page number sent with each list request; only setLoadPage and the load-more
     * error rollback change it.
     */
    private int pageNo = 1;
    /**
     * IDLE marks the first load, REFRESHING a pull-to-refresh and PULL_DOWN a load-more. It is not
     * set back after a request finishes, so it keeps its last value until the next refresh or
     * load-more.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Set true only when the last page held exactly PAGE_SIZE items.
     */
    private boolean hasNextPage = false;
    private AdapterContentReportMorePublic adapterContentReportMorePublic;
    private OpJitNewsPopWindow newsOpPopWindow;
    private String text;
    /**
     * The item whose popup was opened last; the popup actions and handleEvent read and update it.
     * It is null until the first popup.
     */
    private ResPublicSubmitEntity.Result newsEntityData;
    /**
     * The cached comma-joined list of ids that have been opened, read fresh on each tap.
     */
    private String alreadyRead;
    private int delNum = 0;
    /**
     * -1 means no status filter. Any other value is sent as "status" in list requests, and a
     * successful review then removes the item from the list.
     */
    private long level = -1;
    LinearLayout ll_all;

    /**
     * Takes the delayed messages posted by onLoadingMore, and in both cases ends the load-more
     * indicator after a toast.
     */
    Handler handler = new Handler() {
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
    /**
     * The adapter position of the item in newsEntityData, used by handleEvent to refresh that row.
     */
    private int curPosition;
    private OpPublicSubmitPopWindow popWindow;


    /**
     * Registration is guarded because EventBus rejects registering the same subscriber twice. The
     * level and text extras are read before initView and initData, because the first request sends
     * both of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jitmonitormore);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        level = intent.getLongExtra("level", -1);
        text = intent.getStringExtra("text");
        bfCxt = this;
        initView();
        initData();
    }

    /**
     * Wires the refresh layout to this activity as its delegate and gives the list a vertical
     * layout manager and its adapter. It also installs the row tap and image tap listeners.
     */
    private void initView() {
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        topview.setTitleName("相似文章");
        topview.setBackListener1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bfCxt.finish();
            }
        });
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterContentReportMorePublic = new AdapterContentReportMorePublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportMorePublic);
        adapterContentReportMorePublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Marks the item as read before opening it.
                ResPublicSubmitEntity.Result tmp = adapterContentReportMorePublic.getItem(position);
                alreadyRead = MrsunAppCacheUtils.get(bfCxt).getAsString("ReadyorNo");
                if (alreadyRead == null) {
                    alreadyRead = "";
                }
                // A comma is added to both sides so that only whole ids match. With a cache of
                // ",12,34", id 34 is found in ",12,34,", but id 3 does not match ",3,", so
                // ",12,34,3" is stored and the row is redrawn. An empty cache gives ",3".
                if (!(alreadyRead + ",").contains("," + tmp.getId() + ",")) {
                    MrsunAppCacheUtils.get(bfCxt).put("ReadyorNo", alreadyRead + "," + tmp.getId());
                    adapterContentReportMorePublic.notifyItemChanged(position);
                }
                gotoWebViewActivity(getNewsShareEntity(tmp));
            }
        });

        adapterContentReportMorePublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // The item and its position are stored in fields before the popup opens, because
                // the popup callbacks and later EventBus events read them from there.
                newsEntityData = adapterContentReportMorePublic.getItem(position);
                curPosition = position;
                try {
                    showPopup(view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Without a network connection the refresh indicator is closed at once. Otherwise REFRESHING
     * makes setLoadPage reset pageNo to 1, and the response replaces the list.
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getTopicNewsData(text);
        }
    }

    /**
     * Returns false only when there is no next page and the adapter holds 6 or fewer items; in
     * that case no message is sent. Every other path returns true, and the indicator is then ended
     * either by a delayed handler message or by disLoadState when the request finishes.
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            if (!hasNextPage) {
                if (adapterContentReportMorePublic.getCount() <= 6) {
                    return false;
                }
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            } else {
                // PULL_DOWN makes setLoadPage increment pageNo and makes the response append
                // rather than replace.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getTopicNewsData(text);
            }
        }
        return true;
    }

    private void initData() {
        getTopicNewsData(text);
    }

    /**
     * setLoadPage must run first because it sets the pageNo placed in the body. The body always
     * carries titleTerm, isContent, shareDataFlag, pageNo and pageSize, and adds status only when
     * a level was passed.
     */
    private void getTopicNewsData(String content) {
        setLoadPage();
        Map<String, String> map = new HashMap<>();
        map.put("titleTerm", content);
        map.put("isContent", "1");
        map.put("shareDataFlag", "true");
        if (level != -1) {
            map.put("status", "" + level);
        }
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        Log.i("test", AppConfig.URL_GET_REPORT_LIST_JH() + new Gson().toJson(map));

        // The body is the map as JSON, sent with the application session as the cookie header.
        OkHttpUtils.postString().url(AppConfig.URL_GET_REPORT_LIST_JH()).content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // disLoadState closes whichever indicator the current state opened. Error type 0
                // then replaces the list, except on load-more, which steps pageNo back so the
                // same page is asked for again.
                disLoadState();
                if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                    pageNo--;
                } else {
                    showNewsErrorLayout(0);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("test", "新闻 YQJC_URL==" + response);
                try {
                    // The indicator is closed before parsing, so it ends even when the JSON
                    // parsing below throws.
                    disLoadState();
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    // The list sits in the "returnData" string. A null parse result leads into the
                    // empty-page branch.
                    ResPublicSubmitEntity info = gson.fromJson(jsonObject.getString("returnData"), ResPublicSubmitEntity.class);
                    List<ResPublicSubmitEntity.Result> listData = info == null ? null : info.getResult();
                    if (listData != null && listData.size() > 0) {
                        // Full pages imply more may follow: if PAGE_SIZE were 10, a page of 10
                        // sets hasNextPage true and a page of 7 sets it false.
                        if (listData.size() == AppConfig.PAGE_SIZE) {
                            hasNextPage = true;
                        } else {
                            hasNextPage = false;
                        }
                        // The first load and pull-to-refresh clear the adapter and then add the
                        // page; load-more appends the page to the existing rows.
                        switch (rgRefreshStatus) {
                            case IDLE:
                            case REFRESHING:
                                adapterContentReportMorePublic.clear();
                                if (listData.size() == 0) {
                                    showNewsErrorLayout(1);
                                } else {
                                    adapterContentReportMorePublic.addAll(listData);
                                }

                                break;
                            case PULL_DOWN:
                                if (listData.size() == 0) {
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                } else {
                                    adapterContentReportMorePublic.addAll(listData);
                                }
                                break;
                        }
                    } else {
                        // An empty or missing page hides the list behind error type 1, except on
                        // load-more.
                        hasNextPage = false;
                        if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                        } else {
                            showNewsErrorLayout(1);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * IDLE falls through to REFRESHING, so the first load both shows the progress view and resets
     * pageNo to 1. PULL_DOWN increments pageNo; onError rolls it back when that request fails.
     */
    private void setLoadPage() {
        switch (rgRefreshStatus) {
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
        }
    }

    /**
     * Closes only the indicator that matches the current state: the progress view for the first
     * load, the refresh header for a refresh, the footer for a load-more.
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
     * Hides the list's refresh layout and shows the state layout with the given error type; 0 is
     * used for request failures and 1 for empty pages.
     */
    private void showNewsErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    /**
     * Builds the entity passed when an item is opened, using its title, url, creation time as
     * text, and its signContent passed through ReplaceUtil. Any exception is printed, and the
     * entity is returned with whatever fields were set before the failure.
     */
    private ShareEntity getNewsShareEntity(ResPublicSubmitEntity.Result newsEntity) {
        ShareEntity tmp = new ShareEntity();
        try {
            tmp.setTitle(newsEntity.getTitle());
            tmp.setUrl(newsEntity.getUrl());
            tmp.setPublishTime("" + newsEntity.getCreateTime());
            tmp.setContent(ReplaceUtil.replaceAll(newsEntity.getSignContent()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    ResPublicSubmitEntity.Result bean;

    /**
     * Runs on the main thread. Because && binds tighter than ||, event "1" posts status "6" only
     * for a user whose reportRole is 2 when the item's status is 5 or 4. Events "4", "6" and "7"
     * only set the status locally and redraw the row at curPosition. Exceptions are printed,
     * including the one raised when no popup has been opened yet and newsEntityData is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        try {
            String content = carrier.getEventType();
            if (content.equals("1") && newsEntityData.getStatus() == 5 && RGApplication.getInstance().getUser_2().getReportRole() == 2
                    || content.equals("1") && newsEntityData.getStatus() == 4 && RGApplication.getInstance().getUser_2().getReportRole() == 2) {//通过
                updateReportList(newsEntityData, "6", curPosition);
            } else if (content.equals("4")) {//未通过
                newsEntityData.setStatus(4);
                adapterContentReportMorePublic.updateItem(curPosition);
            } else if (content.equals("6")) {
                newsEntityData.setStatus(6);
                adapterContentReportMorePublic.updateItem(curPosition);
            } else if (content.equals("7")) {
                newsEntityData.setStatus(7);
                adapterContentReportMorePublic.updateItem(curPosition);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Dims the window to 0.8 alpha, and the dismiss listener restores it to 1. Only users whose
     * reportRole is 2 get the review controls, narrowed by the item's status: 6 and 4 each call
     * their own setter, 7 gets the same bottom-layout call as other roles, and -1 or 5 keep the
     * defaults.
     */
    private void showPopup(final View view, final int position) throws Exception {
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(this);
        if (RGApplication.getInstance().getUser_2().getReportRole() == 2) {
            popWindow.setLyoutBootomVisi(0);
            popWindow.setlingdaoVisi();
            if (newsEntityData.getStatus() != -1 && newsEntityData.getStatus() != 5) {
                if (newsEntityData.getStatus() == 6) {
                    popWindow.setPassVisi();
                } else if (newsEntityData.getStatus() == 4) {
                    popWindow.setnoPassVisi();
                } else if (newsEntityData.getStatus() == 7) {
                    popWindow.setLyoutBootomVisi(8);
                }
            }
        } else {
            popWindow.setLyoutBootomVisi(8);
        }
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                popWindow.dismiss();
                // Copy and share use getShareEntity, which draws on the summary, not the content
                // used when an item is opened.
                copyPublic(getShareEntity(newsEntityData));
                UiTipUtil.showToast(bfCxt, "复制成功");
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(newsEntityData), view);
            }

            @Override
            public void jiaoban() {
                popWindow.dismiss();
                // Opens EarlyWarningActivity with the item and a "report" flag set to true.
                Intent intent = new Intent(ReportMoreActivity.this, EarlyWarningActivity.class);
                intent.putExtra("item", newsEntityData);
                intent.putExtra("report", true);
                startActivity(intent);
            }

            @Override
            public void pass() {
                popWindow.dismiss();
                updateReportList(newsEntityData, "6", position);
            }

            @Override
            public void nopass() {
                popWindow.dismiss();
                // The not-passed action asks for a remark first; talkDialog then posts status "4".
                talkDialog(newsEntityData, "4", position);
            }

            @Override
            public void baolingdao() {
                popWindow.dismiss();
                updateReportList(newsEntityData, "7", position);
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

    /**
     * A summary that StringUtil.isNull rejects becomes an empty content string.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity.Result entity) {
        ShareEntity tmp = new ShareEntity();
        String summary = entity.getSummary();
        if (StringUtil.isNull(summary)) {
            summary = "";
        }
        tmp.setContent(summary);
        tmp.setTitle(entity.getTitle());
        tmp.setUrl(entity.getUrl());
        return tmp;
    }

    /**
     * The remark typed in talkDialog. It is sent as handleRemark only with status "4" and keeps
     * its value afterwards.
     */
    private String nopassOrigin = "";

    /**
     * Shows the progress view, then posts the item id and the new status. A network error only
     * hides the progress view. A returnCode other than "100" shows returnMsg and leaves the list
     * unchanged. After a JSONException the code still goes on to update the list.
     */
    private void updateReportList(final ResPublicSubmitEntity.Result resPublicSubmitEntity, final String status, final int position) {
        showLoadProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + resPublicSubmitEntity.getId());
        map.put("status", status);
        if (status.equals("4")) {
            map.put("handleRemark", nopassOrigin);
        } else if (status.equals("6")) {

        } else if (status.equals("7")) {

        }

        OkHttpUtils.postString().url(AppConfig.UPDATE_REPORT_LIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("updateReportList", "异常==" + e.getMessage());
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

                    if (!returnCode.equals("100")) {
                        Toast.makeText(ReportMoreActivity.this, returnMsg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(ReportMoreActivity.this, "操作成功!", Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Without a level filter, statuses 6 and 7 are set on the item, and the row is
                // removed and re-added at the same position; status 4 sets the status and updates
                // the row in place. With a filter, the row is removed whatever the new status.
                if (level == -1) {
                    if (status.equals("6")) {
                        resPublicSubmitEntity.setStatus(6);
                        adapterContentReportMorePublic.removeItem(position);
                        adapterContentReportMorePublic.addItem(position, resPublicSubmitEntity);
                    } else if (status.equals("4")) {
                        resPublicSubmitEntity.setStatus(4);
                        adapterContentReportMorePublic.updateItem(position);
                    }
                    if (status.equals("7")) {
                        resPublicSubmitEntity.setStatus(7);
                        adapterContentReportMorePublic.removeItem(position);
                        adapterContentReportMorePublic.addItem(position, resPublicSubmitEntity);
                    }
                } else {
                    adapterContentReportMorePublic.removeItem(position);
                }

            }
        });
    }

    /**
     * Shows a bottom, full-width reply dialog on a transparent background for the not-passed
     * remark. The layout is set after show so that it is placed into the dialog's created window.
     */
    private void talkDialog(final ResPublicSubmitEntity.Result resPublicSubmitEntity, final String status, final int position) {
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(this).create();
        builder.show();
        builder.setContentView(R.layout.dialog_rely);
        Window window = builder.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the custom layout bring up the
        // keyboard, and the soft input mode asks for it to be shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText ed_reply = (EditText) window.findViewById(R.id.ed_reply);
        Button bt_publish = (Button) window.findViewById(R.id.bt_publish);
        bt_publish.setText("确认");
        bt_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is stored in nopassOrigin before updateReportList reads it; empty text
                // is submitted as is.
                String content = ed_reply.getText().toString();
                nopassOrigin = content;
                updateReportList(resPublicSubmitEntity, "4", position);
                builder.dismiss();
            }
        });
        ((ImageView) window.findViewById(R.id.img_add)).setVisibility(View.GONE);
    }


    /**
     * Unregisters from EventBus, which onCreate registered, so events stop reaching this activity
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
