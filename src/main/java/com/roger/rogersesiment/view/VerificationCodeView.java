/*
 * Text view that runs one countdown at a time. start asks the Countdown listener whether to begin,
 * disables clicks and reports the remaining seconds on each tick; when done it restores clicks and
 * calls stop.
 */
package com.roger.rogersesiment.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：start 后按秒倒计时，通过 Countdown 回调通知页面
 */
public class VerificationCodeView extends AppCompatTextView {

    private Countdown countdown;
    private CountDownTimer timer;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(Countdown countdown) {
        this.countdown = countdown;
    }

    /**
     * 开始倒计时 seconds 秒。beforeStart 返回 true 时不开始
     */
    public void start(Context context, int seconds) {
        // While a timer is running, start does nothing, and beforeStart is not asked at all.
        if (timer != null || (countdown != null && countdown.beforeStart())) {
            return;
        }
        setClickable(false);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countdown != null) {
                    // Integer division truncates, so 1500 ms left reports 1.
                    countdown.timeCountdown((int) (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Cleared first, so a start called from inside stop can begin a new countdown.
                timer = null;
                setClickable(true);
                if (countdown != null) {
                    countdown.stop();
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // Cancelling on detach skips onFinish, so neither stop nor setClickable(true) runs.
            timer.cancel();
            timer = null;
        }
    }

    public interface Countdown {
        /** 返回 true 表示拦截，不开始倒计时 */
        boolean beforeStart();

        void timeCountdown(int time);

        void stop();
    }
}
