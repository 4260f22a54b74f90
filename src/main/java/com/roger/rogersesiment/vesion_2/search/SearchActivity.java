/*
 * Runs a keyword search screen: the user types a keyword or taps a saved one, the activity resets
 * paging and asks SearchPresenter to search, and the presenter reads the query back through the
 * SearchView getters. Results arrive in searchSuccess and go through a Handler to the main thread.
 * There they are converted to SeachBean rows with highlight markers removed and appended to
 * searchResult, the list shared with SearchResultAdapter. pageNo and rgRefreshStatus are shared
 * state: each new search sets them before calling the presenter, and the result and failure paths
 * read them to decide whether to clear the list, end a refresh indicator or step the page back.
 * Recent keywords are kept in Hawk storage, capped at six, and each result row opens a detail page
 * or a menu for copying, sharing, reporting or adding a warning.
 */
package com.roger.rogersesiment.vesion_2.search;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.WebViewActivity;
import com.roger.rogersesiment.activity.jitmonitor.view.JitNewOpListener;
import com.roger.rogersesiment.activity.jitmonitor.view.OpEarlyWarningChildPopWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.OpMonitorChildPopWindow;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.Config;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.vesion_2.presenter.SearchPresenter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.AddWarningResponse;
import com.roger.rogersesiment.vesion_2.report.ReportActivity;
import com.roger.rogersesiment.vesion_2.search.adapter.SearchHistoryAdapter;
import com.roger.rogersesiment.vesion_2.search.adapter.SearchResultAdapter;
import com.roger.rogersesiment.vesion_2.search.bean.SeachBean;
import com.roger.rogersesiment.vesion_2.search.bean.SearchFilterBean;
import com.roger.rogersesiment.vesion_2.search.response.EarlySearchResponse;
import com.roger.rogersesiment.vesion_2.search.response.SearchResponse;
import com.roger.rogersesiment.vesion_2.util.NullUtil;
import com.roger.rogersesiment.vesion_2.view.SearchView;
import com.roger.rogersesiment.view.LoadProgressDialog;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/*
舆情搜索*/
public class SearchActivity extends BaseActivity implements SearchView, BGARefreshLayout.BGARefreshLayoutDelegate, StateLayout.OnStateLayoutCallListener {

    /**
     * Request code for SearchFilterActivity; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int FOLTER = 100;
    /**
     * Message.what set by searchSuccess and matched in handleMessage.
     */
    private static final int RESULT = 102;
    /**
     * Set to this in init, so getContext returns null if anything asks before onCreate has run
     * init.
     */
    private Context context;
    /**
     * Query handed to the presenter through keyWords(); set from the input box on the search
     * action or from a tapped history entry, and kept across refresh and load-more so those repeat
     * the same query.
     */
    private String keyWords;
    /**
     * Null until the filter screen returns a result; while null, days, dates, property and
     * sourceType all report null to the presenter.
     */
    private SearchFilterBean searchFilterBean;
    /**
     * 1-based page index: reset to 1 by each new search, refresh and retry, raised by load-more,
     * and lowered again in searchFailurt when that load-more fails.
     */
    private int pageNo = 1;
    /**
     * Fixed page size reported to the presenter for every request.
     */
    private int pageSize = 20;
    /**
     * Entries shown in the history grid; replaced by historyEvent with whatever Hawk holds, and
     * emptied in place by the clear button.
     */
    List<String> histtoryList;
    private SearchHistoryAdapter adapter;
    /**
     * Tells the result and error paths what kind of request is in flight: IDLE for a fresh search,
     * REFRESHING for pull-to-refresh or retry, PULL_DOWN for load-more.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Backing list of SearchResultAdapter; each change to it is followed by notifyDataSetChanged
     * so the list view stays in step.
     */
    private List<SeachBean> searchResult;
    private SearchResultAdapter resultAdapter;
    private SearchPresenter presenter;
    /**
     * index and indexNumber are read from the launch extras in init; Bundle.getInt gives 0 when a
     * key is absent.
     */
    private int index;
    private int indexNumber;
    private OpMonitorChildPopWindow newsOpPopWindow;
    private LoadProgressDialog dialog;
    private OpEarlyWarningChildPopWindow opEarlyWarningChildPopWindow;

    @Bind(R.id.back_title_back_img)
    ImageView backTitleBackImg;
    @Bind(R.id.back_title_back)
    RelativeLayout backTitleBack;
    @Bind(R.id.back_title_filter)
    RelativeLayout backTitleFilter;
    @Bind(R.id.search_rlTop)
    RelativeLayout searchRlTop;
    @Bind(R.id.search_llClear)
    LinearLayout searchLlClear;
    @Bind(R.id.search_rvLayout)
    RecyclerView searchRvLayout;
    @Bind(R.id.search_evWord)
    EditText searchEvWord;
    @Bind(R.id.search_llBottomLayout)
    LinearLayout searchLlBottomLayout;
    @Bind(R.id.search_rvSearchResultLayout)
    RecyclerView searchRvSearchResultLayout;
    @Bind(R.id.search_refreshLayout)
    BGARefreshLayout searchRefreshLayout;
    @Bind(R.id.search_llRoot)
    LinearLayout searchLlRoot;
    @Bind(R.id.pri_search_stateLayout)
    StateLayout priSearchStateLayout;
    @Bind(R.id.rl_search_history)
    RelativeLayout rl_search_history;


    /**
     * Created with the default constructor while the activity is being constructed, so it handles
     * messages on the main thread and lets searchSuccess hand results over for view updates.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT:
                    SearchResponse searchResponse = (SearchResponse) msg.obj;
                    try {
                        // The matching indicator is closed before the rows are mapped, so a
                        // failure during mapping cannot leave the spinner running; a refresh
                        // clears the list again so only the new page remains, while load-more
                        // keeps the earlier rows and appends below them.
                        if (rgRefreshStatus == RgRefreshStatus.REFRESHING) {
                            searchResult.clear();
                            resultAdapter.notifyDataSetChanged();
                            searchRefreshLayout.endRefreshing();
                        } else if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                            searchRefreshLayout.endLoadingMore();
                        }
                        List<SearchResponse.ReturnDataBean.ResultBean> result = searchResponse.getReturnData().getResult();
                        // The three empty branches show the same "no results" state layout and
                        // hide both lists; they apply when the input box is non-empty and the
                        // request was a refresh, a fresh search, or for page 1. Example: a fresh
                        // IDLE search for "abc" with zero hits lands in the second branch.
                        if (result.size() == 0 && rgRefreshStatus == RgRefreshStatus.REFRESHING && searchEvWord.getText().toString().length() > 0) {
                            priSearchStateLayout.setVisibility(View.VISIBLE);
                            showErrorLayout(1);
                            rl_search_history.setVisibility(View.GONE);
                            searchRvLayout.setVisibility(View.GONE);
                            searchRvSearchResultLayout.setVisibility(View.GONE);
                            searchLlBottomLayout.setVisibility(View.VISIBLE);
                        } else if (result.size() == 0 && rgRefreshStatus == RgRefreshStatus.IDLE && searchEvWord.getText().toString().length() > 0) {
                            priSearchStateLayout.setVisibility(View.VISIBLE);
                            showErrorLayout(1);
                            rl_search_history.setVisibility(View.GONE);
                            searchRvLayout.setVisibility(View.GONE);
                            searchRvSearchResultLayout.setVisibility(View.GONE);
                            searchLlBottomLayout.setVisibility(View.VISIBLE);
                        } else if (result.size() == 0 && pageNo == 1 && searchEvWord.getText().toString().length() > 0) {
                            priSearchStateLayout.setVisibility(View.VISIBLE);
                            showErrorLayout(1);
                            rl_search_history.setVisibility(View.GONE);
                            searchRvLayout.setVisibility(View.GONE);
                            searchRvSearchResultLayout.setVisibility(View.GONE);
                            searchLlBottomLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Reached for any non-empty page, for an empty input box, and for an
                            // empty load-more page: if page 3 comes back empty under PULL_DOWN,
                            // nothing is appended and the existing rows stay.
                            priSearchStateLayout.setVisibility(View.GONE);
                            searchRvLayout.setVisibility(View.VISIBLE);
                            rl_search_history.setVisibility(View.VISIBLE);
                            searchRvSearchResultLayout.setVisibility(View.VISIBLE);
                            searchLlBottomLayout.setVisibility(View.GONE);
                            for (int i = 0; i < result.size(); i++) {
                                SearchResponse.ReturnDataBean.ResultBean resultBean = result.get(i);
                                SeachBean seachBean = new SeachBean();
                                seachBean.setContent(resultBean.getContent());
                                seachBean.setContentTag(resultBean.getContentTag());
                                seachBean.setId(resultBean.getId());
                                seachBean.setIsRead(resultBean.getIsRead());
                                seachBean.setIsWarn(resultBean.getIsWarn());
                                seachBean.setPageTime(resultBean.getPageTime());
                                // Strips the <ROGER> and </ROGER> markers around matched words so
                                // titles show as plain text; a null title raises an exception that
                                // the catch below absorbs.
                                seachBean.setTitle(resultBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                                seachBean.setTitleTag(NullUtil.getInstance().isNull(resultBean.getTitleTag()).replace("<ROGER>", "").replace("</ROGER>", ""));
                                seachBean.setTotal(resultBean.getTotal());
                                seachBean.setUrl(resultBean.getUrl());
                                seachBean.setWebsiteName(resultBean.getWebsiteName());
                                searchResult.add(seachBean);
                            }
                            resultAdapter.notifyDataSetChanged();
                        }
                        // Asks the root to lay out again after the visibility changes above.
                        searchLlRoot.requestLayout();
                    } catch (Exception e) {
                        // A failure here, including a null response or missing return data, is
                        // only printed; the views keep whatever state was set before it.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init touches them, and historyEvent must create the history
        // adapter before adapterEvent attaches its click listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
        event();
        historyEvent();
        adapterEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter screen applies; a cancelled filter leaves the
        // current results as they are.
        if (requestCode == FOLTER && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The filter screen returns its SearchFilterBean under the "data" key.
                searchFilterBean = (SearchFilterBean) extras.getSerializable("data");
                boolean endDateFlag = searchFilterBean.isEndDateFlag();
                boolean startDateFlag = searchFilterBean.isStartDateFlag();
                // Keeps one kind of time filter: with both start and end dates picked, the day
                // count is blanked; otherwise the explicit dates are blanked and the day count is
                // used.
                if (endDateFlag && startDateFlag) {
                    searchFilterBean.setDays("");
                } else {
                    searchFilterBean.setStartDate("");
                    searchFilterBean.setEndDate("");
                }
                // Applying a filter restarts at page 1 with an empty list, as a fresh IDLE search
                // with the same keyword.
                pageNo = 1;
                if (searchResult != null) {
                    searchResult.clear();
                    resultAdapter.notifyDataSetChanged();
                }
                rgRefreshStatus = RgRefreshStatus.IDLE;
                presenter.search();
            }
        }
    }


    /**
     * Sets up the dialog, presenter, refresh delegate and result list; it must run before any
     * search, because the handler and presenter callbacks use searchResult and resultAdapter.
     */
    private void init() {
        dialog = new LoadProgressDialog(this);
        priSearchStateLayout.setOnStateCallListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            index = extras.getInt("index");
            indexNumber = extras.getInt("indexNumber");
        }
        presenter = new SearchPresenter(this);
        context = this;
        searchRefreshLayout.setDelegate(this);
        // The second argument turns on load-more for the refresh layout, which is what leads to
        // onLoadingMore calls.
        searchRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
        searchResult = new ArrayList<>();
        searchRvSearchResultLayout.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter(searchResult, this);
        searchRvSearchResultLayout.setAdapter(resultAdapter);
    }

    private void event() {
        searchEvWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only spaces are stripped, so "   " counts as empty and brings back the history
                // panel, while tabs or newlines do not. History and its listener are rebuilt so
                // that keywords saved by the last search appear.
                if (charSequence.toString().replace(" ", "").length() == 0) {
                    searchRvSearchResultLayout.setVisibility(View.GONE);
                    searchLlBottomLayout.setVisibility(View.VISIBLE);
                    historyEvent();
                    adapterEvent();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchEvWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the keyboard's search action starts a search and returns true to consume
                // it; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    searchResult.clear();
                    resultAdapter.notifyDataSetChanged();
                    RogerUtils.hideInput(context, searchEvWord);
                    keyWords = textView.getText().toString();
                    // Adds the keyword to stored history unless it is already there or empty; when
                    // nothing is stored yet, a new list is created with the keyword as its only
                    // entry, without the empty check.
                    Object history = Hawk.get(Config.SEARCHHISTORY);
                    if (history != null) {
                        List<String> list = (List<String>) history;
                        boolean flage = false;
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).equals(keyWords)) {
                                flage = true;
                                break;
                            }
                        }
                        // History holds at most six entries. With six stored, a new keyword drops
                        // the oldest (index 0): [a,b,c,d,e,f] plus "g" gives [b,c,d,e,f,g].
                        if (list.size() == 6) {
                            if (!flage && !"".equals(keyWords)) {
                                list.remove(0);
                            }
                            if (!flage && !"".equals(keyWords)) {
                                list.add(keyWords);
                            }
                        } else {
                            if (!flage && !"".equals(keyWords)) {
                                list.add(keyWords);
                            }
                        }
                        // Writes the list back so historyEvent and later searches see the new
                        // entry.
                        Hawk.put(Config.SEARCHHISTORY, list);
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(keyWords);
                        Hawk.put(Config.SEARCHHISTORY, list);
                    }
                    // Switches to the results panel and marks the request as a fresh search before
                    // handing off to the presenter.
                    searchRvSearchResultLayout.setVisibility(View.VISIBLE);
                    searchLlBottomLayout.setVisibility(View.GONE);
                    rgRefreshStatus = RgRefreshStatus.IDLE;
                    presenter.search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Separate search path that runs on the LocalThreadPools executor and posts pageNo, pageSize
     * and key as JSON to AppConfig.WARNINGLIST with the session cookie; it appends rows itself
     * rather than going through the handler.
     */
    private void search() {
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("pageNo", pageNo);
                map.put("pageSize", pageSize);
                map.put("key", keyWords);
                OkHttpUtils
                        .postString()
                        .url(AppConfig.WARNINGLIST())
                        .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                        .content(new Gson().toJson(map))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("搜索失败");
                                // The error and response callbacks both close whichever indicator
                                // the current rgRefreshStatus started.
                                if (rgRefreshStatus == RgRefreshStatus.REFRESHING) {
                                    searchResult.clear();
                                    resultAdapter.notifyDataSetChanged();
                                    searchRefreshLayout.endRefreshing();
                                } else if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                                    searchRefreshLayout.endLoadingMore();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                SearchActivity.e("TAG", ">>>>>>================>" + response);
                                if (rgRefreshStatus == RgRefreshStatus.REFRESHING) {
                                    searchResult.clear();
                                    resultAdapter.notifyDataSetChanged();
                                    searchRefreshLayout.endRefreshing();
                                } else if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                                    searchRefreshLayout.endLoadingMore();
                                }
                                // Only return code 1001 fills rows; any other code shows the
                                // server's message. Rows from this endpoint get empty read and
                                // warn flags, a total of 0, and the cleaned title reused as the
                                // title tag.
                                EarlySearchResponse earlySearchResponse = JSON.parseObject(response, EarlySearchResponse.class);
                                if (earlySearchResponse.getReturnCode().equals("1001")) {
                                    List<EarlySearchResponse.ReturnDataBean.DataBean> data = earlySearchResponse.getReturnData().getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        EarlySearchResponse.ReturnDataBean.DataBean dataBean = data.get(i);
                                        SeachBean seachBean = new SeachBean();
                                        seachBean.setContent(dataBean.getContent());
                                        seachBean.setContentTag(dataBean.getContentTag());
                                        seachBean.setId(String.valueOf(dataBean.getId()));
                                        seachBean.setIsRead("");
                                        seachBean.setIsWarn("");
                                        seachBean.setPageTime(dataBean.getPageTime());
                                        seachBean.setTitle(dataBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                                        seachBean.setTitleTag(dataBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                                        seachBean.setTotal(0);
                                        seachBean.setUrl(dataBean.getUrl());
                                        seachBean.setWebsiteName(dataBean.getWebsiteName());
                                        searchResult.add(seachBean);
                                    }
                                    resultAdapter.notifyDataSetChanged();
                                } else if (earlySearchResponse.getReturnCode().equals("2011")) {
                                    ToastUtils.showShort(earlySearchResponse.getReturnMsg());
                                } else {
                                    ToastUtils.showShort(earlySearchResponse.getReturnMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Splits long text into 2000-character pieces for Log.e. Each full piece is tagged with TAG
     * plus its index and the last piece with TAG alone: a 4500-character message gives TAG0 for
     * 0–2000, TAG1 for 2000–4000 and TAG for 4000–4500. The loop stops after 100 pieces, so at
     * most 200000 characters are written.
     */
    public static void e(String TAG, String msg){
        int strLength = msg.length();
        int start = 0;
        int end = 2000;
        for(int i =0;i<100;i++){
            if(strLength>end){
                Log.e(TAG + i, msg.substring(start,end));
                start = end;
                end = end + 2000;
            } else {
                Log.e(TAG, msg.substring(start, strLength));
                break;
            }
        }
    }

    /**
     * Builds a new history adapter from Hawk on each call, discarding the previous adapter and its
     * listener; adapterEvent has to be called after this to attach the item click again.
     */
    private void historyEvent() {
        Object history = Hawk.get(Config.SEARCHHISTORY);
        if (history != null) {
            histtoryList = (List<String>) history;
        } else {
            histtoryList = new ArrayList<>();
        }
        adapter = new SearchHistoryAdapter(histtoryList, this);
        searchRvLayout.setAdapter(adapter);
        // Lays history entries out in a two-column grid.
        searchRvLayout.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Wires three clicks: a history entry starts a fresh search, a result's icon opens the action
     * menu, and a result row opens the detail page.
     */
    private void adapterEvent() {
        adapter.setOnItemImageViewClick(new SearchHistoryAdapter.OnItemOpClick() {
            @Override
            public void onClick(View view, int position) {
                // setText fires onTextChanged, which reacts only if the keyword is blank; the
                // search then restarts at page 1 as IDLE with an empty list.
                keyWords = histtoryList.get(position);
                searchRvSearchResultLayout.setVisibility(View.VISIBLE);
                searchLlBottomLayout.setVisibility(View.GONE);
                searchResult.clear();
                searchEvWord.setText(keyWords);
                RogerUtils.hideInput(context, searchEvWord);
                resultAdapter.notifyDataSetChanged();
                pageNo = 1;
                searchResult.clear();
                resultAdapter.notifyDataSetChanged();
                rgRefreshStatus = RgRefreshStatus.IDLE;
                presenter.search();
            }
        });
        resultAdapter.setOnItemImageViewClick(new SearchResultAdapter.OnItemOpClick() {
            @Override
            public void onClick(View view, int position) {
                showNewsPopup1(view, position);
            }
        });
        resultAdapter.setOnItemViewClick(new SearchResultAdapter.OnItemOpClick() {
            @Override
            public void onClick(View view, int position) {
                // Opens WebViewActivity with the row as a ShareEntity under "key_bean"; failures
                // such as a position past the list end or a null title or content are printed, and
                // the tap has no effect.
                try {
                    SeachBean seachBean = searchResult.get(position);
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setWebsiteName(seachBean.getWebsiteName());
                    shareEntity.setUrl(seachBean.getUrl());
                    shareEntity.setTitle(seachBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                    shareEntity.setPublishTime(seachBean.getPageTime());
                    shareEntity.setContent(seachBean.getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, WebViewActivity.class);
                    bundle.putSerializable("key_bean", shareEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dims the window while the menu is open and restores full opacity on dismiss. Each action
     * calls searchResult.get(position) when it fires, so it uses whatever row sits at that index
     * at that moment.
     */
    private void showNewsPopup1(View view, final int position) {
        backgroundAlpha(0.8f);
        newsOpPopWindow = new OpMonitorChildPopWindow(context);
        newsOpPopWindow.setOnJitOpListener(new JitNewOpListener() {
            @Override
            public void copyLink() {
                // Copies the row's URL to the clipboard as plain text.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", searchResult.get(position).getUrl());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
                newsOpPopWindow.dismiss();
            }

            @Override
            public void JoinEarlyWarning() {
                newsOpPopWindow.dismiss();
                joinEarly(position);
            }

            @Override
            public void copyPublicOpinion() {
                ShareEntity entity = new ShareEntity();
                SeachBean seachBean = searchResult.get(position);
                entity.setContent(seachBean.getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                entity.setPublishTime(seachBean.getPageTime());
                entity.setTitle(seachBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                entity.setUrl(seachBean.getUrl());
                entity.setWebsiteName(seachBean.getWebsiteName());
                copyPublic(entity);
                UiTipUtil.showToast(context, "复制成功");
                newsOpPopWindow.dismiss();
            }

            @Override
            public void publicOpinionSubmit() {
                // Hands the row to ReportActivity under the keys url, id, source, title, data (the
                // publish time) and msg (the cleaned content).
                Intent intent = new Intent(getContext(), ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", searchResult.get(position).getUrl());
                bundle.putString("id", searchResult.get(position).getId());
                bundle.putString("source", searchResult.get(position).getWebsiteName());
                bundle.putString("title", searchResult.get(position).getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                bundle.putString("data", searchResult.get(position).getPageTime());
                bundle.putString("msg", searchResult.get(position).getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                intent.putExtras(bundle);
                startActivity(intent);
                newsOpPopWindow.dismiss();
            }

            @Override
            public void share() {
                SeachBean seachBean = searchResult.get(position);
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setContent(seachBean.getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                shareEntity.setPublishTime(seachBean.getPageTime());
                shareEntity.setTitle(seachBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                shareEntity.setUrl(seachBean.getUrl());
                shareEntity.setWebsiteName(seachBean.getWebsiteName());
                showShareDialog(shareEntity, searchLlRoot);
                newsOpPopWindow.dismiss();
            }

            @Override
            public void delete() {
                // Rows here cannot be deleted; a notice is shown and the menu stays open.
                UiTipUtil.showToast(context, "舆情总库数据，不能进行删除操作");
            }
        });
        //关闭窗口时恢复背景透明度
        newsOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //显示窗口
        newsOpPopWindow.showPopupWindow(view);
    }

    /**
     * Menu opening passes 0.8 to dim the screen and dismissal passes 1.0 to restore it;
     * FLAG_DIM_BEHIND is added on every call, the restore included.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Shared handler for the three clickable views wired in the view binder; it dispatches on the
     * view id.
     */
    @OnClick({R.id.back_title_back, R.id.back_title_filter, R.id.search_llClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title_back:
                finish();
                break;
            case R.id.back_title_filter:
                Intent intent = new Intent(this, SearchFilterActivity.class);
                startActivityForResult(intent, FOLTER);
                break;
            case R.id.search_llClear:
                // Stores an empty list and empties the in-memory list in place, so the current
                // adapter shows the change without being rebuilt.
                List<String> list = new ArrayList<>();
                Hawk.put(Config.SEARCHHISTORY, list);
                histtoryList.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showProgress() {
        showLoadProgress();
    }

    @Override
    public void hintProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the dialog only if it is not already showing, then schedules disLoadProgress three
     * seconds later whether or not the search has finished; if showing fails, disLoadProgress runs
     * at once.
     */
    @Override
    protected void showLoadProgress() {
        try {
            if (!dialog.isShowing()) {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disLoadProgress();
                    }
                }, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            disLoadProgress();
        }
    }

    @Override
    public String keyWords() {
        return keyWords;
    }

    /**
     * days, pageTimeEnd, pageTimeStart, property and sourceType all follow one rule: null until a
     * filter is applied, then the filter's value, with the days or the dates blanked by
     * onActivityResult.
     */
    @Override
    public String days() {
        if (searchFilterBean != null) {
            return searchFilterBean.getDays();
        } else {
            return null;
        }
    }

    /**
     * keyWordsParserType, keyWordsType and sort always report null, so the presenter gets no
     * parser type, keyword type or sort order from this screen.
     */
    @Override
    public String keyWordsParserType() {
        return null;
    }

    @Override
    public String keyWordsType() {
        return null;
    }

    /**
     * The page number and page size reach the presenter as strings.
     */
    @Override
    public String pageNo() {
        return String.valueOf(pageNo);
    }

    @Override
    public String pageSize() {
        return String.valueOf(pageSize);
    }

    @Override
    public String pageTimeEnd() {
        if (searchFilterBean != null) {
            return searchFilterBean.getEndDate();
        } else {
            return null;
        }
    }

    @Override
    public String pageTimeStart() {
        if (searchFilterBean != null) {
            return searchFilterBean.getStartDate();
        } else {
            return null;
        }
    }

    @Override
    public String property() {
        if (searchFilterBean != null) {
            return searchFilterBean.getProperty();
        } else {
            return null;
        }
    }

    @Override
    public String sort() {
        return null;
    }

    @Override
    public String sourceType() {
        if (searchFilterBean != null) {
            return searchFilterBean.getSourceType();
        } else {
            return null;
        }
    }


    /**
     * Posts the row's id with type 1 and forceFlag 1 as JSON to AppConfig.AAWARNING on the
     * LocalThreadPools executor, using the session cookie; position is resolved when the task
     * runs.
     */
    private void joinEarly(final int position) {
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("id", searchResult.get(position).getId());
                map.put("type", 1);
                map.put("forceFlag", 1);
                OkHttpUtils
                        .postString()
                        .url(AppConfig.AAWARNING())
                        .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                        .content(new Gson().toJson(map))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("添加预警失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                AddWarningResponse addWarningResponse = JSON.parseObject(response, AddWarningResponse.class);
                                // Every return code ends in a toast of the server's message, so
                                // success and failure differ only in the text the server sends.
                                if (addWarningResponse.getReturnCode().equals("1001")) {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                } else if (addWarningResponse.getReturnCode().equals("2011")) {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                } else {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Passes the error type to the state layout; the handler uses type 1 for empty results.
     */
    private void showErrorLayout(int errType) {
        priSearchStateLayout.showError(errType);
    }

    /**
     * Called by the presenter; the response is wrapped in a RESULT message so the handler applies
     * it on the main thread.
     */
    @Override
    public void searchSuccess(SearchResponse searchResponse) {
        Message message = handler.obtainMessage();
        message.what = RESULT;
        message.obj = searchResponse;
        handler.sendMessage(message);
    }


    /**
     * A failed load-more steps the page back so the next pull asks for the same page: if page 3
     * fails, pageNo returns to 2 and the next load-more requests 3 again. A failed refresh only
     * closes the indicator.
     */
    @Override
    public void searchFailurt(String error) {
        if (rgRefreshStatus == RgRefreshStatus.REFRESHING) {
            searchRefreshLayout.endRefreshing();
        } else if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
            searchRefreshLayout.endLoadingMore();
            pageNo--;
        }
        ToastUtils.showShort(error);
    }

    /**
     * Clears the shared submit-topic list, opens the login screen and closes this screen.
     */
    @Override
    public void onRelogin(String msg) {
        UiTipUtil.showToast(context, msg);
        RGApplication.getInstance().getPublicSubmitTopic().clear();
        RogerUtils.SwitchActivity(context, Login_NewActivity.class, null);
        finish();
    }

    /**
     * Without a connection the refresh indicator is closed at once and nothing is requested;
     * otherwise the list is emptied and page 1 is requested with status REFRESHING.
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(context)) {
            UiTipUtil.showToast(context, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            pageNo = 1;
            if (searchResult != null) {
                searchResult.clear();
                resultAdapter.notifyDataSetChanged();
            }
            presenter.search();
        }
    }

    /**
     * Returns false when there is no connection, so the layout does not start loading more;
     * otherwise the page is advanced before the request, and searchFailurt undoes that step if the
     * request fails.
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(context)) {
            UiTipUtil.showToast(context, R.string.check_phone_net);
            return false;
        } else {
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            pageNo++;
            presenter.search();
        }
        return true;
    }

    /**
     * Retry from the state layout's error view; it behaves like a refresh but skips the connection
     * check.
     */
    @Override
    public void reCall() {
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        pageNo = 1;
        if (searchResult != null) {
            searchResult.clear();
            resultAdapter.notifyDataSetChanged();
        }
        presenter.search();
    }
}
