/*
 * A reply screen: the user types text, and the reply button passes the trimmed text to the detail
 * screen chosen by the "inType" extra, then closes. Views are bound through ButterKnife, and the
 * title bar's OK view is hidden, so back is the bar's only action.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.view.BackTitle;

public class HuiFuActivity extends BaseActivity {
    @Bind(R.id.back_title)
    BackTitle backTitle;
    @Bind(R.id.et_input)
    EditText editText;//输入
    @Bind(R.id.bt_huifu)
    Button button;//回复
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huifu);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backTitle.getOkView().setVisibility(View.GONE);
        backTitle.setTitleName("回复");

    }

    @OnClick({R.id.bt_huifu})
    void setOnClicks(View view){

        switch (view.getId()){
            case R.id.bt_huifu:
                //点击回复按钮
                content = editText.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(content)){
                    UiTipUtil.showToast(HuiFuActivity.this,"请输入回复的内容");
                    return;
                }
                // The launching screen must set "inType"; "send" targets SendJiaoBanDetilsActivity
                // and every other value targets JiaoBanDetilsActivity, each reached through its
                // static getmInstance accessor.
                String type = getIntent().getStringExtra("inType");
                if (type.equals("send")){ //进入详情页面的类型
                    SendJiaoBanDetilsActivity.getmInstance().Talk(content);
                }else {
                    JiaoBanDetilsActivity.getmInstance().Talk(content);
                }
                this.finish();
                break;
        }
    }
}
