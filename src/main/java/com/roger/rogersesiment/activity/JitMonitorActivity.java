/*
 * Shows a paged list of news items for one monitored topic, which is passed in the "bean" intent
 * extra. Rows are fetched by posting JSON to the JITMONITOR_LIST url. The list supports
 * pull-to-refresh and load-more, and a filter fragment in the right-hand drawer reloads it from
 * page 1. The shared rgRefreshStatus field decides how setLoadPage moves pageNo, which indicator
 * disLoadState ends, and whether a response replaces or appends rows. Each row has an action popup
 * for report, copy, share and delete, and the delete result comes back through the handler.
 */
package com.roger.rogersesiment.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.roger.rogersesiment.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.FilterJitMonitorAcy;
import com.roger.rogersesiment.activity.jitmonitor.ContentJitMonitorMoreActivity;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitmonitorContentNews;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitmonitorContentNewsRoot;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelNewsEntity1;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity1;
import com.roger.rogersesiment.activity.jitmonitor.op.DelNewsNetReq1;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentNews1;
import com.roger.rogersesiment.activity.jitmonitor.view.JitOpListener;
import com.roger.rogersesiment.activity.jitmonitor.view.OpJitNewsPopWindow;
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
import com.roger.rogersesiment.listener.OnMoreListenter;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.view.CommonFilterTitle;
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
 * Serves as the delegate for the refresh layout's pull-down and load-more callbacks and as the
 * filter fragment's receiver. Both gestures and filter changes therefore end in getTopicNewsData2.
 */
public class JitMonitorActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        OnReceiveFilterListener {

    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;

    @Bind(R.id.common_recyclerView)
    RecyclerView commonRecyclerView;

    @Bind(R.id.common_refreshLayout)
    BGARefreshLayout commonRefreshLayout;

    @Bind(R.id.jit_monitor_title)
    CommonFilterTitle jitMonitorTitle;

    @Bind(R.id.jit_drawer_right_content)
    FrameLayout jitDrawerRightContent;

    @Bind(R.id.jitmonitor_drawer)
    DrawerLayout jitmonitorDrawer;

    /**
     * Taken from the base class's baContext in onCreate and used for toasts, dialogs and intents
     * throughout.
     */
    Context bfCxt;
    /**
     * Drives paging: setLoadPage, disLoadState and the response handler all switch on it, so it
     * must be set before each call to getTopicNewsData2. IDLE is a full load with a progress view,
     * REFRESHING a pull-down reload, and PULL_DOWN a load-more append.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    private AdapterContentNews1 adapterNews1;

    // 当前搜索条件下的页号
    private int pageNo = 1;
    /**
     * Each response with rows sets this when the page came back full. onLoadingMore reads it
     * before asking for another page.
     */
    private boolean hasNextPage;

    // 搜索条件(新闻)
    private long timeId = -1L;
    /**
     * A value of -1 in timeId, trashId or mediaId means the matching request field is sent as an
     * empty string. Any other value is sent as its number.
     */
    private long trashId = 0L;
    private long mediaId = -1L;


    /**
     * These are sent as startDate and endDate only when StringUtil.isNull does not hold for them.
     */
    String timeEnd = "";
    String timeStart = "";

    /**
     * The topic read from the "bean" extra supplies the id, the keyword id and the title. onCreate
     * calls getId on it straight away, so the extra must be present.
     */
    ResJitTopicEntity bean;

    /**
     * Adapter position of the item whose more view was opened. It is stored together with beanData
     * before ContentJitMonitorMoreActivity starts.
     */
    private int position;

    private OpJitNewsPopWindow newsOpPopWindow;
    /**
     * The item whose action icon was tapped last. Every popup action and the delete-success
     * message read this field when they run, so they act on whichever item was tapped most
     * recently.
     */
    private ResJitTopicNewsEntity1.Data newsEntityData;

    /**
     * Gates reloads started by refresh and load-more. onResume sets it to true, so gestures fetch
     * only after the activity has resumed.
     */
    private boolean isNews;

    FilterJitMonitorAcy filterFragments = null;
    /**
     * Keyword text from the filter, sent as keyWords only when it is not empty.
     */
    private String newsKeyWords;
    /**
     * Taken from the topic. It is passed to the filter fragment and also chooses the starting
     * trashId.
     */
    private int keyWordId;
    private ResJitTopicNewsEntity1.Data beanData;

    /**
     * Order matters here. Views are bound before the drawer and title are touched, and keyWordId
     * is read before showFilterFragment hands it to the fragment. jitTopicId is set before the
     * first request uses it as subjectId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jitlay_common_recycler);
        ButterKnife.bind(this);

        bfCxt = baContext;
        bean = (ResJitTopicEntity) getIntent().getSerializableExtra("bean");
        jitTopicId = bean.getId();
        keyWordId = bean.getKeyWordId();

        // A topic with a keyword id other than -1 starts with trashId -1, so trash is sent empty.
        // Otherwise trash is sent as 0.
        if (keyWordId != -1) {
            trashId = -1;
        } else {
            trashId = 0;
        }
        // Unlocks the end drawer so it can be swiped open as well as opened from the title's
        // filter button.
        jitmonitorDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
        showFilterFragment();

        initView();
        // rgRefreshStatus is still IDLE at this point, so the first load resets to page 1 and
        // shows the progress view.
        try {
            getTopicNewsData2();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume drops back to IDLE. A response that arrives afterwards is therefore handled
        // as a full load, and the next request starts at page 1 unless a gesture sets another
        // state first.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        isNews = true;
    }

    /**
     * Adds the filter fragment to the drawer container and registers this activity as its
     * listener, so onReceiveFilter gets the chosen conditions. The first call creates the fragment
     * with keyWordId.
     */
    private void showFilterFragment() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (filterFragments != null) {
            ft.add(R.id.home_drawer_right_content, filterFragments);
        } else {
            filterFragments = FilterJitMonitorAcy.newInstance(keyWordId);
            ft.add(R.id.jit_drawer_right_content, filterFragments);
        }
        filterFragments.setOnReceiveFilterListener(this);
        ft.commit();

    }

    /**
     * Sets up the title: its back button finishes the activity and its filter button opens the end
     * drawer. It then wires the refresh delegate and the adapter's three callbacks. A row tap
     * opens the item, an icon tap opens the action popup, and the more view starts
     * ContentJitMonitorMoreActivity for a result.
     */
    private void initView() {
        jitMonitorTitle.setVisibility(View.VISIBLE);
        jitMonitorTitle.setGone();
        jitMonitorTitle.sethideBack();
        jitMonitorTitle.setShowBack1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title text is replaced only when the topic has a non-empty title.
        if (!StringUtil.isNull(bean.getTitle())) {
            jitMonitorTitle.setContentName(bean.getTitle());
        }

        jitMonitorTitle.setFilterTitleListener(new CommonFilterTitle.CommonFilterTitleClickListener() {
            @Override
            public void clickUserInfo() {

            }

            @Override
            public void clickFilter() {
                jitmonitorDrawer.openDrawer(Gravity.END);
            }

            @Override
            public void clickSearch() {

            }
        });

        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        commonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterNews1 = new AdapterContentNews1(this);
        commonRecyclerView.setAdapter(adapterNews1);
        adapterNews1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Converts the tapped row to a ShareEntity, with content cut to 200 characters,
                // and opens it through the base class's web view.
                ResJitTopicNewsEntity1.Data tmp = adapterNews1.getItem(position);
                gotoWebViewActivity(getNewsShareEntity(tmp));
            }
        });
        adapterNews1.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // Stored in the field before the popup opens, because the popup callbacks read it
                // later.
                newsEntityData = adapterNews1.getItem(position);
                showNewsPopup1(view);
            }
        });
        adapterNews1.setOnMoreListenter(new OnMoreListenter() {
            @Override
            public void onLoadMore(ResJitTopicNewsEntity1.Data bean, int Position) {
                beanData = bean;
                position = Position;
                // Passes the item, the topic id and the current media filter as strings. mediaId
                // -1 travels here as the text "-1", unlike the list request, where it becomes an
                // empty string.
                Intent intent = new Intent();
                intent.setClass(bfCxt, ContentJitMonitorMoreActivity.class);
                intent.putExtra("resdata", bean);
                intent.putExtra("jitTopicId", jitTopicId + "");
                intent.putExtra("sourceType", mediaId + "");
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // With no network the refresh ends at once and nothing is fetched. Otherwise REFRESHING
        // makes setLoadPage reset pageNo to 1 and makes the response replace the list.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            if (isNews) {
                try {
                    getTopicNewsData2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            if (!hasNextPage) {
                // Example: after a first page of 4 rows, hasNextPage is false and the count is 4,
                // so false is returned with no toast. With 15 rows, the no-more-data message is
                // posted instead.
                if (adapterNews1.getCount() > 6) {
                    handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
                } else {
                    return false;
                }
            } else {
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                if (isNews) {
                    try {
                        getTopicNewsData2();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity. The
     * two load messages end the load-more after a toast. The same handler is given to
     * DelNewsNetReq1, and del_news_suc removes newsEntityData from the adapter.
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
                case RgConstants.del_news_suc:
                    UiTipUtil.showToast(JitMonitorActivity.this, "删除成功");
                    adapterNews1.removeItem(newsEntityData);
                    break;
            }
        }
    };

    /**
     * 状态设置
     */
    private void setLoadPage() {
        // Called first in getTopicNewsData2, so pageNo is fixed before it goes into the request.
        // PULL_DOWN moves to the next page, for example from 1 to 2. IDLE shows the progress view
        // and then falls through into REFRESHING, so both reset pageNo to 1.
        switch (rgRefreshStatus) {
            case PULL_DOWN:
                pageNo++;
                break;
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
        }
    }

    /**
     * 状态,错误设置
     */
    private void disLoadState() {
        // Ends whichever indicator the current state started: the load-more footer, the progress
        // view or the pull-down header. Both the error and response paths call it, otherwise that
        // indicator would stay on screen.
        switch (rgRefreshStatus) {
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();
                break;
            case IDLE:
                disLoadProgress();
                break;
            case REFRESHING:
                commonRefreshLayout.endRefreshing();
                break;
        }
    }

    /**
     * Swaps the list for the state layout and empties the adapter. errType 0 is passed on a
     * request error and 1 when there are no rows.
     */
    private void showNewsErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterNews1.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    /**
     * Builds the list request from the page and filter fields and posts it as JSON with the
     * monitor session cookie. The callback ends the loading indicator and then fills or replaces
     * the adapter according to rgRefreshStatus.
     */
    private void getTopicNewsData2() throws Exception {
        setLoadPage();
        final Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        map.put("subjectId", String.valueOf(jitTopicId));
        map.put("keyWordsType", String.valueOf(3));
        map.put("isAgg", "1");
        if (!StringUtil.isNull(timeStart))
            map.put("startDate", timeStart);
        if (!StringUtil.isNull(timeEnd))
            map.put("endDate", timeEnd);

        if (!StringUtil.isNull(newsKeyWords))
            map.put("keyWords", newsKeyWords);

        // days, trash and sourceType are always present in the request, with -1 turned into an
        // empty string. For example, trashId 0 sends "0" and trashId -1 sends "".
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        } else {
            map.put("days", "");
        }

        if (trashId != -1) {
            map.put("trash", "" + trashId);
        } else {
            map.put("trash", "");
        }

        if (mediaId != -1) {
            map.put("sourceType", "" + mediaId);
        } else {
            map.put("sourceType", "");
        }

        OkHttpUtils.postString()
                .url(AppConfig.JITMONITOR_LIST())
                .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the indicator first, then replaces the list with error state 0.
                disLoadState();
                showNewsErrorLayout(0);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("test", "监测列表数据:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String jsonResult = jsonObject.getString("returnData");
                    String errorLogin = jsonObject.getString("returnCode");
                    // A returnCode of 20011 shows the exception dialog, but parsing of the same
                    // response still continues.
                    if (errorLogin.equals("20011")) {
                        UiTipUtil.showExceptionDialog(JitMonitorActivity.this);
                    }
                    JitmonitorContentNewsRoot jitmonitorContentNewsRoot = new Gson().fromJson(jsonResult, JitmonitorContentNewsRoot.class);
                    // total is the server's row count for the whole query; 0 means the query
                    // matched nothing.
                    long total = jitmonitorContentNewsRoot.getTotalRows();
                    // Runs before the list changes, so the indicator ends whether or not rows came
                    // back.
                    disLoadState();
                    if (total != 0) {
                        List<JitmonitorContentNews> jitmonitorContentNewsList = jitmonitorContentNewsRoot.getResult();
                        List<ResJitTopicNewsEntity1.Data> listData = new ArrayList<>();
                        // Copies each result into the adapter's item type, keeping only id, total,
                        // author, content, page time, title, url and site name.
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
                        if (null != listData && listData.size() > 0) {
                            // A full page means another one may follow. For example, if PAGE_SIZE
                            // is 20, a 20-row page sets hasNextPage and a 13-row page clears it,
                            // which stops further load-more requests.
                            if (listData.size() == AppConfig.PAGE_SIZE) {
                                hasNextPage = true;
                            } else {
                                hasNextPage = false;
                            }
                            // Load-more appends to the list. A first load or refresh clears the
                            // adapter, then makes the list visible again in case the state layout
                            // was showing.
                            switch (rgRefreshStatus) {
                                case PULL_DOWN:
                                    if (listData.size() == 0) {// 考虑load加载情况
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                    } else {
                                        adapterNews1.addAll(listData);
                                    }
                                    break;
                                case IDLE:
                                case REFRESHING:
                                    adapterNews1.clear();
                                    if (listData.size() == 0) {
                                        showNewsErrorLayout(1);
                                    } else {
                                        commonStateLayout.setVisibility(View.GONE);
                                        commonRefreshLayout.setVisibility(View.VISIBLE);
                                        adapterNews1.addAll(listData);
                                    }
                                    break;
                            }
                        } else {
                            hasNextPage = false;
                            if (rgRefreshStatus != RgRefreshStatus.PULL_DOWN) {
                                showNewsErrorLayout(1);
                            }
                        }
                    } else {
                        // When total is 0, the empty state replaces the list only if the adapter
                        // already holds no rows; otherwise the current rows stay.
                        hasNextPage = false;
                        if (adapterNews1.getCount() <= 0) {
                            showNewsErrorLayout(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    disLoadState();
                }
            }
        });
    }

    /**
     * Builds share data from an item: title, url, publish time as text, and content passed through
     * ReplaceUtil.replaceAll. Content is cut to its first 200 characters, or becomes empty when
     * StringUtil.isNull holds. An exception is printed and the partly filled entity is still
     * returned.
     */
    private ShareEntity getNewsShareEntity(ResJitTopicNewsEntity1.Data newsEntity) {
        ShareEntity tmp = new ShareEntity();
        try {
            String contentcc = newsEntity.getContent();
            tmp.setTitle(newsEntity.getTitle());
            tmp.setUrl(newsEntity.getUrl());
            tmp.setPublishTime(newsEntity.getPageTime() + "");
            if (!StringUtil.isNull(contentcc)) {
                // Example: content of 350 characters is cut to 200, while 120 characters are kept
                // whole.
                if (contentcc.length() > 200) {
                    contentcc = contentcc.substring(0, 200);
                }
            } else {
                contentcc = "";
            }
            tmp.setContent(ReplaceUtil.replaceAll(contentcc));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Dims the window to 0.8 alpha while the popup is open, and the dismiss listener restores it
     * to 1. Each action dismisses the popup first and then works on newsEntityData.
     */
    private void showNewsPopup1(View view) {
        backgroundAlpha(0.8f);
        newsOpPopWindow = new OpJitNewsPopWindow(bfCxt);
        newsOpPopWindow.setOnJitOpListener(new JitOpListener() {

            @Override
            public void report() {
                // report
                newsOpPopWindow.dismiss();

                // Only users whose ifReport flag is 1 may report. checkUrlIsSub then opens the
                // report screen only for a url that has not already been reported.
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt, R.string.no_report_permissions);
                } else {
                    checkUrlIsSub(newsEntityData.getUrl());
                }

            }

            @Override
            public void copy() {//复制链接

                newsOpPopWindow.dismiss();

                // The copy always happens. Users who may report are then asked whether to report
                // the same url, while others only get a toast.
                copyPublic(getNewsShareEntity(newsEntityData));
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt, "复制成功");
                } else {
                    showDialog(newsEntityData.getUrl());
                }
            }

            @Override
            public void share() {//分享
                newsOpPopWindow.dismiss();
                showShareDialog(getNewsShareEntity(newsEntityData), jitDrawerRightContent);
            }

            @Override
            public void del() {
                newsOpPopWindow.dismiss();
                // Deletion needs confirmation: the request is sent only from the dialog's click.
                // The row leaves the list only when the handler receives del_news_suc.
                TipDialog delDialog = new TipDialog(bfCxt);
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReqDelNewsEntity1 tmp = new ReqDelNewsEntity1();

                        // The topic id is sent as the index and the item id as ids, while type,
                        // all and delete are fixed values.
                        tmp.setIndex(jitTopicId + "");
                        tmp.setType("bbs");
                        tmp.setIds(newsEntityData.getId() + "");
                        tmp.setAll("1");
                        tmp.setDelete("1");

                        new DelNewsNetReq1(bfCxt, handler, tmp).doPost();
                    }
                });
            }

            @Override
            public void follow() {
            }

            @Override
            public void snapshot() {
            }
        });

        newsOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity, however the popup was closed.
                backgroundAlpha(1f);
            }
        });

        newsOpPopWindow.showPopupWindow(view);
    }

    /**
     * Set when the drawer is closed through sureRightFilter or closeDrawerFromEnd.
     */
    private boolean isClickSure = false;

    /**
     * Closes the end drawer and marks the close as confirmed. The reload itself comes from
     * onReceiveFilter.
     */
    public void sureRightFilter() {
        isClickSure = true;
        jitmonitorDrawer.closeDrawer(Gravity.END);
    }

    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        LogUtil.e("frist", "test我走了onReceiveFilter");
        // news
        newsKeyWords = bean.getKeyWords();
        trashId = bean.getTrashId();
        timeId = bean.getTimeId();
        mediaId = bean.getMediaId();

        rgRefreshStatus = RgRefreshStatus.IDLE;
        try {
            getTopicNewsData2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Topic id from the bean. It is sent as subjectId in the list request, as the delete index,
     * and to the more screen.
     */
    private long jitTopicId;

    /**
     * Asks the server whether url has already been reported, using the general session cookie
     * rather than the monitor one. An empty createTime in returnData opens the report screen; a
     * non-empty one shows the already-exists toast.
     */
    private void checkUrlIsSub(final String url) {        //检查是否上报
        showLoadProgress();
        final Map<String, String> map = new HashMap<>();
        map.put("url", url);

        OkHttpUtils.postString()
                .url(AppConfig.GET_URLMESSAGE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadProgress();
                UiTipUtil.showToast(JitMonitorActivity.this, R.string.server_error);
            }

            @Override
            public void onResponse(String response, int id) {

                Log.i("test", "checkUrl:" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorLogin = jsonObject.getString("returnCode");
                    // Here 20011 only shows a toast, and the response is still read after it.
                    if (errorLogin.equals("20011")) {
                        UiTipUtil.showToast(bfCxt, "报送未授权!");
                    }
                    JSONObject data = jsonObject.getJSONObject("returnData");
                    String createTime = data.getString("createTime");

                    if (!StringUtil.isNull(createTime)) {
                        disLoadProgress();
                        UiTipUtil.showToast(JitMonitorActivity.this, R.string.wang_wen_exist);
                    } else {
                        disLoadProgress();
                        // Reports newsEntityData rather than the url argument. Both callers pass
                        // that same item's url.
                        gotoReportPublicActivity(getNewsShareEntity(newsEntityData));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a prompt after a copy that cannot be cancelled by tapping outside it. Confirming runs
     * checkUrlIsSub with the copied url, and cancelling does nothing.
     */
    private void showDialog(final String url) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(bfCxt);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        checkUrlIsSub(url);        //检查是否上报
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setCancelable(false);
        // 显示
        normalDialog.show();
    }

    /**
     * Same effect as sureRightFilter: marks the close as confirmed and shuts the end drawer.
     */
    public void closeDrawerFromEnd() {
        isClickSure = true;
        jitmonitorDrawer.closeDrawer(Gravity.END);
    }

}
