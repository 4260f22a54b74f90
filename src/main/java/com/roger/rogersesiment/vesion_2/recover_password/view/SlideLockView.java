/*
 * Slide-to-verify bar drawn by hand. It shows a rounded track, a filled part that grows with the
 * knob, a hint or success text, and a round knob at blockX. Touches move blockX, clamped to the
 * track. Releasing at the far end sets unlocked, redraws and calls the listener once; releasing
 * anywhere else animates the knob back to 0. Once unlocked the view ignores every touch, and
 * nothing here resets it.
 */
package com.roger.rogersesiment.vesion_2.recover_password.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动验证条：把左端的滑块拖到最右端即验证成功，中途松手滑块弹回
 */
public class SlideLockView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Left edge of the knob in pixels, kept between 0 and the view width minus the knob width.
     */
    private float blockX;
    /**
     * Offset of the finger from the knob's left edge at touch down, so the knob keeps its grip
     * point while it is dragged.
     */
    private float downX;
    private boolean unlocked;
    private OnLockListener mLockListener;

    public SlideLockView(Context context) {
        this(context, null);
    }

    public SlideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmLockListener(OnLockListener lockListener) {
        this.mLockListener = lockListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for 44 dp; for example, at density 3 that is 132 px. resolveSize lowers
        // it when the parent allows less.
        int height = (int) (44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The knob is a square as wide as the view is tall.
     */
    private float blockWidth() {
        return getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(0xffe8e8e8);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        rect.set(0, 0, blockX + blockWidth(), h);
        paint.setColor(0xff5abb54);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(unlocked ? Color.WHITE : 0xff999999);
        // Shifts the baseline so the text's vertical center sits on the middle line of the bar.
        float textY = h / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(unlocked ? "验证成功" : "请按住滑块，拖动到最右边", getWidth() / 2f, textY, paint);
        paint.setColor(Color.WHITE);
        // The radius is 4 px short of half the height, so a thin ring of the fill shows around the
        // knob.
        canvas.drawCircle(blockX + h / 2, h / 2, h / 2 - 4, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (unlocked) {
            return false;
        }
        float max = getWidth() - blockWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press to the right of the knob is refused, so tapping ahead on the bar does
                // nothing. A press on or left of the knob starts a drag.
                if (event.getX() > blockX + blockWidth()) {
                    return false;
                }
                downX = event.getX() - blockX;
                return true;
            case MotionEvent.ACTION_MOVE:
                blockX = Math.max(0, Math.min(max, event.getX() - downX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For example, width 300 and height 44 give a max of 256. The knob must reach
                // exactly 256, because any smaller value animates back to 0.
                if (blockX >= max) {
                    unlocked = true;
                    invalidate();
                    if (mLockListener != null) {
                        mLockListener.onOpenLockSuccess();
                    }
                } else {
                    ValueAnimator animator = ValueAnimator.ofFloat(blockX, 0).setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            blockX = (float) animation.getAnimatedValue();
                            invalidate();
                        }
                    });
                    animator.start();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLockListener {
        void onOpenLockSuccess();
    }
}
