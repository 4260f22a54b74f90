/*
 * The "mine" tab. It shows the logged-in user's name and a set of rows that open settings, about,
 * user info and submitted-report screens. Each time its view is built it asks the server for
 * report-user info and shows the report row only for report role 2. Logging out asks for
 * confirmation, then clears the app's in-memory session data and the saved credentials and flags,
 * opens the login screen and finishes the host activity.
 */
package com.roger.rogersesiment.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.login.entity.UserInfo;
import com.roger.rogersesiment.activity.submitted.SubmittedListActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.mrsun.activity.UserActivity;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.view.TipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "我的";
    private View view;

    private LinearLayout msgLay;
    private View msgLayView;

    private TextView mMineUserName;
    private LinearLayout mine_bao_song_layout;
    /**
     * Initialised when the fragment object is constructed, before it is attached to an activity.
     */
    private SpHelper helper = SpHelper.getInstance(getActivity());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because init and findViewById lookups depend on it.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        init();
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtil.dd(TAG, "onActivityCreated");

        // If getBaseUser returns null, the name view keeps whatever text the layout gives it.
        UserImpl user = getBaseUser();
        if (user != null) {
            mMineUserName.setText(user.getUserName());
        }
    }

    private void init() {
        mMineUserName = (TextView)view.findViewById(R.id.mine_user_name);

        view.findViewById(R.id.mine_change_pwd_layout).setOnClickListener(this);
        view.findViewById(R.id.mine_about_layout).setOnClickListener(this);
        view.findViewById(R.id.mine_login_out_layout).setOnClickListener(this);
        //个人信息
        view.findViewById(R.id.mine_information_layout).setOnClickListener(this);
        //我的报送
        mine_bao_song_layout = (LinearLayout) view.findViewById(R.id.mine_bao_song_layout);
        // This row's visibility is changed only in getReportUserInfo, and only ever to VISIBLE.
        view.findViewById(R.id.mine_bao_song_layout).setOnClickListener(this);

        // The request runs on every onCreateView, so recreating the view asks the server again.
        getReportUserInfo();

    }
    private void getReportUserInfo() {
        final HashMap<String, String> map = new HashMap<>();
        String json = new Gson().toJson(map);
        try {
            OkHttpUtils
                    .postString()
                    .url(AppConfig.LOGIN_GETOKEN_REPORTURLINFO())
                    .content(json)
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("test", "error报送个人信息:" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.w("ct--", "first login  报送个人信息 ==" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // "returnData" is read once as a string for Gson and once as an
                                // object; if it is missing or is not an object, the exception is
                                // caught and the row stays as it is.
                                String obj = jsonObject.getString("returnData");
                                String code = jsonObject.getString("returnCode");
                                JSONObject json = jsonObject.getJSONObject("returnData");
                                UserInfo userinfo = new Gson().fromJson(obj, UserInfo.class);
                                Log.w("ct--", "MineFragment getReportRole == " + userinfo.getReportRole());
                                // Only role 2 reveals the row; any other role, or a failed
                                // request, leaves it as set in the layout.
                                if (userinfo.getReportRole() == 2) {
                                    mine_bao_song_layout.setVisibility(View.VISIBLE);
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

    /**
     * Required by BaseFragment; this fragment loads nothing lazily.
     */
    @Override
    protected void lazyLoad() {

    }
    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.mine_change_pwd_layout:
                gotoActivity(PersonalSettingActivity.class);
                break;
            case R.id.mine_about_layout:
                gotoActivity(AboutActivity.class);
                break;
            case R.id.mine_login_out_layout:
                // The logout happens only when the dialog's confirm listener calls qiehuan.
                TipDialog tipDialog = new TipDialog(bfCxt, "是否退出登录");
                tipDialog.showDelDialog( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        qiehuan();
                            }
                        });
                break;
            case R.id.mine_information_layout:
                gotoActivity(UserActivity.class);
                break;
            case R.id.mine_bao_song_layout:
                gotoActivity(SubmittedListActivity.class);
                break;

         }
     }
    /**
     * Shows a progress message, then clears the app-wide state; any exception while clearing is
     * swallowed, so logoutTask still runs.
     */
    private void qiehuan(){
        showMsgProgress("正在注销...");

        try {
            RGApplication.getInstance().getPublicSubmitTopic().clear();
            // Both sessions are overwritten with the literal "nll" rather than with null.
            RGApplication.getInstance().setJitmonitorSession("nll");
            RGApplication.getInstance().setSession("nll");
        } catch (Exception e) {
        }
        logoutTask();

    }

    /**
     * Blanks the stored "uuname" and "upwd", then sets the "push_warn", "push_order" and "login"
     * flags to false. It then opens Login_NewActivity and finishes the host activity, so Back
     * cannot return to the logged-in screens.
     */
    private void logoutTask() {
                        // 消除帐号密码
                        SpHelper.getInstance(bfCxt).putString("uuname", "");
                        SpHelper.getInstance(bfCxt).putString("upwd", "");
                        helper.putBoolean("push_warn", false);
                        helper.putBoolean("push_order", false);
                        helper.putBoolean("login", false);
                        Intent intent = new Intent(bfCxt, Login_NewActivity.class);
                        startActivity(intent);
                        getActivity().finish();

    }

    /**
     * These lifecycle overrides only call through to super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
