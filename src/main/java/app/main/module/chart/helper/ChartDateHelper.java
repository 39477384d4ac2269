/*
 * Static helpers for the WEEK, MONTH and YEAR chart ranges: they map a date to a slot index inside
 * a range, step a range start forwards or backwards, find the last day of a range, and build an
 * axis label. Each method switches on DateType. shiftDate and getPeriodEnd share one week length:
 * a week window starts at startDate and ends five days later, so shifting by six days gives the
 * next window without overlap.
 */
package app.main.module.chart.helper;

import android.content.Context;

import com.dravanex.runcobo.R;

import java.util.Date;

import com.app.base.common.utils.date.DateUtils;
import app.main.module.chart.model.entity.DateType;

/**
 * 图表日期帮助类
 */
public class ChartDateHelper {
    /**
     * 获取序号
     *
     * @param startDate 开始日期
     * @param date      结束日期
     * @param dateType  图表类型
     * @return 序号
     */
    public static int getPeriodIndex(Date startDate, Date date, DateType dateType) {
        switch (dateType) {
            case WEEK:
                // One slot per day, counted from startDate.
                return DateUtils.daysBetween(startDate, date);
            case MONTH:
                // Each month holds six slots of five days each, so the month offset is multiplied
                // by six.
                int monthSpace = DateUtils.getMonthsBetween(startDate, date);
                int days;
                // Day 31 is counted as day 30 so that it stays in slot 5: (31-2)/5 = 5, whereas
                // (31-1)/5 = 6 would spill into the next month's first slot.
                if (date.getDate() < 31) {
                    days = date.getDate() - 1;
                } else {
                    days = date.getDate() - 2;
                }
                return 6 * monthSpace + days / 5;
            case YEAR:
                // Two months per slot, so a year has six slots: months 0 and 1 give 0, and months
                // 10 and 11 give 5.
                return DateUtils.getMonthsBetween(startDate, date) / 2;
            default:
                return 0;
        }
    }

    /**
     * 移动日期
     *
     * @param date      初始日期
     * @param dateType  当前的类型
     * @param direction 方向
     * @return 移动后的日期
     */
    public static Date shiftDate(Date date, DateType dateType, int direction) {
        switch (dateType) {
            case WEEK:
                // Six days matches the span of a week window from getPeriodEnd, which covers
                // startDate through startDate plus 5.
                return DateUtils.addDays(date, direction * 6);
            case MONTH:
                return DateUtils.addMonths(date, direction);
            case YEAR:
                return DateUtils.addYears(date, direction);
            default:
                return null;
        }
    }

    /**
     * 获取周期的结束日期
     *
     * @param startDate 开始
     * @param dateType  周期类型
     * @return 周期的结束日期
     */
    public static Date getPeriodEnd(Date startDate, DateType dateType) {
        switch (dateType) {
            case WEEK:
                return DateUtils.addDays(startDate, 5);
            case MONTH:
                // One month forward, minus a day. For example, a start of March 1 gives March 31.
                return DateUtils.addDays(DateUtils.addMonths(startDate, 1), -1);
            case YEAR:
                return DateUtils.addDays(DateUtils.addYears(startDate, 1), -1);
            default:
                return null;
        }
    }

    /**
     * 格式化标签
     *
     * @param context  上下文
     * @param date     要格式化的日期
     * @param dateType 日期类型
     * @return 格式化好的日期
     */
    public static String formatLabel(Context context, Date date, DateType dateType) {
        switch (dateType) {
            case WEEK:
                // WEEK has no label here, so it falls through to the null return.
                break;
            case MONTH:
                return DateUtils.formatDateWithPattern(date, "yyyy-MM");
            case YEAR:
                // The localized year word is appended after the four-digit year.
                return DateUtils.formatDateWithPattern(date, "yyyy") + context.getResources().getString(R.string.ChartViewController_year);
        }
        return null;
    }

    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_IS_FRIEND = "key_is_friend";
}
