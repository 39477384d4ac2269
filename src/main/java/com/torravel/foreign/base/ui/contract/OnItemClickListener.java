/*
 * Receives an item click's adapter position and its model, which may be null.
 */
package com.torravel.foreign.base.ui.contract;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T model);
}
