/*
 * Full-screen activity that shows a text message passed in the intent and closes when any of its
 * five click targets is tapped. onCreate binds views and sizes the window in initWindow. Then init
 * sets the button text, reads the "content" extra and posts a RESULT message. The handler later
 * writes that content into the text view on the main thread. The content field carries the text
 * from init to the handler.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;

public class NotifyDialogActivity extends Activity {
    @Bind(R.id.upgrade_vTop)
    View upgradeVTop;
    @Bind(R.id.upgrade_vLeft)
    View upgradeVLeft;
    @Bind(R.id.upgrade_tvContent)
    TextView upgradeTvContent;
    @Bind(R.id.upgrade_tvSubmit)
    TextView upgradeTvSubmit;
    @Bind(R.id.upgrade_vRight)
    View upgradeVRight;
    @Bind(R.id.upgrade_vBottom)
    View upgradeVBottom;
    private Context context;
    private String content;

    private static final int RESULT = 100;
    private String newApkPath;
    /* 提示升级的对话框 */
    private Dialog downloadDialog;
    /* 进度条 */
    private ProgressBar mProgress;
    private int progress;
    private TextView textView;
    private VersionInfo versionInfo;


    /**
     * Anonymous Handler on the main looper; the HandlerLeak lint is suppressed for it as an inner
     * class holding an implicit reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT:

                    // A missing "content" extra leaves content null, and the text view then keeps
                    // whatever text the layout set.
                    if (content != null) {
                        upgradeTvContent.setText(content);
                    }

                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        ButterKnife.bind(this);
        initWindow();
        init();
    }

    private void init() {
        upgradeTvSubmit.setText("确定");
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            try {
                content = bundle.getString("content");
                if (versionInfo != null) {
                    newApkPath=versionInfo.getUpdateUrl();
                }
                // The text is applied from the queued message after onCreate returns, not directly
                // here.
                handler.sendEmptyMessage(RESULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initWindow() {
        // MATCH_PARENT on both sides plus centre gravity stretches the window over the screen, and
        // dimAmount 0.5 sets the dim level for content behind the window.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度设置为屏幕
        p.height = WindowManager.LayoutParams.MATCH_PARENT;    //高度设置为屏幕
        p.gravity = Gravity.CENTER;
        p.dimAmount = 0.5f;      //设置黑暗度
        getWindow().setAttributes(p);     //设置生效
    }


    @OnClick({R.id.upgrade_vLeft, R.id.upgrade_tvSubmit, R.id.upgrade_vRight,R.id.upgrade_vTop, R.id.upgrade_vBottom})
    public void onViewClicked(View view) {
        // Every bound id finishes the activity, so the submit text and each of the four plain
        // views all dismiss it alike, and no result is set.
        switch (view.getId()) {
            case R.id.upgrade_vTop:
                finish();
                break;
            case R.id.upgrade_vLeft:
                finish();
                break;
            case R.id.upgrade_tvSubmit:
                finish();
                break;
            case R.id.upgrade_vRight:
                finish();
                break;
            case R.id.upgrade_vBottom:
                finish();
                break;
            default:
                break;
        }
    }
}
