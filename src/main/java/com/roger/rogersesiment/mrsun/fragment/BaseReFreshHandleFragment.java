/*
 * Base list fragment that posts a JSON query to a server, hands the reply to a subclass and shows
 * the rows in a pull-to-refresh RecyclerView. initView wires the views, adapter and listeners.
 * Refresh, load-more, search and the retry button all lead into requestData, which stores the
 * filters, picks the page from rgRefreshStatus and sends the request. On reply it replaces or
 * extends the rows, or swaps in the error layout. Subclasses supply the URL, request map, parsing,
 * row count and adapter, and readRespones must leave state that setSize and addAll then read.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.util.SpaceItemDecoration;
import com.roger.rogersesiment.view.SearchLayout;
import com.roger.rogersesiment.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReFreshHandleFragment extends MrsunFragment implements OnRefreshListener, OnLoadmoreListener {
	@Bind(R.id.refreshlayout)
	SmartRefreshLayout commonRefreshLayout;
	@Bind(R.id.recycleview)
	RecyclerView recyclerView;
	@Bind(R.id.common_stateLayout)
	StateLayout commonStateLayout;
	@Bind(R.id.pri_focus_title)

	SearchLayout priFocusTitle;

	/**
	 * Created by setAdapter in initView. showErrorLayout and onResponse clear it, so it must exist
	 * before any request finishes.
	 */
	BaseRecyclerAdapter adapter;

	/**
	 * setLoadPage reads this to reset or advance pageNo, disLoadState to choose which indicator to
	 * stop, and onResponse to replace or extend the rows. It keeps its last value until the next
	 * refresh, load-more, search or retry sets it.
	 */
	private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

	Transmit transmit;

	private void setRefreshLayoutVis() {
		if (commonRefreshLayout.getVisibility() == View.GONE) {
			commonRefreshLayout.setVisibility(View.VISIBLE);
			commonStateLayout.setVisibility(View.GONE);
		}
	}

	protected UserImpl getBaseUser() {
		return RGApplication.getInstance().getUser_2();
	}


	/**
	 * 1-based page passed to setMap. It is reset to 1 for IDLE and REFRESHING and raised by one
	 * for each load-more.
	 */
	int pageNo = 1;

	private KProgressHUD hud;


	/**
	 * Filters from the last requestData call, replayed by refresh, load-more and retry.
	 */
	String curLx = "全部";
	int curTimeNo = 0;
	String curTitle = "";


	/**
	 * Empties the adapter while hiding the list, so old rows are gone when the state layout offers
	 * a retry.
	 */
	private void showErrorLayout(int errType) {
		commonRefreshLayout.setVisibility(View.GONE);
		adapter.clear();
		commonStateLayout.setVisibility(View.VISIBLE);
		commonStateLayout.showError(errType);
	}

	@Override
	protected void initView(View mView) {
		ButterKnife.bind(this, mView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new SpaceItemDecoration(5));

		// setAdapter runs before doMain below, so a subclass's doMain can use the adapter it
		// created here.
		adapter = setAdapter();

		recyclerView.setAdapter(adapter);
		commonRefreshLayout.setOnRefreshListener(this);
		commonRefreshLayout.setOnLoadmoreListener(this);

		commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
			@Override
			public void reCall() {
				commonStateLayout.setVisibility(View.GONE);
				commonRefreshLayout.setVisibility(View.VISIBLE);
				// Back to IDLE so the retry shows the progress dialog and starts again at page 1.
				rgRefreshStatus = RgRefreshStatus.IDLE;
				requestData(curTimeNo, curTitle, curLx);
			}
		});
		setRefreshLayoutVis();
		hud = KProgressHUD.create(getContext())
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setCancellable(true)
				.setWindowColor(getResources().getColor(R.color.dialogcolor))
				.setAnimationSpeed(2)
				.setDimAmount(0.5f);
		// Called after the adapter and hud exist. It is empty here and meant for subclasses to
		// override.
		doMain();
		priFocusTitle.setEditHint("请输入关键字...");
		priFocusTitle.search(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Sends the trimmed text as the title filter. The time and category filters are
				// kept. onSearch starts again from page 1, also after a load-more.
				onSearch(v.getText().toString().trim());
				hideKeyboard(v);
				return true;
			}
		});
	}

	/**
	 * 隐藏输入软键盘
	 *
	 * @param view
	 */
	public void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) view
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void doMain() {

	}

	protected abstract int setSize();


	@Override
	protected int setLayout() {
		return R.layout.fragment_refresh;
	}


	@Override
	protected void lazyLoad() {

	}


	/**
	 * 显示进度提示框
	 *
	 * @param dilastr
	 */
	protected void showLoadDialog(String dilastr) {
		hud.setDetailsLabel(dilastr).show();
	}

	/**
	 * 显示进度提示框
	 */

	@Override
	protected void showLoadDialog() {
		if (this.hud != null) {
			hud.setDetailsLabel("正在加载中").show();
		}
	}

	/**
	 * 隐藏提示框
	 */
	@Override
	protected void dissMissLoad() {
		if (hud != null) {
			hud.dismiss();
		}
	}


	/**
	 * 取消刷新
	 */
	private void disLoadState() {

		// Stops only the indicator that matches the current status. The null checks cover view
		// fields that ButterKnife.unbind has already cleared.
		switch (rgRefreshStatus) {
			case IDLE:
				dissMissLoad();
				break;
			case REFRESHING:
				if (commonRefreshLayout != null) {
					commonRefreshLayout.finishRefresh();
				}

				dissMissLoad();
				break;
			case PULL_DOWN:
				if (commonRefreshLayout != null) {
					commonRefreshLayout.finishLoadmore();
				}
				dissMissLoad();
				break;
		}

	}

	/**
	 * 分页用的--------------------------------------------------------------------------
	 */

	private void setLoadPage() {

		// IDLE has no break, so it shows the dialog and then falls into REFRESHING, which resets
		// pageNo to 1. For example, page 3 after two load-mores goes back to 1 on a refresh.
		switch (rgRefreshStatus) {
			case IDLE:
				showLoadDialog();
			case REFRESHING:
				pageNo = 1;
				break;
			case PULL_DOWN:
				pageNo++;
				break;
		}

	}


	//----------------------------------------------------------------------------------------------


	/**
	 * 下拉刷新
	 *
	 * @param refreshlayout
	 */
	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		rgRefreshStatus = RgRefreshStatus.REFRESHING;
		requestData(curTimeNo, curTitle, curLx);
	}

	/**
	 * 上拉加载更多
	 *
	 * @param refreshlayout
	 */
	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
		requestData(curTimeNo, curTitle, curLx);
	}

	/**
	 * 搜索操作，请求接口获取数据
	 */
	public void onSearch(String title) {
		// The new title is stored in curTitle by requestData, so later refreshes and load-mores
		// keep the search.
		rgRefreshStatus = RgRefreshStatus.REFRESHING;
		requestData(this.curTimeNo, title, curLx);
	}


	/**
	 * The returned map is sent by Gson as one flat JSON object.
	 */
	protected abstract HashMap<String, String> setMap(int pageNo, int timeNo, String title, String lx);

	public void requestData(final int timeNo, final String title, final String lx) {
		//// 设置全局属性
		curTimeNo = timeNo;
		curTitle = title;
		curLx = lx;

		// Must run before the body is built so setMap sees the updated pageNo.
		setLoadPage();


		// Posts the JSON from setMap to the URL from setApi, with the session cookie as the cookie
		// header.
		OkHttpUtils
				.postString()//
				.url(setApi())//
				.addHeader("cookie", RGApplication.getInstance().getSession())
				.content(new Gson().toJson(setMap(pageNo, timeNo, title, lx)))
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.build()//
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A failed call stops the indicators and shows error type 0, which also
						// empties the list.
						disLoadState();
						showErrorLayout(0);
					}

					@Override
					public void onResponse(String response, int id) {
						disLoadState();
						Log.i("test", "basejiaoban:" + response);
						try {
							// Only the "returnData" field is handed to the subclass. A
							// JSONException shows error state 0 and stops here.
							String data = new JSONObject(response).getString("returnData");
							readRespones(data);
						} catch (JSONException e) {
							e.printStackTrace();
							showErrorLayout(0);
							return;
						}

						// readRespones has already run, so setSize and addAll read the newly
						// parsed reply here.
						switch (rgRefreshStatus) {
							case IDLE:
							case REFRESHING:
								// A first page replaces the list. With zero rows it shows error
								// type 1 instead, for example after a search that matches nothing.
								adapter.clear();
								if (setSize() == 0) {
									showErrorLayout(1);
								} else {
									commonRefreshLayout.setVisibility(View.VISIBLE);
									commonStateLayout.setVisibility(View.GONE);
									addAll(adapter);
								}
								break;
							case PULL_DOWN:
								// An empty later page only shows a toast and keeps the rows
								// already loaded.
								if (setSize() == 0) {
									UiTipUtil.showToast(bfCxt, R.string.no_more_data);
								} else {
									addAll(adapter);
								}
								break;
						}

					}
				});
	}

	protected abstract void addAll(BaseRecyclerAdapter adapter);

	protected abstract boolean setFlag();

	protected abstract void readRespones(String data);

	protected abstract String setApi();

	protected abstract BaseRecyclerAdapter setAdapter();


	public Transmit getTransmit() {
		return transmit;
	}

	public void setTransmit(Transmit transmit) {
		this.transmit = transmit;
	}

	/**
	 * Callback that a subclass can call to tell its holder the data changed. This class only
	 * stores it.
	 */
	public interface Transmit {
		void fresh();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the four view fields through the generated binder once the view is destroyed.
		ButterKnife.unbind(this);
	}
}
