/*
 * Single-column weight picker dialog. The Builder holds a default value, a range of 30–150 kg and
 * a unit label. build() turns these into one PickerData and passes it to setupPickers. On confirm,
 * picker 0's value goes to the listener if one is set, and the dialog then closes.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.runcobo.R;

import lib.base.core.data.unit.convert.UnitConverter;

public class WeightPickerDialog extends heightDataPickerDialog {
    WeightChooseListener listener;

    public WeightPickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends heightDataPickerDialog.Builder<WeightPickerDialog> {
        /**
         * The default value is never converted, so it must already be given in whatever unit
         * setUnit selects.
         */
        int defaultValue = 65;
        float minValue = 30;


        float maxValue = 150;
        String unit = "kg";
        WeightChooseListener listener;

        /**
         * Only "lb" converts the current min and max from kg with UnitConverter.kgToLb. Any other
         * string leaves the kg bounds as they are and is used only as the label.
         */
        public WeightPickerDialog.Builder setUnit(String unit) {
            this.unit = unit;
            if (unit.equals("lb")) {
                this.minValue = UnitConverter.kgToLb(minValue);
                this.maxValue = UnitConverter.kgToLb(maxValue);
            }

            return this;
        }

        public WeightPickerDialog.Builder setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public WeightPickerDialog.Builder setListener(WeightChooseListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public WeightPickerDialog build() {
            WeightPickerDialog dialog = new WeightPickerDialog(context);
            // themeColor is copied before setupPickers, which may use it to style the pickers.
            dialog.themeColor= themeColor;
            // 显示范围
            dialog.listener = listener;
            PickerData range = new PickerData();
            range.unit = unit;
            // The float bounds are truncated to int here; for example, a converted maximum of
            // 330.69 becomes 330.
            range.maxValue = (int) maxValue;
            range.defaultValue = defaultValue;
            range.minValue = (int) minValue;
            dialog.setupPickers(range);
            return dialog;
        }
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // Only picker 0 exists for this dialog, so its value is the whole result.
            int value = getPickerValue(0);

            listener.onChose(value);
        }
        dismiss();
    }

    public interface WeightChooseListener {
        public void onChose(int weight);
    }
}
