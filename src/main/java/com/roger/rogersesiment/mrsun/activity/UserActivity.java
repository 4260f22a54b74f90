package com.roger.rogersesiment.mrsun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人资料页面
 */
public class UserActivity extends BaseActivity {

    @Bind(R.id.back_title)
    BackTitle back_title;
    @Bind(R.id.civ_head)
    CircleImageView civ_head;

    @Bind(R.id.ed_name)
    EditText ed_name;
    @Bind(R.id.ll_sex)
    LinearLayout ll_sex;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.ed_remarks)
    EditText ed_remarks;
    @Bind(R.id.ed_job)
    EditText ed_job;
    @Bind(R.id.ed_office_phone)
    EditText ed_office_phone;
    @Bind(R.id.ed_mobile_phone)
    EditText ed_mobile_phone;
    @Bind(R.id.ed_email)
    EditText ed_email;
    @Bind(R.id.ed_address)
    EditText ed_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Binding must come after setContentView, because the views are looked up by id in the
        // inflated layout and a required view that is not found makes bind throw.
        ButterKnife.bind(this);
        // init uses back_title, so it can only run once the fields are bound.
        init();
    }

    private void init() {
        back_title.setTitleName("个人资料");
        // The OK view is hidden unless made visible here; its clicks reach onClick through the
        // back_title_ok id.
        back_title.getOkView().setVisibility(View.VISIBLE);
        back_title.getTv_right().setText("保 存");
        getInformation();
    }


    /**
     * One handler for all three ids; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.back_title_back, R.id.back_title_ok, R.id.civ_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_title_back:
                finish();
                break;
            case R.id.back_title_ok:
                saveInformation();
                break;
            case R.id.civ_head:
                selectPicture();
                break;
        }
    }

    private void getInformation() {
    }

    private void selectPicture() {
    }

    private void saveInformation() {
    }


}
