/*
 * Analysis screen. It sets the layout, titles the back bar, makes this activity the back handler,
 * and hosts AnalysisResultFragment in the content container.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.activity;

import android.os.Bundle;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment.AnalysisResultFragment;
import com.roger.rogersesiment.view.BackTitle;

/**
 * 舆情分析：标题栏加分析结果页
 */
public class AnalysisActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        BackTitle backTitle = (BackTitle) findViewById(R.id.analysis_title);
        backTitle.setTitleName("舆情分析");
        backTitle.setBackListener(this);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.analysis_content, new AnalysisResultFragment())
                    .commit();
        }
    }
}
