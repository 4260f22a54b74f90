/*
 * Confirmation dialog with a message and two buttons. Both button clicks go to one listener from
 * the caller, which must tell them apart by view id and dismiss the dialog itself.
 */
package com.roger.rogersesiment.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

/**
 * 确认对话框：一段提示和两个按钮（R.id.btn_ok / R.id.btn_cancle），点击交给调用方的监听处理
 */
public class EnsureDialog extends Dialog {

    private final String message;
    private final String okText;
    private final View.OnClickListener listener;

    public EnsureDialog(Context context, String message, String okText, View.OnClickListener listener) {
        super(context);
        this.message = message;
        this.okText = okText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ensure);
        // The back key and taps outside do not close the dialog, so the listener is the only way
        // out.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_ensure_message)).setText(message);
        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setText(okText);
        btnOk.setOnClickListener(listener);
        findViewById(R.id.btn_cancle).setOnClickListener(listener);
    }
}
