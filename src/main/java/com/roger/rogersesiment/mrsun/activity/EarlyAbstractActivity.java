/*
 * Lets the user edit a summary text of up to 500 characters and returns it to the calling screen.
 * The starting text arrives in the "AbsText" extra and is shown with a length counter. A watcher
 * refreshes the counter on each edit, and the title bar's 保存 item returns the current text as
 * "abs_content" with RESULT_OK.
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
 * 舆情摘要
 */
public class EarlyAbstractActivity extends Base2Activity implements View.OnClickListener {


    private BackTitle early_abstract_titleView;
    private EditText et_abstract_content;
    private TextView tv_abstract_number;

    private String AbsText;
    private String content;//编辑框里的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_abstract);

        AbsText = getIntent().getStringExtra("AbsText");
        initView();
    }

    private void initView() {
        early_abstract_titleView = (BackTitle)findViewById(R.id.early_abstract_titleView);
        early_abstract_titleView.setTitleName("舆情摘要");
        early_abstract_titleView.setBackListener(this);
        early_abstract_titleView.getOkView();
        early_abstract_titleView.settv_rightShow(View.VISIBLE);
        early_abstract_titleView.settv_rightName("保存");
        // Sends the 保存 tap into onClick, where it arrives with id tv_right.
        early_abstract_titleView.settv_rightClick(this);

        et_abstract_content = (EditText)findViewById(R.id.et_abstract_content);
        tv_abstract_number = (TextView)findViewById(R.id.tv_abstract_number);

        et_abstract_content.setText(AbsText);
        // With no starting text, the counter keeps the layout's initial label until the first
        // edit.
        if (!TextUtils.isEmpty(AbsText)) {
            tv_abstract_number.setText(AbsText.length() + "/500");
        }

        et_abstract_content.addTextChangedListener(new TextWatcher() {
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
                // At 500 characters or fewer the counter reads, for example, 120/500. Above that
                // only a toast appears and the counter keeps its last value. The text itself is
                // not cut, so longer text can still be saved.
                if (s.length() <= 500) {
                    tv_abstract_number.setText(s.length() + "/500");
                }else {
                    ToastUtils.showShort("最多输入500个字!");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:

                // The text is sent exactly as shown, without trimming, and an empty field returns
                // an empty string.
                content = et_abstract_content.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("abs_content", content);
                setResult(RESULT_OK, intent);// -1代表成功执行了，如果为失败.判断的resultCode为0
                finish();
                break;

            default:
                break;
        }

    }


}
