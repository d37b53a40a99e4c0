// Stand-in for the com.hjq.shape library, which no registry serves: a plain TextView (its shape
// attributes are not read; the layout's background shows instead).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
