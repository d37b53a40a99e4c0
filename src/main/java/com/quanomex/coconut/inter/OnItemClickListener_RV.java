/*
 * Lets a RecyclerView adapter report a tapped item's view and position to its owner.
 */
package com.quanomex.coconut.inter;

import android.view.View;

/**
 * RecyclerView 条目点击
 */
public interface OnItemClickListener_RV {

    void itemClick(View view, int position);
}
