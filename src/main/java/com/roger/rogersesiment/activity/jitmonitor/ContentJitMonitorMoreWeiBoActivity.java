/*
 * Activity listing paged "similar articles" for a topic in a pull-to-refresh RecyclerView, plus a
 * per-item menu for report, copy, share and delete. onCreate reads the topic id, source type and a
 * seed item from the Intent, then initView wires the views and initData starts the first fetch.
 * getTopicNewsData first calls setLoadPage, which uses rgRefreshStatus to pick the page number. It
 * then posts a JSON request and maps the reply into adapter rows, replacing or appending them by
 * the same status. disLoadState and onNewsLoadFailed close whichever loading indicator that status
 * started. The Handler receives delayed load-more messages and the delete-result messages.
 */
package com.roger.rogersesiment.activity.jitmonitor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.roger.rogersesiment.activity.jitmonitor.entity.JitmonitorContentNews;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitmonitorContentNewsRoot;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelNewsEntity1;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity1;
import com.roger.rogersesiment.activity.jitmonitor.op.DelNewsNetReq1;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentWeibo1;
import com.roger.rogersesiment.activity.jitmonitor.view.JitOpListener;
import com.roger.rogersesiment.activity.jitmonitor.view.OpJitNewsPopWindow;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.StateLayout;
import com.roger.rogersesiment.view.TipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentJitMonitorMoreWeiBoActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.topview)
    BackTitle topview;

    @Bind(R.id.recyclerView)
    RecyclerView commonRecyclerView;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout commonRefreshLayout;
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;

    /**
     * Holds every loaded row; the pager and the delete path both read and change it.
     */
    private AdapterContentWeibo1 adapterWeibo1;

    private String jitTopicId;//专题ID
    private String sourceType;

    /**
     * Comma-joined ids of items already opened, kept in the app cache under "ReadyorNo".
     */
    private String alreadyRead;
    private ContentJitMonitorMoreWeiBoActivity bfCxt;

    /**
     * 1-based page index sent as pageNo; setLoadPage moves it before each request and
     * onNewsLoadFailed undoes a failed increment.
     */
    private int pageNo = 1;

    /**
     * Records which kind of load is running, so the response and error paths know which indicator
     * to close and whether to clear or append rows.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    /**
     * Set by each response; onLoadingMore checks it before asking for another page.
     */
    private boolean hasNextPage = false;

    private OpJitNewsPopWindow newsOpPopWindow;
    /**
     * Row chosen through the item image click; the popup actions and the delete-success message
     * all act on it.
     */
    private ResJitTopicNewsEntity1.Data newsEntityData;
    LinearLayout ll_all;

    /**
     * Incremented once for each del_news_suc message; nothing else in this class reads it.
     */
    private int delNum = 0;

    /**
     * Seed item from the Intent; its title is sent as "fields" and its pageTime as "pageTime" on
     * every request, so it must be non-null before the first fetch.
     */
    ResJitTopicNewsEntity1.Data bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jitmonitormore);

        // Binding must follow setContentView, or the required views cannot be found.
        ButterKnife.bind(this);

        //接收topicId
        Intent intent = getIntent();

        bean = (ResJitTopicNewsEntity1.Data) intent.getSerializableExtra("resdata");

        jitTopicId = intent.getStringExtra("jitTopicId");
        sourceType = intent.getStringExtra("sourceType");
        bfCxt = this;
        initView();
        initData();
    }

    /**
     * Handles messages on the UI thread. Load-more messages arrive after loadDelayTime and end the
     * loading-more footer. The handler is also passed to DelNewsNetReq1 for delete results.
     */
    Handler handler = new Handler() {
        @Override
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
                case RgConstants.del_weibo_suc:
                    UiTipUtil.showToast(bfCxt, "删除成功");
                    break;
                // Removes the row stored when its menu was opened; choosing another row before the
                // reply arrives would change which row this removes.
                case RgConstants.del_news_suc:
                    ++delNum;
                    UiTipUtil.showToast(bfCxt, "删除成功");
                    adapterWeibo1.removeItem(newsEntityData);
                    break;

            }
        }
    };

    /**
     * Pull-down refresh: with no network the spinner is ended at once; otherwise REFRESHING makes
     * setLoadPage reset to page 1.
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
            return;
        }
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        getTopicNewsData();
    }

    /**
     * Returning false keeps the layout out of the loading-more state. When true is returned, a
     * delayed message ends the footer on every branch except a real fetch, which ends it in
     * disLoadState.
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
            return true;
        }

        if (!hasNextPage) {
            // With six or fewer rows, no "no more data" toast is shown.
            if (adapterWeibo1.getCount() <= 6) {
                return false;
            }
            handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            return true;
        }

        // PULL_DOWN makes setLoadPage increment pageNo; for example page 2 becomes 3.
        rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
        getTopicNewsData();
        return true;
    }

    private void initView() {
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        topview.setTitleName("相似文章");
        topview.setBackListener1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bfCxt.finish();
            }
        });


        // The refresh layout calls back into onRefreshing and onLoadingMore on this activity.
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterWeibo1 = new AdapterContentWeibo1(bfCxt);

        commonRecyclerView.setAdapter(adapterWeibo1);
        adapterWeibo1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                ResJitTopicNewsEntity1.Data tmp = adapterWeibo1.getItem(position);


                // Marks the item read before opening it. For example "" becomes ",42", then ",7"
                // is added to give ",42,7". notifyItemChanged redraws just that row.
                alreadyRead = MrsunAppCacheUtils.get(bfCxt).getAsString("ReadyorNo");
                if (alreadyRead == null) {
                    alreadyRead = "";
                }
                if (!alreadyRead.contains("" + tmp.getId())) {
                    MrsunAppCacheUtils.get(bfCxt).put("ReadyorNo", alreadyRead + "," + tmp.getId());
                    adapterWeibo1.notifyItemChanged(position);
                }
                gotoWebViewActivity(getNewsShareEntity(tmp));
            }
        });

        // The image tap stores the row in newsEntityData before showing the popup, because every
        // popup action reads that field.
        adapterWeibo1.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                newsEntityData = adapterWeibo1.getItem(position);
                showNewsPopup1(view);
            }
        });
    }

    private void initData() {
        getTopicNewsData();
    }

    /**
     * The order matters: setLoadPage has to run first, so that pageNo holds the value for this
     * request before it is put in the map.
     */
    private void getTopicNewsData() {
        setLoadPage();
        String urlResult = AppConfig.JITMONITOR_LIST();

        Map<String, String> map = new HashMap<String, String>();
        map.put("subjectId", jitTopicId);
        map.put("fields", bean.getTitle());
        map.put("sourceType", sourceType);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        map.put("pageTime", bean.getPageTime());
        OkHttpUtils
                .postString()
                .url(urlResult)
                .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // A network failure goes through the same recovery as a parse failure.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onNewsLoadFailed();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", "weibo YQJC_URL==" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String jsonResult = jsonObject.getString("returnData");
                            // When returnCode is "20011" an exception dialog is shown, but parsing
                            // still goes on.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(ContentJitMonitorMoreWeiBoActivity.this);
                            }
                            JitmonitorContentNewsRoot jitmonitorContentNewsRoot = new Gson().fromJson(jsonResult, JitmonitorContentNewsRoot.class);

                            long totals = jitmonitorContentNewsRoot.getTotalRows();

                            // The indicator is closed before the zero-total early return, so that
                            // return does not leave a spinner running.
                            disLoadState();
                            if (totals == 0) {
                                hasNextPage = false;
                                return;
                            }

                            List<JitmonitorContentNews> jitmonitorContentNewsList = jitmonitorContentNewsRoot.getResult();
                            List<ResJitTopicNewsEntity1.Data> listData = new ArrayList<ResJitTopicNewsEntity1.Data>();
                            for (JitmonitorContentNews jit : jitmonitorContentNewsList    ) {
                                ResJitTopicNewsEntity1.Data data = new ResJitTopicNewsEntity1.Data();
                                data.setId(jit.getId());
                                data.setTotal(jit.getTotal());
                                data.setAuthor(jit.getAuthor());
                                data.setContent(jit.getContent());
                                data.setPageTime(jit.getPageTime());
                                data.setTitle(jit.getTitle());
                                data.setUrl(jit.getUrl());
                                data.setWebsiteName(jit.getWebsiteName());
                                listData.add(data);
                            }
                            // An empty page clears hasNextPage. The error layout is shown only for
                            // a first load or a refresh; an empty load-more page leaves the
                            // existing rows as they are.
                            if (listData == null || listData.size() <= 0) {
                                hasNextPage = false;
                                if (rgRefreshStatus != RgRefreshStatus.PULL_DOWN) {
                                    showNewsErrorLayout(1);
                                }
                                return;
                            }

                            // a full page means more may follow
                            if (listData.size() == AppConfig.PAGE_SIZE) {
                                hasNextPage = true;
                            } else {
                                hasNextPage = false;
                            }
                            // A first load or a refresh replaces the list, and a load-more appends
                            // to it. The inner size-zero checks cannot be reached, because an
                            // empty list has already returned above.
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    adapterWeibo1.clear();
                                    if (listData.size() == 0) {
                                        showNewsErrorLayout(1);
                                    } else {
                                        adapterWeibo1.addAll(listData);
                                    }
                                    break;
                                case PULL_DOWN:
                                    if (listData.size() == 0) {
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                    } else {
                                        adapterWeibo1.addAll(listData);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onNewsLoadFailed();
                        }


                    }
                });
    }

    /**
     * IDLE shows the progress view and then falls through to REFRESHING, so both start at page 1;
     * only PULL_DOWN advances.
     */
    private void setLoadPage() {

        switch (rgRefreshStatus) {

            case IDLE:
                showLoadProgress();
            case REFRESHING:

                pageNo = 1;
                break;
            case PULL_DOWN:
                ++pageNo;
                break;
        }
    }


    /**
     * Closes the indicator that matches the current status: the progress view for IDLE, the header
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
        }
    }

    /**
     * On a first-load failure the error layout is shown with type 0. Any other failure shows a
     * toast, and a failed load-more moves pageNo back, so a retry asks for the same page. For
     * example, a failed page 3 returns pageNo to 2.
     */
    private void onNewsLoadFailed() {
        disLoadState();
        if (rgRefreshStatus == RgRefreshStatus.IDLE) {
            showNewsErrorLayout(0);
        } else {
            if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                --pageNo;
            }
            UiTipUtil.showToast(bfCxt, "加载失败");
        }
    }

    /**
     * Hides the refresh layout completely, so pull-to-refresh is not available while the error
     * state shows.
     */
    private void showNewsErrorLayout(int errType) {

        commonRefreshLayout.setVisibility(View.GONE);
        commonStateLayout.setVisibility(View.VISIBLE);

        commonStateLayout.showError(errType);
    }

    /**
     * Builds the share, copy and report payload from a row, with the content passed through
     * ReplaceUtil.replaceAll.
     */
    private ShareEntity getNewsShareEntity(ResJitTopicNewsEntity1.Data newsEntity) {

        ShareEntity tmp = new ShareEntity();
        tmp.setTitle(newsEntity.getTitle());
        tmp.setUrl(newsEntity.getUrl());

        // Two zero characters are appended to the row's pageTime string to form the publish time.
        tmp.setPublishTime(newsEntity.getPageTime() + "00");
        tmp.setContent(ReplaceUtil.replaceAll(newsEntity.getContent()));
        return tmp;
    }

    /**
     * Dims the window to 0.8 while the menu is open; the dismiss listener puts it back to 1.
     */
    private void showNewsPopup1(View view) {

        backgroundAlpha(0.8f);

        newsOpPopWindow = new OpJitNewsPopWindow(bfCxt);

        newsOpPopWindow.setOnJitOpListener(new JitOpListener() {

            @Override
            public void report() {
                newsOpPopWindow.dismiss();
                gotoReportPublicActivity(getNewsShareEntity(newsEntityData));

            }

            @Override
            public void copy() {
                newsOpPopWindow.dismiss();
                copyPublic(getNewsShareEntity(newsEntityData));
            }

            @Override
            public void share() {
                newsOpPopWindow.dismiss();
                showShareDialog(getNewsShareEntity(newsEntityData), ll_all);
            }

            // Delete runs only after the confirm dialog. The request names jitTopicId as the
            // index, with type "bbs", the single row id, all "0" and delete "1". The result comes
            // back through the handler.
            @Override
            public void del() {
                newsOpPopWindow.dismiss();
                TipDialog delDialog = new TipDialog(bfCxt);
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ReqDelNewsEntity1 tmp = new ReqDelNewsEntity1();
                        tmp.setIndex(jitTopicId);
                        tmp.setType("bbs");
                        tmp.setIds(newsEntityData.getId() + "");
                        tmp.setAll("0");
                        tmp.setDelete("1");
                        DelNewsNetReq1 delNewsNetReq = new DelNewsNetReq1(bfCxt, handler, tmp);
                        delNewsNetReq.doPost();
                    }
                });

            }

            // Follow and snapshot only show a "not open yet" toast.
            @Override
            public void follow() {
                newsOpPopWindow.dismiss();
                Toast.makeText(ContentJitMonitorMoreWeiBoActivity.this, "功能暂未开放!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void snapshot() {
                newsOpPopWindow.dismiss();
                Toast.makeText(ContentJitMonitorMoreWeiBoActivity.this, "功能暂未开放!", Toast.LENGTH_SHORT).show();

            }
        });

        newsOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        newsOpPopWindow.showPopupWindow(view);
    }

}
