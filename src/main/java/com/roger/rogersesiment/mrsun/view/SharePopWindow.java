/*
 * Shows a full-width share sheet with five target rows and a cancel label, and routes each tap to
 * the matching OnButonClikListener method. The constructor inflates pop_share, configures the
 * window and looks up the views. Only then does it attach this class as their shared click
 * handler, so initView must run before initListener. onClick picks the callback by view id.
 */
package com.roger.rogersesiment.mrsun.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

public class SharePopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private LayoutInflater mInflater;

    private View mContentView;
    private RelativeLayout rl_qq,rl_wechat,rl_msg,rl_liulanqi,rl_mixin;
    private TextView tv_cancle;

    /**
     * Must be set through setMlistener before the sheet can be tapped, because onClick calls it
     * without a null check.
     */
    OnButonClikListener mlistener;

    public interface OnButonClikListener{
        void OnMiXinClick();
        void OnQQClick();
        void OnWeChatClick();
        void OnMegClick();
        void OnLiuLanQiClick();
        void OnCancelClick();
    }

    public void setMlistener(OnButonClikListener listener){
        this.mlistener = listener;
    }

    public SharePopWindow(Context context) {
        super(context);
        this.context = context;
       mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the setWidth and setHeight calls below decide the size.
        mContentView = mInflater.inflate(R.layout.pop_share, null);
        setContentView(mContentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.NewPopView);
        // Fills the window background around the inflated layout with this ARGB colour.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Consuming ACTION_OUTSIDE stops PopupWindow's own outside-touch handling, so a tap
        // outside the window does not dismiss it despite setOutsideTouchable. Every other event
        // returns false and is dispatched normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_OUTSIDE)
                    return true;
                return false;
            }
        });
        // The views must be looked up before initListener registers handlers on them.
        initView(mContentView);
        initListener();
    }

    private void initListener() {
        rl_qq.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
        rl_liulanqi.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        rl_mixin.setOnClickListener(this);
    }

    private void initView(View mContentView) {
        rl_qq = (RelativeLayout) mContentView.findViewById(R.id.rl_qq);
        rl_wechat = (RelativeLayout) mContentView.findViewById(R.id.rl_wechat);
        rl_mixin = (RelativeLayout) mContentView.findViewById(R.id.rl_mixin);
        rl_msg = (RelativeLayout) mContentView.findViewById(R.id.rl_msg);
        rl_liulanqi = (RelativeLayout) mContentView.findViewById(R.id.rl_liulanqi);
        tv_cancle = (TextView) mContentView.findViewById(R.id.cancel);
    }

    @Override
    public void onClick(View view) {
        // Each registered view has its own id, so exactly one callback runs per tap; an id that
        // matches no case does nothing.
        switch (view.getId()){
            case R.id.rl_qq:
                mlistener.OnQQClick();
                break;
            case R.id.rl_wechat:
                mlistener.OnWeChatClick();
                break;
            case R.id.rl_mixin:
                mlistener.OnMiXinClick();
                break;
            case R.id.rl_msg:
                mlistener.OnMegClick();
                break;
            case R.id.rl_liulanqi:
                mlistener.OnLiuLanQiClick();
                break;
            case R.id.cancel:
                mlistener.OnCancelClick();
                break;
        }
    }
}
