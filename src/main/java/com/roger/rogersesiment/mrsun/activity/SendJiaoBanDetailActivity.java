/*
 * Shows one assignment record identified by the intent's asId, with its link, attachments,
 * replies, a conclude action and one discussion tab per unit. onCreate binds the views, registers
 * with EventBus and stores a static reference to itself. It then runs initView and fires two
 * independent POSTs. requsetDate fills the detail fields and attachment list and replaces status,
 * while requestTalk builds one AsTalkNewFragment and one tab title per returned unit. The conclude
 * dialogs appear only while status is not 2, and a successful AllbanJie sets status to 2 and
 * repeats both requests.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SubAsSignActivity;
import com.roger.rogersesiment.mrsun.adapter.AttachAdapter;
import com.roger.rogersesiment.mrsun.adapter.TalkViewNewPagerAdapter;
import com.roger.rogersesiment.mrsun.fragment.AsTalkNewFragment;
import com.roger.rogersesiment.mrsun.model.DanweiListInfo;
import com.roger.rogersesiment.mrsun.model.EventBusCarrier;
import com.roger.rogersesiment.mrsun.model.SinggerASData;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.model.UpdateAsInfo;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.mrsun.view.MyListView;
import com.roger.rogersesiment.mrsun.view.MyViewPager;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResultResponse;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SendJiaoBanDetailActivity extends Base2Activity {
	@Bind(R.id.back_title)
	BackTitle backTitle;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.tv_time)
	TextView tv_time;
	@Bind(R.id.tv_name)
	TextView tv_name;
	@Bind(R.id.tv_shixian)
	TextView tv_shixian;
	@Bind(R.id.tv_title_content)
	TextView tv_title_content;
	@Bind(R.id.tv_content_url)
	TextView tv_content_url;
	@Bind(R.id.tv_content_content)
	TextView tv_content_content;
	@Bind(R.id.tv_content_yaoqiu)
	TextView tv_content_yaoqiu;
	@Bind(R.id.tv_daiban_response)
	TextView tv_daiban_response;
	@Bind(R.id.ll_jiaoban_do_or_recieve)
	LinearLayout ll_jiaoban_do_or_recieve;
	@Bind(R.id.tv_do_or_recieve)
	TextView tv_do_or_recieve;
	@Bind(R.id.iv_state)
	ImageView iv_state;
	@Bind(R.id.jiaoban_view_line)
	View jiaoban_view_line;
	@Bind(R.id.tv_countdown)
	TextView tv_countdown;
	@Bind(R.id.tv_daiban_response_count)
	TextView tv_daiban_response_count;
	@Bind(R.id.tab_layout)
	TabLayout tabLayout;
	@Bind(R.id.viewpager)
	MyViewPager viewPager;
	@Bind(R.id.tv_shushi)
	TextView tvShushi;
	@Bind(R.id.content_shushi)
	TextView contentShushi;
	@Bind(R.id.shushilayout)
	LinearLayout shushilayout;
	@Bind(R.id.ll_jb_shixian)
	LinearLayout ll_jb_shixian;
	@Bind(R.id.tv_jb_yj)
	TextView tv_jb_yj;
	@Bind(R.id.tv_jbyj_number)
	TextView tv_jbyj_number;
	@Bind(R.id.sendjiaoban_title_ok)
	RelativeLayout sendjiaoban_title_ok;
	@Bind(R.id.jiaoban_title_back)
	RelativeLayout jiaoban_title_back;
	/**
	 * This adapter is created only once, on the first detail response that has attachments. Later
	 * responses build a new attachList but do not pass it to this adapter.
	 */
	private AttachAdapter attachAdapter;
	@Bind(R.id.back_title_title1)
	TextView back_title_title;
	/**
	 * The list is null until the first detail response arrives, and it is rebuilt on every
	 * response. While it is null, the attachment click listener ignores taps.
	 */
	public List<UpLoadFileBean.AssignmFile> attachList = null;
	/**
	 * Set in initView, which onCreate runs before onResume attaches the item click listener, so
	 * the listener never finds this field unset.
	 */
	private MyListView listattAchment;
	private LinearLayout ll_attach;
	/**
	 * titleList and fragmentList run in parallel: index i in each belongs to unit i of the latest
	 * requestTalk response, and both are cleared before each refill.
	 */
	private List<String> titleList = new ArrayList<>();
	public List<AsTalkNewFragment> fragmentList = new ArrayList<>();
	/**
	 * This holds a unit id, not the record id. requestTalk sets it to the first unit's id and
	 * onPageSelected sets it to the selected page's unit; banJie sends it.
	 */
	private String adId;
	/**
	 * Holds the most recently created instance, assigned in onCreate and returned by getmInstance.
	 * It is null before any instance is created.
	 */
	public static SendJiaoBanDetailActivity mInstance;
	/**
	 * The latest unit list. onPageSelected indexes its result by page position, which lines up
	 * because fragments were added in the same order.
	 */
	private DanweiListInfo danweiListInfo;
	/**
	 * url and tmp come from the latest detail response. The link tap checks url and passes tmp to
	 * the web view.
	 */
	private String url;
	private ShareEntity tmp;
	/**
	 * Starts from the intent extra "status" (default 0), is overwritten by each detail response,
	 * and is set to 2 after a successful conclude. It is also forwarded to ReplyActivity.
	 */
	private int status;
	private int classIfy;
	private SinggerASData info;
	/**
	 * A cached result of initEvent. It starts true and changes only inside initEvent, so a false
	 * result carries over to later calls that return early.
	 */
	private boolean isUserID = true;
	private int curPosition;
	private int showStatus;

	public static SendJiaoBanDetailActivity getmInstance() {
		return mInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendjiaobanxiangqing2);
		ButterKnife.bind(this);

		Log.w("ct--", "SendJiaoBanDetailActivity === ");
		// EventBus throws if the same subscriber registers twice, hence the isRegistered check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mInstance = this;
		// custId comes from the logged-in user. custName comes from the intent and is used in
		// requestTalk's comparison and the reply bundle.
		custId = getBaseUser().getCustomerId() + "";
		custName = getIntent().getStringExtra("custName");
		status = getIntent().getIntExtra("status", 0);
		// initView must precede the requests, because their callbacks write into views that
		// initView looks up.
		initView();
		reLoadData();
		requestTalk();
	}

	String custId, custName;

	/**
	 * 有重新载入数据
	 */
	private void reLoadData() {
		// The intent's asId identifies the record; if the extra is absent, id 0 is requested.
		requsetDate(getIntent().getIntExtra("asId", 0));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The attachment click listener is set again on every resume, replacing the previous one.
		onItemClickAttach();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEvent(EventBusCarrier carrier) {
		try {
			if (carrier.getEventType().equals("1")) {// 有重新载入数据
				reLoadData();

			}
		} catch (Exception e) {
			// A carrier whose event type is null throws here and is only logged.
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops events from arriving for a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void onItemClickAttach() {
		listattAchment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes attachList. The file goes to AttachUploadAcy with
				// type 1.
				if (attachList != null) {
					//点击下载文件或者打开文件
					com.roger.rogersesiment.mrsun.model.UpLoadFileBean.AssignmFile assignmFile = attachList.get(position);
					Intent intent = new Intent(SendJiaoBanDetailActivity.this, AttachUploadAcy.class);
					intent.putExtra("type", 1);
					intent.putExtra("assignmFile", assignmFile);
					startActivity(intent);
				}
			}
		});
	}

	private void requsetDate(int asId) {
		// The body is JSON {"id": asId} with the session cookie. On a network error the callback
		// only closes the loading dialog, so the screen keeps its previous content.
		showLoadDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", String.valueOf(asId));
		OkHttpUtils.postString().url(AppConfig.GETSINGERDATE()).addHeader("cookie", RGApplication.getInstance().getSession())
				.content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute
				(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						dissMissLoad();
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e("SendJiaoBanDetailActivity", response + "状态" + status);
						Log.w("ct--", "send jiaoban detail response == " + response);
						dissMissLoad();
						try {
							// Any exception in this block, such as malformed JSON, a null
							// returnData or a null string field, is caught below and closes the
							// activity via finish.
							info = new Gson().fromJson(response, SinggerASData.class);
							SinggerASData.AssignmBean infoDetail = info.getReturnData();
							classIfy = infoDetail.getClassify();
							Log.w("ct--", "AsTalkNewFragment classIfy 111 == " + classIfy);
							tv_title.setText(infoDetail.getTitle());
							// Keeps characters 5 to 15 of the formatted time. A formatted string
							// shorter than 16 characters throws, and the catch then finishes the
							// activity.
							tv_time.setText(DateHelper.timestamp3str(infoDetail.getCreateTime()).substring(5, 16) + "");
							tv_name.setText(infoDetail.getCustName() + "");
							tv_shixian.setText(infoDetail.getShowLimitTime() + "");
							tv_title_content.setText(infoDetail.getYqContent().trim());
							tv_jbyj_number.setText("(" + infoDetail.getSerialNumber() + ")");
							// Classify 1 gets one title and label pair. Every other value gets the
							// other pair, makes ll_jb_shixian INVISIBLE (it still takes space) and
							// removes sendjiaoban_title_ok.
							if (infoDetail.getClassify() == 1) {
								back_title_title.setText("交办详情");
								tv_jb_yj.setText("交办");
								Log.w("ct--", "send jiaoban detail  back_title_title 111 == ");
							} else {
								back_title_title.setText("通报详情");
								tv_jb_yj.setText("通报");
								ll_jb_shixian.setVisibility(View.INVISIBLE);
								sendjiaoban_title_ok.setVisibility(View.GONE);
								Log.w("ct--", "send jiaoban detail  back_title_title 222 == ");
							}
							tmp = new ShareEntity();
							tmp.setTitle(infoDetail.getTitle());
							tmp.setUrl(infoDetail.getYqUrl());
							tmp.setContent(infoDetail.getYqContent());
							url = infoDetail.getYqUrl();
							tv_content_content.setText(infoDetail.getYqContent() + "");
							// When the status string is non-empty and equals "未接收", the section is
							// hidden. Otherwise, including null or empty, it is shown with that
							// text and ll_jb_shixian is removed.
							if (!StringUtil.isNull(infoDetail.getCorrectStatusStr()) && infoDetail.getCorrectStatusStr().equals("未接收")) {
								shushilayout.setVisibility(View.GONE);
							} else {
								shushilayout.setVisibility(View.VISIBLE);
								ll_jb_shixian.setVisibility(View.GONE);
								contentShushi.setText(infoDetail.getCorrectStatusStr());
							}
							tv_content_yaoqiu.setText(infoDetail.getDemand());
							// If the value is "已过期", the countdown is hidden. Otherwise it is
							// shown with the "距离办结还有" prefix.
							if (infoDetail.getShowfinalHour().equals("已过期")) {
								tv_countdown.setText(infoDetail.getShowfinalHour());
								tv_countdown.setVisibility(View.GONE);
							} else {
								tv_countdown.setText("距离办结还有" + infoDetail.getShowfinalHour());
							}

							// The count badge appears only for a positive count. For example, 3
							// replies show "(3)" and 0 hides it.
							if (infoDetail.getReplyCount() > 0) {
								tv_daiban_response_count.setVisibility(View.VISIBLE);
								tv_daiban_response_count.setText("(" + infoDetail.getReplyCount() + ")");
							} else {
								tv_daiban_response_count.setVisibility(View.GONE);
							}
							List<SinggerASData.FileDatas> fileDatas = info.getReturnData().getFileDatas();
							// The list is rebuilt on every response. ll_attach is only ever set to
							// VISIBLE here, so a later response without files leaves it as it was.
							attachList = new ArrayList<>();
							if (fileDatas != null && fileDatas.size() > 0) {
								for (SinggerASData.FileDatas f : fileDatas) {
									attachList.add(new UpLoadFileBean.AssignmFile(f.getId(), f.getFileName(), f.getFileUrl()));
								}
								if (attachList.size() > 0) {
									ll_attach.setVisibility(View.VISIBLE);
									if (attachAdapter == null) {
										attachAdapter = new AttachAdapter(SendJiaoBanDetailActivity.this, attachList);
										listattAchment.setAdapter(attachAdapter);
										Log.i("test", "attachAdapter:" + attachAdapter);
									}
								}
							}
							// The server's status replaces the intent value, and later conclude
							// checks test it against 2.
							status = infoDetail.getStatus();

							Log.w("ct--", "SendJiaoBanDetailsActivity status == " + status);
							// Status 2 makes tv_do_or_recieve unclickable and shows shushilayout.
							// ll_jiaoban_do_or_recieve stays clickable, so onClick's own status
							// check still guards it. Status 3 only sets the image. Status 4 and
							// all other values also enable the right title button.
							if (status == 2) {
								iv_state.setBackgroundResource(R.drawable.jb_yibanjie);
								tv_do_or_recieve.setClickable(false);
								shushilayout.setVisibility(View.VISIBLE);
								ll_jb_shixian.setVisibility(View.GONE);
							} else if (status == 3) {
								iv_state.setBackgroundResource(R.drawable.jb_daijieshou);
								tv_do_or_recieve.setClickable(true);
							} else if (status == 4) {
								iv_state.setBackgroundResource(R.drawable.jb_yifankui);
								tv_do_or_recieve.setClickable(true);
								backTitle.getTv_right().setText("办结");
								backTitle.getOkView().setClickable(true);
							} else {
								iv_state.setBackgroundResource(R.drawable.jb_yijieshou);
								backTitle.getTv_right().setText("办结");
								backTitle.getOkView().setClickable(true);
								tv_do_or_recieve.setClickable(true);

							}
						} catch (Exception e) {
							e.printStackTrace();
							finish();
						}
					}
				});

	}


	/**
	 * Decides whether the back action opens SubAsSignActivity. If either cached input is missing,
	 * it returns the current isUserID. If the user's custId is in the version info's comma list,
	 * the result becomes false unless the userId is also in that list. For example, with custIds
	 * "5,8" and userIds "12", cust 8 with user 12 gives true, cust 8 with user 3 gives false, and
	 * cust 9 keeps the previous value.
	 */
	private boolean initEvent() {
		try {
			Object cachedUserInfo = Hawk.get(AppConfig.UPDATAINFO);
			VersionInfo versionInfo = RGApplication.getInstance().getVersionInfo();
			if (versionInfo == null || cachedUserInfo == null) return isUserID;
			// A cached object of another type throws ClassCastException here; the outer catch then
			// returns isUserID unchanged.
			UserInfoResultResponse userInfoResultResponse = (UserInfoResultResponse) cachedUserInfo;
			String custIds = versionInfo.getCustId();
			// A null id string throws on split; the outer catch then returns the current isUserID.
			String[] custIdArr = custIds.split(",");
			String userIds = versionInfo.getUserId();
			String[] usrIDs = userIds.split(",");
			boolean isFlag = false;
			try {
				for (String custIdItem : custIdArr) {
					if (custIdItem.equals(String.valueOf(userInfoResultResponse.getCustId()))) {
						isFlag = true;
						isUserID = false;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isFlag) {
				try {
					for (String usrID : usrIDs) {
						if (usrID.equals(String.valueOf(userInfoResultResponse.getUserid()))) {
							isUserID = true;
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isUserID;
	}

	private void initView() {
		listattAchment = (MyListView) findViewById(R.id.listattachment);
		ll_attach = (LinearLayout) findViewById(R.id.ll_attach);

		backTitle.setTitleName("交办详情");
		// finish only marks the activity as finishing, so startActivity still runs afterwards.
		// Users with CustType below 2 and txType 1 go to AsSignActivity. Others go to
		// SubAsSignActivity only if initEvent returns true; otherwise the screen just closes.
		backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				if (AppConfig.CustType < 2 && RGApplication.getInstance().getUser_2().getTxType() == 1) {
					Intent intent = new Intent(SendJiaoBanDetailActivity.this, AsSignActivity.class);
					startActivity(intent);
				} else {
					if(initEvent()){
						Intent intent = new Intent(SendJiaoBanDetailActivity.this, SubAsSignActivity.class);
						startActivity(intent);
					}
				}
			}
		});
		// This is the initial right-title text; the detail response may rewrite it, and a
		// successful conclude changes it to "已办结".
		backTitle.getTv_right().setText("办结");
		backTitle.getOkView().setVisibility(View.VISIBLE);
		backTitle.getTv_right().setVisibility(View.VISIBLE);
		sendjiaoban_title_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog appears only while status is not 2. Confirming calls AllbanJie, and
				// cancelling does nothing.
				if (status != 2) {
					tv_do_or_recieve.setText("办结");
					AlertDialog.Builder b = new AlertDialog.Builder(SendJiaoBanDetailActivity.this);
					b.setMessage("是否办结");
					b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							AllbanJie();
						}
					});
					b.setNegativeButton("取消", null);
					b.create();
					b.show();
				}
			}
		});
		// jiaoban_title_back repeats the backTitle back button's routing so that both controls
		// lead to the same place.
		jiaoban_title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				if (AppConfig.CustType < 2 && RGApplication.getInstance().getUser_2().getTxType() == 1) {
					Intent intent = new Intent(SendJiaoBanDetailActivity.this, AsSignActivity.class);
					startActivity(intent);
				} else {
					if(initEvent()){
						Intent intent = new Intent(SendJiaoBanDetailActivity.this, SubAsSignActivity.class);
						startActivity(intent);
					}
				}

			}
		});
		viewPager.setOffscreenPageLimit(0);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Records which unit page is selected. The adId lookup throws if danweiListInfo is
				// not loaded yet.
				curPosition = position;
				adId = danweiListInfo.getResult().get(position).getId() + "";
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 办结
	 */
	private void AllbanJie() {
		// Posts {"id": asId, "status": "2"}. On a network error only the dialog closes, with no
		// message.
		showLoadDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", getIntent().getIntExtra("asId", 0) + "");
		map.put("status", "2");
		OkHttpUtils.postString().url(AppConfig.ALLBANJIE()).addHeader("cookie", RGApplication.getInstance().getSession())
				.content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute
				(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						dissMissLoad();
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e("SendJiaoBanDetailActivity", response + "map：：：" + adId + "  " + getBaseUser().getUserId());
						dissMissLoad();
						try {
							UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
							// Return code "100" counts as success. The code then disables the
							// title button, sets status to 2 and reloads both the details and the
							// unit tabs. Any other code or a parse failure shows "办结失败".
							if (updateAsInfo.getReturnCode().equals("100")) {
								backTitle.getTv_right().setText("已办结");
								backTitle.getOkView().setClickable(false);
								status = 2;
								requsetDate(getIntent().getIntExtra("asId", 0));
								requestTalk();
							} else {
								UiTipUtil.showToast(SendJiaoBanDetailActivity.this, "办结失败");
							}
						} catch (Exception e) {
							UiTipUtil.showToast(SendJiaoBanDetailActivity.this, "办结失败");
						}
					}
				});
	}

	/**
	 * Sends a GET with the selected unit's adId, the current user's id, leaderStatus "3" and type
	 * "1". A return code of "100" shows a success toast; otherwise the server's returnMsg is
	 * shown, and a parse failure is silent.
	 */
	private void banJie() {

		showLoadDialog();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("adId", adId);
		map.put("userId", getBaseUser().getUserId() + "");
		map.put("leaderStatus", "3");
		map.put("type", "1");
		OkHttpUtils.get().url( AppConfig.UPDATEASSIGN()).paramsNoEncrypt( map).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						dissMissLoad();
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e("SendJiaoBanDetilsActivity", response + "map：：：" + adId + "  " + getBaseUser().getUserId());
						dissMissLoad();
						try {
							UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
							if (updateAsInfo.getReturnCode().equals("100")) {
								UiTipUtil.showToast(SendJiaoBanDetailActivity.this, "办结成功");

							} else {
								UiTipUtil.showToast(SendJiaoBanDetailActivity.this, updateAsInfo.getReturnMsg());

							}
						} catch (Exception e) {

						}
					}
				});
	}

	private void requestTalk() {
		// Requests the units for record asId with type "1", sending mid and type in the JSON body.
		showLoadDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mid", getIntent().getIntExtra("asId", 0) + "");
		map.put("type", "1");

		LogUtil.d("回复json数据==", map.toString());

		OkHttpUtils.postString().url(AppConfig.GETDANWEILIST()).addHeader("cookie", RGApplication.getInstance().getSession())
				.content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute
				(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						dissMissLoad();
						UiTipUtil.showToast(SendJiaoBanDetailActivity.this, "获取单位列表失败");
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.d("回复json数据==", response);
						dissMissLoad();
						try {
							JSONObject jsonObject = new JSONObject(response);
							// The lists are cleared first so that a reload replaces the tabs
							// instead of appending duplicates.
							fragmentList.clear();
							titleList.clear();
							// returnData is read as a string and parsed a second time, so the call
							// only works if the response's returnData can be read as a string.
							danweiListInfo = new Gson().fromJson(jsonObject.getString("returnData"), DanweiListInfo.class);
							// When the result is empty, no new adapter is set and the pager is
							// left as it was.
							if (danweiListInfo.getResult().size() > 0) {
								// Each pass adds the title and fragment for unit i. The
								// comparisons read unit 0, and adId is set to unit 0's id on every
								// pass. If custName is null, the equals call throws and the catch
								// stops the tab build.
								for (int i = 0; i < danweiListInfo.getResult().size(); i++) {
									LogUtil.d("单位名", custName + "....." + danweiListInfo.getResult().get(0).getRCustName());
									if (custName.equals(danweiListInfo.getResult().get(0).getRCustName())) {
										LogUtil.d("单位名称是否一样判断", "我进来了");
									}
									if (danweiListInfo.getResult().get(0).getLeaderStatus() == 2) {
									}
									if (danweiListInfo.getResult().get(0).getRCustName().length() > 6) {
									}

									adId = danweiListInfo.getResult().get(0).getId() + "";

									titleList.add(danweiListInfo.getResult().get(i).getRCustName());
									LogUtil.d("单位集合大小==", titleList.size() + "");

									AsTalkNewFragment asTalkFragment = new AsTalkNewFragment(danweiListInfo.getResult().get(i).getId() + "", getIntent().getIntExtra("asId", 0) + "", getBaseUser().getUserId(), danweiListInfo.getResult().get(i).getStatus());
									fragmentList.add(asTalkFragment);

								}
								TalkViewNewPagerAdapter pagerAdapter = new TalkViewNewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
								viewPager.setAdapter(pagerAdapter);
								tabLayout.setupWithViewPager(viewPager);
								// More than 3 units switch the tabs to scrollable. With 3 or
								// fewer, the layout's configured mode stays.
								if (danweiListInfo.getResult().size() > 3) {
									tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	@OnClick({R.id.tv_content_url, R.id.tv_daiban_response, R.id.ll_reply, R.id.ll_jiaoban_do_or_recieve, R.id.tv_do_or_recieve})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_content_url://内容链接
				// A null or empty url, or the literal "无", shows a no-link toast. Otherwise tmp,
				// built from the detail response, opens in the inherited web view helper.
				if (StringUtil.isNull(url) || "无".equals(url)) {
					UiTipUtil.showToast(SendJiaoBanDetailActivity.this, "没有链接");
				} else {
					gotoWebViewActivity(tmp);
				}
				break;
			case R.id.tv_daiban_response:
			case R.id.ll_reply:
				// ReplyActivity receives custName, the current status and asId in a bundle.
				Bundle bundle = new Bundle();
				bundle.putString("custName", custName);
				bundle.putInt("status", status);
				bundle.putInt("asId", getIntent().getIntExtra("asId", 0));
				RogerUtils.SwitchActivity(this, ReplyActivity.class, bundle);
				break;

			case R.id.ll_jiaoban_do_or_recieve:
			case R.id.tv_do_or_recieve:
				// 点办结
				if (status != 2) {
					tv_do_or_recieve.setText("办结");
					AlertDialog.Builder b = new AlertDialog.Builder(SendJiaoBanDetailActivity.this);
					b.setMessage("是否办结");
					// The button labelled "确定" calls AllbanJie, and the "取消" button only dismisses
					// the dialog.
					b.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							AllbanJie();
						}
					});
					b.setPositiveButton("取消", null);
					b.create();
					b.show();

				}
				break;
			default:
				break;
		}
	}
}
