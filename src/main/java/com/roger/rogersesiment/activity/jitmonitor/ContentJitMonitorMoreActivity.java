/*
 * Shows a paged, pull-to-refresh list of articles related to one monitored topic item, and offers
 * report, copy, share and delete actions on each row. onCreate reads the topic id and the source
 * item from the intent, then initView and initData trigger the first request. A single
 * rgRefreshStatus value is set before each getTopicNewsData call: IDLE for the first load,
 * REFRESHING for a pull-down, PULL_DOWN for load-more. setLoadPage, disLoadState and the response
 * handler all switch on it to pick the page number, the indicator to close, and whether to replace
 * or append rows. Deletions are counted in delNum and returned to the caller when the back button
 * is pressed.
 */
package com.roger.rogersesiment.activity.jitmonitor;

import android.app.AlertDialog;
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
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentNews1;
import com.roger.rogersesiment.activity.jitmonitor.view.JitOpListener;
import com.roger.rogersesiment.activity.jitmonitor.view.OpJitNewsPopWindow;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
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

/**
 * 相似文章
 */
public class ContentJitMonitorMoreActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * ButterKnife fills these four fields in onCreate, so they are null until bind has run.
     */
    @Bind(R.id.topview)
    BackTitle topview;

    /**RecyclerView展示数据**/
    @Bind(R.id.recyclerView)
    RecyclerView commonRecyclerView;//RecyclerView展示数据
    @Bind(R.id.refreshLayout)
    BGARefreshLayout commonRefreshLayout;//RefreshLayout刷新控件
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;//网络问题界面
    /**新闻相关内容**/
    private int pageNo = 1;
    private AdapterContentNews1 adapterNews1;//新闻数据
    /**
     * Selects the page math, the indicator to close and whether results replace or extend the
     * list; it keeps its last value after a request ends.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;//新闻刷新状态
    private ContentJitMonitorMoreActivity bfCxt;
    /**
     * The source item passed in as "resdata"; its title and page time go into every list request,
     * so it must be present in the intent.
     */
    ResJitTopicNewsEntity1.Data bean;
    private String alreadyRead;
    private String jitTopicId,  sourceType;
    LinearLayout ll_all;
    /**
     * True only when the last page came back full, that is with exactly AppConfig.PAGE_SIZE rows.
     */
    private boolean hasNextPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jitmonitormore);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        bean =(ResJitTopicNewsEntity1.Data) intent.getSerializableExtra("resdata");
        jitTopicId= intent.getStringExtra("jitTopicId");
        sourceType= intent.getStringExtra("sourceType");
        // Set before initView because the adapter, the listeners and the network callbacks all use
        // bfCxt as their context.
        bfCxt = this;
        initView();
        initData();
    }

    /**
     * 刷新监听
     * @param refreshLayout
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // With no connection, the pull indicator is closed at once and nothing is requested.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
            return;
        }else{
            // Set before the request so setLoadPage resets pageNo to 1 and the response clears the
            // list.
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            try {
                getTopicNewsData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载更多监听
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the load-more indicator showing; the delayed handler messages or
        // disLoadState close it later.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            if (!hasNextPage) {
                // Returning false means no load-more indicator appears at all; this happens when
                // the list is short, six rows or fewer, and there is no next page.
                if (adapterNews1.getCount() <= 6) {
                    return false;
                }
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            } else {
                // Set before the request so setLoadPage increments pageNo and the response appends
                // instead of replacing.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                try {
                    getTopicNewsData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private void initView(){
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        topview.setTitleName("相似文章");
        // Back returns result code 1 with "delnum", the number of rows deleted here, so the caller
        // can update its own counts.
        topview.setBackListener1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("delnum", delNum);
                bfCxt.setResult(1, intent);
                bfCxt.finish();
            }
        });
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterNews1 = new AdapterContentNews1(bfCxt);
        commonRecyclerView.setAdapter(adapterNews1);
        adapterNews1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ResJitTopicNewsEntity1.Data>() {
            @Override
            public void onItemClick(int position, long itemId) {
                final ResJitTopicNewsEntity1.Data tmp = adapterNews1.getItem(position);
                // Read ids are kept in the cache as one comma-joined string, for example ",12,34".
                alreadyRead =  MrsunAppCacheUtils.get(bfCxt).getAsString("ReadyorNo");
                if (alreadyRead == null) {
                    alreadyRead = "";
                }
                // Adding a comma on both sides forces an exact id match: with ",12" stored and id
                // 1, ",12," does not contain ",1,", so id 1 is still treated as unread.
                if (!(alreadyRead + ",").contains("," + tmp.getId() + ",")) {
                    MrsunAppCacheUtils.get(bfCxt).put("ReadyorNo", alreadyRead + "," + tmp.getId());
                    // Redraws only this row so it picks up the read state.
                    adapterNews1.notifyItemChanged(position);
                }
                gotoWebViewActivity(getNewsShareEntity(tmp));
            }
        });
        adapterNews1.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // The row is remembered in a field because the popup callbacks and the
                // delete-success handler act on newsEntityData, not on a position.
                newsEntityData = adapterNews1.getItem(position);
                showNewsPopup1(view);
            }
        });
    }

    private void initData(){
        try {
            getTopicNewsData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list query from the topic id, the source item and the current page, and posts it
     * as JSON with the jitmonitor session cookie.
     */
    private void getTopicNewsData() throws Exception {
        // Must run first so pageNo matches rgRefreshStatus before it is put into the map.
        setLoadPage();
        Map<String,String> map = new HashMap<>();
        map.put("subjectId",jitTopicId);
        map.put("fields", bean.getTitle());
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        map.put("pageTime", bean.getPageTime());
        map.put("isAgg", "0");
        map.put("isAggData", "1");
        map.put("keyWordsType", "3");
        map.put("trash", "");
        OkHttpUtils.postString().url(AppConfig.JITMONITOR_LIST())
                .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failure ends the current indicator; on the first load it replaces the
                        // list with error type 0.
                        disLoadState();
                        // Only the first load swaps the list for the error view; a failed refresh
                        // or load-more keeps the rows already shown.
                        if (rgRefreshStatus == RgRefreshStatus.IDLE) {
                            showNewsErrorLayout(0);
                        } else {
                            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", "新闻 YQJC_URL==" +response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonResult = jsonObject.getString("returnData");
                            // Code "20011" shows the exception dialog, but parsing still continues
                            // after it.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(ContentJitMonitorMoreActivity.this);
                            }
                            final JitmonitorContentNewsRoot jitmonitorContentNewsRoot = new Gson().fromJson(jsonResult,  JitmonitorContentNewsRoot.class);
                            long total = jitmonitorContentNewsRoot.getTotalRows();
                            // Closes the indicator before the rows are applied; when totalRows is
                            // 0 this is the only effect, and the list is left as it was.
                            disLoadState();
                            if (total != 0) {
                                List<JitmonitorContentNews> jitmonitorContentNewsList = jitmonitorContentNewsRoot.getResult();
                                List<ResJitTopicNewsEntity1.Data> listData = new ArrayList<>();
                                // Copies each server row into the adapter's item type, field by
                                // field.
                                for (JitmonitorContentNews jit : jitmonitorContentNewsList) {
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
                                if (listData != null && listData.size() > 0) {
                                    // A short page marks the end: for example, fewer rows than
                                    // PAGE_SIZE sets hasNextPage to false, so the next load-more
                                    // only shows the no-more-data toast.
                                    if (listData.size() == AppConfig.PAGE_SIZE) {
                                        hasNextPage = true;
                                    } else {
                                        hasNextPage = false;
                                    }
                                    switch (rgRefreshStatus) {
                                        case IDLE:
                                        case REFRESHING:
                                            // First load and refresh replace the whole list.
                                            adapterNews1.clear();
                                            if (listData.size() == 0) {
                                                showNewsErrorLayout(1);
                                                return;
                                            }
                                            adapterNews1.addAll(listData);
                                            break;
                                        case PULL_DOWN:
                                            if (listData.size() == 0) {
                                                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                                return;
                                            }
                                            // Load-more appends the new page after the existing
                                            // rows.
                                            adapterNews1.addAll(listData);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure still closes whichever indicator is open.
                            disLoadState();
                        }
                    }
                });
    }

    /**
     * Receives the delayed load-more messages from onLoadingMore and the result of the delete
     * request, and updates the UI from them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    // Both load-more outcomes must close the indicator that onLoadingMore left
                    // open by returning true.
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.del_news_suc:
                    // Counts deletions for the back result, then removes the row remembered in
                    // newsEntityData, so that field must still hold the deleted item.
                    delNum =delNum+ 1;
                    UiTipUtil.showToast(bfCxt, "删除成功");
                    adapterNews1.removeItem(newsEntityData);
                    break;
                case RgConstants.del_weibo_suc:
                    UiTipUtil.showToast(bfCxt, "删除成功");
                    break;
            }
        }
    };
    /**
     * 设置加载页码
     */
    private void setLoadPage() {
        switch (rgRefreshStatus) {
            // IDLE has no break: it shows the full-screen progress and then falls into REFRESHING,
            // so the first load also starts at page 1.
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
            default:
                break;
        }
    }

    /**
     * 结束刷新/加载更多/列表
     */
    private void disLoadState() {
        // Closes the indicator that matches how the request was started: the progress for the
        // first load, the pull header for a refresh, the footer for load-more.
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
     * 显示异常界面
     *
     * @param errType 0:网络连接错误
     *                1:服务器或数据错误
     */
    private void showNewsErrorLayout(int errType) {
        // Hides the list and shows the state layout; nothing in this class switches them back.
        commonRefreshLayout.setVisibility(View.GONE);
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }
    /**
     * Builds the entity used to open, copy, share and report an item; the content is cut to its
     * first 200 characters, so a 350-character body keeps characters 0 to 199.
     */
    private ShareEntity getNewsShareEntity(ResJitTopicNewsEntity1.Data newsEntity) {
        ShareEntity tmp = new ShareEntity();
        try {
            String contentcc = newsEntity.getContent();
            tmp.setTitle(newsEntity.getTitle());
            tmp.setUrl(newsEntity.getUrl());
            tmp.setPublishTime(newsEntity.getPageTime() + "");
            if (!StringUtil.isNull(contentcc)) {
                if (contentcc.length() > 200) {
                    contentcc = contentcc.substring(0, 200);
                }
            } else {
                // Null or empty content becomes "" before the replace step.
                contentcc = "";
            }
            tmp.setContent(ReplaceUtil.replaceAll(contentcc));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
    /**
     * 删除
     */
    private int delNum = 0;
    private ResJitTopicNewsEntity1.Data newsEntityData;
    private OpJitNewsPopWindow newsOpPopWindow;

    private void showNewsPopup1(View view) {
        // The background is dimmed while the popup is open and restored to 1 by the dismiss
        // listener.
        backgroundAlpha(0.8f);
        newsOpPopWindow = new OpJitNewsPopWindow(bfCxt);
        newsOpPopWindow.setOnJitOpListener(new JitOpListener() {
            @Override
            public void report() {
                newsOpPopWindow.dismiss();
                // Reporting requires ifReport equal to 1 on the current user.
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt, R.string.no_report_permissions);
                } else {
                    checkUrlIsSub(newsEntityData.getUrl());
                }
            }

            @Override
            public void copy() {
                newsOpPopWindow.dismiss();
                copyPublic(getNewsShareEntity(newsEntityData));
                // Copying always happens; users who are allowed to report are then asked whether
                // to report the copied link.
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt, "复制成功");
                } else {
                    showDialog(newsEntityData.getUrl());
                }
            }

            @Override
            public void share() {
                newsOpPopWindow.dismiss();
                showShareDialog(getNewsShareEntity(newsEntityData), ll_all);
            }

            @Override
            public void del() {
                newsOpPopWindow.dismiss();
                TipDialog delDialog = new TipDialog(bfCxt);
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request targets the current topic id and this row's id; the
                        // handler is passed along, which is where del_news_suc is handled.
                        ReqDelNewsEntity1 tmp = new ReqDelNewsEntity1();
                        tmp.setIndex(jitTopicId);
                        tmp.setType("bbs");
                        tmp.setIds(newsEntityData.getId() + "");
                        tmp.setAll("0");
                        tmp.setDelete("1");
                        new DelNewsNetReq1(bfCxt,handler,tmp).doPost();
                    }
                });
            }

            @Override
            public void follow() {
                newsOpPopWindow.dismiss();
                Toast.makeText(ContentJitMonitorMoreActivity.this, "功能暂未开放!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void snapshot() {
                newsOpPopWindow.dismiss();
                Toast.makeText(ContentJitMonitorMoreActivity.this, "功能暂未开放!", Toast.LENGTH_SHORT).show();
            }
        });
        newsOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Opens the popup anchored to the row's image view.
        newsOpPopWindow.showPopupWindow(view);
    }

    /**
     * 检查链接是否已上报，未上报则进入上报页面
     */
    private void checkUrlIsSub(String url) {
        // Shows progress, asks the server whether this URL has already been reported, and every
        // outcome ends the progress.
        showLoadProgress();
        Map<String,String> map = new HashMap<>();
        map.put("url", url);
        // This request uses the general session cookie, not the jitmonitor one used for the list.
        OkHttpUtils.postString()
                .url(AppConfig.GET_URLMESSAGE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                        UiTipUtil.showToast(ContentJitMonitorMoreActivity.this, R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An unauthorized code only shows a toast; the code below still runs,
                            // and a missing returnData or createTime falls into the catch.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showToast(bfCxt, "报送未授权!");
                            }
                            String createTime = jsonObject.getJSONObject("returnData").getString("createTime");
                            // A non-empty createTime means the URL has already been reported, so
                            // the user is told instead of opening the report screen.
                            if (!StringUtil.isNull(createTime)) {
                                disLoadProgress();
                                UiTipUtil.showToast(ContentJitMonitorMoreActivity.this, R.string.wang_wen_exist);
                            } else {
                                disLoadProgress();
                                // Opens the report screen for the item last picked from the popup,
                                // not for the url argument.
                                gotoReportPublicActivity(getNewsShareEntity(newsEntityData));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            disLoadProgress();
                        }
                    }
                });
    }
    /**
     * 是否上报采集
     * @param url
     */
    private void showDialog(final String url) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(bfCxt);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        // Confirming runs the same already-reported check as the report action.
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkUrlIsSub(url);
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(false);
        normalDialog.show();
    }

}
