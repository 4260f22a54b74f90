/*
 * Hosts the leader report list under a back title bar. The layout is inflated first, then the
 * title is set, then the list fragment is placed into the content container.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.os.Bundle;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.LeaderReportFragment;
import com.roger.rogersesiment.view.BackTitle;

/**
 * 工作台"领导批示"：标题栏加领导看报列表（全部级别），点条目进入详情批示
 */
public class LeaderReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_report);
        BackTitle backTitle = (BackTitle) findViewById(R.id.leader_report_title);
        backTitle.setTitleName("领导批示");
        backTitle.setBackListener(this);
        // A recreated activity restores its fragment by itself, so adding again after a restore
        // would stack a second list on top of the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.leader_report_content, LeaderReportFragment.newInstance(-1))
                    .commit();
        }
    }
}
