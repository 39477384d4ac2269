/*
 * Turns the range minValue..maxValue into one text per number and gives those texts to the wheel,
 * so a wheel index maps back to the value minValue + index. Each of setLabel, setMinValue,
 * setMaxValue and setTwelveHour rebuilds every text and then reselects the current value, clamped
 * into the new range. A row chosen on the wheel updates value, and the listener hears of it only
 * when the value really differs, with null passed for the text field.
 */
package com.torravel.foreign.other.widget.numberpicker;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of whole numbers from minValue to maxValue, each shown with the label after it. The value
 * changes when the wheel settles on a row.
 */
public class NumberPicker extends ScrollWheelView {

    public interface OnWheelValueChangedListener {
        void onWheelValueChanged(WheelPicker picker, int oldValue, int newValue, LinearLayout layout);
    }

    private String label = "";
    private int minValue;
    private int maxValue;
    private int value;
    private boolean twelveHour;
    private OnValueChangedListener onValueChangedListener;

    public NumberPicker(Context context) {
        super(context);
        setOnWheelViewListener(new OnWheelViewListener() {
            @Override
            public void onSelected(ScrollWheelView view, int selectedIndex, String item) {
                int oldValue = value;
                // Index 0 is minValue: with minValue 5, selecting index 3 gives the value 8.
                value = minValue + selectedIndex;
                // Settling back on the same value reports nothing.
                if (onValueChangedListener != null && oldValue != value) {
                    onValueChangedListener.onValueChanged(NumberPicker.this, oldValue, value, null);
                }
            }
        });
    }

    public void setLabel(String label) {
        // Null becomes empty, so format never appends the text "null".
        this.label = label == null ? "" : label;
        rebuild();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        rebuild();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        rebuild();
    }

    /** Clamped into minValue..maxValue. */
    public void setCurValue(int curValue) {
        // For a range of 1..10, a curValue of 15 becomes 10 and the wheel selects index 9.
        value = Math.max(minValue, Math.min(maxValue, curValue));
        setSelection(value - minValue);
    }

    public int getValue() {
        return value;
    }

    public void setThemeColor(int color) {
        setSelectedColor(color);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.onValueChangedListener = listener;
    }

    /** A drawable resource for the background; 0 leaves none. */
    public void setBackgroundID(int resId) {
        if (resId == 0) {
            setBackground(null);
        } else {
            setBackgroundResource(resId);
        }
    }

    /** Shows hour values 0-23 as 12 AM to 11 PM; the value stays 0-23. */
    public void setTwelveHour(boolean twelveHour) {
        this.twelveHour = twelveHour;
        rebuild();
    }

    String format(int number) {
        if (twelveHour) {
            // 0 shows as 12 AM, 12 as 12 PM and 13 as 1 PM; the label is not appended in this
            // mode.
            int hour = number % 12 == 0 ? 12 : number % 12;
            return hour + (number < 12 ? " AM" : " PM");
        }
        return number + label;
    }

    private void rebuild() {
        List<String> texts = new ArrayList<>();
        // Texts in ascending order keep wheel index i matched to value minValue + i; if minValue
        // is above maxValue the list is empty.
        for (int i = minValue; i <= maxValue; i++) {
            texts.add(format(i));
        }
        setItems(texts);
        // setItems replaced the rows, so the old value is clamped into the new range and selected
        // again.
        setCurValue(value);
    }
}
