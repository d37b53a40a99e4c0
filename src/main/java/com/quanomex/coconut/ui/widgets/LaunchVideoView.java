package com.quanomex.coconut.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView for the launch screen: it fills the space it is given instead of keeping the video's
 * aspect ratio.
 */
public class LaunchVideoView extends VideoView {

    public LaunchVideoView(Context context) {
        super(context);
    }

    public LaunchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
