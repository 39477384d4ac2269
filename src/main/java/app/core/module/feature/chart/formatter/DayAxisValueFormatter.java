/*
 * Builds x-axis labels for an MPAndroidChart bar or line chart from an array of dates. A day is
 * shown alone while it stays in the previous label's month, and month or year context is added
 * when either changes. Callers supply the dates with setDates and the visible window with
 * setMinIndex and setMaxIndex, and each of these clears the remembered previous date. The chart
 * then calls getFormattedValue for each axis position, and each label depends on the lastDate left
 * by the call before it. Labels therefore come out as intended only when positions are requested
 * in ascending order from minIndex. Time type 2 shows months in place of days.
 */
package app.core.module.feature.chart.formatter;

import android.content.Context;

import com.dravanex.runcobo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.app.base.common.utils.date.DateUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import app.core.common.base.util.log.LogUtils;

//图表的x轴的文字
public class DayAxisValueFormatter implements IAxisValueFormatter {

    /**
     * Indexed by the truncated axis value; it must be set before setMinIndex, setMaxIndex or any
     * label request, because all of them read it directly and a null array throws.
     */
    private Date[] dates;
    private BarLineChartBase<?> chart;
    private int timeType; //2:年
    private Context context;
    private int minIndex;   //X轴的最小值所对应的下标值
    private Date minDate;
    private Date lastDate;  //X轴数据中前一次的日期
    private int maxIndex; //X轴的最大值所对应的下标值
    private Date spareDate;

    public DayAxisValueFormatter(Context context, BarLineChartBase<?> chart, int timeType) {
        this.context = context;
        this.chart = chart;
        this.timeType = timeType;
    }

    /**
     * Gives a two-digit month and day followed by the Chinese month and day characters, in the
     * default locale; the fifth of March gives 03月05日.
     */
    private static String formatMonthDay(Date date) {
        Locale locale = Locale.getDefault();
        SimpleDateFormat chineseDateFormat = new SimpleDateFormat("MM月dd日", locale);
        return chineseDateFormat.format(date);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int chartCount = dates.length;
        // Checked before indexing, so a position outside the array gets an empty label instead of
        // an ArrayIndexOutOfBoundsException; the float is truncated, so 2.7 reads dates[2].
        if (value >= chartCount || value < 0) {
            return "";
        }

        Date chartDate = dates[(int) value];
        Calendar chartCal = Calendar.getInstance();
        chartCal.setTime(chartDate);

        // Handling edge cases:
        if (value < minIndex || value > maxIndex) {
            // Positions outside the window are blank even when a date exists for them; until
            // setMaxIndex runs, maxIndex is 0, so every position above 0 is blank.
            return "";
        }

        String tempshowDate = "";
        // The float is compared exactly, so only the window start takes this branch; it always
        // shows full context and seeds lastDate for the positions that follow.
        if (value == minIndex) {
            //显示X轴的最小值
            lastDate = chartDate;
            if (timeType == 2) {
                // Calendar months count from zero, hence the +1; March 2019 gives 3 over 2019 on
                // two lines.
                tempshowDate = (getMonth(chartDate) + 1) + "\n" + getYear(chartDate);
                LogUtils.log("NewChartDayAxisValueFormatter", "year--X轴的最小值show" + "Date:" + tempshowDate);
                return tempshowDate;
            } else {
                // The day goes on the first line, then year and month in a pattern read from
                // string resources, which is why a Context is kept.
                tempshowDate = getDayOfMonth(chartDate) + "\n" + DateUtils.formatDateWithPattern(chartDate, context.getResources().getString(R.string.date_format_year_month));
                LogUtils.log("NewChartDayAxisValueFormatter", "X轴的最小值show" + "Date:" + tempshowDate);
                return tempshowDate;
            }
        }

        if (lastDate != null && getYear(chartDate) == getYear(lastDate)) { //如果两个年份相同
            // Trace with Jan 30, Jan 31 and Feb 1 of one year, minIndex 0 and timeType 1: position
            // 0 gives 30 over the year-month text, 1 gives 31 here, and 2 reaches the month-change
            // branch with 1 over 2.
            if (getMonth(chartDate) == getMonth(lastDate)) { //如果两个月份相同
                lastDate = chartDate;
                tempshowDate = getDayOfMonth(chartDate) + "";
                LogUtils.log("NewChartDayAxisValueFormatter", "sameMath--show" + "Date:" + tempshowDate);
                return tempshowDate;
            } else { //如果月份不相同则显示月份
                lastDate = chartDate;
                if (timeType == 2) {
                    // In the yearly view only the one-based month is shown, such as 7 for July,
                    // read from chartCal, which holds the same date.
                    tempshowDate = Integer.toString(chartCal.get(Calendar.MONTH) + 1);
                    LogUtils.log("NewChartDayAxisValueFormatter", "year--show" + "Date:" + tempshowDate);
                    return tempshowDate;
                } else {
                    tempshowDate = getDayOfMonth(chartDate) + "\n" + (getMonth(chartDate) + 1);
                    LogUtils.log("NewChartDayAxisValueFormatter", "show" + "Date:" + tempshowDate);
                    return tempshowDate;
                }
            }
        } else { //不同的年份显示年份
            // Also reached when lastDate is null, for instance if a setter reset it and the next
            // request did not start at minIndex.
            lastDate = chartDate;
            if (timeType == 2) {
                tempshowDate = (getMonth(chartDate) + 1) + "\n" + getYear(chartDate);
                LogUtils.log("NewChartDayAxisValueFormatter", "year--show" + "Date:" + tempshowDate);
                return tempshowDate;
            } else {
                tempshowDate = getDayOfMonth(chartDate) + "\n" + DateUtils.formatDateWithPattern(chartDate, context.getResources().getString(R.string.date_format_year_month));
                LogUtils.log("NewChartDayAxisValueFormatter", "show" + "Date:" + tempshowDate);
                return tempshowDate;
            }
        }
    }

    /**
     * Adds month lengths from month 0, wrapping after 11, until the total reaches daysSinceBase,
     * and returns the zero-based index of the last month added; zero or negative input gives 0.
     * For 40, January adds 31 and February 29 to reach 60, giving 1.
     */
    private int monthForDayOfYear(int daysSinceBase) {
        int i = -1;
        int daysAccumulated = 0;

        while (daysAccumulated < daysSinceBase) {
            // About to change months to next month in loop
            i++;
            if (i >= 12) {
                i = 0;
            }
            int yearForMonth = yearForDays(daysAccumulated);
            int monthIndex = i % 12;
            int daysInCurrentMonth = daysInMonth(monthIndex, yearForMonth);
            daysAccumulated += daysInCurrentMonth;
        }
        return Math.max(i, 0);
    }

    /**
     * Maps a day offset to a year by fixed cumulative thresholds: up to 366 gives 2016, 367 to 730
     * gives 2017, and anything past 1458 gives 2020.
     */
    private int yearForDays(int daysSinceBase) {
        if (daysSinceBase <= 366) {
            return 2016;
        } else if (daysSinceBase <= 365 + 365) {
            return 2017;
        } else if (daysSinceBase <= 365 + 365 + 364) {
            return 2018;
        } else if (daysSinceBase <= 365 + 365 + 364 + 364) {
            return 2019;
        } else {
            return 2020;
        }
    }

    /**
     * The index is zero-based: index 1 has 29 days only for 2016 and 2020, indices 3, 5, 8 and 10
     * have 30, and all others have 31.
     */
    private int daysInMonth(int monthIndex, int year) {
        boolean leapYear = year == 2016 || year == 2020;
        if (monthIndex == 1) {
            if (leapYear) {
                return 29;
            } else {
                return 28;
            }
        } else if (monthIndex == 3 || monthIndex == 5 || monthIndex == 8 || monthIndex == 10) {
            return 30;
        } else {
            return 31;
        }
    }

    /**
     * Subtracts the lengths of the first monthIndex months from day; for day 40 and monthIndex 1
     * it removes January's 31 and returns 9.
     */
    private int dayInMonth(int day, int monthIndex) {
        int daysAccumulated = 0;
        int accumulatedMonths = 0;

        while (accumulatedMonths < monthIndex) {
            int yearForMonth = yearForDays(daysAccumulated);
            int monthAdjusted = accumulatedMonths % 12;
            int daysInCurrentMonth = daysInMonth(monthAdjusted, yearForMonth);
            daysAccumulated += daysInCurrentMonth;
            accumulatedMonths += 1;
        }
        return day - daysAccumulated;
    }

    private Date shiftDays(Date date, int days) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // minus number would decrement the days
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * These readers each use a fresh default-zone Calendar, so results follow the device's time
     * zone; getMonth is zero-based.
     */
    private int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    private int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Clears lastDate so the next label starts fresh, and reads dates[x], so it throws if dates is
     * unset or x is out of range.
     */
    public void setMinIndex(int x) {
        minIndex = x;
        lastDate = null;
        minDate = dates[minIndex];
    }

    /**
     * Clears lastDate like setMinIndex and likewise indexes dates directly, so x must fit the
     * current array.
     */
    public void setMaxIndex(int x) {
        maxIndex = x;
        lastDate = null;
        minDate = dates[maxIndex];
    }

    /**
     * Replacing the dates drops lastDate, which referred to the old array; the window indexes are
     * kept and must still fit the new array.
     */
    public void setDates(Date[] dates) {
        this.dates = dates;
        this.lastDate = null;
    }

    //设置数据类型, 2:年
    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
}
