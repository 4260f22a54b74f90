/*
 * Lets the user pick exactly one of two options, shown as the checkboxes radio1 and radio2. It
 * starts from the int extras "radio1" and "radio2", where 1 means checked. Confirming via
 * tv_content_origin reads the boxes and returns their state, while iv_back and the system back key
 * return the values that came in. Every exit finishes with result code 0 and the same two extras.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.R;

public class JiaoBanClassActivity extends Base2Activity {

    @Bind(R.id.layoutzpz)
    RelativeLayout layoutzpz;
    @Bind(R.id.layoutfagao)
    RelativeLayout layoutfagao;
    @Bind(R.id.iv_back)
    RelativeLayout ivBack;
    @Bind(R.id.tv_content_name)
    TextView tvContentName;
    @Bind(R.id.tv_content_origin)
    TextView tvContentOrigin;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.radio1)
    CheckBox radio1;
    @Bind(R.id.radio2)
    CheckBox radio2;

    /**
     * Hold 1 or 0 as received, and change only on confirm.
     */
    private int radioValue1 = 0;
    private int radioValue2 = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_type);
        ButterKnife.bind(this);

        Intent data = getIntent();
        // Missing extras default to 0, which leaves both boxes unchecked until one is tapped.
        radioValue1 = data.getIntExtra("radio1",0);
        radioValue2 = data.getIntExtra("radio2",0);
        if(radioValue1==1) {
            radio1.setChecked(true);
        } else {
            radio1.setChecked(false);
        }
        if(radioValue2 == 1) {
            radio2.setChecked(true);
        } else {
            radio2.setChecked(false);
        }
        // Forces the other box to the opposite state, so after any tap exactly one box is checked;
        // tapping a checked radio1 unchecks it and checks radio2. The nested setChecked calls stop
        // because CompoundButton fires the listener only when the state actually changes.
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(!b) {
                    radio1.setChecked(false);
                    radio2.setChecked(true);
                } else {
                    radio1.setChecked(true);
                    radio2.setChecked(false);
                }
            }
        });
        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(!b) {
                    radio2.setChecked(false);
                    radio1.setChecked(true);
                } else {
                    radio2.setChecked(true);
                    radio1.setChecked(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_content_origin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent1 = new Intent();
                intent1.putExtra("radio1",radioValue1);
                intent1.putExtra("radio2",radioValue2);
                // Code 0 is the value of Activity.RESULT_CANCELED, so the caller has to read the
                // extras rather than test for RESULT_OK.
                setResult(0,intent1);
                finish();
                break;
            case R.id.tv_content_origin:
                // The second if/else overwrites the first, so the result follows radio2 alone. If
                // radio2 is checked the values are 0 and 1, otherwise 1 and 0, including when
                // neither box was ever checked.
                if(radio1.isChecked()) {
                    radioValue1 = 1;
                    radioValue2 = 0;
                } else {
                    radioValue1 = 0;
                    radioValue2 = 1;
                }
                if(radio2.isChecked()) {
                    radioValue2 = 1;
                    radioValue1 = 0;
                } else {
                    radioValue2 = 0;
                    radioValue1 = 1;
                }
                Intent intent = new Intent();
                intent.putExtra("radio1",radioValue1);
                intent.putExtra("radio2",radioValue2);
                setResult(0,intent);
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back returns the incoming values just as iv_back does, instead of finishing with no
        // result set.
        Intent intent1 = new Intent();
        intent1.putExtra("radio1",radioValue1);
        intent1.putExtra("radio2",radioValue2);
        setResult(0,intent1);
        finish();
    }
}
