/*
 * Hour-and-minute picker dialog built on heightDataPickerDialog. The nested Builder collects a
 * default hour and minute, a 24-hour flag and a listener. build() creates the dialog, copies the
 * theme color and listener into it, and hands an hour range of 0–23 and a minute range of 0–59 to
 * initTimePickers. When the confirm button is clicked, onConfirmClick reads picker 0 as the hour
 * and picker 1 as the minute, reports them to the listener if one is set, and then closes the
 * dialog.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.dravanex.runcobo.R;

import app.common.ui.support.util.DensityUtils;

public class TimePickerDialog extends heightDataPickerDialog {

    /**
     * Assigned only by Builder.build() and may be null; in that case confirming just dismisses the
     * dialog.
     */
    TimeChoseListener listener;

    public TimePickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends heightDataPickerDialog.Builder<TimePickerDialog> {
        /**
         * With no setter called, the dialog starts at 12:00 with is24Hour false.
         */
        int defaultHour = 12;
        int defaultMinute = 0;
        boolean is24Hour = false;

        TimeChoseListener listener;

        public Builder setListener(TimeChoseListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;
            // The hour range is fixed at 0–23 whatever is24Hour is; only the flag passed to
            // initTimePickers differs between modes.
            PickerData rangeH = new PickerData();
            rangeH.maxValue = 23;
            rangeH.defaultValue=defaultHour;
            rangeH.minValue = 0;
            PickerData rangeM = new PickerData();
            rangeM.maxValue = 59;
            rangeM.defaultValue = defaultMinute;
            rangeM.minValue = 0;

            dialog.addContentLayout();
            // The flag is negated before it is passed, so the default is24Hour=false passes true.
            // rangeH is passed before rangeM, matching the indices 0 (hour) and 1 (minute) that
            // onConfirmClick reads.
            dialog.initTimePickers(!is24Hour, rangeH, rangeM);

            return dialog;
        }

        public Builder setDefaultHour(int defaultHour) {
            this.defaultHour = defaultHour;
            return this;
        }

        public Builder setDefaultMinute(int defaultMinute) {
            this.defaultMinute = defaultMinute;
            return this;
        }

        public Builder setIs24Hour(boolean is24Hour) {
            this.is24Hour = is24Hour;
            return this;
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
     * Builds a horizontal strip that is full width and 30dp tall, with 25dp side margins and a
     * 20dp top margin, outlined by a 1dp themeColor stroke with 5dp corners. themeColor must
     * already be set when this runs, which build() does first.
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
    }

    /**
     * onChose gets the hour from picker 0 and the minute from picker 1 when the user confirms.
     */
    public interface TimeChoseListener {
        void onChose(int hour, int minute);
    }

}
