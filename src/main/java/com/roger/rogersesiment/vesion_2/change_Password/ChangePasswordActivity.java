/*
 * Shows a full-screen, dimmed window where the user types a new password twice, checks it locally,
 * and posts it as JSON to the password-update endpoint. The login name, verification code and
 * cookie come from the launching intent's extras. The cookie is sent as a header and the other two
 * go in the body. A reply with returnCode "100" opens the login screen and closes this one. Any
 * other code shows the server's returnMsg, and cancel just finishes the screen.
 */
package com.roger.rogersesiment.vesion_2.change_Password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends Activity {
	@Bind(R.id.change_etFirstPassword)
	EditText changeEtFirstPassword;
	@Bind(R.id.change_etSecondPassword)
	EditText changeEtSecondPassword;
	@Bind(R.id.change_btnLogin)
	LinearLayout changeBtnLogin;
	@Bind(R.id.change_ivCancel)
	ImageView changeIvCancel;
	/**
	 * Set by init from the intent extras; they stay null if the intent carried none.
	 */
	private String loginName, verifyCode, cookieValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// Binding has to follow setContentView so the ids resolve against the inflated layout.
		ButterKnife.bind(this);
		initWindow();
		init();
	}

	private void init() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			loginName = bundle.getString("loginName");
			verifyCode = bundle.getString("verifyCode");
			cookieValue = bundle.getString("cookieValue");

		}

	}

	private void initWindow() {
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.height = WindowManager.LayoutParams.MATCH_PARENT;
		p.gravity = Gravity.CENTER;
		// Darkens the content behind the window by half.
		p.dimAmount = 0.5f;
		getWindow().setAttributes(p);
	}

	@OnClick({ R.id.change_btnLogin, R.id.change_ivCancel })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.change_btnLogin:
			// Checks run in order and only the first failure shows a toast. The length checks
			// strip spaces first, so "ab 12345" counts as 7 characters and is rejected. The
			// equality check compares the raw text.
			if (changeEtFirstPassword.getText().toString().replace(" ", "").length() == 0) {
				ToastUtils.showShort("请输入密码");
			} else if (changeEtSecondPassword.getText().toString().replace(" ", "").length() == 0) {
				ToastUtils.showShort("请输入密码");
			} else if (changeEtFirstPassword.getText().toString().replace(" ", "").length() < 8
					|| changeEtSecondPassword.getText().toString().replace(" ", "").length() < 8) {
				ToastUtils.showShort("密码长度不能小于8");
			} else if (!changeEtFirstPassword.getText().toString()
					.equals(changeEtSecondPassword.getText().toString())) {
				ToastUtils.showShort("两次输入的密码不一致");
			} else if (!isLetterDigit(changeEtFirstPassword.getText().toString())) {
				ToastUtils.showShort("需要包含字母和数字");
			} else {
				changePassword();
			}
			break;
		case R.id.change_ivCancel:
			finish();
			break;
		}
	}

	public boolean isLetterDigit(String str) {
		// The lookaheads need at least one digit and one ASCII letter, and the tail needs eight or
		// more characters, spaces included. For example, "abcdefg1" passes but "abcdefgh" fails.
		String regex = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{8,})$";
		return str.matches(regex);
	}

	// 重置密码
	private void changePassword() {
		// Gson leaves out map entries whose value is null, so a missing extra drops that key from
		// the body.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("loginName", loginName);
		map.put("newPass", changeEtFirstPassword.getText().toString());
		map.put("verifyCode", verifyCode);
		Date sysDate = new Date();
		// authDate is the current time in the device's default time zone, for example "2000-01-02
		// 03:04:05".
		map.put("authDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sysDate));
		String json = new Gson().toJson(map);
		OkHttpUtils.postString().url(AppConfig.UPDATEPASSWORD2()).addHeader("cookie", cookieValue).content(json)
				.mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						// On a failed request the screen stays open, so the user can edit the
						// fields and try again.
						LogUtil.d("TAG", "请求异常" + e.getMessage());
						UiTipUtil.showToast(ChangePasswordActivity.this, "重置密码失败");
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e("TAG", "====>===>=========》》》" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							// returnCode is compared as a string. A reply without returnCode or
							// returnMsg throws JSONException, which the catch only prints.
							if (jsonObject.getString("returnCode").equals("100")) {
								ToastUtils.showShort(jsonObject.getString("returnMsg"));
								// On success the login screen opens and this one finishes, so back
								// does not return here.
								startActivity(new Intent(ChangePasswordActivity.this, Login_NewActivity.class));
								finish();
							} else {
								ToastUtils.showShort(jsonObject.getString("returnMsg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}
}
