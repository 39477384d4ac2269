/*
 * Static helpers that parse and format dates written as yyyy-MM-dd strings. Each method builds its
 * own SimpleDateFormat and Calendar, so calls share no state. The format methods split the string
 * on dashes and join the parts with Chinese year, month and day markers. The weekday methods parse
 * into a Calendar in the default time zone and read DAY_OF_WEEK. daysBetween compares two parsed
 * dates, and startOfDay truncates a Date to local midnight. On a parse failure a method returns
 * "", null or, in getWeekDay, today's weekday.
 */
package com.torravel.foreign.calendar;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    // 01-02
    public static String formatMonthDay(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            Throwable throwable = new Throwable();
        }
        // Takes split parts 1 and 2, so month 01 and day 02 give "01月02日" with leading zeros kept.
        // With fewer than three parts this throws ArrayIndexOutOfBoundsException, and null input
        // throws NullPointerException.
        return dateString.split("-")[1] + "月" + dateString.split("-")[2]+"日";
    }

    // 2016-01-02
    public static String formatYearMonthDay(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            Throwable throwable = new Throwable();
        }
        // Same split as formatMonthDay, with part 0 first followed by 年.
        return dateString.split("-")[0] + "年" + dateString.split("-")[1] + "月" + dateString.split("-")[2]+"日";
    }

    /*
    * yyyy-MM-dd ---- 六
    * */
    @SuppressLint("SimpleDateFormat")
    public static String getWeekDayName(String time) {

        // The parser is lenient by default, so an out-of-range month or day rolls over into the
        // next field instead of failing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String weekName = "";
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so exactly one branch matches and adds
        // one character.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            weekName = weekName+"日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            weekName = weekName+"一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            weekName = weekName+"二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            weekName = weekName+"三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            weekName = weekName+"四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            weekName = weekName+"五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            weekName = weekName+"六";
        }
        return weekName;
    }

    /*
    * 计算两天之差
    * */
    public static String daysBetween(String beginTime,String endTime){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(beginTime);
            Date d2 = sdf.parse(endTime);
            // Begin minus end: a begin date three days after the end date gives "3", and the
            // reverse gives "-3".
            long diff = d1.getTime() - d2.getTime();

            // 86,400,000 ms per day, which fits in an int. Rounding to the nearest whole day absorbs
            // a daylight-saving hour, and any failure returns "".
            long dayTime = Math.round(diff / (double) (1000*60*60*24)) ;
            return dayTime+"";
        } catch (Exception e) {
            return "";
        }

    }

    /*
     * 获取周几
     * */
    public static int getWeekDay(String time) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the Calendar keeps the current time, so the method returns today's
            // weekday rather than signalling an error.
            calendar.setTime(formatter.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Uses Calendar numbering: 1 for Sunday through 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static Long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Zeroes every time field in the default time zone, so the result is local midnight in
        // epoch milliseconds.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime().getTime();
    }

    public static Date parseDate(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            // Callers must handle null for any string that does not match yyyy-MM-dd.
            return null;
        }
    }

    public static Calendar parseCalendar(String day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // A date-only pattern parses to local midnight, so the Calendar holds that day at
            // 00:00 in the default time zone.
            calendar.setTime(sdf.parse(day));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

    }
}
