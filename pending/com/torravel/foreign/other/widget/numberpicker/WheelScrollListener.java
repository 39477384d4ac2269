package com.torravel.foreign.other.widget.numberpicker;

/**
 * Notified when a NumberWheelView starts and stops scrolling.
 */
public interface WheelScrollListener {
    void onScrollStart(NumberWheelView wheelView);

    void onScrollEnd(NumberWheelView wheelView);
}
