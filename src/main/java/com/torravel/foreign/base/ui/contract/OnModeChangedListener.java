/*
 * Callback that receives a new mode value as an int through onModeChanged.
 */
package com.torravel.foreign.base.ui.contract;

public interface OnModeChangedListener {
    void onModeChanged(int mode);
}
