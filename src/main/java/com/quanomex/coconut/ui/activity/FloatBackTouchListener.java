/*
 * Lets the user drag a view around the screen while still telling a tap apart from a drag. All
 * touch state lives in package-visible fields of the WebViewActivity it is given: lastX/lastY,
 * startX/startY, isclick, screenWidth and screenHeight. Each move shifts the view by the
 * raw-coordinate change since the previous event, clamped inside the activity's screen size.
 */
package com.quanomex.coconut.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class FloatBackTouchListener implements View.OnTouchListener {

    final WebViewActivity activity;
    FloatBackTouchListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.isclick = false;
                activity.lastX = (int) event.getRawX();
                activity.lastY = (int) event.getRawY();
                activity.startX = activity.lastX;
                activity.startY = activity.lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                activity.isclick = true;
                int dx = (int) event.getRawX() - activity.lastX;
                int dy = (int) event.getRawY() - activity.lastY;
                int l = view.getLeft() + dx;
                int b = view.getBottom() + dy;
                int r = view.getRight() + dx;
                int t = view.getTop() + dy;
                //下面判断移动是否超出屏幕
                if (l < 0) {
                    // Clamping one edge recomputes the opposite edge from the view's size, so
                    // pushing against a border stops the view without shrinking it.
                    l = 0;
                    r = l + view.getWidth();
                }
                if (t < 0) {
                    t = 0;
                    b = t + view.getHeight();
                }
                if (r > activity.screenWidth) {
                    r = activity.screenWidth;
                    l = r - view.getWidth();
                }
                if (b > activity.screenHeight) {
                    b = activity.screenHeight;
                    t = b - view.getHeight();
                }
                view.layout(l, t, r, b);
                activity.lastX = (int) event.getRawX();
                activity.lastY = (int) event.getRawY();
                view.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Drag test from start to last move: down at (100,200), last move at (106,205)
                // gives offsets 6 and 5, both at most 10, so this is a tap; a last move at
                // (130,200) gives 30, so it is a drag.
                activity.isclick = !(Math.abs(activity.startX - activity.lastX) <= 10 && Math.abs(activity.startY - activity.lastY) <= 10);
                break;
            default:
                activity.isclick = false;
                break;
        }
        // Returning false on a tap lets the view's own touch handling finish and fire its click
        // listener; returning true during and after a drag consumes the events so no click fires.
        return activity.isclick;
    }
}
