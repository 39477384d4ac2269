/*
 * Scroll view that offers each touch event to an attached GestureDetector first. When the detector
 * reports the event as handled, the view intercepts it from its children and consumes it;
 * otherwise normal scrolling applies.
 */
package com.torravel.foreign.other.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GestureScrollView extends ScrollView {
    GestureDetector gestureDetector;

    public GestureScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // gestureDetector stays null unless it is set by setGesture or the two-argument
        // constructor, so it has to be present before touches arrive.
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setGesture(GestureDetector gest) {
        this.gestureDetector = gest;
    }

    public GestureScrollView(Context context, GestureDetector gest) {
        super(context);
        this.gestureDetector = gest;
    }

    public GestureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
