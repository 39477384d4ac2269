package com.torravel.foreign.base.ui.tab;

/**
 * Told which tab the user picked, by its index.
 */
public interface OnTabSelectedListener {
    void onTabSelected(int index);
}
