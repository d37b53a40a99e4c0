/*
 * Drags the touched view by finger, clamped to the screenWidth and screenHeight stored on
 * X5WebViewActivity, and writes all gesture state back into that activity's fields so a tap can be
 * told apart from a drag.
 */
package com.quanomex.coconut.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class X5WebViewFloatTouchListener implements View.OnTouchListener {
    final X5WebViewActivity webViewActivity;

    X5WebViewFloatTouchListener(X5WebViewActivity webViewActivity) {
        this.webViewActivity=webViewActivity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The action is not masked, so pointer events from a second finger fall to the default
        // branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                webViewActivity.isclick=false;
                webViewActivity.lastX = (int) event.getRawX();
                webViewActivity.lastY = (int) event.getRawY();
                webViewActivity.startX = webViewActivity.lastX;
                webViewActivity.startY = webViewActivity.lastY;

                break;
            case MotionEvent.ACTION_UP:
                int x = Math.abs(webViewActivity.startX - webViewActivity.lastX);
                int y = Math.abs(webViewActivity.startY - webViewActivity.lastY);
                // Same 10px tap tolerance as the activity's own listener.
                if (x <= 10 && y <= 10) {//位移处理 点击和移动重叠
                    webViewActivity.isclick = false;
                } else {
                    webViewActivity.isclick = true;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                webViewActivity.isclick=true;

                    //相对屏幕坐标的位移
                    int dx = (int) event.getRawX() - webViewActivity.lastX;
                    int dy = (int) event.getRawY() - webViewActivity.lastY;

                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;
                    // Each clamp keeps the view's size. Example: left -5 with width 90 gives left
                    // 0 and right 90.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (right > webViewActivity.screenWidth) {
                        right = webViewActivity.screenWidth;
                        left = right - v.getWidth();
                    }
                    if (bottom > webViewActivity.screenHeight) {
                        bottom = webViewActivity.screenHeight;
                        top = bottom - v.getHeight();
                    }
                    // Positions the view directly with layout() instead of changing its layout
                    // params.
                    v.layout(left, top, right, bottom);
                webViewActivity.lastX = (int) event.getRawX();//记录本次触摸位置
                webViewActivity.lastY = (int) event.getRawY();
                v.postInvalidate();
                break;
            default:
                webViewActivity.isclick=false;
                break;
        }


        // True after a drag consumes the event; false lets a tap reach the view's click handling.
        return webViewActivity.isclick;
    }
}
