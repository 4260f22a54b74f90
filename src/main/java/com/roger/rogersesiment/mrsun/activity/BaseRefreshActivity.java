/*
 * Base screen for a paged list fetched with a JSON POST, with pull-to-refresh, load-more, an error
 * state and sharing. onCreate sets the layout, doMain binds views and wires listeners, then the
 * dialog is built and requestData fires the first load. Each load uses rgRefreshStatus to pick
 * pageNo and posts setMap's fields. The callback closes the matching indicator, lets the subclass
 * parse through readRespones, then uses setFlag and setSize to replace, append or show the state
 * layout. Subclasses supply the adapter, endpoint, title, parameters and parsing.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.ShareListener;
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.mrsun.view.SharePopWindow;
import com.roger.rogersesiment.mrsun.view.TitleView;
import com.roger.rogersesiment.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * The class registers itself as both refresh and load-more listener in doMain, so those gestures
 * arrive at onRefresh and onLoadmore.
 */
public abstract class BaseRefreshActivity extends AppCompatActivity implements OnRefreshListener, OnLoadmoreListener
{

	@Bind(R.id.refreshlayout)
	SmartRefreshLayout		commonRefreshLayout;
	@Bind(R.id.recycleview)
	RecyclerView			recyclerView;
	@Bind(R.id.common_stateLayout)
	StateLayout				commonStateLayout;
	@Bind(R.id.tv_title)
	TitleView				titleView;

	/**
	 * Created once by setAdapter in doMain; responses fill it through addAll, and showErrorLayout
	 * empties it.
	 */
	BaseRecyclerAdapter		adapter;

	// 当前加载状态，默认为加载分页数据状态
	private RgRefreshStatus	rgRefreshStatus	= RgRefreshStatus.IDLE;

	// 当前页面
	public int				pageNo			= 1;

	/**
	 * Built in onCreate only after doMain returns, so it is null during doMain and doOnter;
	 * dissMissLoad checks for that, showLoadDialog does not.
	 */
	private KProgressHUD	hud;
	public SharePopWindow	popWindow;

	private Tencent mTencent;// 新建Tencent实例用于调用分享方法
	private IWXAPI	wxApi;

	/**
	 * Replaced by a new ShareListener on every shareQQ call.
	 */
	public ShareListener myListener;																// QQ
	// 分享需要用到的接口

	// 设置RefreshLay是否可见
	private void setRefreshLayoutVis()
	{
		// Acts only when the list is GONE, so calling it while the list is already shown changes
		// nothing.
		if (commonRefreshLayout.getVisibility() == View.GONE)
		{
			commonRefreshLayout.setVisibility(View.VISIBLE);
			commonStateLayout.setVisibility(View.GONE);
		}
	}

	// 显示错误布局
	private void showErrorLayout(int errType)
	{
		// Request failures pass 0 and empty or rejected replies pass 1; the list is emptied and
		// swapped for the state view until reCall swaps it back.
		commonRefreshLayout.setVisibility(View.GONE);
		adapter.clear();
		commonStateLayout.setVisibility(View.VISIBLE);
		commonStateLayout.showError(errType);
	}

	public void doMain()// 在onCreate
						// super.onCreate(savedInstanceState);
						// setContentView(setLayout());下面走
	{

		// Must follow setContentView, because binding looks the ids up in the inflated layout.
		ButterKnife.bind(this);

		popWindow = new SharePopWindow(this);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// setAdapter is called only here; the same instance receives every later addAll.
		adapter = setAdapter();
		recyclerView.setAdapter(adapter);

		titleView.setTopText(setTitle());
		titleView.setOnTitleListener(new TitleView.OnTitleClickListener()
		{
			@Override
			public void ivMessAge()
			{
			}

			@Override
			public void ivDown()
			{
			}

			@Override
			public void ivBack()
			{
				finish();
			}
		});

		// Both gestures only set rgRefreshStatus and then call requestData.
		commonRefreshLayout.setOnRefreshListener(this);// 这里的作用是下拉刷新的监听，用来显示下拉刷新状态
		commonRefreshLayout.setOnLoadmoreListener(this);
		// Retry事件，点击屏幕重试
		commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener()
		{
			@Override
			public void reCall()
			{
				// Retry resets to IDLE, so setLoadPage shows the dialog and restarts at page 1.
				commonStateLayout.setVisibility(View.GONE);
				commonRefreshLayout.setVisibility(View.VISIBLE);
				rgRefreshStatus = RgRefreshStatus.IDLE;
				requestData();
			}
		});

		setRefreshLayoutVis();// 设置可见

		// Runs before hud exists and before the first request, so a subclass hook here must not
		// call showLoadDialog.
		doOnter();

	}

	private void disLoadState()
	{
		// Closes the indicator that started the request: PULL_DOWN came from load-more, so
		// finishLoadmore; REFRESHING came from the pull gesture, so finishRefresh. Every case
		// dismisses the dialog.
		switch(rgRefreshStatus)
		{
		case IDLE:
			dissMissLoad();
			break;
		case PULL_DOWN:
			commonRefreshLayout.finishLoadmore();
			dissMissLoad();
			break;
		case REFRESHING:
			commonRefreshLayout.finishRefresh();
			dissMissLoad();
			break;
		}
	}

	/**
	 * 设置加载分页状态，初始刷新，下拉刷新，加载更多
	 */
	private void setLoadPage()
	{
		switch(rgRefreshStatus)
		{
		// IDLE has no break, so it shows the dialog and then falls through to reset pageNo to 1
		// like REFRESHING. Example: after page 1 and two load-mores (pageNo 3), a refresh sets
		// pageNo to 1, and the next load-more makes it 2.
		case IDLE:
			showLoadDialog();
		case REFRESHING:// 刷新数据和进入首屏，status == IDLE，初始化数据
			pageNo = 1;
			break;
		case PULL_DOWN:
			// Incremented before the request, so setMap(pageNo) already receives the page being
			// fetched.
			pageNo++;
			break;
		}
	}

	/**
	 *	进行网络开始请求的地方，在这里填上自己的网络加载数据参数 
	 */
	public void requestData()
	{
		setLoadPage();

		LogUtil.e("pageNo", pageNo + "");
		// setMap(pageNo) runs here and again to build the body, so it is evaluated twice per
		// request.
		LogUtil.e("report:", (setApi() + LogUtils.paramsConvertUrl(setMap(pageNo))));

		// The session from RGApplication goes in the cookie header, and the parameter map is sent
		// as a JSON body.
		OkHttpUtils.postString().url(setApi()).addHeader("cookie", RGApplication.getInstance().getSession())
				.content(new Gson().toJson(setMap(pageNo))).mediaType(MediaType.parse("application/json; charset=utf-8"))
				.build().execute(new StringCallback()
				{

					@Override
					public void onError(Call call, Exception e, int id)
					{
						// A failure hides and empties the list in every mode, including load-more,
						// then closes the indicator.
						showErrorLayout(0);
						disLoadState();
						Log.i("test", "baseresponserror:" + e.getMessage());
					}

					@Override
					public void onResponse(String response, int id)
					{
						Log.i("test", "baseresponse:" + response);

						// The indicator closes before parsing, so it ends even when the reply is
						// later rejected.
						disLoadState();

						// Must set the subclass's state first, because setFlag and setSize are
						// read right after and describe this reply.
						readRespones(response);

						if (setFlag())
						{ 
							switch(rgRefreshStatus)
							{
							case IDLE:
							case REFRESHING:
								// First load and refresh replace the rows; an empty reply shows
								// the state layout instead of an empty list.
								adapter.clear();// 清除数据
								if (setSize() == 0)
								{
									showErrorLayout(1);
								} else
								{
									addAll(adapter);
								}
								break;
							case PULL_DOWN:
								// Load-more keeps the existing rows; an empty page adds nothing
								// and pageNo keeps its incremented value.
								if (setSize() == 0)
								{
									// 没有数据
								} else
								{
									addAll(adapter);
								}
								break;
							}
						} else
						{
							// If setFlag rejects the reply, the list is emptied and the state
							// layout is shown in every mode.
							showErrorLayout(1);
						}

					}
				});

	}

	/**
	 * 在这里填adpater
	 * @return
	 */
	protected abstract BaseRecyclerAdapter setAdapter();

	/**
	 * 这里填读取服务器返回data的代码
	 * @param json
	 */
	protected abstract void readRespones(String json);

	/**
	 * 这个是刷新数据装载
	 */
	protected abstract void addAll(BaseRecyclerAdapter adapter);

	/**
	 * 设置最后返回数据
	 * @return
	 */
	protected abstract int setSize();

	/**
	 * 返回数据是否成功
	 * @return
	 */
	protected abstract boolean setFlag();

	/**
	 * 设置需要上传的map
	 * @return
	 */
	protected abstract HashMap<String, String> setMap(int pageNo);

	/**
	 * Endpoint URL, read twice per request: once for the log line and once for the POST.
	 */
	protected abstract String setApi();

	protected abstract String setTitle();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout has to be in place before doMain binds views; subclasses change it by
		// overriding setLayout.
		setContentView(setLayout());

		// Any exception during setup is only printed, and the steps after the failing one,
		// including the first request, are skipped.
		try
		{
			doMain();

			// The isRegistered guard avoids a second register; onDestroy undoes it.
			if (!EventBus.getDefault().isRegistered(this))
			{
				EventBus.getDefault().register(this);
			}

			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
			wxApi = WXAPIFactory.createWXAPI(this, AppConfig.SHARE_WECHAT);
			wxApi.registerApp(AppConfig.SHARE_WECHAT);

			// Built before requestData, because the first request runs in IDLE and calls
			// showLoadDialog.
			hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true)
					.setWindowColor(getResources().getColor(R.color.dialogcolor)).setAnimationSpeed(2).setDimAmount(0.5f);

			requestData();

		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 弹出加载对话框
	 */
	protected void showLoadDialog(String mess)
	{
		// Uses hud without a null check, so it needs onCreate to have built it.
		hud.setDetailsLabel(mess).show();
	}

	protected void showLoadDialog()
	{
		hud.setDetailsLabel("正在加载中").show();
	}

	/**
	 * 关闭加载对话框
	 */
	protected void dissMissLoad()
	{
		if (hud != null)
		{
			hud.dismiss();
		}

	}

	public void doOnter()// 在onCreate
							// super.onCreate(savedInstanceState);
							// setContentView(setLayout());doMain();下面走
	{
	}

	/**
	 * Default layout; any layout a subclass returns must contain the four ids that the ViewBinder
	 * binds.
	 */
	public int setLayout()
	{
		return R.layout.activity_look;
	}

	@Override
	protected void onDestroy()
	{
		// Unregisters before super.onDestroy, so EventBus no longer holds this activity.
		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout)
	{
		// A pull-to-refresh maps to REFRESHING, which reloads from page 1.
		rgRefreshStatus = RgRefreshStatus.REFRESHING;
		requestData();
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout)
	{
		// Load-more maps to PULL_DOWN, which makes setLoadPage increment pageNo.
		rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
		requestData();
	}

	protected void showShareDialog(final ShareEntity shareEntity, View convertView)
	{

		final String url = shareEntity.getUrl();

		// A URL that StringUtil.isNull rejects, or that equals the literal "无", shows a toast
		// instead of the window.
		if (!StringUtil.isNull(url) && !"无".equals(url))
		{
			// 显示窗口
			popWindow.showAtLocation(convertView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

			// Dims the window to alpha 0.3; the dismiss listener below restores 1 however the
			// popup closes.
			lightOff();

			popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
			{
				@Override
				public void onDismiss()
				{
					WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
					layoutParams.alpha = 1f;
					getWindow().setAttributes(layoutParams);
				}
			});

			// The listener is set again on every call, so the buttons act on the ShareEntity of
			// the latest call; each handler dismisses the popup.
			popWindow.setMlistener(new SharePopWindow.OnButonClikListener()
			{
				@Override
				public void OnWeChatClick()
				{
					shareWechat(shareEntity);
					popWindow.dismiss();
				}

				@Override
				public void OnQQClick()
				{

					shareQQ(shareEntity);

					popWindow.dismiss();
				}

				@Override
				public void OnMegClick()
				{

					shareMSG(shareEntity);
					popWindow.dismiss();

				}

				@Override
				public void OnMiXinClick()
				{
					// Passes the entity to RogerUtils to start the app with this package name.
					RogerUtils.startAPPFromPackageName(BaseRefreshActivity.this, "com.view.asim.gov", shareEntity);
					popWindow.dismiss();
				}

				@Override
				public void OnLiuLanQiClick()
				{
					// Opens the URL through an ACTION_VIEW intent, so whichever app handles that
					// URL receives it.
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(shareEntity.getUrl());
					intent.setData(content_url);
					startActivity(intent);

					popWindow.dismiss();
				}

				@Override
				public void OnCancelClick()
				{
					popWindow.dismiss();
				}
			});

		} else
		{
			UiTipUtil.showToast(this, "没有链接");
		}

	}

	private void lightOff()
	{
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = 0.3f;
		getWindow().setAttributes(layoutParams);
	}

	public void shareMSG(ShareEntity shareEntity)
	{
		// The message body is the title and the URL on two lines; the bare smsto: URI leaves the
		// recipient for the user to pick.
		String text = shareEntity.getTitle() + "\n" + shareEntity.getUrl();
		Uri smsToUri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		sendIntent.putExtra("sms_body", text);
		startActivity(sendIntent);
	}

	/** 分享QQ **/
	public void shareQQ(ShareEntity shareEntity)
	{
		// Each share gets a fresh listener, kept in the public myListener field.
		myListener = new ShareListener();
		Bundle params = new Bundle();
		// 分享类型
		params.putInt("req_type", 1);
		params.putString("title", shareEntity.getTitle());
		params.putString("summary", shareEntity.getContent());
		params.putString("targetUrl", shareEntity.getUrl());
		mTencent.shareToQQ(this, params, myListener);
	}

	// 唯一标识
	private String buildTransaction(final String type)
	{
		// Appends the current time in milliseconds to the type, so "webpage" becomes "webpage"
		// followed by the millis; a null type gives the millis alone, and two calls in the same
		// millisecond give equal ids.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/** 分享微信 **/
	public void shareWechat(ShareEntity shareEntity)
	{
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareEntity.getUrl();
		// 用webpage对象初始化WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareEntity.getTitle();
		msg.description = shareEntity.getContent();
		// 分享缩略图
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_wx_share_logo);
		msg.setThumbImage(thumb);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		req.scene = 0; // 分享到好友会话
		// 调用api接口，发送数据到微信
		wxApi.sendReq(req);
	}

	protected void showServerMsg(String msg)
	{
		// A null or empty message falls back to the error_no_data string.
		if (StringUtil.isNull(msg))
		{
			UiTipUtil.showToast(this, R.string.error_no_data);
		} else
		{
			UiTipUtil.showToast(this, msg);
		}
	}

	protected void copyPublic(ShareEntity shareEntity)
	{

		// The copied text is the title, URL and content, one per line.
		String content = shareEntity.getTitle() + "\n" + shareEntity.getUrl() + "\n" + shareEntity.getContent();

		ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		c.setText(content);// 设置文本内容
		if (c.hasText())
		{
			c.getText();
		}

		// The toast is shown whatever the clipboard checks above return.
		UiTipUtil.showToast(BaseRefreshActivity.this, "复制成功");

	}
}
