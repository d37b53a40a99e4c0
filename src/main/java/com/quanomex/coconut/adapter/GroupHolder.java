/*
 * Plain holder with one package-visible TextView field and no behavior of its own.
 */
package com.quanomex.coconut.adapter;

import android.widget.TextView;

class GroupHolder {
    TextView textView;
}
