package com.quanomex.coconut.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Send-code button that counts down once start() is called: it shows the seconds left ("59s"),
 * stays disabled meanwhile, and gets its own text back at the end.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECOND = 60;

    private int mCurrentSecond;
    private CharSequence mRecordText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (mCurrentSecond > 0) {
            return;
        }
        mRecordText = getText();
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        post(this);
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            setText(mRecordText);
            setEnabled(true);
            mRecordText = null;
        } else {
            setText(mCurrentSecond + "s");
            mCurrentSecond--;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        // A countdown cut short, or one whose last callback is still to run, gives the button back
        // its text and enabled state.
        if (mRecordText != null) {
            mCurrentSecond = 0;
            run();
        }
        super.onDetachedFromWindow();
    }
}
