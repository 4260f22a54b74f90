/*
 * Shows one order's details and sends the user's reply to it. onCreate reads the orderId and
 * optional rContent extras; rContent prefills the reply box, and then GET_ORDERITEM is fetched to
 * fill the title, author, content and date. The receive button is shown only when the order's
 * status reads "1". Tapping it posts a non-empty reply with the same orderId to GET_ORDERREPLY,
 * and a successful reply closes the screen.
 */
package com.roger.rogersesiment.activity.priorityfocus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResYqOrderEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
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

/**
 *     舆情指令回复
 *
 */
public class PriFoucsYqOrderItemActivity extends BaseActivity implements View.OnClickListener{

	private Context mContext;
	
	/**
	 * Display fields filled from the first entry of the detail response.
	 */
	private TextView tv_orders_title, tv_orders_time, tv_orders_person,tv_orders_content;
	private EditText et_orders_reply;
	/**
	 * Becomes visible only for status "1"; otherwise it keeps the visibility set in the layout.
	 */
	private Button yqOrderReceiveBt;
	
	/**
	 * Read from the intent in initData; sent by both the detail and reply requests.
	 */
	private String orderId;				//指令ID
	
	private static final String TAG = "PriFoucsYqOrderItemActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prifoucs_yqorder_item);
		mContext = this;
		initView();
		// initView must run first because initData writes into et_orders_reply and starts the
		// request whose callback fills the views.
		initData();
	}
	
	private void initView() {
		BackTitle titleView = (BackTitle) findViewById(R.id.yq_order_item_titleView);
		titleView.setBackListener(this);
		titleView.setTitleName("指令回复");
		
		tv_orders_title = (TextView)findViewById(R.id.tv_orders_title);
		tv_orders_time = (TextView)findViewById(R.id.tv_orders_time);
		tv_orders_person = (TextView)findViewById(R.id.tv_orders_person);
		tv_orders_content = (TextView)findViewById(R.id.tv_orders_content);
		et_orders_reply = (EditText)findViewById(R.id.et_orders_reply);
		
		yqOrderReceiveBt = (Button)findViewById(R.id.yq_order_item_receive);
		yqOrderReceiveBt.setOnClickListener(this);
	}
	
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		// Missing extras fall back to empty strings instead of null.
		orderId = bundle.getString("orderId", "");
		String rContent = bundle.getString("rContent", "");
		// The box is prefilled only when StringUtil.isNull rejects the value; otherwise the
		// layout's hint or empty text stays.
		if (!StringUtil.isNull(rContent)) {
			et_orders_reply.setText(rContent);
		}
		
		getYqOrderDetail();
	}
	
	private void getYqOrderDetail() {
		if (!NetUtil.hasNetConnect(mContext)) {
			UiTipUtil.showToast(mContext, R.string.check_phone_net);
		} else {
			showLoadProgress();

			Map<String, String> map = new HashMap<String, String>();
			UserImpl user = RGApplication.getInstance().getUser_2();
			// userId goes into the request only for a present user with a nonzero id, as in the
			// other requests.
			if (user != null) {
				if (user.getUserId() != 0)
					map.put("userId", String.valueOf(user.getUserId()));
			}
			map.put("orderId",orderId);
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
							disLoadProgress();
							// On success only the first returned entry is shown; on failure the
							// server message goes to showServerMsg.
							if(bean.isFlag()){
								List<ResYqOrderEntity> tmps = bean.getResult();
								ResYqOrderEntity tmp=tmps.get(0);
								tv_orders_title.setText(tmp.getTitle());
								tv_orders_person.setText(tmp.getCreateUser());
								// Four leading spaces act as a paragraph indent for the content
								// text.
								tv_orders_content.setText("    "+tmp.getContent());
								// The raw createTime is formatted to a day string by
								// DateHelper.timestamp2strDay.
								tv_orders_time.setText(DateHelper.timestamp2strDay(tmp.getCreateTime()));
								// Concatenating with "" turns the status into text, so a numeric 1
								// and a string "1" both match.
								if((""+tmp.getStatus()).equals("1")){
									yqOrderReceiveBt.setVisibility(View.VISIBLE);
								}
								
							}else{
								showServerMsg(bean.getMsg());
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yq_order_item_receive:
			// The reply is sent only when StringUtil.isNull rejects it; otherwise a toast asks for
			// reply text.
			String replyContent = et_orders_reply.getText().toString();
			if (!StringUtil.isNull(replyContent)) {
				replyOrder(replyContent);
			}else {
				UiTipUtil.showToast(mContext, "请输入要回复的内容");
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Posts userId, orderId and the typed reply. The response is parsed only for its flag and
	 * message; on success a toast is shown and finish() returns to the previous screen.
	 */
	private void replyOrder(String replyContent) {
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
			map.put("orderId",orderId);
			map.put("replyContent",replyContent);
			LogUtil.e(TAG, "map==" + map.toString());
			OkHttpUtils.post().url(AppConfig.GET_ORDERREPLY())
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
							// The progress dialog is hidden before either branch, so it closes
							// whether the reply succeeds or fails.
							disLoadProgress();
							if(bean.isFlag()){
								UiTipUtil.showToast(mContext, "指令接收成功！");
								finish();
							}else{
								showServerMsg(bean.getMsg());
							}
						}
					});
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
