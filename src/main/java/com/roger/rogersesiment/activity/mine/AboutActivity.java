/*
 * Shows the app's label and installed version name under a back-title bar, reading both from the
 * package manager at creation time.
 */
package com.roger.rogersesiment.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

/**
 * 关于：应用名称和当前版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        BackTitle title = (BackTitle) findViewById(R.id.about_title);
        title.setTitleName("关于");
        title.setBackListener(this);
        ((TextView) findViewById(R.id.about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        TextView version = (TextView) findViewById(R.id.about_version);
        try {
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The package looks up itself, so this lookup should not fail; if it somehow does, the
            // version line is left blank instead of crashing.
            version.setText("");
        }
    }
}
