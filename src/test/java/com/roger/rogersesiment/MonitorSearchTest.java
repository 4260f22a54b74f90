/*
 * Tests 舆情搜索: keyword search through the keyboard's search action, the empty state, narrowing
 * results with the filter screen, and the keyword history that shows when the box is empty. search
 * types a keyword, fires IME_ACTION_SEARCH on the box and waits for an exact result count.
 * showHistory empties the box and returns the history list. MonitorActionTest reuses search for
 * its own result list.
 */
package com.roger.rogersesiment;

import static com.roger.rogersesiment.MonitorTest.click;
import static com.roger.rogersesiment.MonitorTest.count;
import static com.roger.rogersesiment.MonitorTest.row;
import static com.roger.rogersesiment.MonitorTest.text;
import static com.roger.rogersesiment.MonitorTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.roger.rogersesiment.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching the public-opinion store (舆情搜索) from the monitoring tab. */
@RunWith(RobolectricTestRunner.class)
public class MonitorSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server once, before any test of the class runs.
        AppDriver.server();
    }

    @Test
    public void searchByKeywordNarrowedByTheFilterWithHistoryAndEmptyState() throws Exception {
        Activity search = openSearch();
        // A keyword with no matches yields zero results, and the wait below expects the
        // empty-state layout to become visible.
        search(search, "火星", 0);
        AppDriver.waitUntil("the empty state", () -> search.findViewById(R.id.pri_search_stateLayout).getVisibility() == View.VISIBLE);

        RecyclerView results = search(search, "地铁", 4);
        assertEquals("网传长沙地铁将全线停运系谣言", text(row(results, 0), R.id.ada_common_title));

        click(search, R.id.back_title_filter);
        // The filter screen's start request is taken from the queue and opened by hand.
        Intent request = AppDriver.nextStarted("the search filter");
        Activity filter = AppDriver.open(request);
        click(filter, R.id.filter_llAttributesSensitive);
        click(filter, R.id.filter_llConfirm);
        // The filter's result code and intent are handed back to the search screen by hand, which
        // runs its result callback.
        shadowOf(search).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The sensitive-only choice narrows the four results to two.
        results = waitForList(search, R.id.search_rvSearchResultLayout, 2);
        assertEquals("网友吐槽长沙地铁2号线早高峰过于拥挤", text(row(results, 1), R.id.ada_common_title));

        RecyclerView history = showHistory(search);
        // Two keywords were searched, so there are two history rows; the later keyword, 地铁, is at
        // position 1.
        assertEquals(2, count(history));
        assertEquals("地铁", text(row(history, 1), R.id.item_tvContent));
        click(search, R.id.search_llClear);
        // The clear button empties the history, as a fresh look at it shows.
        assertEquals(0, count(showHistory(search)));
    }

    @Test
    public void historyKeepsSixKeywords() throws Exception {
        Activity search = openSearch();
        for (String word : new String[]{"长沙", "株洲", "湘潭", "地铁", "学校", "污染", "公交"}) {
            // A negative n means no count is awaited; each word only gets a fixed second to be
            // searched and added to the history.
            search(search, word, -1);
        }
        RecyclerView history = showHistory(search);
        // Seven words were searched but six are kept, so the first word, 长沙, is dropped.
        assertEquals(6, count(history));
        // the oldest word gives way to the newest
        assertEquals("株洲", text(row(history, 0), R.id.item_tvContent));
        assertEquals("污染", text(row(history, 4), R.id.item_tvContent));
        assertEquals("公交", text(row(history, 5), R.id.item_tvContent));
    }

    @Test
    public void aHistoryKeywordTappedAfterTheBoxIsEmptiedSearchesAgain() throws Exception {
        Activity search = openSearch();
        search(search, "地铁", 4);
        // Tapping the single history row must put 地铁 back in the box and show its four results
        // again.
        row(showHistory(search), 0).performClick();
        AppDriver.waitUntil("the keyword's results", () -> "地铁".equals(((EditText) search.findViewById(R.id.search_evWord)).getText().toString())
                && search.findViewById(R.id.search_rvSearchResultLayout).getVisibility() == View.VISIBLE
                && count(search.findViewById(R.id.search_rvSearchResultLayout)) == 4);
    }

    // ---- helpers ----

    static Activity openSearch() throws Exception {
        Activity home = AppDriver.signIn("zhangsan", "zs123456");
        click(home, R.id.opinion_llSearch);
        return AppDriver.follow("the search screen");
    }

    /** Types the keyword and presses the keyboard's search key; waits for n results (n < 0: any answer). */
    static RecyclerView search(Activity search, String keyword, int n) {
        EditText box = search.findViewById(R.id.search_evWord);
        // setText alone does not start a search; onEditorAction with IME_ACTION_SEARCH is what
        // triggers it.
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With n below zero there is no result count to wait for; the idle gives the request time
        // to answer, and null is returned.
        if (n < 0) {
            AppDriver.idle(1000);
            return null;
        }
        return waitForList(search, R.id.search_rvSearchResultLayout, n);
    }

    /** Empties the search box, which shows the search history. */
    static RecyclerView showHistory(Activity search) {
        ((EditText) search.findViewById(R.id.search_evWord)).setText("");
        // The idle lets the history list show after the box is emptied.
        AppDriver.idle(300);
        return search.findViewById(R.id.search_rvLayout);
    }
}
