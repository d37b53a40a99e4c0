/*
 * Refresh-layout footer that draws three pulsing balls. Each ball has its own endless animator,
 * which writes a scale into mScales and invalidates the view; dispatchDraw then draws the balls at
 * those scales. The layout starts the animators through onStartAnimator. onFinish or detaching
 * from the window cancels them and resets every scale to 1.
 */
package com.quanomex.coconut.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quanomex.coconut.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer: three balls that pulse one after another while more data loads.
 */
public class SmartBallPulseFooter extends SimpleComponent implements RefreshFooter {

    private static final int BALL_COUNT = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;
    private final float[] mScales = new float[BALL_COUNT];
    private final ValueAnimator[] mAnimators = new ValueAnimator[BALL_COUNT];

    public SmartBallPulseFooter(Context context) {
        super(context, null, 0);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the radius is 8 px and the space is 12 px.
        mRadius = 4 * density;
        mSpace = 6 * density;
        setMinimumHeight(Math.round(60 * density));
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorRedFB));
        // Translate makes the footer move with the content rather than stay fixed.
        mSpinnerStyle = SpinnerStyle.Translate;
        for (int i = 0; i < BALL_COUNT; i++) {
            mScales[i] = 1f;
            final int index = i;
            // Each cycle shrinks a ball to 30% and back within 750 ms, and start delays of 0, 120
            // and 240 ms stagger the three pulses.
            mAnimators[i] = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            mAnimators[i].setDuration(750);
            mAnimators[i].setRepeatCount(ValueAnimator.INFINITE);
            mAnimators[i].setStartDelay(i * 120L);
            mAnimators[i].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mScales[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The balls are drawn after the children, so they appear on top.
        super.dispatchDraw(canvas);
        float step = 2 * mRadius + mSpace;
        for (int i = 0; i < BALL_COUNT; i++) {
            canvas.save();
            // The balls sit one step apart around the centre: at density 2 the step is 2 * 8 + 12
            // = 28 px, so the offsets are -28, 0 and +28.
            canvas.translate(getWidth() / 2f + (i - 1) * step, getHeight() / 2f);
            canvas.scale(mScales[i], mScales[i]);
            canvas.drawCircle(0, 0, mRadius, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        for (ValueAnimator animator : mAnimators) {
            animator.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopAnimators();
        // Returning 0 asks the layout for no extra time to show a finished state.
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimators();
        super.onDetachedFromWindow();
    }

    private void stopAnimators() {
        for (int i = 0; i < BALL_COUNT; i++) {
            mAnimators[i].cancel();
            // Resetting to full size makes the next appearance start from unscaled balls rather
            // than from wherever the pulse stopped.
            mScales[i] = 1f;
        }
        invalidate();
    }
}
