/*
 * Two-column picker dialog for waistline and hip, where both columns share one range. The Builder
 * keeps values in centimetres. build() converts the range and defaults to inches when the unit is
 * "inch", adds a labelled header strip, and passes one PickerData per column to setupPickers. On
 * confirm, picker 0 is reported as the waistline and picker 1 as the hip to the listener, if one
 * is set, and the dialog then dismisses.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.dravanex.runcobo.R;

import lib.base.core.data.unit.convert.UnitConverter;
import app.common.ui.support.util.DensityUtils;

public class WhrPickerDialog extends heightDataPickerDialog {

    WhrChooseListener listener;

    public WhrPickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends heightDataPickerDialog.Builder<WhrPickerDialog> {
        /**
         * Defaults are in centimetres. Values given through the setters are treated as centimetres
         * too, because conversion happens only in build().
         */
        int waistline = 80;
        int hip = 90;

        float minValue = 30f;
        float maxValue = 180f;
        String unit = "cm";
        WhrPickerDialog.WhrChooseListener listener;

        public WhrPickerDialog.Builder setHip(int hip) {
            this.hip = hip;
            return this;
        }

        public WhrPickerDialog.Builder setUnit(String unit) {
            this.unit = unit;

            return this;
        }

        public WhrPickerDialog.Builder setWaistline(int waistline) {
            this.waistline = waistline;
            return this;
        }

        public WhrPickerDialog.Builder setListener(WhrPickerDialog.WhrChooseListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public WhrPickerDialog build() {
            // Converting here rather than in setUnit lets the setters be called in any order.
            // Defaults are cast to int after conversion, so a converted waistline of 31.5 becomes
            // 31.
            if (unit.equals("inch")) {
                maxValue = UnitConverter.cmToInch(maxValue);
                minValue = UnitConverter.cmToInch(minValue);
                waistline = (int) UnitConverter.cmToInch(waistline);
                hip = (int) UnitConverter.cmToInch(hip);

            }

            WhrPickerDialog dialog = new WhrPickerDialog(context);
            dialog.themeColor = themeColor;

            dialog.listener = listener;
            // Both columns get the same min and max; only their default values differ.
            PickerData rangeWith = new PickerData();
            rangeWith.unit = unit;
            rangeWith.maxValue = (int) maxValue;
            rangeWith.defaultValue = waistline;
            rangeWith.minValue = (int) minValue;
            PickerData rangeHip = new PickerData();
            rangeHip.unit = unit;
            rangeHip.maxValue = (int) maxValue;
            rangeHip.defaultValue = hip;
            rangeHip.minValue = (int) minValue;

            // themeColor is assigned above because addContentLayout reads it for the outline,
            // separator and text colors.
            dialog.addContentLayout();
            dialog.setupPickers(rangeWith, rangeHip);

            return dialog;
        }
    }


    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onChose(getPickerValue(0),
                    getPickerValue(1));
        }
        dismiss();
    }

    /**
     * Builds a 30dp-high row with a rounded 1dp themeColor outline and two labels, then inserts it
     * at index 1 of dialogContainer. dialogContainer must already hold at least one child, or
     * addView rejects that index.
     */
    void addContentLayout() {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(-1,
                DensityUtils.dpToPx(30));
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(contentParams);
        linearParams.leftMargin = DensityUtils.dpToPx(25);
        linearParams.rightMargin = DensityUtils.dpToPx(25);
        linearParams.topMargin = DensityUtils.dpToPx(20);
        contentLayout.setLayoutParams(linearParams);
        GradientDrawable layoutDrawable = new GradientDrawable();
        layoutDrawable.setStroke(DensityUtils.dpToPx(1), themeColor);
        layoutDrawable.setCornerRadius(DensityUtils.dpToPx(5));
        contentLayout.setBackground(layoutDrawable);

        // The two column labels, waist and hip, in the same order as the pickers.
        String[] items = {"腰围", "臀围"};
        for (int i = 0; i < 2; i++) {
            // Text i goes at child index 2i and the separator before it at 2i−1. For i=1 the line
            // goes at 1 and the text at 2, giving text, line, text.
            if (i != 0) {
                View seperatorLine = new View(getContext());
                seperatorLine.setBackgroundColor(themeColor);
                // The separator is 1dp wide and fills the row height.
                contentLayout.addView(seperatorLine, i*2-1, new LinearLayout.LayoutParams(DensityUtils.dpToPx(1),-1));
            }
            // Width 0 with weight 1 splits the row equally between the two labels.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0,-1);
            int horizontalMargin = DensityUtils.dpToPx(15);
            textParams.weight = 1;
            textParams.setMarginStart(horizontalMargin);
            textParams.setMarginEnd(horizontalMargin);

            TextView tv = new TextView(getContext());
            tv.setText(items[i]);
            tv.setTextSize(17);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(themeColor);
            tv.setPadding(horizontalMargin, 0, horizontalMargin, 0);
            // The tag records the column index of each label.
            tv.setTag(i);
            contentLayout.addView(tv, i*2, textParams);
        }

        dialogContainer.addView(contentLayout, 1);
    }

    /**
     * Values are in the unit chosen in the Builder: centimetres, or whole inches when "inch" is
     * set.
     */
    public interface WhrChooseListener {
        void onChose(int waistline, int hip);
    }

}
