/*
 * Base search screen that switches between a cached search-history list and a paged result list
 * loaded by a form POST. Subclasses supply the URL, parameter map, query key, Gson type, result
 * adapter and cache name. A submitted query or a tapped history entry goes through doSearch, which
 * posts mSearchRunnable; that runnable calls getSearchData, whose page number comes from
 * setLoadPage. The response callback then uses rgRefreshStatus to stop the matching indicator and
 * to either replace or append results. History is read from the cache in initView and saved back
 * in onDestroy, with the trailing clear-history entry removed first.
 */
package com.roger.rogersesiment.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.CacheManager;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.view.TipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 说明：通用顶部搜索框
 */
public abstract class BaseSearchActivity<T> extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Static, so every instance shares it; onCreate overwrites it, and the last activity created
     * sets the prefix used by all log calls.
     */
    private static String TAG = "Base";
    private BaseRecyclerAdapter<T> baseRecyclerAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Records which kind of load is running: IDLE for a new search, REFRESHING for
     * pull-to-refresh, PULL_DOWN for load-more. setLoadPage and the response callback both branch
     * on it, so it must be set before getSearchData is called.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Page requested from the server, starting at 1. It is reset to 1 for IDLE and REFRESHING,
     * raised by one for load-more, and lowered again if a load-more fails.
     */
    private int pageNo;
    /**
     * Trimmed query, read when mSearchRunnable and getSearchData actually run, not when the search
     * is requested.
     */
    private String mSearchText;
    /**
     * Copied from the last parsed response. It starts false, so a load-more before any response
     * only shows the no-more-data toast.
     */
    private boolean hasNextPage;
    private SearchView layCommonSearchView;
    private RecyclerView layCommonDataRecyclerView;
    private RecyclerView layCommonHistoryRecyclerView;
    private TextView layCommonCancel;
    private BGARefreshLayout layCommonDataRefreshLayout;


    /**
     * Inner parts of the SearchView, found by library ids, so the text size and layout changes
     * made in initView can be applied.
     */
    private ImageView mSearchIcon;
    private LinearLayout mSearchLayoutEditFrame;
    private EditText mSearchEditor;

    protected abstract String getCacheName();

    protected abstract Type getType();

    protected abstract String getKey();

    protected abstract String getUrl();

    protected abstract Map<String, String> getMap();

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    protected abstract void onItemClickData(int position);

    protected abstract String getMtag(); //负责获取当前activity的tag

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_common_search);
        // Per-screen log tag built from the subclass tag.
        TAG = "base" + getMtag();
        initView();
    }


    private void initView() {
        layCommonSearchView = (SearchView) findViewById(R.id.lay_common_searchView);
        layCommonCancel = (TextView) findViewById(R.id.lay_common_cancel);
        layCommonDataRefreshLayout = (BGARefreshLayout) findViewById(R.id.lay_common_data_refreshLayout);
        layCommonDataRecyclerView = (RecyclerView) findViewById(R.id.lay_common_data_recyclerView);
        layCommonHistoryRecyclerView = (RecyclerView) findViewById(R.id.lay_common_history_recyclerView);

        mSearchIcon = (ImageView) findViewById(com.qmuiteam.qmui.R.id.search_mag_icon);
        mSearchLayoutEditFrame = (LinearLayout) findViewById(com.qmuiteam.qmui.R.id.search_edit_frame);
        mSearchEditor = (EditText) findViewById(com.qmuiteam.qmui.R.id.search_src_text);

        findViewById(R.id.lay_common_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Registers this activity so the layout calls onRefreshing and onLoadingMore.
        layCommonDataRefreshLayout.setDelegate(this);
        layCommonDataRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(baContext, true));
        layCommonDataRecyclerView.setLayoutManager(new LinearLayoutManager(baContext));
        // getRecyclerAdapter is called only here; every later clear and addAll from the response
        // callback goes to this same instance.
        baseRecyclerAdapter = getRecyclerAdapter();
        layCommonDataRecyclerView.setAdapter(baseRecyclerAdapter);

        baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                onItemClickData(position);
            }
        });

        searchHistoryAdapter = new SearchHistoryAdapter(this);
        layCommonHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        layCommonHistoryRecyclerView.setAdapter(searchHistoryAdapter);

        // Cached history may come back null, which is logged below and then passed to addAll
        // unchanged.
        List<SearchHistoryAdapter.SearchItem> items = CacheManager.readListJson(baContext, getCacheName(), SearchHistoryAdapter.SearchItem.class);
        if (items != null) {
            LogUtil.e(TAG, "items==size==" + items.size());
        } else {
            LogUtil.e(TAG, "items==null");
        }
        searchHistoryAdapter.addAll(items);
        // Real queries are type 0; a single type 1 "clear history" row is added at the end only
        // when history exists. Other code expects this row to be the last item.
        if (searchHistoryAdapter.getItems().size() != 0) {
            searchHistoryAdapter.addItem(new SearchHistoryAdapter.SearchItem("清空搜索历史", 1));
        }
        layCommonHistoryRecyclerView.setAnimation(null);
        searchHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                SearchHistoryAdapter.SearchItem item = searchHistoryAdapter.getItem(position);
                // A type 0 row is put into the editor with the cursor at its end and searched
                // again; the text is not empty, so the change listener does nothing. Any other
                // row, or a null item, asks for confirmation before clearing.
                if (item != null && item.getType() == 0) {
                    layCommonSearchView.clearFocus();
                    String query = item.getSearchText();
                    mSearchEditor.setText(query);
                    mSearchEditor.setSelection(query.length());
                    doSearch(query);
                } else {
                    String msg = "确认清空搜索历史记录吗？";
                    TipDialog tipDialog = new TipDialog(baContext, msg);
                    tipDialog.showDelDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Empties the whole in-memory list, clear row included; onDestroy then
                            // saves the empty list to the cache.
                            searchHistoryAdapter.clear();
                        }
                    });
                }
            }
        });


        mSearchEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


        // Returning true consumes the close event, so the search field is not collapsed.
        layCommonSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });

        layCommonSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                layCommonSearchView.clearFocus();
                // The return value tells SearchView whether a search was started: true for a
                // non-blank query, false for a blank one.
                return doSearch(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                /**
                 * 输入被清空的时候切回搜索历史列表
                 */
                if (TextUtils.isEmpty(newText)) {
                    // Only clearing the field reacts here, switching back to history; typing does
                    // not search until the query is submitted.
                    doSearch("");
                }
                return false;
            }
        });


        // The icon is set to wrap its content and the edit frame's margins are zeroed so the field
        // sits flush.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchIcon.getLayoutParams();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mSearchIcon.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mSearchLayoutEditFrame.getLayoutParams();
        params1.setMargins(0, 0, 0, 0);
        mSearchLayoutEditFrame.setLayoutParams(params1);


        // Posted so it runs after the view is laid out, opening the field in its expanded state on
        // start.
        layCommonSearchView.post(new Runnable() {
            @Override
            public void run() {
                layCommonSearchView.setIconified(false);
            }
        });


    }

    /**
     * Starts a fresh page-1 search and moves the query to the top of history. For example, [a, b,
     * clear] with query "b" becomes [a, clear] after the equal item is removed, then [b, a,
     * clear]. Starting from empty history gives [b]; its last row is type 0, so a clear row is
     * added: [b, clear].
     */
    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(mSearchText)) {
                rgRefreshStatus = RgRefreshStatus.IDLE;
                getSearchData();
                SearchHistoryAdapter.SearchItem item = new SearchHistoryAdapter.SearchItem(mSearchText);
                if (searchHistoryAdapter.getItems().contains(item)) {
                    searchHistoryAdapter.removeItem(item);
                }
                searchHistoryAdapter.addItem(0, item);
                layCommonHistoryRecyclerView.scrollToPosition(0);

                SearchHistoryAdapter.SearchItem last = searchHistoryAdapter.getItem(searchHistoryAdapter.getItems().size() - 1);
                if (last != null && last.getType() == 0) {
                    searchHistoryAdapter.addItem(new SearchHistoryAdapter.SearchItem("清空搜索历史", 1));
                }
            }
        }
    };

    /**
     * Any still-pending runnable is removed first, so only the latest query runs. A blank query
     * shows history and returns false. Otherwise the results are shown and the runnable is posted
     * with no delay, so it runs on a later pass of the message loop, after this callback returns.
     */
    private boolean doSearch(String query) {
        mSearchText = query.trim();
        layCommonDataRefreshLayout.removeCallbacks(mSearchRunnable);
        if (TextUtils.isEmpty(mSearchText)) {
            layCommonDataRefreshLayout.setVisibility(View.GONE);
            layCommonHistoryRecyclerView.setVisibility(View.VISIBLE);
            return false;
        } else {
            layCommonDataRefreshLayout.setVisibility(View.VISIBLE);
            layCommonHistoryRecyclerView.setVisibility(View.GONE);
            layCommonDataRefreshLayout.postDelayed(mSearchRunnable, 0);
            return true;
        }
    }


    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when a request was actually started. The checks run in order: no next
        // page, then no network.
        boolean loading = false;
        if (!hasNextPage) {
            UiTipUtil.showToast(baContext, R.string.no_more_data);
        } else if (!NetUtil.hasNetConnect(baContext)) {
            UiTipUtil.showToast(baContext, R.string.check_phone_net);
        } else {
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getSearchData();
            loading = true;
        }
        return loading;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // With no network, the refresh indicator is stopped here, because no request callback will
        // do it.
        if (!NetUtil.hasNetConnect(baContext)) {
            UiTipUtil.showToast(baContext, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getSearchData();
        }
    }

    /**
     * Stops whichever indicator matches the current load kind: the progress dialog, the refresh
     * header or the load-more footer.
     */
    private void disLoadState() {
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();
                break;
            case REFRESHING:
                layCommonDataRefreshLayout.endRefreshing();
                break;
            case PULL_DOWN:
                layCommonDataRefreshLayout.endLoadingMore();
                break;
            default:
                break;
        }
    }

    /**
     * IDLE has no break, so it shows progress and then falls into REFRESHING to set page 1. For
     * example, pageNo 3 after two load-mores becomes 1 on a new search.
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
            default:
                break;
        }
    }

    /**
     * The early returns happen before setLoadPage, so pageNo and the indicators are left as they
     * were.
     */
    private void getSearchData() {
        if (!NetUtil.hasNetConnect(baContext)) {
            UiTipUtil.showToast(baContext, R.string.check_phone_net);
            return;
        }
        UserImpl user = getBaseUser();
        if (user == null) {
            renewALogin();
            return;
        }
        setLoadPage();
        // The shared paging and user fields are put into whatever map the subclass returns,
        // overwriting any entries with the same keys.
        Map<String, String> map = getMap();
        map.put("customerId", String.valueOf(user.getCustomerId()));
        map.put("txType", String.valueOf(user.getTxType()));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        // The query goes under the key the subclass chooses.
        map.put(getKey(), mSearchText);
        LogUtil.e(TAG, "map==" + map.toString());
        // The request runs asynchronously; the callbacks below fire later, and only then is
        // rgRefreshStatus read again.
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(getUrl()).
                paramsNoEncrypt(map).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more undoes its increment, so the next attempt asks for
                        // the same page; for example, page 2 goes to 3, fails, and returns to 2.
                        if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                            pageNo--;
                        }
                        disLoadState();
                        UiTipUtil.showLongToast(baContext, R.string.server_error);
                        LogUtil.e(TAG, "Exception==" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "response==" + response);
                        Gson gson = new Gson();
                        PageNew<List<T>> bean;
                        try {
                            // getType must describe PageNew<List<T>> for this assignment to hold.
                            // A parse failure, or a null result such as an empty body, goes to
                            // onError with a null call, which rolls back the page and stops the
                            // indicator.
                            bean = gson.fromJson(response, getType());
                        } catch (JsonParseException e) {
                            bean = null;
                        }
                        if (bean == null) {
                            onError(null, new JsonParseException("unreadable response"), id);
                            return;
                        }
                        // hasNextPage and the indicator are updated even when the server flag is
                        // false.
                        hasNextPage = bean.isHasNextPage();
                        LogUtil.i(TAG, "hasNextPage==" + hasNextPage);
                        disLoadState();
                        // On success, IDLE and REFRESHING replace the list, while PULL_DOWN
                        // appends to it; an empty result only shows a toast. When the flag is
                        // false, the server message is shown and the list is left as it is.
                        if (bean.isFlag()) {
                            List<T> tmps = bean.getResult();
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    baseRecyclerAdapter.clear();
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showLongToast(baContext, R.string.error_no_data);
                                    } else {
                                        baseRecyclerAdapter.addAll(tmps);
                                    }
                                    break;
                                case PULL_DOWN:
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showLongToast(baContext, R.string.no_more_data);
                                    } else {
                                        baseRecyclerAdapter.addAll(tmps);

                                    }
                                    break;
                            }
                        } else {
                            showServerMsg(bean.getMsg());
                        }
                    }
                });
        // Runs right after the request is sent, without waiting for the response, so the keyboard
        // is hidden at once.
        layCommonSearchView.clearFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Removes a trailing non-query row so only real queries are cached; initView adds the clear
     * row again on the next start when history exists.
     */
    @Override
    protected void onDestroy() {
        //处理是否缓存清空搜索历史按钮
        SearchHistoryAdapter.SearchItem last = searchHistoryAdapter.getItem(searchHistoryAdapter.getItems().size() - 1);
        if (last != null && last.getType() != 0) {
            searchHistoryAdapter.removeItem(last);
        }
        CacheManager.saveToJson(baContext, getCacheName(), searchHistoryAdapter.getItems());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Drops focus before pausing so the keyboard does not stay open when the screen leaves.
        layCommonSearchView.clearFocus();
        super.onPause();
    }
}
