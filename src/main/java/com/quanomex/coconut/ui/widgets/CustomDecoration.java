/*
 * Turns four dp margins fixed at construction into pixel offsets for each item, using the display
 * density from the item's resources.
 */
package com.quanomex.coconut.ui.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space, in dp, around every item: left, top, right and bottom, in Rect order.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom;

    public CustomDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The conversion is done on every call: 8 dp at density 2.75 becomes Math.round(22.0) = 22
        // px, and 5 dp at density 1.5 becomes Math.round(7.5) = 8 px.
        float density = view.getResources().getDisplayMetrics().density;
        outRect.set(Math.round(left * density), Math.round(top * density),
                Math.round(right * density), Math.round(bottom * density));
    }
}
