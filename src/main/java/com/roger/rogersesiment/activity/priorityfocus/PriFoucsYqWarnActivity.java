/*
 * Shows a paged list of warning records and hands each one on to a detail screen or the clipboard.
 * refreshStatus is the shared state that drives loading. In IDLE, getYqWarnData shows the progress
 * mask and asks for page 1. Once onScrollStateChanged sees the scroll stop on the last item while
 * hasNextPage is set, it switches to PULL_DOWN, and the next request adds the footer and asks for
 * the following page. A tap starts PriFoucsYqWarnItemActivity with the item's id. A long press
 * opens a dialog whose copy row puts the item's title, URL and summary on the clipboard.
 */
package com.roger.rogersesiment.activity.priorityfocus;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.priorityfocus.adapter.AdapterYqWarn;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResYqWarnEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.view.BackTitle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriFoucsYqWarnActivity extends BaseActivity implements
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {

	private static final String TAG = "舆情预警";

	private ListView listView;
	private View footerView;
	private Context mContext;

	private List<ResYqWarnEntity> list;
	private AdapterYqWarn adapter;

	private Bundle bundle;
	private String content_url;

	/**
	 * Set in onScroll from the first visible position plus the visible count minus one. For
	 * example, first 15 and count 5 give 19.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	private boolean isLoading = false;
	private boolean hasNextPage;
	/**
	 * Reset to 1 by an IDLE request and raised by one for each PULL_DOWN request, in both cases
	 * only when a connection is present.
	 */
	private int pageNo = 1;
	/**
	 * Stays IDLE until onScrollStateChanged sets it to PULL_DOWN. getYqWarnData and setOpViewInvis
	 * both branch on it, so they must see the same value for one request.
	 */
	private RgRefreshStatus refreshStatus = RgRefreshStatus.IDLE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prifoucs_yqwarn);
		LogUtil.i(TAG, "onCreate");
		mContext = this;
		initView();
		getYqWarnData();
	}

	private void initView() {
		BackTitle titleView = (BackTitle) findViewById(R.id.yq_warn_titleView);
		titleView.setBackListener(this);
		titleView.setTitleName("历史预警");

		listView = (ListView) findViewById(R.id.yq_warn_listview);
		footerView = getLayoutInflater().inflate(R.layout.layout_load_view,
				null);

		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
	}

	// 首次请求是进度启动网络请求，后续网络请求去掉进度显示，界面同步显示正在刷新提示，网络结束后事件结束刷新提示
	private void setOpViewInvis() {
		// Undoes what getYqWarnData showed for the same status. IDLE hides the mask, PULL_DOWN
		// removes the footer, and any other status changes nothing.
		switch (refreshStatus) {
		case IDLE:
			disLoadProgress();
			break;
		case PULL_DOWN:
			listView.removeFooterView(footerView);
			break;
		default:
			break;
		}
	}

	// 准备预警列表的请求参数
	private void getYqWarnData() {
		// Without a connection only a toast appears. pageNo, the footer and the mask are all left
		// as they were, so a later retry asks for the same page.
		if (!NetUtil.hasNetConnect(mContext)) {
			UiTipUtil.showToast(mContext, R.string.check_phone_net);
		} else {// 网络可用情况下
			if (refreshStatus == RgRefreshStatus.IDLE) {
				// 仅仅在第一次请求数据的时候，显示加载蒙板
				showLoadProgress();
				pageNo = 1;
			} else if (refreshStatus == RgRefreshStatus.PULL_DOWN) {
				// 如果是下一页时候，则显示翻页的提示
				listView.addFooterView(footerView);
				// Raised before the map is built, so the "pageNo" entry carries the page being
				// asked for. After page 1, the first PULL_DOWN sends 2.
				pageNo++;
			}

			Map<String, String> map = new HashMap<String, String>();
			UserImpl user = RGApplication.getInstance().getUser_2();
			// customerId is put in only when a user exists and its id is nonzero; otherwise the
			// map has no such key.
			if (user != null) {
				long customerId = user.getCustomerId();
				if (customerId != 0) {
					map.put("customerId", String.valueOf(customerId));
				}
			}
			map.put("limit", String.valueOf(20));
			map.put("minute", String.valueOf(43200));
			map.put("pageNo", String.valueOf(pageNo));
			map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
			LogUtil.e(TAG, "map==" + map.toString());
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		ResYqWarnEntity favoriteImpl = (ResYqWarnEntity) parent
				.getItemAtPosition(position);
		showAlertDialog(favoriteImpl);
		return false;
	}

	private void showAlertDialog(final ResYqWarnEntity bean) {
		// The dialog is shown before its content view is set. An AlertDialog installs its own
		// layout when first shown, which would replace a layout set earlier.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_yq_warn);
		window.findViewById(R.id.lin_copyurls).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog closes first, then the joined title, URL and summary, one per
						// line, are written to the clipboard.
						dlg.dismiss();
						ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						content_url = ""
								+ Uri.parse(bean.getTitle() + "\n"
										+ bean.getUrl() + "\n"
										+ bean.getSummary());
						c.setText(content_url);
						if (c.hasText()) {
							c.getText();
						}
					}
				});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Recomputed on every scroll callback, so onScrollStateChanged compares against the latest
		// position.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 20 items this is 19. A page request fires only when scrolling comes to rest and
		// visibleLastIndex is also 19.
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == itemsLastIndex) {
			LogUtil.i(TAG, "loading...hasNextPage==" + hasNextPage);
			if (hasNextPage) {
				// Set before the call so that getYqWarnData takes the footer-and-next-page branch
				// instead of resetting to page 1.
				refreshStatus = RgRefreshStatus.PULL_DOWN;
				getYqWarnData();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ResYqWarnEntity favoriteImpl = (ResYqWarnEntity) parent
				.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.setClass(this, PriFoucsYqWarnItemActivity.class);
		// The id goes as a string under "key_id", the extra that the detail screen's getData
		// reads.
		intent.putExtra("key_id", String.valueOf(favoriteImpl.getId()));
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.e(TAG, "onDestroy");
	}
}
