package com.torravel.foreign.other.widget.numberpicker;

/**
 * Notified when a WheelPicker starts and stops scrolling.
 */
public interface WheelScrollListener {
    void onScrollStart(WheelPicker wheelView);

    void onScrollEnd(WheelPicker wheelView);
}
