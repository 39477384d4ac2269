package com.torravel.foreign.other.widget.numberpicker;

import android.widget.EditText;

/**
 * Told when a NumberPicker settles on a new value. widget is the picker's text field, null when
 * the picker has none.
 */
public interface OnValueChangedListener {
    void onValueChanged(NumberPicker picker, int oldVal, int newVal, EditText widget);
}
