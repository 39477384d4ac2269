/*
 * Opens a date dialog for picking a birthday and, once a date is chosen, writes it formatted into
 * the TextView and into user.birthday. The start date and year range are worked out before the
 * dialog is shown. The listener then checks the picked date against the infant or adult age rules
 * and shows toasts.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torravel.foreign.user.model.UserModel;
import com.dravanex.runcobo.R;

import java.util.Calendar;
import java.util.Date;

import library.core.common.util.helper.log.LogUtil;
import library.core.common.util.helper.date.DateHelper;
import library.core.common.ui.toast.ToastUtil;
import library.datepicker.date.DateSelectDialog;

public class BirthdayPickerHelper {
    public static void showBirthdayPicker(final Context ctx, Date birthdayDate, final TextView dateView, final UserModel user,int themeColor,
                                          FragmentManager fragmentManager, final boolean isInfant, final String logTag) {
        // A null birthday starts the picker on today for an infant and on a fixed adult date
        // otherwise.
        Date date = birthdayDate;
        if (date == null) {
            if (isInfant) {
                date = new Date();
            } else {
                date = DateHelper.parseDate("1988-01-01");
            }
        }
        // Lower bound of the year range, one hundred years before now.
        final Date minYear = DateHelper.addYears(DateHelper.getNow(), -100);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The calendar's fields are read into the builder here, with the month zero-based as
        // Calendar.MONTH gives it, before the calendar is reused for minYear below.
        DateSelectDialog dateSelectDialog = new DateSelectDialog.Builder(new DateSelectDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(DateSelectDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                LogUtil.log(logTag, "onDateSetListener--year:" + year + ";monthOfYear:" + monthOfYear + ";dayOfMonth:" + dayOfMonth);
                // monthOfYear comes back on the same zero-based scale as the month handed to the
                // builder, so one is added before building the date.
                Date date2 = DateHelper.buildDate(year, monthOfYear + 1, dayOfMonth);
                if (isInfant) {
                    // an infant's birthday must lie within the last three years
                    if (DateHelper.toDayValue(date2) < DateHelper.toDayValue(DateHelper.addYears(new Date(), -3))) {
                        ToastUtil.showToast(ctx, ctx.getResources().getString(R.string.less_than_three));
                        // Returning here leaves both the view and user.birthday untouched, so the
                        // previous value stays.
                        return;
                    }
                } else {
                    // For adults the age checks only warn, because after either toast the date is
                    // still stored below. An age of 9 shows the under-10 toast, 15 shows the
                    // under-18 one, and 18 or more shows none.
                    if (DateHelper.getAge(date2) < 10) {
                        ToastUtil.showToast(ctx, ctx.getResources().getString(R.string.RegisterViewController_lowAge10));
                    } else if (DateHelper.getAge(date2) < 18) {
                        ToastUtil.showToast(ctx, ctx.getResources().getString(R.string.RegisterViewController_lowAge18));
                    }
                }
                dateView.setText(DateHelper.formatDate(date2, ctx.getResources().getString(R.string.date_format_day)));
                user.birthday = date2;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).build();
        // If now is in year Y, minYear falls in Y-100, so the range set below runs from Y-100 to
        // Y.
        calendar.setTime(minYear);

        dateSelectDialog.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 100);
        dateSelectDialog.setThemeColor(themeColor);
        dateSelectDialog.showDialog(fragmentManager, logTag);
    }
}
