/*
 * Shows a paged list from GET_ORDERLIST and loads the next page when scrolling stops with the last
 * row visible. Tapping a row fetches that order from GET_ORDERITEM and opens
 * PriFoucsYqOrderItemActivity with its orderId and rContent. refreshStatus is shared state that
 * picks the kind of load: IDLE loads page 1 behind a progress dialog, and PULL_DOWN appends the
 * next page behind a list footer. onScroll records the last visible row, which
 * onScrollStateChanged compares with the adapter's last index to decide whether to fetch more.
 */
package com.roger.rogersesiment.activity.priorityfocus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.priorityfocus.adapter.AdapterYqOrder;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResYqOrderEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PriFoucsYqOrderActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	private static final String TAG = "舆情指令";
	private Context mContext;

	private ListView listView;
	private View footerView;

	private AdapterYqOrder adapter;

	/**
	 * Both fields are written by onScroll and read when deciding to load more and when restoring
	 * the scroll position after an append.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount;// 当前窗口可见项总数

	/**
	 * One-based page number sent to the server; reset to 1 for an IDLE load and advanced before
	 * each PULL_DOWN request.
	 */
	private int pageNo = 1;
	/**
	 * Taken from the latest list response; no further page is requested while it is false.
	 */
	private boolean hasNextPage;
	private RgRefreshStatus refreshStatus;

	/**
	 * Set when a row is tapped, then sent by getYqOrderDetail and passed on to the item screen.
	 */
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.i(TAG, "onCreate");
		setContentView(R.layout.activity_prifoucs_yqorder);
		mContext = this;
		init();
	}

	private void init() {
		BackTitle titleView = (BackTitle) findViewById(R.id.yqorder_titleView);
		titleView.setBackListener(this);
		titleView.setTitleName("舆情指令");

		listView = (ListView) findViewById(R.id.yq_order_listView);
		footerView = getLayoutInflater().inflate(R.layout.layout_load_view,
				null);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

		refreshStatus = RgRefreshStatus.IDLE;
		getYqOrder();
	}

	/**
	 * Removes the loading indicator that getYqOrder added for the current refreshStatus. It runs
	 * on both success and error so the indicator never stays on screen.
	 */
	private void setOpViewInvis() {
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

	private void getYqOrder() {
		if (!NetUtil.hasNetConnect(mContext)) {
			UiTipUtil.showToast(mContext, R.string.check_phone_net);
		} else {
			// Example: the first load uses page 1; after scrolling to the bottom, status becomes
			// PULL_DOWN, the footer is added and page 2 is requested.
			if (refreshStatus == RgRefreshStatus.IDLE) {
				showLoadProgress();
				pageNo = 1;
			} else if (refreshStatus == RgRefreshStatus.PULL_DOWN) {
				listView.addFooterView(footerView);
				++pageNo;
			}

			Map<String, String> map = new HashMap<String, String>();
			UserImpl user = RGApplication.getInstance().getUser_2();
			// userId is sent only when a user is present and their id is nonzero.
			if (user != null) {
				if (user.getUserId() != 0)
					map.put("userId", String.valueOf(user.getUserId()));
			}
			map.put("pageNo", String.valueOf(pageNo));
			map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
			LogUtil.e(TAG, "map==" + map.toString());
			OkHttpUtils.post().url(AppConfig.GET_ORDERLIST())
					.paramsNoEncrypt(map).build().execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							setOpViewInvis();
							UiTipUtil
									.showToast(mContext, R.string.server_error);
						}

						@Override
						public void onResponse(String response, int id) {
							LogUtil.e(TAG, "response==" + response);
							Gson gson = new Gson();
							Type type = new TypeToken<PageNew<List<ResYqOrderEntity>>>() {
							}.getType();
							PageNew<List<ResYqOrderEntity>> bean = gson
									.fromJson(response, type);
							// Updated before the success flag is checked, so even a failed
							// response decides whether more pages are fetched.
							hasNextPage = bean.isHasNextPage();
							LogUtil.i(TAG, "hasNextPage==" + hasNextPage);
							// Runs before the branches below so the indicator is removed even on
							// the early returns.
							setOpViewInvis();
							if (bean.isFlag()) {
								List<ResYqOrderEntity> tmps = bean.getResult();
								switch (refreshStatus) {
								case IDLE:
									// An empty first page only shows a toast, and the list keeps
									// no adapter.
									if (tmps == null || tmps.size() == 0) {
										UiTipUtil
												.showToast(mContext,
														R.string.error_no_data);

										return;
									}
									// A new adapter replaces whatever was shown before, holding
									// exactly the first page.
									adapter = new AdapterYqOrder(mContext, tmps);
									listView.setAdapter(adapter);
									break;
								case PULL_DOWN:
									if (tmps == null || tmps.size() == 0) {
										UiTipUtil
												.showToast(mContext,
														R.string.no_more_data);
										return;
									}
									adapter.addAll(tmps);
									// Keeps the same row at the top after the append. Example: if
									// rows 12 to 19 were visible, visibleLastIndex=19 and
									// visibleItemCount=8, so the selection is 19-8+1=12.
									listView.setSelection(visibleLastIndex
											- visibleItemCount + 1);
									break;

								default:
									break;
								}

							} else {
								// Falls back to a generic no-data text when the server sends no
								// message.
								if (StringUtil.isNull(bean.getMsg())) {
									UiTipUtil.showToast(mContext,
											R.string.error_no_data);
								} else {
									UiTipUtil
											.showToast(mContext, bean.getMsg());
								}

							}
						}
					});
		}

	}

	@Override
	public void onItemClick(AdapterView<?> mAdapterView, View v, int position,
			long id) {
		ResYqOrderEntity order = (ResYqOrderEntity) mAdapterView
				.getItemAtPosition(position);
		// The null guard skips rows without an item, such as the footer row, which was added with
		// no data.
		if (order == null) {
			return;
		}
		orderId = String.valueOf(order.getId());
		getYqOrderDetail();
	}

	/**
	 * Posts the tapped orderId and opens the item screen only when the flag is true and at least
	 * one entry comes back; an empty result shows nothing.
	 */
	private void getYqOrderDetail() {
		if (!NetUtil.hasNetConnect(mContext)) {
			UiTipUtil.showToast(mContext, R.string.check_phone_net);
		} else {
			showLoadProgress();

			Map<String, String> map = new HashMap<String, String>();
			UserImpl user = RGApplication.getInstance().getUser_2();
			if (user != null) {
				if (user.getUserId() != 0)
					map.put("userId", String.valueOf(user.getUserId()));
			}
			map.put("orderId", orderId);
			LogUtil.e(TAG, "map==" + map.toString());
			OkHttpUtils.post().url(AppConfig.GET_ORDERITEM())
					.paramsNoEncrypt(map).build().execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							disLoadProgress();
							UiTipUtil
									.showToast(mContext, R.string.server_error);
						}

						@Override
						public void onResponse(String response, int id) {
							LogUtil.e(TAG, "response==" + response);
							Gson gson = new Gson();
							Type type = new TypeToken<PageNew<List<ResYqOrderEntity>>>() {
							}.getType();
							PageNew<List<ResYqOrderEntity>> bean = gson
									.fromJson(response, type);
							// The detail response's value is only logged; the list's hasNextPage
							// is kept.
							boolean hasNextPage = bean.isHasNextPage();
							LogUtil.i(TAG, "hasNextPage==" + hasNextPage);
							disLoadProgress();
							if (bean.isFlag()) {
								List<ResYqOrderEntity> tmps = bean.getResult();
								if (tmps != null && tmps.size() != 0) {
									// Only the first entry's rContent is forwarded, and a null or
									// empty value is sent as "" so the next screen leaves the
									// reply box blank.
									String rContent = tmps.get(0).getrContent();
									if (StringUtil.isNull(rContent)) {
										rContent = "";
									}
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									intent.setClass(mContext,
											PriFoucsYqOrderItemActivity.class);
									bundle.putString("orderId", orderId);
									bundle.putString("rContent", rContent);
									intent.putExtras(bundle);
									startActivity(intent);
								}

							} else {
								if (StringUtil.isNull(bean.getMsg())) {
									UiTipUtil.showToast(mContext,
											R.string.error_no_data);
								} else {
									UiTipUtil
											.showToast(mContext, bean.getMsg());
								}

							}
						}
					});
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: firstVisibleItem 12 with 8 visible rows gives a last visible index of 19.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Counts only the adapter's data rows. Example: 20 loaded rows give 19, which matches
		// visibleLastIndex when the last row is on screen.
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		// Fires only when scrolling has stopped, so one stop at the bottom requests at most one
		// page.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == itemsLastIndex) {
			LogUtil.i(TAG, "loading...hasNextPage==" + hasNextPage);
			// 此时已经到了最后一个可见项索引==数据集最后一条的索引时，判断，是否有更多数据
			if (hasNextPage) {
				refreshStatus = RgRefreshStatus.PULL_DOWN;
				getYqOrder();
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.e(TAG, "onDestroy");
	}

}
