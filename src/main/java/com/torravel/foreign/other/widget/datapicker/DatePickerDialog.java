package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import java.util.Calendar;

/**
 * Year, month and day pickers side by side. The day picker follows the length of the chosen month;
 * confirm hands the date to the listener and closes the dialog.
 */
public class DatePickerDialog extends heightDataPickerDialog {

    public interface DateChooseListener {
        /** month is 1-12. */
        void onDateChoose(int year, int month, int day);
    }

    DateChooseListener listener;

    public DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends heightDataPickerDialog.Builder<DatePickerDialog> {
        int minYear = 1900;
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        int year = 1988;
        int month = 1;
        int day = 1;
        DateChooseListener listener;

        public Builder setYearRange(int minYear, int maxYear) {
            this.minYear = minYear;
            this.maxYear = maxYear;
            return this;
        }

        /** month is 1-12. */
        public Builder setDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
            return this;
        }

        public Builder setListener(DateChooseListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;
            dialog.setupPickers(new PickerData("", maxYear, minYear, year),
                    new PickerData("", 12, 1, month),
                    new PickerData("", daysInMonth(year, month), 1, day));
            return dialog;
        }
    }

    static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onPickerValueChanged(int idx, int newValue) {
        // A new year or month can shorten the month, so the last day moves with it.
        if (idx != 2) {
            setPickerMaxValue(2, daysInMonth(getPickerValue(0), getPickerValue(1)));
        }
    }

    public void onConfirmClick() {
        if (listener != null) {
            listener.onDateChoose(getPickerValue(0), getPickerValue(1), getPickerValue(2));
        }
        dismiss();
    }
}
