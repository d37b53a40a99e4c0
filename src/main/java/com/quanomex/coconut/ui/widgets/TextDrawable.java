/*
 * Reads per-side pixel sizes and drawables from XML attributes in the constructor, gives each
 * drawable its bounds, and installs them as compound drawables. The sizes are kept in fields so
 * that setDrawableTop can size a later top drawable the same way. Bounds must be set before
 * setCompoundDrawables, because that call draws each drawable at the bounds it already has.
 */
package com.quanomex.coconut.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quanomex.coconut.R;

/**
 * TextView whose left, top and right drawables are drawn at the sizes given by the TextDrawable
 * attributes; a size left out falls back to the drawable's own.
 */
public class TextDrawable extends AppCompatTextView {

    /**
     * Zero is the default when an attribute is absent, and it means that side uses the drawable's
     * own size.
     */
    private int leftWidth, leftHeight, topWidth, topHeight, rightWidth, rightHeight;

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        leftWidth = a.getDimensionPixelSize(R.styleable.TextDrawable_leftDrawableWidth, 0);
        leftHeight = a.getDimensionPixelSize(R.styleable.TextDrawable_leftDrawableHeight, 0);
        topWidth = a.getDimensionPixelSize(R.styleable.TextDrawable_topDrawableWidth, 0);
        topHeight = a.getDimensionPixelSize(R.styleable.TextDrawable_topDrawableHeight, 0);
        rightWidth = a.getDimensionPixelSize(R.styleable.TextDrawable_rightDrawableWidth, 0);
        rightHeight = a.getDimensionPixelSize(R.styleable.TextDrawable_rightDrawableHeight, 0);
        Drawable left = a.getDrawable(R.styleable.TextDrawable_leftDrawable);
        Drawable top = a.getDrawable(R.styleable.TextDrawable_topDrawable);
        Drawable right = a.getDrawable(R.styleable.TextDrawable_rightDrawable);
        // Recycling waits until every attribute has been read, since the array can't be read after
        // recycle.
        a.recycle();
        setDrawables(left, top, right);
    }

    /** Replaces the top drawable, keeping the left and right ones. */
    public void setDrawableTop(int resId) {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is left and index 2
        // is right. The bottom is dropped, and setDrawables always passes null for it.
        setDrawables(drawables[0], ContextCompat.getDrawable(getContext(), resId), drawables[2]);
    }

    private void setDrawables(Drawable left, Drawable top, Drawable right) {
        setSize(left, leftWidth, leftHeight);
        setSize(top, topWidth, topHeight);
        setSize(right, rightWidth, rightHeight);
        setCompoundDrawables(left, top, right, null);
    }

    private static void setSize(Drawable drawable, int width, int height) {
        if (drawable != null) {
            // A size of 0 falls back to the intrinsic size, and Math.max turns the -1 reported by
            // drawables without one into 0. For example, width 0 with a 48-pixel icon gives a
            // bounds width of 48.
            drawable.setBounds(0, 0, width > 0 ? width : Math.max(drawable.getIntrinsicWidth(), 0),
                    height > 0 ? height : Math.max(drawable.getIntrinsicHeight(), 0));
        }
    }
}
