package com.torravel.foreign.other.widget.recycleview.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager that leaves a gap of dividerSize pixels below every row, so a
 * divider decoration that draws under each row has room and the list measures to fit its
 * rows and dividers.
 */
public class ExtendLinearLayoutManager extends LinearLayoutManager {

    private int dividerSize;

    public ExtendLinearLayoutManager(Context context) {
        super(context);
    }

    public ExtendLinearLayoutManager setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
        return this;
    }

    /** The gap below every row, in pixels (as setDividerSize). */
    public ExtendLinearLayoutManager withItemSpace(int space) {
        return setDividerSize(space);
    }

    /** The same gap, under the name the menus set it by. */
    public ExtendLinearLayoutManager withExtraSpace(int extraSpace) {
        return setDividerSize(extraSpace);
    }

    @Override
    public int getDecoratedMeasuredHeight(View child) {
        return super.getDecoratedMeasuredHeight(child) + dividerSize;
    }

    @Override
    public int getDecoratedBottom(View child) {
        return super.getDecoratedBottom(child) + dividerSize;
    }

    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        super.layoutDecoratedWithMargins(child, left, top, right, bottom - dividerSize);
    }
}
