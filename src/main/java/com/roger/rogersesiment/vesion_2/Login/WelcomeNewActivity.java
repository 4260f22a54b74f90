/*
 * First-run welcome screen. On creation it stores false under First in the lead preferences, then
 * waits for the enter button, which opens the login screen and closes this one.
 */
package com.roger.rogersesiment.vesion_2.Login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.roger.rogersesiment.activity.Base3Activity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

/**
 * 首次运行的欢迎页：记下 "lead"/"First"=false（之后启动不再进入），点按钮进入登录页
 */
public class WelcomeNewActivity extends Base3Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_new);
        // Mode 0 is private mode, and apply writes in the background. The flag is set as soon as
        // the screen is created, even if the user never taps enter.
        SharedPreferences.Editor editor = getSharedPreferences("lead", 0).edit();
        editor.putBoolean("First", false);
        editor.apply();
        findViewById(R.id.welcome_btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RogerUtils.SwitchActivity(WelcomeNewActivity.this, Login_NewActivity.class, null);
                // finish removes this screen, so going back from login does not land here again.
                finish();
            }
        });
    }
}
