/*
 * Activity for a keyword search screen. An empty query shows a saved search history list. A
 * non-empty query hides that list and shows four tabbed result fragments. The query goes only to
 * the selected tab's fragment through OnSearchListener, together with the media and time values
 * from the filter fragment in the right-hand drawer. The "key" intent extra picks the history
 * cache name before initView runs. History is loaded in initView and saved in onDestroy.
 * lastquery, mSearchText, pagePos, property and timeId are shared between the listeners, the
 * filter callback and the posted search runnable.
 */
package com.roger.rogersesiment.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.FilterSearchNwJitMonitorAcy;
import com.roger.rogersesiment.activity.priorityfocus.search.SearchAllFragment1;
import com.roger.rogersesiment.activity.priorityfocus.search.SearchAllNewsFragment1;
import com.roger.rogersesiment.activity.priorityfocus.search.SearchAllWeChatFragment;
import com.roger.rogersesiment.activity.priorityfocus.search.SearchAllWeiboFragment1;
import com.roger.rogersesiment.common.CacheManager;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.listener.OnSearchListener;
import com.roger.rogersesiment.view.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsWeiboActivity extends BaseActivity implements OnReceiveFilterListener {

    /**
     * Values read from the "key" intent extra. Any other value leaves TAG null and CacheName at
     * its all-network default.
     */
    public static final int jitSearch = 1;
    public static final int allSearch = 2;
    private int searchType;
    private SearchNewsWeiboActivity mContext;
    private String allSearchCacheName = "search_all_history";
    private String jitSearchCacheName = "search_jit_monitor_history";
    /**
     * Cache key for the history list that is both loaded and saved. onCreate switches it to the
     * jit name for jitSearch.
     */
    private String CacheName = "search_all_history";
    private String TAG;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index of the selected tab, updated by ViewPagerListener. mSearchRunnable sends the query
     * only to the fragment at this index.
     */
    private int pagePos = 0;
    /**
     * Filter values stay -1 until a filter arrives. They are passed on as strings, so an
     * unfiltered search sends "-1" for both.
     */
    private long timeId = -1;//时间标识
    private long property = -1;
    /**
     * Last submitted or tapped query. onReceiveFilter replays it so that a new filter reruns the
     * current search.
     */
    private String lastquery = "";
    private boolean isQwss;
    private String queryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jit_monitort_search);
        mContext = this;

        searchType = getIntent().getIntExtra("key", allSearch);
        // When "qwss" is true, the "str" extra is searched at the end of initView, without user
        // input.
        isQwss = getIntent().getBooleanExtra("qwss", false);
        if (isQwss) {
            queryText = getIntent().getStringExtra("str");
        }

        // Must run before initView, which reads searchType for the tab fragments and CacheName for
        // the history.
        if (searchType == jitSearch) {
            TAG = "实时监测";
            CacheName = jitSearchCacheName;
        } else if (searchType == allSearch) {
            TAG = "全网";
            CacheName = allSearchCacheName;
        }

        initView();

        /**筛选添加***/
        jitmonitorDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
        showFilterFragment();
        /**筛选添加***/
    }

    FilterSearchNwJitMonitorAcy filterFragments;

    /**
     * 筛选
     */
    private void showFilterFragment() {
        // On the first call this creates the filter fragment with argument 1 and adds it to
        // drawer_right_content. It also registers this activity so filter changes arrive in
        // onReceiveFilter.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (filterFragments != null) {
            ft.add(R.id.home_drawer_right_content, filterFragments);
        } else {
            filterFragments = FilterSearchNwJitMonitorAcy.newInstance(1);
            ft.add(R.id.drawer_right_content, filterFragments);
        }
        filterFragments.setOnReceiveFilterListener(this);
        ft.commit();
    }

    private boolean isClickSure = false;

    public void sureRightFilter() {
        isClickSure = true;
        jitmonitorDrawer.closeDrawer(Gravity.END);
    }

    /**
     * 关闭右边主页抽屉
     */
    public void closeDrawerFromEnd() {
        isClickSure = true;
        jitmonitorDrawer.closeDrawer(Gravity.END);
    }

    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        // Stores the new filter, then reruns lastquery. If nothing was searched yet, lastquery is
        // "" and doSearch only shows the history.
        timeId = bean.getTimeId();
        property = bean.getMediaId();
        try {
            doSearch(lastquery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FrameLayout drawer_right_content;
    DrawerLayout jitmonitorDrawer;

    private void initView() {
        layCommonSearchView = (SearchView) findViewById(R.id.search_jit_monitor_searchView);
        layCommonHistoryRecyclerView = (RecyclerView) findViewById(R.id.search_jit_monitor_history_recyclerView);
        // These QMUI ids reach into the SearchView's own layout to get its icon, edit frame and
        // text field, which are restyled below.
        mSearchIcon = (ImageView) findViewById(com.qmuiteam.qmui.R.id.search_mag_icon);
        mSearchLayoutEditFrame = (LinearLayout) findViewById(com.qmuiteam.qmui.R.id.search_edit_frame);
        mSearchEditor = (EditText) findViewById(com.qmuiteam.qmui.R.id.search_src_text);

        drawer_right_content = (FrameLayout) findViewById(R.id.drawer_right_content);
        jitmonitorDrawer = (DrawerLayout) findViewById(R.id.jitmonitor_drawer);

        findViewById(R.id.back_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.search_jit_monitor_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button opens the filter drawer and hides the soft keyboard.
                jitmonitorDrawer.openDrawer(Gravity.END);
                try {
                    hideKeyBoard(mSearchEditor.getWindowToken());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both modes build the same four fragments, in the same order as titles. Each one must
        // implement OnSearchListener, because mSearchRunnable casts to it.
        if (searchType == jitSearch) {
            baseFragments.add(new SearchAllFragment1());
            baseFragments.add(new SearchAllNewsFragment1());
            baseFragments.add(new SearchAllWeiboFragment1());
            baseFragments.add(new SearchAllWeChatFragment());
        } else if (searchType == allSearch) {

            baseFragments.add(new SearchAllFragment1());
            baseFragments.add(new SearchAllNewsFragment1());
            baseFragments.add(new SearchAllWeiboFragment1());
            baseFragments.add(new SearchAllWeChatFragment());
        }
        searchHistoryAdapter = new SearchHistoryAdapter(this);
        layCommonHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        layCommonHistoryRecyclerView.setAdapter(searchHistoryAdapter);
        // Loads the saved queries. If any exist, a type 1 "clear history" row is appended as the
        // last item.
        List<SearchHistoryAdapter.SearchItem> items = CacheManager.readListJson(this, CacheName, SearchHistoryAdapter.SearchItem.class);
        searchHistoryAdapter.addAll(items);
        if (searchHistoryAdapter.getItems().size() != 0) {
            searchHistoryAdapter.addItem(new SearchHistoryAdapter.SearchItem("清空搜索历史", 1));
        }
        layCommonHistoryRecyclerView.setAnimation(null);
        searchHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                SearchHistoryAdapter.SearchItem item = searchHistoryAdapter.getItem(position);
                // Type 0 rows are past queries: fill the editor, put the cursor at the end, and
                // search. Any other row asks for confirmation and then empties the list.
                if (item != null && item.getType() == 0) {//搜索记录
                    layCommonSearchView.clearFocus();
                    String query = item.getSearchText();
                    mSearchEditor.setText(query);
                    mSearchEditor.setSelection(query.length());
                    lastquery = query;
                    doSearch(query);
                } else {//清空记录
                    String msg = "确认清空搜索历史记录吗？";
                    TipDialog tipDialog = new TipDialog(mContext,msg);
                    tipDialog.showDelDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This only empties the adapter. onDestroy then saves the empty list,
                            // so the stored history is cleared too.
                            searchHistoryAdapter.clear();
                        }
                    });
                }
            }
        });


        mSearchEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // Returning true consumes the close event, so the SearchView is not collapsed.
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
                lastquery = query;
                // Returns doSearch's result: true for a non-blank query, which marks the submit as
                // handled.
                return doSearch(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text switches back to the history view. lastquery is left
                // unchanged, so a later filter change reruns the old query.
                if (TextUtils.isEmpty(newText)) {
                    doSearch("");
                }
                return false;
            }
        });


        // Shrinks the icon to its content and removes the edit frame margins so the text field
        // gets more room.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchIcon.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mSearchIcon.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mSearchLayoutEditFrame.getLayoutParams();
        params1.setMargins(0, 0, 0, 0);
        mSearchLayoutEditFrame.setLayoutParams(params1);

        // Posted so it runs after layout. Keeping the view non-iconified leaves the field expanded
        // with its clear button shown.
        layCommonSearchView.post(new Runnable() {
            @Override
            public void run() {
                layCommonSearchView.setIconified(false);//false 显示clear按钮
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.search_jit_monitor_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.search_jit_monitor_viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        //设置适配器
        MViewPagerAdapter adapter = new MViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPagerListener());
        // A limit of 5 covers all four pages, so every fragment stays alive when tabs change.
        viewPager.setOffscreenPageLimit(5);
        if (isQwss) {
            lastquery = queryText;
            doSearch(queryText);
        }
    }

    private String mSearchText;

    /**
     * Trims the query and cancels any pending search, so only the latest call runs. Blank input
     * shows the history and returns false. Otherwise it shows the tabs, posts mSearchRunnable with
     * no delay and returns true. For example, "  abc " becomes "abc", the tabs appear and "abc" is
     * sent.
     */
    private boolean doSearch(String query) {
        boolean b = false;
        mSearchText = query.trim();
        viewPager.removeCallbacks(mSearchRunnable);
        if (TextUtils.isEmpty(mSearchText)) {//历史
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            layCommonHistoryRecyclerView.setVisibility(View.VISIBLE);
            b = false;
        } else {//显示搜索
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            layCommonHistoryRecyclerView.setVisibility(View.GONE);
            viewPager.postDelayed(mSearchRunnable, 0);
            b = true;
        }
        return b;
    }

    /**
     * Checks mSearchText again, sends it with the filter values to the current tab, and moves the
     * query to the top of the history. Any equal existing entry is removed first, so duplicates
     * collapse to one. If the last row is then a query, the clear row is appended. For example,
     * with empty history, "abc" becomes both first and last, so the clear row is added after it.
     * If the history already ends with the clear row, nothing is appended.
     */
    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(mSearchText)) {
                layCommonSearchView.clearFocus();
                ((OnSearchListener) baseFragments.get(pagePos)).onSearch(true, mSearchText, property+"", timeId+"");
                SearchHistoryAdapter.SearchItem item = new SearchHistoryAdapter.SearchItem(mSearchText);
                if (searchHistoryAdapter.getItems().contains(item)) {
                    searchHistoryAdapter.removeItem(item);
                }
                searchHistoryAdapter.addItem(0, item);
                layCommonHistoryRecyclerView.scrollToPosition(0);
                SearchHistoryAdapter.SearchItem last = searchHistoryAdapter.getItem(searchHistoryAdapter.getItems().size() - 1);
                if (last != null && last.getType() == 0) {//在末尾加入清空搜索历史记录
                    searchHistoryAdapter.addItem(new SearchHistoryAdapter.SearchItem("清空搜索历史", 1));
                }
            }
        }
    };

    private SearchView layCommonSearchView;
    private RecyclerView layCommonHistoryRecyclerView;
    private SearchHistoryAdapter searchHistoryAdapter;
    private EditText mSearchEditor;
    private ImageView mSearchIcon;
    private LinearLayout mSearchLayoutEditFrame;
    private ArrayList<Fragment> baseFragments = new ArrayList<Fragment>();
    /**
     * Tab titles indexed by page position, in the same order as baseFragments.
     */
    private String[] titles = new String[]{"全部", "网页", "微博", "微信"};

    class ViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            pagePos = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves pages straight from baseFragments. The count comes from the list, so titles needs at
     * least as many entries.
     */
    class MViewPagerAdapter extends FragmentPagerAdapter {

        MViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return baseFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return baseFragments.size();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Removes focus from the search field before the activity leaves the foreground.
        layCommonSearchView.clearFocus();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the activity after the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the trailing clear row (any type other than 0) so only queries are saved.
        // initView adds it again on the next load. The application-level keyword for this search
        // mode is then reset to "".
        SearchHistoryAdapter.SearchItem last = searchHistoryAdapter.getItem(searchHistoryAdapter.getItems().size() - 1);
        if (last != null && last.getType() != 0) {//移除清空搜索历史记录
            searchHistoryAdapter.removeItem(last);
        }
        CacheManager.saveToJson(this, CacheName, searchHistoryAdapter.getItems());
        if (searchType == jitSearch) {
            RGApplication.getInstance().setSearchjitKeyWords("");
        } else if (searchType == allSearch) {
            RGApplication.getInstance().setSearchAllKeyWords("");
        }
        super.onDestroy();
    }
}
