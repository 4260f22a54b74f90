/*
 * Shows a static privacy and terms screen whose only behavior is a title bar whose back view
 * closes the activity.
 */
package com.roger.rogersesiment.activity.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

public class YinSActivity extends BaseActivity {
    @Bind(R.id.yqsb_title)
    BackTitle yqsbTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinsilayout);
        // Binding must follow setContentView so yqsbTitle is found in the inflated layout, and
        // must come before initView, which dereferences it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        yqsbTitle.setTitleName("用户隐私及服务条款");

        yqsbTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
