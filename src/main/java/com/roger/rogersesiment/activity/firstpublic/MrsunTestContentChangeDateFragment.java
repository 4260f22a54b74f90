/*
 * Shows a pageable list of report records in a fragment, using a pull-to-refresh layout over a
 * RecyclerView and a state layout that replaces the list on errors or empty results. A refresh
 * status field (IDLE, REFRESHING, PULL_DOWN) is set before each request; setLoadPage turns it into
 * a page number, and the response callbacks use it to either replace or append adapter rows. The
 * fragment has two request paths: getPubSubmitData sends a JSON body for lazy loads, refreshes and
 * paging, while getPubSubmitData2 sends form parameters built from the logged-in user and the
 * shared filter when onFilterInfo finds a preference flag set. Both paths read the
 * application-wide filter entity and copy its keywords, time and topic into fields that
 * onInvisible resets.
 */
package com.roger.rogersesiment.activity.firstpublic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.OpPublicSubmitPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterContentReportPublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.CommonMap;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Acts as its own refresh delegate, so pull-down and load-more gestures land in onRefreshing and
 * onLoadingMore.
 */
public class MrsunTestContentChangeDateFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate
{

	private static final String TAG = "mrsuncontentDeme";
	/**
	 * Holds the most recently created instance; onCreate overwrites it each time, so with several
	 * instances only the last one is returned by getmInstance.
	 */
	private static MrsunTestContentChangeDateFragment mInstance;
	private View view;
	private BGARefreshLayout commonRefreshLayout;
	private RecyclerView commonRecyclerView;
	private StateLayout commonStateLayout;
	/**
	 * Filled from the "key" argument in onCreate and stays -1 when no arguments were set;
	 * getPubSubmitData2 sends it as the status only when it is not -1.
	 */
	private long level = -1;
	/**
	 * Reset to 1 for IDLE or REFRESHING and incremented for PULL_DOWN by setLoadPage, then sent as
	 * pageNo.
	 */
	private int pageNo = 1;
	private AdapterContentReportPublic adapterContentReportPublic;
	/**
	 * Must be set before a request starts, because setLoadPage, disLoadState and the response
	 * callbacks all branch on it.
	 */
	private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
	/**
	 * Copied from every parsed response, before the success flag is checked, and read by
	 * onLoadingMore to decide whether another page is requested.
	 */
	private boolean hasNextPage;
	private LinearLayout ll_all;
	private MrsunTestContentChangeDateFragment mCurFragment;
	/**
	 * Cached from the filter on each request; -1 means no time filter was chosen.
	 */
	private long timeId = -1;
	private long topicId = -1;
	private String keyWords;
	private OpPublicSubmitPopWindow popWindow;
	private ResPublicSubmitEntity resPublicSubmitEntity;
	private int pos;
	/**
	 * Set once the host activity is created; lazyLoad requires it together with visibility, so it
	 * does not run earlier.
	 */
	private boolean isReady;
	// the first data request is made only once, from the first onCreate
	boolean firstLoadPending = true;

	/**
	 * The level id travels in the arguments bundle under "key" so that onCreate can read it back.
	 */
	public static MrsunTestContentChangeDateFragment newInstance(long levelId)
	{
		MrsunTestContentChangeDateFragment fragment = new MrsunTestContentChangeDateFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("key", levelId);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static MrsunTestContentChangeDateFragment getmInstance()
	{
		return mInstance;
	}

	public MrsunTestContentChangeDateFragment()
	{
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		LogUtil.ee(TAG, "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			// getLong returns 0 when the bundle lacks the key, so a bundle without "key" gives
			// level 0, not -1.
			level = bundle.getLong("key");
		}
		mInstance = this;

		// The request starts here, before onCreateView has created the adapter and layouts, which
		// the response callbacks later use.
		if (firstLoadPending)
		{
			getPubSubmitData();
			firstLoadPending = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.lay_common_recycler, container, false);
		initView();
		findView();
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Sets only the readiness flag; loading starts through lazyLoad.
		isReady = true;
	}

	//=========================================================================
	//刷新筛选必须具备的方法
	//=========================================================================
	public void onFilterInfo()
	{
		// Resetting to IDLE makes the response replace the list instead of appending to it.
		rgRefreshStatus = RgRefreshStatus.IDLE;
		setRefreshLayoutVis();
		// The preference defaults to "0", so the reload via getPubSubmitData2 happens only after
		// something has stored "ok" under "studyrefresh0".
		if (SpHelper.getInstance(getContext()).getString("studyrefresh0", "0").equals("ok"))
		{
			getPubSubmitData2();
		}
	}

	/**
	 * Undoes showErrorLayout by bringing the list back; it does nothing if the list is already
	 * visible.
	 */
	private void setRefreshLayoutVis()
	{
		if (commonRefreshLayout.getVisibility() == View.GONE)
		{
			commonRefreshLayout.setVisibility(View.VISIBLE);
			commonStateLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void lazyLoad()
	{
		if (isVisible && isReady)
		{
			rgRefreshStatus = RgRefreshStatus.IDLE;
			setRefreshLayoutVis();
			getPubSubmitData();
		}
	}

	@Override
	protected void onInvisible()
	{
		// Clearing the cached filter values on hiding has no effect on the next request, because
		// both request methods read them again from the filter entity.
		timeId = -1;
		topicId = -1;
		keyWords = "";
	}

	@Override
	public boolean onLoadingMore(BGARefreshLayout refreshLayout)
	{
		// With no network, a delayed message ends the load-more spinner after
		// RgConstants.loadDelayTime and shows the network toast again.
		if (!NetUtil.hasNetConnect(bfCxt))
		{
			UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
			handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
		} else if (!hasNextPage)//没有下一页
		{
			// On the last page, a list longer than six rows gets a delayed "no more data" toast,
			// while a short list makes the method return false and posts nothing; for example,
			// four rows returns false and eight rows returns true.
			if (adapterContentReportPublic.getCount() > 6)
			{
				handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
			} else
			{
				return false;
			}
		} else
		{
			// PULL_DOWN makes setLoadPage increment pageNo and makes the response append rows.
			rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
			getPubSubmitData();
		}
		return true;
	}

	@Override
	public void onRefreshing(BGARefreshLayout refreshLayout)
	{
		// Without a network the refresh header is closed at once and no request is sent.
		if (!NetUtil.hasNetConnect(bfCxt))
		{
			UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
			refreshLayout.endRefreshing();
		} else
		{
			rgRefreshStatus = RgRefreshStatus.REFRESHING;
			getPubSubmitData();
		}
	}

	private void disLoadState()
	{
		// Closes whichever indicator the current status opened and always hides the progress shown
		// for IDLE loads.
		switch (rgRefreshStatus)
		{
		case IDLE:
			disLoadProgress();
			break;

		case REFRESHING:
			commonRefreshLayout.endRefreshing();
			disLoadProgress();
			break;

		case PULL_DOWN:
			commonRefreshLayout.endLoadingMore();
			disLoadProgress();
			break;
		}
	}

	private void setLoadPage()
	{
		switch (rgRefreshStatus)
		{
		// IDLE shows the progress view and then falls through into REFRESHING, so both start again
		// at page 1.
		case IDLE:
			showLoadProgress();
		case REFRESHING:
			pageNo = 1;
			break;

		case PULL_DOWN:
			pageNo++;
			break;
		}
	}

	public void getPubSubmitData()
	{
		// Without a logged-in user, renewFLogin is called and no request is made.
		UserImpl user = getBaseUser();
		if (user == null)
		{
			renewFLogin();
		} else
		{
			setLoadPage();
			Map<String, String> map = new HashMap<>();
			ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
			if (filterEntity == null)
			{
				filterEntity = new ReqFilterEntity();
			}
			keyWords = filterEntity.getKeyWords();

			if (!StringUtil.isNull(keyWords))
			{
				map.put("keyWords", keyWords);
			}
			timeId = filterEntity.getTimeId();
			// A time id of -1 still sends days=30; for example, timeId -1, topicId 5 and pageNo 2
			// produce days=30, taskId=5, pageNo=2 together with the fixed degree, status,
			// taskTypeId and title entries.
			if (timeId != -1)
			{
				map.put("days", String.valueOf(timeId));
			} else
			{
				map.put("days", String.valueOf(30));
			}
			topicId = filterEntity.getTopicId();
			if (topicId != -1)
			{
				map.put("taskId", String.valueOf(topicId));
			}

			map.put("degree", String.valueOf(1));
			map.put("status", "");
			map.put("taskTypeId", "");
			map.put("title", "");
			map.put("pageNo", String.valueOf(pageNo));
			map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
			LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());
				// The map is serialized as a JSON body and the application session is sent as the
				// cookie header; the logged URL differs from the one posted to.
				OkHttpUtils.postString()
						.url( AppConfig.URL_GET_REPORT_LIST())
						.addHeader("cookie", RGApplication.getInstance().getSession())
						.content(new Gson().toJson(map))
						.mediaType(MediaType.parse("application/json; charset=utf-8"))
						.build().execute(new StringCallback()
				{
					@Override
					public void onBefore(Request request, int id)
					{
					}

					@Override
					public void onError(Call call, Exception e, int id)
					{
						LogUtil.e(TAG, "Exception=" + e.toString());
						// A failed call hides the list and shows error type 0, then ends the
						// loading indicator.
						showErrorLayout(0);
						disLoadState();
					}

					@Override
					public void onResponse(String response, int id)
					{
						// Indicators are closed before parsing, so they close even if the body
						// holds no data.
						disLoadState();
						LogUtil.e(TAG, "舆情response==" + response);
						Gson gson = new Gson();
						Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>()
						{
						}.getType();
						PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
						hasNextPage = bean.isHasNextPage();
						if (bean.isFlag())
						{
							List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
							// IDLE and REFRESHING clear the adapter and show error type 1 for an
							// empty result; PULL_DOWN keeps the rows and only shows a toast when
							// the page is empty.
							switch (rgRefreshStatus)
							{
							case IDLE:
							case REFRESHING:
								adapterContentReportPublic.clear();
								if (tmps == null || tmps.size() == 0)
								{
									showErrorLayout(1);
								}
								adapterContentReportPublic.addAll(tmps);
								break;

							case PULL_DOWN:
								if (tmps == null || tmps.size() == 0)
								{
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
								}
								adapterContentReportPublic.addAll(tmps);
								break;
							}
						} else
						{
							// A response whose flag is false is shown as error type 1, like an
							// empty first page.
							showErrorLayout(1);
						}
					}
				});
		}
	}

	private void getPubSubmitData2()
	{
		// A blocking wait dialog is used instead of the refresh indicators; both callbacks dismiss
		// it.
		showWaitDialog();

		UserImpl user = getBaseUser();
		if (user == null)
		{
			renewFLogin();
		} else
		{
			// Unlike getPubSubmitData, setLoadPage is not called here, so the request uses
			// whatever pageNo the previous request left and the current refresh status decides
			// replace or append.
			Map<String, String> map = new HashMap<>();
			map.put("txType", String.valueOf(user.getTxType()));
			long curCtypeId = user.getSwxCtypeId();
			// A zero type id or city id is left out of the parameters instead of being sent as
			// "0".
			if (curCtypeId!=0)
			{
				map.put("curCtypeId", String.valueOf(curCtypeId));
			}
			if (user.getCityId()!=0)
			{
				map.put("curCityId", String.valueOf(user.getCityId()));
			}
			map.put("curCustType", String.valueOf(user.getCustType()));// 负责人类型
			map.put("custType", String.valueOf(user.getCustType()));// 负责人类型
			map.put("customerId", String.valueOf(user.getCustomerId()));
			map.put("curCustId", String.valueOf(user.getCustomerId()));
			String depart = user.getDepart();
			if (!StringUtil.isNull(depart))
			{
				map.put("curDepart", depart);
			}
			ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
			if (filterEntity == null)
			{
				filterEntity = new ReqFilterEntity();
			}
			keyWords = filterEntity.getKeyWords();

			if (!StringUtil.isNull(keyWords))
			{
				// The same keywords go out as "content" here, whereas the JSON request calls them
				// "keyWords".
				map.put("content", keyWords);
			}

			timeId = filterEntity.getTimeId();
			// Unlike the JSON request, no days default is sent when the time filter is -1.
			if (timeId != -1)
			{
				map.put("days", String.valueOf(timeId));
			}

			topicId = filterEntity.getTopicId();
			if (topicId != -1)
			{
				map.put("taskId", String.valueOf(topicId));
			}

			if (level != -1)
			{
				// Level 100 is sent as the first entry of CommonMap.getBaoLingDaoMap(), and any
				// other level is sent as its own number.
				if (level == 100)
				{
					map.put("status", CommonMap.getBaoLingDaoMap().get(0));
				}else
				{
					map.put("status", String.valueOf(level));
				}
			}
			// The filter's level, when set, becomes the degree; otherwise no degree is sent.
			long LevelId = filterEntity.getLevelId();
			if (LevelId != -1)
			{
				map.put("degree", "" + LevelId);
			}

			map.put("includeChild", "1");
			map.put("pageNo", String.valueOf(pageNo));
			map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
			LogUtil.d(TAG, "请求对象==" + map.toString());
				
				// This request goes out as unencrypted form parameters without the session cookie
				// header.
				OkHttpUtils.post()
						.url(AppConfig.URL_GET_PUBLIC_SUBMIT())
				.paramsNoEncrypt(map).build()
						.execute(new StringCallback()
						{
							@Override
							public void onBefore(Request request, int id)
							{
							}

							@Override
							public void onError(Call call, Exception e, int id)
							{
								dissMissWaitDialog();
								LogUtil.e(TAG, "Exception=" + e.toString());
								showErrorLayout(0);
							}

							@Override
							public void onResponse(String response, int id)
							{
								dissMissWaitDialog();
								LogUtil.e(TAG, "舆情response==" + response);
								Gson gson = new Gson();
								Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>()
								{
								}.getType();
								PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
								hasNextPage = bean.isHasNextPage();
								if (bean.isFlag())
								{
									List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
									switch (rgRefreshStatus)
									{
										case IDLE:
										case REFRESHING:
											adapterContentReportPublic.clear();
											if (tmps == null || tmps.size() == 0)
											{
												showErrorLayout(1);
											}
											adapterContentReportPublic.addAll(tmps);
											break;

										case PULL_DOWN:
											if (tmps == null || tmps.size() == 0)
											{
												UiTipUtil.showToast(bfCxt, R.string.no_more_data);
											}
											adapterContentReportPublic.addAll(tmps);
											break;
									}
								} else
								{
									showErrorLayout(1);
								}
							}
						});
		}
	}

	/**
	 * Hides the list, empties the adapter and shows the state layout with the given error type;
	 * setRefreshLayoutVis and the retry callback undo this.
	 */
	private void showErrorLayout(int errType)
	{
		commonRefreshLayout.setVisibility(View.GONE);
		adapterContentReportPublic.clear();
		commonStateLayout.setVisibility(View.VISIBLE);
		commonStateLayout.showError(errType);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	/**
	 * Handles the delayed messages from onLoadingMore, so the load-more footer closes only after
	 * the delay.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case RgConstants.load_error_net:
                UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
				commonRefreshLayout.endLoadingMore();
				break;
			case RgConstants.load_no_next:
                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
				commonRefreshLayout.endLoadingMore();
				break;
			}
		}
	};

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	private void initView()
	{
		commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
		commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
		commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
		commonRefreshLayout.setDelegate(this);
		// The refresh layout's delegate is this fragment, and load-more works only after this view
		// is set up.
		commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
		commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
		adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
		commonRecyclerView.setAdapter(adapterContentReportPublic);
		adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(int position, long itemId)
			{
			}
		});
		adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick()
		{
			@Override
			public void onClick(View view, int position, long itemId)
			{
			}
		});

		// Retry brings the list back and reloads from page 1 in the IDLE state.
		commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener()
		{
			@Override
			public void reCall()
			{
				commonStateLayout.setVisibility(View.GONE);
				commonRefreshLayout.setVisibility(View.VISIBLE);
				rgRefreshStatus = RgRefreshStatus.IDLE;
				getPubSubmitData();
			}
		});
	}

	public void findView()
	{
		ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
	}

	/**
	 * 弹窗
	 */
	private void showPopup(View view)
	{
		// Dims the window while the popup is open; the dismiss listener sets it back to fully
		// opaque.
		backgroundAlpha(0.8f);
		popWindow = new OpPublicSubmitPopWindow(bfCxt);
		popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener()
		{
			@Override
			public void copy()
			{
				// Copy and share close the popup first, then build their share data from
				// resPublicSubmitEntity.
				popWindow.dismiss();

				copyPublic(getShareEntity(resPublicSubmitEntity));
			}

			@Override
			public void share()
			{
				popWindow.dismiss();

				showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
			}

			@Override
			public void jiaoban()
			{

			}

			@Override
			public void pass()
			{

			}

			@Override
			public void nopass()
			{

			}

			@Override
			public void baolingdao()
			{

			}
		});
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				backgroundAlpha(1f);
			}
		});
		popWindow.showPopupWindow(view);
	}

	/**
	 * Returns a new empty ShareEntity whatever entity is passed in.
	 */
	private ShareEntity getShareEntity(ResPublicSubmitEntity entity)
	{
		return new ShareEntity();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

}
