/*
 * Lets the user edit one piece of keyword text and hand it back to the screen that started it. The
 * text arrives in the "intentCon" extra and fills the edit box. Tapping the title bar's right-hand
 * "保存" button returns the box's current text as the "content" extra with RESULT_OK, then finishes.
 */
package com.roger.rogersesiment.activity.submitted;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

/**
 *   关键词配置 KeywordConfigurationActivity
 */
public class KeywordConfigurationActivity extends BaseActivity implements View.OnClickListener{

    private BackTitle keyword_configuration_titleView ;

    private EditText et_submitted_content ;

    private String content ;

    private String intentCon ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyword_configuration);
        // Read before initView, which copies it into the edit box; with no such extra it is null
        // and the box starts empty.
        intentCon = getIntent().getStringExtra("intentCon") ;
        initView() ;
    }


    private void initView() {
        keyword_configuration_titleView = (BackTitle) findViewById(R.id.keyword_configuration_titleView);
        keyword_configuration_titleView.setTitleName("关键词配置");
        keyword_configuration_titleView.setBackListener(this);
        keyword_configuration_titleView.getOkView();
        keyword_configuration_titleView.settv_rightShow(View.VISIBLE);
        keyword_configuration_titleView.settv_rightName("保存");
        keyword_configuration_titleView.settv_rightClick(this);

        et_submitted_content = (EditText) findViewById(R.id.et_submitted_content);
        et_submitted_content.setText(intentCon);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                content = et_submitted_content.getText().toString() ;
                Log.w("ct--" , "submitted add onClick content == "+content);
                Intent intent = new Intent();
                intent.putExtra("content", content);
                // Only the save button sets a result, so the caller sees RESULT_OK with the
                // "content" extra only after a save.
                setResult(RESULT_OK, intent);
                finish();
                break ;
        }
    }
}
