/*
 * Shows the detail of one warning, either from intent extras or fetched from the server. When the
 * "report" extra is "105", title, content and time come straight from the extras. When "report" is
 * absent, getData posts the "key_id" extra as JSON with the session cookie, and on success fills
 * the views and the bean field. A tap on the main layout opens the web view with the bean's title,
 * summary and URL. onNewIntent swaps in the new intent and fetches again.
 */
package com.roger.rogersesiment.activity.priorityfocus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResYqWarnEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/*
 * 历史预警详情
 */
public class PriFoucsYqWarnItemActivity extends BaseActivity {

	private static final String TAG = "单条舆情预警";
	private Context mContext;
	/**
	 * Click-through to the web view needs this entity; getData fills it.
	 */
	private ResYqWarnEntity bean;

	private TextView tvTitle;
	private TextView tvTime;
	private TextView tvContent;

	/**
	 * Read once in onCreate. onNewIntent does not re-read it and always fetches.
	 */
	String report;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prifoucs_yqwarn_item);
		LogUtil.d(TAG, "onCreate");
		mContext = this;
		report = this.getIntent().getStringExtra("report");
		init();
	}

	private void init() {
		BackTitle titleView = (BackTitle) findViewById(R.id.yq_warn_item_titleView);
		titleView.setBackListener(this);
		titleView.setTitleName("舆情预警");

		findViewById(R.id.yq_warn_item_layout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// bean stays null until a response with code 1001 arrives, so taps before
						// that do nothing.
						if (bean != null) {
							ShareEntity shareEntity = new ShareEntity();

							shareEntity.setTitle(bean.getTitle());
							shareEntity.setContent(bean.getSummary());
							shareEntity.setUrl(bean.getUrl());
							gotoWebViewActivity(shareEntity);
						}
					}
				});

		tvTitle = (TextView) findViewById(R.id.yq_warn_item_title);

		tvTime = (TextView) findViewById(R.id.yq_warn_item_time);
		tvContent = (TextView) findViewById(R.id.yq_warn_item_content);

		// A "report" value other than "105" neither fills the views nor fetches, so the screen
		// stays empty.
		if (report != null) {
			if (report.equals("105")) {
				tvTitle.setText(this.getIntent().getStringExtra("title"));
				tvContent.setText(this.getIntent().getStringExtra("content"));
				// The "time" extra is handed to the formatter as a string, the same form it gets
				// from bean.getCreateTime().
				tvTime.setText(DateHelper.timestamp2strallDay(this
						.getIntent().getStringExtra("time")));
			}
		} else {
			getData();
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.i(TAG, "onNewIntent");
		// Replacing the intent first makes getData read "key_id" from the new intent rather than
		// the one that started the activity.
		setIntent(intent);
		getData();
	}

	private void getData() {
		try {
			// getExtras() returns null for an intent without extras. The resulting exception is
			// caught below, and no request is sent. A missing key sends "" as the id.
			String id = getIntent().getExtras().getString("key_id", "");
			LogUtil.e(TAG, "id==" + id);
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id);
			// The body is the map as JSON, for example {"id":"42"}. It is posted as UTF-8 JSON to
			// the warning-detail address.
			OkHttpUtils.postString().url(AppConfig.WARNINGDETAIL())
					.addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
					.content(new Gson().toJson(map))
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					// A failed request only shows a toast, and the views keep whatever text they
					// had.
					UiTipUtil.showToast(mContext, R.string.server_error);
				}

				@Override
				public void onResponse(String response, int id) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						String code = jsonObject.getString("returnCode");
						// Code "20011" opens the exception dialog. Any other code except "1001"
						// toasts returnMsg. Only "1001" parses returnData into bean and fills the
						// views.
						if (code.equals("20011")) {
							UiTipUtil.showExceptionDialog(mContext);
						} else if (!code.equals("1001")) {
							UiTipUtil.showToast(mContext, jsonObject.getString("returnMsg"));
						} else {
							bean = new Gson().fromJson(jsonObject.getString("returnData"), ResYqWarnEntity.class);
							tvTitle.setText(bean.getTitle());
							tvTime.setText(DateHelper.timestamp2strallDay(bean.getCreateTime()));
							tvContent.setText(bean.getSummary());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.i(TAG, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.w(TAG, "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.e(TAG, "onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.e(TAG, "onDestroy");
	}
}
