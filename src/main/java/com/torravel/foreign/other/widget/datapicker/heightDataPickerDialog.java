/*
 * A bottom-anchored dialog that lays out a row of value pickers, one column per PickerData, and
 * reports changes by column index. Subclasses describe their columns through setupPickers,
 * setColumns or initTimePickers, then read and adjust values by index. A column with string items
 * becomes a WheelPicker whose value is the item index; any other column becomes a NumberPicker
 * with min, max and a unit label. Both picker listeners map the changed view back to its position
 * in pickers and pass through onPickerValueChanged, whose default forwards to the empty
 * onValueChanged hook.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravel.foreign.other.widget.numberpicker.NumberPicker;
import com.torravel.foreign.other.widget.numberpicker.OnValueChangedListener;
import com.torravel.foreign.other.widget.numberpicker.WheelAdapter;
import com.torravel.foreign.other.widget.numberpicker.WheelPicker;
import com.dravanex.runcobo.R;

public abstract class heightDataPickerDialog extends Dialog implements NumberPicker.OnWheelValueChangedListener, OnValueChangedListener {
    @BindView(R.id.pickerContainer)
    protected LinearLayout pickerContainer;
    @BindView(R.id.confirmBtn)
    protected Button birthdayBtn;
    @BindView(R.id.dialogContainer)
    protected LinearLayout dialogContainer;
    @BindView(R.id.buttonBar)
    protected ViewGroup buttonBar;
    /**
     * Holds one view per column, in the order given to setupPickers. It is null until the first
     * setup, so the index-based methods and the listeners need a setup first.
     */
    protected View[] pickers;
    protected int themeColor;

    public heightDataPickerDialog(Context context) {
        super(context, R.style.pickerDialog);
        setContentView(R.layout.data_picker_base_dialog);
        // Binding needs the content view set first, since the bound views come from that layout.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        // The dialog spans the full width, with its height fitted to the pickers.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.cancelBtn)
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onWheelValueChanged(WheelPicker picker, int oldValue, int newValue,LinearLayout layout) {
        // Finds the changed picker's column by identity; a picker not in the array reports
        // nothing.
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == picker) {
                onPickerValueChanged(i, newValue);
                break;
            }
        }
    }

    @Override
    public void onValueChanged(NumberPicker picker, int oldVal, int newVal,EditText widget) {
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == picker) {
                onPickerValueChanged(i, newVal);
                break;
            }
        }
    }

    /**
     * Override point for subclasses; the default passes the index and value unchanged to
     * onValueChanged, which does nothing.
     */
    protected void onPickerValueChanged(int idx, int newValue) {
        onValueChanged(idx, newValue);
    }

    /** onPickerValueChanged under the name the height picker gives it. */
    protected void onValueChanged(int pickerId, int chooseValue) {
    }

    /** getPickerValue under the name the height picker gives it. */
    protected int getValue(int idx) {
        return getPickerValue(idx);
    }

    /** The pickers of columns, each starting at its currentValue. */
    protected void setColumns(PickerColumn... columns) {
        for (PickerColumn column : columns) {
            // Each column's currentValue overwrites its defaultValue, which is the starting value
            // setupPickers uses.
            column.defaultValue = column.currentValue;
        }
        setupPickers(columns);
    }

    protected int getPickerValue(int idx) {
        // Wheel columns report the selected item's index, not its text: with items {"cm", "inch"},
        // choosing inch returns 1.
        if (pickers[idx] instanceof NumberPicker) {
            return ((NumberPicker) pickers[idx]).getValue();
        }
        return ((WheelPicker) pickers[idx]).getCurrentItem();
    }

    View createDividerView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.picker_line);
        imageView.setBackgroundColor(themeColor);
        return imageView;
    }

    /**
     * Rebuilds the whole row. Calling it again clears the old views and replaces pickers, so
     * indexes always refer to the latest columns.
     */
    protected void setupPickers(PickerData... datas) {
        buttonBar.setBackgroundColor(themeColor);
        if (pickers != null) {
            pickerContainer.removeAllViews();
        }
        pickers = new View[datas.length];
        for (int i = 0; i < datas.length; i++) {
            if (i != 0) {
                // A divider goes before every column but the first, so n columns get n-1 dividers.
                pickerContainer.addView(createDividerView(getContext()));
            }
            PickerData data = datas[i];
            View pickerView = null;
            if (data.items != null) {
                WheelPicker wheelPicker = new WheelPicker(getContext());
                pickerView = wheelPicker;
                wheelPicker.setAdapter(new StringWheelAdapter(data.items));
                wheelPicker.setOnWheelChangedListener(this);
                wheelPicker.setThemeColor(themeColor);
                // Lists of two or more items wrap around; a single item or an empty list does not.
                if (data.items.length >= 2) {
                    // a cm/inch unit choice does not wrap around
                    if ("cm".equals(data.items[0]) && "inch".equals(data.items[1])) {
                        wheelPicker.setCyclic(false);
                    } else {
                        wheelPicker.setCyclic(true);
                    }
                } else {
                    wheelPicker.setCyclic(false);
                }
                // For wheel columns, defaultValue is an item index.
                wheelPicker.setCurrentItem(data.defaultValue);
                wheelPicker.initialized = true;
            } else {
                NumberPicker picker = new NumberPicker(getContext());
                pickerView = picker;
                picker.setFocusable(true);
                picker.setFocusableInTouchMode(true);
                picker.setLabel(data.unit);
                picker.setMaxValue(data.maxValue);
                picker.setMinValue(data.minValue);
                picker.setCurValue(data.defaultValue);
                picker.setThemeColor(themeColor);
                picker.setOnValueChangedListener(this);
                picker.setBackgroundID(0);
            }
            // Zero width with weight 1 gives every column an equal share of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            pickerView.setLayoutParams(layoutParams);
            pickerContainer.addView(pickerView);
            pickers[i] = pickerView;
        }
    }

    /**
     * Hours and minutes side by side; with twelveHour the hour picker shows its 0-23 values on a
     * 12-hour clock with AM/PM, while getPickerValue still returns 0-23.
     */
    protected void initTimePickers(boolean twelveHour, PickerData... datas) {
        // The first column must be numeric (items null), or the cast to NumberPicker below fails.
        setupPickers(datas);
        ((NumberPicker) pickers[0]).setTwelveHour(twelveHour);
    }

    protected void setPickerValue(int idx, int value) {
        // Wheel columns ignore this setter and the two bound setters below; only NumberPicker
        // columns change.
        if (pickers[idx] instanceof NumberPicker) {
            ((NumberPicker) pickers[idx]).setCurValue(value);
        }
    }

    protected void setPickerMaxValue(int idx, int value) {
        if (pickers[idx] instanceof NumberPicker) {
            ((NumberPicker) pickers[idx]).setMaxValue(value);
        }
    }

    protected void setPickerMinValue(int idx, int value) {
        if (pickers[idx] instanceof NumberPicker) {
            ((NumberPicker) pickers[idx]).setMinValue(value);
        }
    }

    /**
     * Describes one column. Non-null items make it a wheel of strings; otherwise unit, minValue,
     * maxValue and defaultValue set up a numeric picker.
     */
    protected static class PickerData {
        String unit = "";
       public int maxValue;
        public int minValue;
        public int defaultValue;
        String[] items;

        public PickerData() {
        }

        public PickerData(String[] items) {
            this.items = items;
        }

        /**
         * Note the argument order: maxValue comes before minValue.
         */
        public PickerData(String unit, int maxValue, int minValue, int defaultValue) {
            this.unit = unit;
            this.maxValue = maxValue;
            this.minValue = minValue;
            this.defaultValue = defaultValue;
        }
    }

    /** PickerData as the height picker names it: its default is the value it shows now. */
    protected static class PickerColumn extends PickerData {
        /**
         * setColumns copies this into defaultValue; for wheel columns it is an item index.
         */
        public int currentValue;

        public PickerColumn() {
        }

        public PickerColumn(String[] items) {
            super(items);
        }
    }

    /**
     * Backs a WheelPicker with the given string array; valid indexes run from 0 to getMaxIndex,
     * which is the length minus one.
     */
    private class StringWheelAdapter implements WheelAdapter {
        String[] items;

        public StringWheelAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public String getItem(int index) {
            return items[index];
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public int getMaxIndex() {
            return items.length - 1;
        }

        public int getEmptyItemIndex() {
            return -1;
        }
    }

    /**
     * Holds the context and theme color for build, which each subclass implements. Every setter
     * returns this for chaining.
     */
    public abstract static class Builder<D extends heightDataPickerDialog> {
        protected Context context;
        protected int themeColor;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder themeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public abstract D build();
    }
}
