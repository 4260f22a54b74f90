/*
 * Lets the user edit one piece of description text and hand it back to the screen that started it.
 * The text arrives in the "intentDes" extra and fills the edit box. Tapping the title bar's
 * right-hand "保存" button returns the box's current text as the "topic" extra with RESULT_OK, then
 * finishes.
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
 *   专题描述 TopicDescriptionActivity
 */
public class TopicDescriptionActivity extends BaseActivity implements View.OnClickListener{

    private BackTitle topic_description_titleView ;

    private EditText et_submitted_content ;

    private String topic ;

    private String intentDes ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_description);
        // Read before initView, which copies it into the edit box; with no such extra it is null
        // and the box starts empty.
        intentDes = getIntent().getStringExtra("intentDes") ;
        initView() ;
    }


    private void initView() {
        topic_description_titleView = (BackTitle) findViewById(R.id.topic_description_titleView);
        topic_description_titleView.setTitleName("专题描述");
        topic_description_titleView.setBackListener(this);
        topic_description_titleView.getOkView();
        topic_description_titleView.settv_rightShow(View.VISIBLE);
        topic_description_titleView.settv_rightName("保存");
        topic_description_titleView.settv_rightClick(this);

        et_submitted_content = (EditText) findViewById(R.id.et_submitted_content);
        et_submitted_content.setText(intentDes);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                topic = et_submitted_content.getText().toString() ;
                Log.w("ct--" , "submitted add onClick topic == "+topic);
                Intent intent = new Intent();
                intent.putExtra("topic", topic);
                // Only the save button sets a result, so the caller sees RESULT_OK with the
                // "topic" extra only after a save.
                setResult(RESULT_OK, intent);
                finish();
                break ;
        }
    }
}
