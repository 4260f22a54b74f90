/*
 * Lets the user write a suggestion or requirement text of up to 300 characters, either typed or
 * started from one of three preset phrasings, and returns it to the caller. The initial text comes
 * from the "proText" extra. Tapping a preset view replaces the editor's content, and the watcher
 * keeps a length counter in step. 保存 on the title bar returns the text as "pro_content" with
 * RESULT_OK.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

/**
 * 建议要求
 */
public class EarlyProposalActivity extends Base2Activity implements View.OnClickListener {

   private BackTitle early_proposal_titleView;
   private TextView tv_early_1, tv_early_2, tv_early_3;
   private EditText et_proposal_content;
   private TextView tv_proposal_number;

    private String proText;
    private String content;//编辑框里的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_proposal);

        proText = getIntent().getStringExtra("proText");

        initView();
    }

    private void initView() {
        early_proposal_titleView = (BackTitle)findViewById(R.id.early_proposal_titleView);
        early_proposal_titleView.setTitleName("建议要求");
        early_proposal_titleView.setBackListener(this);
        early_proposal_titleView.getOkView();
        early_proposal_titleView.settv_rightShow(View.VISIBLE);
        early_proposal_titleView.settv_rightName("保存");
        early_proposal_titleView.settv_rightClick(this);

        tv_early_1 = (TextView)findViewById(R.id.tv_early_1);
        tv_early_2 = (TextView)findViewById(R.id.tv_early_2);
        tv_early_3 = (TextView)findViewById(R.id.tv_early_3);
        tv_proposal_number = (TextView)findViewById(R.id.tv_proposal_number);
        // Each preset view shares onClick with the save item, and the view id decides which fixed
        // text is loaded.
        tv_early_1.setOnClickListener(this);
        tv_early_2.setOnClickListener(this);
        tv_early_3.setOnClickListener(this);

        et_proposal_content = (EditText)findViewById(R.id.et_proposal_content);
        et_proposal_content.setText(proText);

        // A null or empty proText leaves the counter at its layout text until the first change.
        if (!TextUtils.isEmpty(proText)) {
            tv_proposal_number.setText(proText.length() + "/300");
        }

        et_proposal_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.w("ct--","EarlyAbstractActivity edit length == " + s.length());
                // The counter works as on the abstract screen but with a 300 limit: 299 characters
                // shows 299/300, while 301 only raises a toast and leaves the counter as it was.
                // The text is not cut.
                if (s.length() <= 300) {
                    tv_proposal_number.setText(s.length() + "/300");
                }else {
                    ToastUtils.showShort("最多输入300个字!");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_early_1:
                // setText replaces whatever was typed instead of adding to it, and it fires the
                // watcher, so the counter changes to the preset's length.
                et_proposal_content.setText("反馈信息并及时申请办结，用文字描述办理结果，不能简单“见附件”");
                break;

            case R.id.tv_early_2:
                et_proposal_content.setText("请将线索交办给相关单位、部门进行核实、处置，并根据情况对网民妥善引导，简要在系统反馈处置经过和结果，并申请办结。用文字描述办理结果，不能简单“见附件”");
                break;

            case R.id.tv_early_3:
                et_proposal_content.setText("请市州以正式函件形式回复，标明是否属实等相关情况，并将市州函件以附件形式提交（需盖公章），可附上区县函件。 省办以市州回复为准。");
                break;

            case R.id.tv_right:

                // The returned text is not trimmed and may be empty or longer than 300 characters,
                // because the watcher only warns and does not block input.
                content = et_proposal_content.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("pro_content", content);
                setResult(RESULT_OK, intent);// -1代表成功执行了，如果为失败.判断的resultCode为0
                finish();

                break;

            default:
                break;
        }
    }
}
