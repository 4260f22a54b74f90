/*
 * Shows and edits the user's profile. onCreate inflates the layout, binds the views and calls
 * init, which sets up the title bar with a visible save button and starts the profile fetch. The
 * fetch and the save both go through post, which sends a map as a JSON body with the session
 * cookie. The fetch fills the name, sex and mobile fields and keeps the sex code in the sex field,
 * which the save later sends back along with the name. Clicks on back, save and the head image are
 * routed through one onClick by view id.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.mine.userBean.UserBean;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 个人资料页面
 */
public class UserActivity extends BaseActivity {

    @Bind(R.id.back_title)
    BackTitle back_title;
    @Bind(R.id.civ_head)
    CircleImageView civ_head;

    @Bind(R.id.ed_name)
    EditText ed_name;
    @Bind(R.id.ll_sex)
    LinearLayout ll_sex;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.ed_remarks)
    EditText ed_remarks;
    @Bind(R.id.ed_job)
    EditText ed_job;
    @Bind(R.id.ed_office_phone)
    EditText ed_office_phone;
    @Bind(R.id.ed_mobile_phone)
    EditText ed_mobile_phone;
    @Bind(R.id.ed_email)
    EditText ed_email;
    @Bind(R.id.ed_address)
    EditText ed_address;
    /**
     * Raw sex code as a string, set only by a successful info response; until then it is null and
     * goes into the save map as null.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must precede init, which uses back_title.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        back_title.setTitleName("个人资料");
        // Shows the right-side ok view, whose clicks reach saveInformation through onClick.
        back_title.getOkView().setVisibility(View.VISIBLE);
        back_title.getTv_right().setText("保 存");
        getInformation();
    }


    @OnClick({R.id.back_title_back, R.id.back_title_ok, R.id.civ_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_title_back:
                finish();
                break;
            case R.id.back_title_ok:
                saveInformation();
                break;
            case R.id.civ_head:
                selectPicture();
                break;
        }
    }

    /** 个人资料：姓名、性别、手机号码，取自 user/info（同个人设置） */
    private void getInformation() {
        // An empty map still goes out as the JSON body {} with the session cookie.
        post(AppConfig.BAO_SONG_USER_INFO(), new HashMap<String, String>(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("test", "UserActivity error个人资料:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only returnCode "100" counts as success; other codes leave the fields
                    // unchanged, and a missing key or malformed JSON lands in the catch below,
                    // which only prints the trace.
                    if (jsonObject.getString("returnCode").equals("100")) {
                        UserBean user = new Gson().fromJson(jsonObject.getString("returnData"), UserBean.class);
                        sex = String.valueOf(user.getSex());
                        // Code 1 shows 男; any other value, including 0, shows 女.
                        tv_sex.setText(user.getSex() == 1 ? "男" : "女");
                        ed_name.setText(user.getUserName());
                        ed_mobile_phone.setText(user.getMobile());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void selectPicture() {
    }

    /** 保存姓名和性别，同个人设置的 user/editUserName */
    private void saveInformation() {
        // Only name and sex are sent; the remarks, job, office phone, email and address fields are
        // bound but not read here.
        HashMap<String, String> map = new HashMap<>();
        map.put("userName", ed_name.getText().toString());
        map.put("sex", sex);
        post(AppConfig.USER_EDIT_USER_NAME(), map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("test", "UserActivity error保存个人资料:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Same success rule as the fetch: "100" shows the success toast, any other
                    // code the failure toast, and an unparseable response shows nothing.
                    if (new JSONObject(response).getString("returnCode").equals("100")) {
                        ToastUtils.showShort("修改用户成功!");
                    } else {
                        ToastUtils.showShort("修改用户失败!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every request from this screen goes through here: the map becomes the JSON body, the session
     * from RGApplication is sent as the cookie header, and the callback receives the raw response
     * string.
     */
    private void post(String url, HashMap<String, String> map, StringCallback callback) {
        OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }


}
