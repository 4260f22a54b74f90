/*
 * Edits the user's display name. The current name and sex arrive as intent extras, and the name
 * prefills an input with the cursor placed at its end. The close icon empties the input. The
 * confirm icon checks the length and then posts the new name together with the unchanged sex value
 * under the session cookie. On a "100" reply it opens PersonalSettingActivity and finishes; any
 * other reply shows a failure toast.
 */
package com.roger.rogersesiment.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 *修改用户姓名
 *
 */

public class EditUserActivity extends BaseActivity implements View.OnClickListener{
    /**返回**/
    private ImageView back_user_name_img;
    /**完成**/
    private ImageView iv_username_right;
    private EditText et_user_name;
    /**
     * Original name from the "username" extra, used only to prefill the input.
     */
    private String name;
    /**
     * Passed through unchanged to the edit request; it is -1 when the "sex" extra is missing.
     */
    private int sex;
    /**
     * Holds the text read from the input on confirm, which getUserEdit then sends.
     */
    private String userName;
    /**点击清除编辑框数据**/
    private ImageView iv_edit_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        Intent intent = getIntent();
        name = intent.getStringExtra("username");
        // The default of -1 means a caller that omits "sex" sends "-1" to the server.
        sex = intent.getIntExtra("sex",-1);
        initView();
    }

    private void initView() {
        back_user_name_img = (ImageView) findViewById(R.id.back_user_name_img);
        iv_username_right = (ImageView) findViewById(R.id.iv_username_right);
        iv_edit_close = (ImageView) findViewById(R.id.iv_edit_close);
        back_user_name_img.setOnClickListener(this);
        iv_username_right.setOnClickListener(this);
        iv_edit_close.setOnClickListener(this);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_user_name.setText(name);
        // Requires the "username" extra: getStringExtra returns null when it is absent, and
        // length() would then throw. Placing the selection at length puts the cursor after the
        // last character.
        et_user_name.setSelection(name.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_user_name_img:
                finish();
                break;
            case R.id.iv_edit_close:
                //清除编辑框数据
                et_user_name.setText("");
                break;
            case R.id.iv_username_right:
                userName = et_user_name.getText().toString();
                // Counts chars of any kind, so "张三" (2) and "ab" (2) both pass, while 1 char or 6
                // or more chars show the toast.
                if(userName.length()>=2 && userName.length()<=5){
                    getUserEdit();
                }else {
                    ToastUtils.showShort("请输入2-5个汉字!");
                }

                break;

        }
    }

    private void getUserEdit() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("userName", userName);
        // Sex is sent as a string, for example 1 becomes "1".
        map.put("sex", ""+sex);
        String json = new Gson().toJson(map);
        try {
            OkHttpUtils
                    .postString()
                    .url(AppConfig.USER_EDIT_USER_NAME())
                    .content(json)
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failure is only logged; the screen stays open with the typed name.
                            Log.i("test", "PersonalSettingActivity error个人设置修改用户信息:" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.w("ct--", "PersonalSettingActivity  个人设置修改用户信息 ==" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("returnCode");
                                if(code.equals("100")){
                                    ToastUtils.showShort("修改用户成功!");
                                    // Opens a new PersonalSettingActivity instead of returning a
                                    // result, and finish() then drops this editor from the stack.
                                    Intent intent = new Intent(EditUserActivity.this,PersonalSettingActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    ToastUtils.showShort("修改用户失败!");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
