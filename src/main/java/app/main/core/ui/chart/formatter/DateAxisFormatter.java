/*
 * Supplies x-axis labels for an MPAndroidChart bar or line chart by mapping each axis value to an
 * entry of a Date array and formatting it as month and day. The chart calls getFormattedValue for
 * each label. setDates must be called with the array before any label shows; until then every
 * label is empty. The constructor keeps the context, chart and time type, and private calendar
 * helpers derive dates, month indices and day offsets from day counts.
 */
package app.main.core.ui.chart.formatter;

import android.content.Context;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.app.base.common.utils.date.DateUtils;

public class DateAxisFormatter implements IAxisValueFormatter {
    private int timeType;
    private Date startDate;
    private Date[] dates;

    private Context context;

    private BarLineChartBase<?> chart;

    public DateAxisFormatter(Context context, BarLineChartBase<?> chart, int timeType) {
        this.context = context;
        this.chart = chart;
        this.timeType = timeType;
    }


    /**
     * Formats a date as two-digit month and day with the 月 and 日 markers, building a new
     * SimpleDateFormat on each call.
     */
    private static String getTimePart(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        String dateNewStr = dateFormat.format(date);
        return dateNewStr;
    }

    /**
     * Returns the zero-based month that contains day offset xDiff, counting from a January. For
     * xDiff 40, January adds 31, which is still below 40, so February adds 29 to reach 60 and
     * index 1 is returned. For xDiff 0 the loop is skipped and max lifts -1 to 0.
     */
    private int getMonthIndex(int xDiff) {
        // Steps through month lengths until the day offset is covered
        int curMonth = -1;
        int addedXDiff = 0;
        while (addedXDiff < xDiff) {
            curMonth++;
            // Wraps back to January after December, so offsets beyond a year keep cycling through
            // the months.
            if (curMonth >= 12) curMonth = 0;
            int curYear = getYearForDay(addedXDiff);
            int dayOfMonth = getDaysInMonth(curMonth, curYear);
            addedXDiff += dayOfMonth;
        }
        return Math.max(curMonth, 0);
    }

    /**
     * Gives the zero-based day within the given month by subtracting the lengths of all earlier
     * months from xDiff; for xDiff 40 and month 1 it subtracts January's 31 and returns 9.
     */
    private int getDayOfMonth(int xDiff, int month) {
        int addedXDiff = 0;
        for (int i = 0; i < month; i++) {
            int curYear = getYearForDay(addedXDiff);
            int dayOfMonth = getDaysInMonth(i % 12, curYear);
            addedXDiff += dayOfMonth;
        }
        return xDiff - addedXDiff;
    }

    /**
     * 在某天基础上加上天数
     */
    private Date addDays(Date beginDate, int days) {
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.add(Calendar.DATE, days);
        return date.getTime();
    }

    private int getDay(Date date) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        return dateCal.get(Calendar.DAY_OF_MONTH);
    }

    private int getYear(Date date) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        return dateCal.get(Calendar.YEAR);
    }

    private int getMonth(Date date) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        return dateCal.get(Calendar.MONTH);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Axis values index the dates array: a value of 2.7 truncates to index 2, and values at or
        // past the array end yield an empty label.
        if (dates == null || value >= dates.length) return "";
        return DateUtils.formatDateWithPattern(dates[(int) value], DateUtils.MMM_DD_PATTERN);
    }

    /**
     * Maps a cumulative day offset to a year by fixed ranges, so offsets up to 366 count as 2016
     * and anything past 1458 counts as 2020.
     */
    private int getYearForDay(int addedXDiff) {
        if (addedXDiff <= 366) return 2016;
        if (addedXDiff <= 730) return 2017;
        if (addedXDiff <= 1094) return 2018;
        if (addedXDiff <= 1458) return 2019;
        return 2020;
    }

    /**
     * Takes a zero-based month matching the Calendar constants; February gets 29 days only for
     * 2016 and 2020.
     */
    private int getDaysInMonth(int i, int curYear) {
        if (i == 1) {
            if (curYear == 2016 || curYear == 2020) return 29;
            return 28;
        }
        if (i == Calendar.APRIL || i == Calendar.JUNE || i == Calendar.SEPTEMBER || i == Calendar.NOVEMBER) {
            return 30;
        } else {
            return 31;
        }
    }

    /**
     * The array is stored as given, not copied, so later changes to its elements show up in the
     * labels.
     */
    public void setDates(Date[] dates) {
        this.dates = dates;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
}
