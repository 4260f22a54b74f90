/*
 * Shows one simple-news entry and pages its detail records into a ListView. The header (title,
 * creator, date and an optional summary) comes from the entry passed in the intent. initData
 * builds the page request parameters when the network is available. The Handler, on message 85,
 * builds the adapter for the first page or appends later pages from simpleNewsDetailEntities, then
 * advances pageNo. Scroll callbacks track the last visible row; when scrolling stops on the final
 * row and hasNextPage is set, initData runs again for the next page.
 */
package com.roger.rogersesiment.activity.mine.simplenews;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.mine.simplenews.entity.SimpleNewsDetailEntity;
import com.roger.rogersesiment.activity.mine.simplenews.entity.SimpleNewsEntity;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.ScrollViewMaxHight;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleNewsDetailActivity extends Activity implements AbsListView.OnScrollListener {

    private static final String TAG = "简报详情";
    private Context mContext;
    private BackTitle titleView;
    private TextView txtSndTitle;
    private TextView txtCreatorName;
    private TextView txtCreateTime;
    private ScrollViewMaxHight sndSummaryScrollView;
    private TextView txtSummary;
    private ListView sndListView;
    /**
     * Index of the last visible row, updated by onScroll.
     */
    private int visibleLastIndex = 0;
    private int visibleItemCount;
    private AdapterSimNewsDetail adapter;
    /**
     * One-based page number, incremented by the handler after each page, so the next initData asks
     * for the following page.
     */
    private int pageNo = 1;
    private Long journalId;
    private List<SimpleNewsDetailEntity> simpleNewsDetailEntities;
    /**
     * Gates loading of more pages in onScrollStateChanged.
     */
    private boolean hasNextPage;
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_news_detail);
        mContext = this;
        // Order matters: views must exist before initViewData fills them, and initViewData sets
        // journalId before initData puts it in the request.
        initView();
        initViewData();
        initData();
    }


    private void initView() {
        titleView = (BackTitle) findViewById(R.id.simple_news_detail_titleView);
        titleView.setBackListener(this);
        txtCreatorName = (TextView) findViewById(R.id.snd_creator);
        txtCreateTime = (TextView) findViewById(R.id.snd_create_date);
        sndSummaryScrollView = (ScrollViewMaxHight) findViewById(R.id.snd_summary_scrollView);
        txtSummary = (TextView) findViewById(R.id.snd_summary);
        sndListView = (ListView) findViewById(R.id.snd_listView);
        // The footer is inflated once and reused each time it is added and removed.
        footerView = getLayoutInflater().inflate(R.layout.layout_load_view, null, false);
        sndListView.setOnScrollListener(this);
    }

    private void initViewData() {
        // The entry comes from SimpleNewsActivity under the same key.
        SimpleNewsEntity journalImpl = (SimpleNewsEntity) getIntent().getSerializableExtra("key_bean");
        titleView.setTitleName(journalImpl.getName());
        journalId = journalImpl.getId();
        txtCreatorName.setText(journalImpl.getCreatorName());
        txtCreateTime.setText(DateHelper.timeFormatYMd(journalImpl.getCreateTime()));
        String summaryContent = journalImpl.getSummary();
        // The summary panel appears only when StringUtil does not treat the summary as empty;
        // after keyword marking, <BR> becomes a newline and <P> and </P> are removed, so "a<BR>b"
        // shows as two lines.
        if (!StringUtil.isNull(summaryContent)) {
            summaryContent = ReplaceUtil
                    .keyWordsTabRed(summaryContent).replace("<BR>", "\n")
                    .replace("<P>", "").replace("</P>", "");
            sndSummaryScrollView.setVisibility(View.VISIBLE);
            txtSummary.setText(summaryContent);
        }
    }

    private void initData() {
        if (NetUtil.hasNetConnect(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("journalId", String.valueOf(journalId));
            map.put("pageNo", String.valueOf(pageNo));
            // Page size is fixed at 10 records.
            map.put("pageSize", String.valueOf(10));

            LogUtil.e(TAG, "map==" + map.toString());

        } else {
            UiTipUtil.showToast(mContext, R.string.check_phone_net);
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 85:
                    // On the first page a new adapter wraps the fetched list; later pages are
                    // appended into that same adapter.
                    if (pageNo < 2) {
                        adapter = new AdapterSimNewsDetail(mContext, simpleNewsDetailEntities);
                        sndListView.setAdapter(adapter);
                    } else {
                        adapter.addAll(simpleNewsDetailEntities);
                        // Keeps earlier rows in view: with visibleLastIndex 9 and visibleItemCount
                        // 5, row 5, the first row visible before the append, is selected.
                        sndListView.setSelection(visibleLastIndex - visibleItemCount + 1);
                    }
                    pageNo++;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the visible window; for example, first 6 with count 4 gives a last index of 9.
        this.visibleItemCount = visibleItemCount;
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The adapter exists only after the first page has been handled.
        if (adapter != null) {
            int itemsLastIndex = adapter.getCount() - 1;
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                LogUtil.i(TAG, "visibleLastIndex==" + visibleLastIndex);
                // More is requested only when scrolling has stopped with the adapter's last row
                // visible.
                if (visibleLastIndex == itemsLastIndex) {
                    LogUtil.i(TAG, "hasNextPage==" + hasNextPage);
                    if (hasNextPage) {
                        // The footer is added and removed within this same call, around the
                        // synchronous initData.
                        sndListView.addFooterView(footerView);
                        initData();
                        sndListView.removeFooterView(footerView);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
