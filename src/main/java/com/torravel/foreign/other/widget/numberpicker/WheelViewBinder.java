/*
 * Callback given a WheelPicker, an index, a child count and a LinearLayout.
 */
package com.torravel.foreign.other.widget.numberpicker;

import android.widget.LinearLayout;

public interface WheelViewBinder {
    void bind(WheelPicker wheelView, int index, int childCount, LinearLayout linearLayout);
}
