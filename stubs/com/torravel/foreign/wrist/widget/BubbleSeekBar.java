// Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar, a seek bar with a value bubble, not served
// by Maven Central), whose ConfigBuilder the app keeps in this package: a SeekBar that takes the
// builder's range, progress and colours and reports the value in the builder's range.
package com.torravel.foreign.wrist.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    private float min;
    private float max = 100f;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    /** A builder of this bar's options; applyConfig hands them over. */
    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(this).setMin(min).setMax(max);
    }

    void config(ConfigBuilder builder) {
        min = builder.getMinValue();
        max = builder.getMaxValue();
        setMax(Math.round(max - min));
        setProgress(Math.round(builder.getProgress() - min));
        if (builder.getTrackColor() != 0) {
            setProgressTintList(ColorStateList.valueOf(builder.getSecondTrackColor()));
            setProgressBackgroundTintList(ColorStateList.valueOf(builder.getTrackColor()));
        }
        if (builder.getThumbColor() != 0) {
            setThumbTintList(ColorStateList.valueOf(builder.getThumbColor()));
        }
    }

    /** The value shown, in the builder's range. */
    public int getValue() {
        return Math.round(min + getProgress());
    }
}
