/*
 * Draws a fading circle over a radio button after each press. onTouchEvent records the touch point
 * and runs an animator whose updates set fraction and redraw. onDraw paints the circle while
 * fraction is below 1.
 */
package com.roger.rogersesiment.mrsun.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioButton;

/**
 * 底部导航的单选按钮，按下时从触点扩散出一圈水波纹（首页既按本类绑定，也当 RadioButton 用）
 */
public class RippleLayout extends RadioButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX, touchY;
    /**
     * 1 means idle, so nothing is drawn before the first press or after an animation ends.
     */
    private float fraction = 1f;
    private ValueAnimator animator;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        // The explicit default style attribute keeps the platform radio button look.
        super(context, attrs, android.R.attr.radioButtonStyle);
        paint.setColor(0xff888888);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
            touchX = event.getX();
            touchY = event.getY();
            if (animator != null) {
                // A new press cancels the running ripple, so only one animator updates fraction.
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
        // Touch handling always continues in the base class, so checking and click listeners still
        // work.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fraction < 1f) {
            // The radius reaches the farthest corner: a touch at (30,20) in a 200x100 view gives
            // hypot(170,80), about 188 px.
            float radius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY));
            // Alpha fades from 80 to 0 as fraction goes from 0 to 1; setAlpha after setColor
            // overrides the color's own alpha.
            paint.setAlpha((int) (80 * (1f - fraction)));
            canvas.drawCircle(touchX, touchY, radius * fraction, paint);
        }
    }
}
