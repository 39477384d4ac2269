/*
 * Presents a single numeric picker column, hands the listener what getPickerValue returns for it
 * on confirm, then closes. The Builder holds the range, default and unit, copies them into a
 * PickerData passed to setupPickers, and copies the listener and theme color onto the dialog.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.runcobo.R;

public class IntValuePickerDialog extends heightDataPickerDialog{
    public interface IntValueChooseListener{
        void onValueChoose(int index);
    }
    IntValueChooseListener listener;

    public IntValuePickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends heightDataPickerDialog.Builder<IntValuePickerDialog> {
        /**
         * The defaults give a 30 to 150 range that opens on 65 with no unit label; the setters
         * overwrite only the builder's own copy.
         */
        int defaultValue=65;
        int minValue=30;
        int maxValue=150;
        String unit="";

        IntValueChooseListener listener;

        public Builder setListener(IntValueChooseListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        @Override
        public IntValuePickerDialog build() {
            IntValuePickerDialog dialog = new IntValuePickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;

            // Built without labels, the column is driven by minValue and maxValue; the default is
            // not checked against that range here.
            PickerData column = new PickerData();
            column.unit = unit;
            column.maxValue = maxValue;
            column.defaultValue = defaultValue;
            column.minValue = minValue;
            dialog.setupPickers(column);

            return dialog;
        }
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick(){
        // The dialog still closes when no listener is set.
        if(listener!=null){
            int value=getPickerValue(0);
            listener.onValueChoose(value);
        }
        dismiss();
    }
}
