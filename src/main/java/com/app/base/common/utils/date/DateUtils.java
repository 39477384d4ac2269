/*
 * Static helpers that format, parse and do arithmetic on java.util.Date values in the device's
 * default time zone, with no instance state. Many formatters and both parsers resolve their locale
 * through getLocale, which reads the stored language preference on every call and records the
 * result in currentLocale. Other formatters use a fixed US or China locale, the Context's
 * configuration or the JVM default locale instead. Formatters with a try block return an empty
 * string on failure, while parseDate and parseDateTime return the current time. Day-level helpers
 * drop the time of day by formatting with DATE_PATTERN and parsing the text back, and the age and
 * relative-day helpers build on those results.
 */
package com.app.base.common.utils.date;

import android.content.Context;
import android.content.res.Configuration;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.core.common.base.util.language.LanguageUtils;
import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.sdk.ble.common.util.NumberUtils;

public class DateUtils {
    /**
     * The CODE_ constants are the label indexes that formatRelativeDay uses, and several of them
     * share the same value.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1A = 1;
    public static final int CODE_2A = 2;
    public static final int CODE_2B = 2;
    public static final int CODE_2C = 2;
    public static final int CODE_7 = 7;
    /**
     * Used by daysBetween as a fixed 24-hour day, so a day that daylight saving shortens or
     * lengthens still counts as exactly this many milliseconds.
     */
    public static final long MILLIS_PER_DAY = 86400000;
    public static String MMM_DD_PATTERN = "MMM dd";
    /**
     * splitYearMonthDay and formatRelativeDay split formatDate output on '-' and read the year,
     * month and day by position, so they depend on this field holding a dash-separated
     * year-month-day pattern; the field is not final.
     */
    public static String DATE_PATTERN = "yyyy-MM-dd";
    public static String MMMDD_PATTERN = "MMMdd";
    public static String MMMD_PATTERN = "MMMd";
    public static String MD_PATTERN = "Md";
    public static String YYYY_MMM_PATTERN = "yyyy-MMM";
    public static String YYYYMMMD_PATTERN = "yyyyMMMd";
    public static String YYYYMMM_PATTERN = "yyyyMMM";
    public static String YYYYMMMDD_PATTERN = "yyyyMMMdd";
    public static String DD_PATTERN = "dd";
    public static final String SLASH_DATE_TIME_PATTERN = "dd/MM/yyyy HH:mm";
    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static String CHINESE_DATE_TIME_FORMAT = "yyyy年MM月dd日 HH:mm";
    public static String TIME_PATTERN = "HH:mm";
    public static String HM_PATTERN = "Hm";
    public static String MDHM_PATTERN = "MdHm";
    public static String TIME_SECONDS_PATTERN = "HH:mm:ss";
    public static final int CODE_1B = 1;
    public static final int CODE_1C = 1;
    public static String[] CHINESE_WEEKDAYS = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Overwritten by getLocale on each call, so it holds the locale from the most recent lookup
     * and is null until the first one.
     */
    public static Locale currentLocale; // 当前语言

    public static final int CODE_3 = 3;

    /**
     * 得到当前的日期时间字符串
     *
     * @return
     */
    public static String getCurrentDateTime() {
        return formatWithPattern(new Date(), DATE_TIME_PATTERN);
    }

    /**
     * 返回减去时区偏移后的当前时间，单位是秒
     *
     * @return
     */
    public static long getLocalUnixSeconds() {
        // Subtracts the zone's current offset from now before converting to seconds; in UTC+8 the
        // result is eight hours (28800 s) less than the true epoch seconds, and the cast drops any
        // fraction.
        return (long) ((Calendar.getInstance().getTimeInMillis() - TimeZone.getDefault().getOffset(System.currentTimeMillis())) * 0.001);
    }

    /**
     * 返回日期对应的星期（如周日）
     *
     * @return
     */
    public static String getChineseWeekday(Date date) {
        // Date.getDay returns 0 for Sunday through 6 for Saturday, which matches the order of
        // CHINESE_WEEKDAYS.
        return CHINESE_WEEKDAYS[date.getDay()];
    }

    public static int getTimeZoneOffsetHours() {
        // Integer division cuts toward zero, so a +5:30 offset gives 5 and a -3:30 offset gives
        // -3.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    }

    public static String getTimeZoneOffsetString() {
        long offsetMills = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Only whole hours are kept and the minutes are always written as ":00"; for example, +8 h
        // gives "+08:00", -5 h gives "-05:00", and zero falls into the '+' branch as "+00:00".
        long offsetHours = offsetMills / (60 * 60 * 1000);
        StringBuilder builder = new StringBuilder();
        if (offsetHours >= 0) {
            builder.append("+");
        } else {
            builder.append("-");
        }
        // One-digit hours get a leading zero, and the sign has already been written, so only the
        // absolute value is appended next.
        if (offsetHours > -10 && offsetHours < 10) {
            builder.append(0);
        }
        builder.append(java.lang.Math.abs(offsetHours));
        builder.append(":00");
        return builder.toString();
    }

    /**
     * 构造成 yyyy-MM-dd格式
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static String buildDateString(int year, int month, int day) {
        // The month is 1-based here, unlike Calendar.MONTH.
        return year + "-" + NumberUtils.padTwo(month) + "-" + NumberUtils.padTwo(day);
    }

    /**
     * datePart is a Calendar field constant such as Calendar.DATE, and a negative count moves
     * backward; Calendar.add keeps the day within the target month, so Jan 31 plus one MONTH gives
     * the last day of February.
     */
    public static Date addToDate(Date date, int datePart, int count) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(datePart, count);
        return cal.getTime();
    }

    public static Date buildDate(int year, int month, int day) {
        // The result is local midnight of that day; if parsing fails, parseDate returns the
        // current time instead.
        return (parseDate(year + "-" + NumberUtils.padTwo(month) + "-" + NumberUtils.padTwo(day)));
    }

    public static String formatDateTimeString(Date date) {
        return formatWithPattern(date, DATE_TIME_PATTERN);
    }

    /**
     * The language check uses the Context's configuration locale rather than the stored
     * preference. Chinese output uses the Chinese day-part prefixes with a 12-hour hh clock and
     * the Chinese "yesterday" wording. Other languages get HH:mm for today, "MM-dd HH:mm" for
     * yesterday and for older dates, and are formatted with Locale.US.
     */
    public static String formatMessageTime(Context context, Date messageTime) {
        try {
            Configuration conf = context.getResources().getConfiguration();
            Locale locale = conf.locale;
            String cosnt_now_time = "dd/MM/yyyy";
            Date now_time = new Date();
            boolean isZh = locale.getLanguage().contains("zh");

            if (isSameDay(now_time, messageTime)) {
                String hour;
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTime(messageTime);
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                // Hour buckets are 18–23, 0–6, 12–17 and 7–11; for example, a message at 20:15 in
                // Chinese falls in the first bucket and prints its prefix followed by 08:15.
                if (hourOfDay > 17) {
                    hour = "HH:mm";
                    if (isZh) {
                        hour = "晚上 hh:mm";
                    }
                } else if (hourOfDay >= 0 && hourOfDay <= 6) {
                    hour = "HH:mm";
                    if (isZh) {
                        hour = "凌晨 hh:mm";
                    }
                } else if (hourOfDay > 11 && hourOfDay <= 17) {
                    hour = "HH:mm";
                    if (isZh) {
                        hour = "下午 hh:mm";
                    }
                } else {
                    hour = "HH:mm";
                    if (isZh) {
                        hour = "上午 hh:mm";
                    }
                }
                cosnt_now_time = hour;
            } else if (DateUtils.isSameDay(DateUtils.addToDate(now_time, Calendar.DATE, -1), messageTime)) {
                cosnt_now_time = "MM-dd HH:mm";
                if (isZh) {
                    cosnt_now_time = "昨天 HH:mm";
                }
            } else {
                cosnt_now_time = "MM-dd HH:mm";
                if (isZh) {
                    cosnt_now_time = "M月d日 HH:mm";
                }
            }
            if (isZh) {
                // Any exception above, including a null Context or date, lands in the catch block
                // and yields an empty string.
                return new SimpleDateFormat(cosnt_now_time, Locale.CHINA).format(messageTime);
            }
            return new SimpleDateFormat(cosnt_now_time, Locale.US).format(messageTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Mar 9, 2018
    public static String formatShortDate(Date date) {
        try {
            // MEDIUM date style in the stored-language locale; the sample above shows its English
            // shape.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale());
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Mar 9, 2018 2:30:00 PM
    public static String formatShortDateTime(Date date) {
        try {
            Locale locale = getLocale();
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
            // The date and time parts are formatted separately and joined with one space.
            return dateFormat.format(date) + " " + timeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化为 HH:mm:ss
     * @param date
     * @return
     */
    public static String formatTimeSeconds(Date date) {
        return formatWithPattern(date, DateUtils.TIME_SECONDS_PATTERN);
    }

    public static String formatTimeLocalized(Date date, int style) {
        // style is a DateFormat constant such as DateFormat.SHORT; unlike most formatters here,
        // exceptions are not caught.
        DateFormat dateFormat = DateFormat.getTimeInstance(style, getLocale());
        return dateFormat.format(date);
    }

    public static String formatDateTimeLocalized(Date date, int dateStyle, int timeStyle) {
        DateFormat dateFormat = DateFormat.getDateTimeInstance(dateStyle, timeStyle, getLocale());
        return dateFormat.format(date);
    }

    public static String formatDateLocalized(Date date, int style) {
        DateFormat dateFormat = DateFormat.getDateInstance(style, getLocale());
        return dateFormat.format(date);
    }

    /**
     * 格式化Date到 yyyy-MM-dd 格式
     * 如:2018-03-09
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        return formatWithPattern(date, DATE_PATTERN);
    }

    /**
     * 格式化Date到指定的格式
     *
     * @param date
     * @return
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        // Same result as formatDate(Date, String); both delegate to formatWithPattern.
        return formatWithPattern(date, pattern);
    }

    /** The day as the history rows show it. */
    public static String datePattern = DATE_PATTERN;

    public static String formatDate(Date date, String pattern) {
        return formatWithPattern(date, pattern);
    }

    /**
     * 得到当前的日期
     *
     * @return 默认日期格式：yyyy-MM-dd
     */
    public static String getCurrentDate() {
        // Same as formatDate(new Date()), so it follows the stored-language locale.
        return formatDate(new Date());
    }

    /**
     * 返回当前时间 时:分
     *
     * @return
     */
    public static String getCurrentTimeString() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int mins = calendar.get(Calendar.MINUTE);
        // The hour is not padded, so 9:05 prints as "9:05", and it uses the 24-hour HOUR_OF_DAY.
        return hour + ":" + NumberUtils.padTwo(mins);
    }

    /**
     * 返回当前的小时与分钟
     *
     * @return
     */
    public static int[] getCurrentHourMinute() {
        // Index 0 holds the hour (0–23) and index 1 holds the minute.
        int[] hm = new int[2];
        Calendar calendar = Calendar.getInstance();
        hm[0] = calendar.get(Calendar.HOUR_OF_DAY);
        hm[1] = calendar.get(Calendar.MINUTE);
        return hm;
    }

    /**
     * 返回日期的时间戳，单位是秒
     *
     * @return
     */
    public static long getUnixSeconds(Date date) {
        // Integer division drops milliseconds and truncates toward zero for times before 1970.
        return date.getTime() / 1000;
    }

    /**
     * 返回日期的时间戳，单位是秒
     *
     * @return
     */
    public static long toUnixSeconds(Date date) {
        // Same computation as getUnixSeconds.
        return date.getTime() / 1000;
    }


    /**
     * 利用Locale.US 格式化 yyyy-MM-dd
     */
    public static String formatUsDate(Date date) {
        String pattern = DATE_PATTERN;
        try {
            LogUtils.d("DateUtils", "语言是:  " + "US");
            // Looks up the locale through LanguageUtils with the fixed code "US" rather than the
            // stored preference.
            Locale locale = LanguageUtils.LanguageType.fromCode("US").locale;
            DateFormat format = new SimpleDateFormat(pattern, locale);
            String formattedDate = format.format(date);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 默认格式的时间
     *
     * @param date
     * @return
     */
    public static String formatDefaultTime(Date date) {
        try {
            // Uses the JVM default locale and default style, not the stored language.
            DateFormat timeFormat = DateFormat.getTimeInstance();
            return timeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 默认格式的日期
     *
     * @param date
     * @return
     */
    public static String formatDefaultDate(Date date) {
        try {
            // Default locale and style, as in formatDefaultTime.
            DateFormat dateFormat = DateFormat.getDateInstance();
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 默认格式的日期与时间
     *
     * @param date
     * @return
     */
    public static String formatDefaultDateTime(Date date) {
        try {
            DateFormat dateFormat = DateFormat.getDateInstance();
            DateFormat timeFormat = DateFormat.getTimeInstance();
            // Default-locale date and time joined by one space.
            return dateFormat.format(date) + " " + timeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 利用Locale.CHINA 按指定格式格式化
     */
    public static String formatChina(Date date, String pattern) {
        try {
            Locale locale = Locale.CHINA;
            DateFormat format = new SimpleDateFormat(pattern, locale);
            String formattedDate = format.format(date);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 利用保存的语言按指定格式格式化
     */
    public static String formatWithLanguage(Date date, String pattern) {
        try {
            // Builds the Locale directly from the stored language string, skipping the
            // LanguageUtils mapping that getLocale applies.
            String language = SpHelper.getString("sp_key_language", "", 0L);
            Locale locale = new Locale(language);
            DateFormat format = new SimpleDateFormat(pattern, locale);
            String formattedDate = format.format(date);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 利用当前语言按指定格式格式化
     */
    public static String formatWithPattern(Date date, String pattern) {
        try {
            Locale locale = getLocale();
            // An invalid pattern or a null date throws inside the try block and turns into an
            // empty string.
            DateFormat format = new SimpleDateFormat(pattern, locale);
            String formattedDate = format.format(date);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按模板取当前语言下最合适的格式来格式化
     */
    public static String formatWithTemplate(Date date, String template) {
        try {
            // getBestDateTimePattern treats template as a field skeleton and returns the locale's
            // own ordering and separators for those fields; for example, "MMMd" yields month name
            // and day in the order that locale uses.
            String formattedDate = (String) android.text.format.DateFormat.format(android.text.format.DateFormat.getBestDateTimePattern(getLocale(), template), date);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Date getNowDateTime() {
        // The format-and-parse round trip through DATE_TIME_PATTERN drops the milliseconds of the
        // current time.
        return parseDateTime(formatWithPattern(new Date(), DATE_TIME_PATTERN), DATE_TIME_PATTERN);
    }

    /**
     * Same local midnight as getToday, but it sets the Calendar fields directly instead of going
     * through text.
     */
    public static Date getTodayStart() {
        Calendar zero = Calendar.getInstance();
        zero.set(Calendar.HOUR_OF_DAY, 0);
        zero.set(Calendar.MINUTE, 0);
        zero.set(Calendar.SECOND, 0);
        zero.set(Calendar.MILLISECOND, 0);
        return zero.getTime();
    }

    public static Date getToday() {
        // Midnight of today, obtained by formatting today with DATE_PATTERN and parsing the text
        // back.
        return parseDate(getCurrentDate());
    }

    public static Date parseDate(String dateStr) {
        try {
            Locale locale = getLocale();
            return new SimpleDateFormat(DATE_PATTERN, locale).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the caller gets the current time, not null, so a bad string is
            // indistinguishable from "now".
            return new Date();
        }
    }

    public static Date parseDateTime(String dateStr, String pattern) {
        try {
            Locale locale = getLocale();
            // Same fallback to the current time as parseDate.
            return new SimpleDateFormat(pattern, locale).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static Date addDays(Date date, int days) {
        return addToDate(date, Calendar.DATE, days);
    }

    public static Date addMonths(Date date, int months) {
        // Calendar.add clamps to the end of a shorter month, so Mar 31 plus one month gives Apr
        // 30.
        return addToDate(date, Calendar.MONTH, months);
    }

    public static Date addYears(Date date, int years) {
        return addToDate(date, Calendar.YEAR, years);
    }

    public static int getCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Returns the raw Calendar value, so Calendar.MONTH is 0-based and DAY_OF_WEEK runs from 1
        // for Sunday.
        return calendar.get(field);
    }

    public static Map<String, Integer> getCalendarDisplayNames(int field, int style) {
        Calendar calendar = Calendar.getInstance();
        // Keys are the localized names and values are the field numbers; the map can be passed to
        // sortMapByValueInverted to order the names by value.
        return calendar.getDisplayNames(field, style, getLocale());
    }

    public static String getTimePart(Date date) {
        // Formats with the default locale and takes the text after the space, that is, the
        // HH:mm:ss part.
        return new SimpleDateFormat(DATE_TIME_PATTERN).format(date).split(" ")[1];
    }

    public static String[] splitHourMinute(int hour_min) {
        String[] hour_min_arr = new String[2];
        // Input is a total in minutes and nothing is zero-padded except the "00" hour; 125 gives
        // ["2","5"] and 45 gives ["00","45"].
        if (hour_min < 60) {
            hour_min_arr[0] = "00";
            hour_min_arr[1] = Integer.toString(hour_min);
        } else {
            hour_min_arr[0] = Integer.toString(hour_min / 60);
            hour_min_arr[1] = Integer.toString(hour_min % 60);
        }
        return hour_min_arr;
    }

    /**
     * Expects "H:mm" text and returns the epoch milliseconds of its next occurrence, not a
     * duration; at 10:00, "09:30" gives tomorrow 09:30 and "11:00" gives today 11:00. A missing
     * colon or non-numeric part throws.
     */
    public static long getMillisUntilTime(String time) {
        String[] time_arr = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time_arr[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time_arr[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already passed today moves to the same time tomorrow; a time equal to the current
        // millisecond stays today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar.getTimeInMillis();
    }

    public static int getDaysBetweenDates(Date startDate, Date endDate) {
        long end = endDate.getTime();
        long start = startDate.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        long days = 0;
        try {
            // Both dates are truncated to local midnight through DATE_PATTERN text, so only
            // calendar days count. A failed parse, including one caused by formatDate returning
            // "", makes the method return 0.
            Date d2 = sdf.parse(formatDate(startDate));
            Date d1 = sdf.parse(formatDate(endDate));

            long diff1 = d1.getTime() - d2.getTime();
            // Rounding absorbs daylight-saving days of 23 or 25 hours; for example, 2018-03-08
            // 23:00 to 2018-03-09 01:00 gives 1, and a later start gives a negative count.
            days = Math.round(diff1 / (double) (1000 * 60 * 60 * 24));
            return (int) days;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Local midnight of the date's day in epoch milliseconds; getStartOfDayMillis computes the
     * same value.
     */
    public static Long getDayStartMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public static Long getStartOfDayMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public static Long getDayStartSeconds(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Same local midnight in whole epoch seconds.
        return calendar.getTime().getTime() / 1000;
    }

    /**
     * Returns 0 for null or a future birthday, and otherwise full years with a minimum of 1.
     */
    public static int getAge(Date birthDay) {
        if (birthDay == null) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();

        if (cal.getTime().before(birthDay)) {
            LogUtils.e("要计算的生日超出了当前时间");
            return 0;
        }
        int yearNow = cal.get(Calendar.YEAR);

        int monthNow = cal.get(Calendar.MONTH);

        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);


        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);

        int monthBirth = cal.get(Calendar.MONTH);

        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);


        //计算整岁数
        int age = yearNow - yearBirth;
        // Subtracts a year when this year's birthday has not arrived; for example, born
        // 2015-06-10, on 2018-06-09 the age is 3-1 = 2, and on 2018-06-10 it is 3.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        // 最小时间单位为年，不满一年的即使已出生也按一周岁来计算
        if (age < 1) {
            age = 1;
        }

        return age;
    }

    /**
     * 计算从出生日到指定日期的年龄，格式为 年-月-日，不超过100天时只计天数
     */
    public static String getAgeString(Date birthDay, Date growthDay) {
        Calendar birthCal = Calendar.getInstance();
        birthCal.setTime(birthDay);
        // Moving the birth date back one day makes the birth day itself count as day 1; for
        // example, birth 2018-03-01 and growth 2018-03-10 give 10 days and "0-0-10" when both
        // dates share a time of day.
        birthCal.add(Calendar.DATE, -1);
        int days = daysBetweenRounded(birthCal.getTime(), growthDay);
        int years = 0;
        int months;
        if (days <= 100) {
            months = 0;
        } else {
            // These fields come from the shifted birth date, not the original birthDay, and the
            // result is formatted as years-months-days.
            int yearBirth = birthCal.get(Calendar.YEAR);
            int monthBirth = birthCal.get(Calendar.MONTH);
            int dayOfMonthBirth = birthCal.get(Calendar.DAY_OF_MONTH);
            Calendar growthCal = Calendar.getInstance();
            growthCal.setTime(growthDay);
            int yearGrowth = growthCal.get(Calendar.YEAR);
            int monthGrowth = growthCal.get(Calendar.MONTH);
            int dayOfMonthGrowth = growthCal.get(Calendar.DAY_OF_MONTH);
            years = yearGrowth - yearBirth;
            months = monthGrowth - monthBirth;
            days = dayOfMonthGrowth - dayOfMonthBirth;
            // For example, with shifted birth 2017-01-30 and growth 2018-06-10, years is 1, months
            // is 5 and days is -20, so months becomes 4. monthCal is then 2018-05-30, and days is
            // recounted as about 11, giving "1-4-11".
            if (days < 0) {
                // 日数为负时借一个月，天数从上个月起算
                months--;
                // Lenient Calendar rolls out-of-range values: month -1 becomes December of the
                // year before, and a day past the month's end rolls into the next month; hour and
                // minute come from the current time.
                Calendar monthCal = Calendar.getInstance();
                monthCal.set(Calendar.YEAR, yearGrowth);
                monthCal.set(Calendar.MONTH, monthGrowth - 1);
                monthCal.set(Calendar.DAY_OF_MONTH, dayOfMonthBirth);
                days = daysBetweenRounded(monthCal.getTime(), growthDay);
                // A borrow that drives months below zero takes it from the year instead.
                if (months < 0) {
                    years--;
                    months += 12;
                }
            } else if (months < 0) {
                years--;
                months += 12;
            }
        }
        return years + "-" + months + "-" + days;
    }

    /**
     * Calendar year difference only, so a birth on Dec 31 gives 1 on the next Jan 1; null gives 0.
     */
    public static int getYearAge(Date birthDate) {
        if (birthDate == null) {
            return 0;
        }
        Date now = new Date();
        Calendar cal = Calendar.getInstance();

        cal.setTime(now);
        int yearNow = cal.get(Calendar.YEAR);

        cal.setTime(birthDate);
        int yearBirth = cal.get(Calendar.YEAR);

        int age = yearNow - yearBirth;  //计算整岁数
        return age;
    }

    public static boolean isSameDay(Date first, Date second) {
        // Compares local year, month and day through the Date getters; a null argument throws.
        return (first.getYear() == second.getYear()
                && first.getMonth() == second.getMonth()
                && first.getDate() == second.getDate());
    }

    public static int daysBetweenRounded(Date startDate, Date endDate) {
        double between_day = 1.00 * (endDate.getTime() - startDate.getTime()) / (1000 * 3600 * 24);
        // Fractional days are rounded half away from zero, so 1.5 days gives 2, 1.4 gives 1 and
        // -1.5 gives -2.
        int rounded_inter = new BigDecimal(between_day).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return rounded_inter;
    }


    /**
     * Compute the interval days between the two dates
     */
    public static int daysBetween(Date startDate, Date endDate) {
        // Integer division truncates toward zero, so 47 hours gives 1 and -47 hours gives -1.
        long between_days = ((endDate.getTime() - startDate.getTime()) / (MILLIS_PER_DAY));
        return (int) between_days;
    }

    /**
     * Computes the day display string for a given date, relative to today.
     *
     * @param stringResIDs  the strings used for the recent days.
     *                      0: the string used to indicate "Today"
     *                      1: the string used to indicate "Yesterday"
     *                      2: the string used to indicate "The day before yesterday"
     * @param date          the date to be converted to a display string
     * @return the formatted string, MM/dd within twelve months, yyyy-MM/dd otherwise
     */
    public static String formatRelativeDay(String[] stringResIDs, Date date) {
        String toRet = "";
        try {
            Date today = getToday();
            // Counts calendar days from the given date to today, so the date's time of day does
            // not matter.
            int days = getDaysBetweenDates(date, today);
            int index = -1;
            // Dates after today produce negative counts and, like counts above 2, fall through to
            // the date text.
            switch (days) {
                case 0:
                    index = CODE_0;
                    break; // Today
                case 1:
                    index = CODE_1A;
                    break; // Yesterday
                case 2:
                    index = CODE_2A;
                    break; // The day before yesterday
                default:
                    String stringPattern = formatDate(date);
                    // Measures calendar months between the two dates regardless of direction; for
                    // example, 2018-01-05 seen on 2018-03-09 is 63 days and 2 months away, so it
                    // prints "01/05".
                    int monthBetweenDate = Math.abs(getMonthsBetween(date, today));

                    // Depends on formatDate producing three dash-separated parts; any other result
                    // throws here and the catch returns "".
                    String[] arr = stringPattern.split("-");

                    if (monthBetweenDate < 12) {
                        toRet += arr[1] + "/" + arr[2];
                    } else {
                        toRet += arr[0] + "-" + arr[1] + "/" + arr[2];
                    }


            }

            if (index != -1) {
                // An array with fewer than three labels throws here for indexes it lacks, and the
                // catch returns "".
                toRet = stringResIDs[index];
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return toRet;
    }

    /**
     * Computes the day display string for a date from today on.
     *
     * @param daysArray 0: "Today", 1: "Tomorrow", 2: "The day after tomorrow"
     * @param date      the date to be converted to a display string
     * @return the formatted string, yyyy-MM-dd for other days
     */
    public static String formatUpcomingDay(String[] daysArray, Date date) {
        try {
            // The count runs from today to the date, so past dates are negative and are printed as
            // yyyy-MM-dd.
            int days = getDaysBetweenDates(getToday(), date);
            switch (days) {
                case 0:
                    return daysArray[0];
                case 1:
                    return daysArray[1];
                case 2:
                    return daysArray[2];
                default:
                    return formatDate(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatUnixSeconds(String beginDateTime, String pattern) {
        try {
            // Input is epoch seconds as text, scaled to milliseconds and formatted in the default
            // locale; non-numeric text yields "".
            Date beginDate = new Date(Long.parseLong(beginDateTime) * 1000);
            Format format = new SimpleDateFormat(pattern);
            return format.format(beginDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        try {
            // timestamp is in epoch milliseconds, unlike formatUnixSeconds.
            Date date = new Date(timestamp);

            Locale locale = getLocale();
            DateFormat format = new SimpleDateFormat(pattern, locale);
            String formattedDate = format.format(date);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatTimestampString(String timestampString, String pattern) {
        try {
            // The string holds epoch milliseconds; non-numeric text makes Long.valueOf throw, and
            // the catch returns "".
            long timestamp = Long.valueOf(timestampString);
            Date date = new Date(timestamp);

            Locale locale = getLocale();
            DateFormat format = new SimpleDateFormat(pattern, locale);
            String formattedDate = format.format(date);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Date getFirstDayOfQuarter(Date date) {
        String begin_year, begin_month, begin_day;
        // getMonth is 0-based, so 0–2 map to January, 3–5 to April, 6–8 to July and 9–11 to
        // October; August (7) gives the 1st of July.
        int month = date.getMonth();
        begin_year = String.valueOf(date.getYear() + 1900);
        begin_day = "01";
        if (month >= 3 && month < 6) {
            begin_month = "04";
        } else if (month >= 6 && month < 9) {
            begin_month = "07";
        } else if (month >= 9) {
            begin_month = "10";
        } else {
            begin_month = "01";
        }
        return parseDate(begin_year + "-" + begin_month + "-" + begin_day);
    }

    public static Date truncateToDay(Date date) {
        // Local midnight of the same day, by the same text round trip as getToday.
        return parseDate(formatDate(date));
    }

    public static int getMonthsBetween(Date date1, Date date2) {
        int year1 = date1.getYear(), year2 = date2.getYear();
        int month1 = date1.getMonth(), month2 = date2.getMonth();
        // Counts month boundaries while ignoring days; 2017-12-31 to 2018-01-01 gives 1, and it is
        // negative when date2 is earlier.
        return 12 * (year2 - year1) + (month2 - month1);
    }

    public static boolean isSameMonth(Date date1, Date date2) {
        return date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth();
    }

    public static Date getFirstDayOfYear(Date date) {
        int year = date.getYear() + 1900;
        return DateUtils.parseDate(year + "-01-01");
    }

    public static Date getFirstDayOfMonth(Date date) {
        int year = date.getYear() + 1900; // Date类的年份从1900起算
        int month = date.getMonth() + 1;  // Date类对月的存储为0~11
        // The month is not padded, as in "2018-3-01"; SimpleDateFormat parsing accepts the single
        // digit for MM.
        return DateUtils.parseDate(year + "-" + month + "-" + "01");
    }

    public static boolean isSameYear(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        } else {
            return date1.getYear() == date2.getYear();
        }
    }

    /**
     * Swaps keys and values and inserts them in ascending value order; when two entries share a
     * value, the later key replaces the earlier one but keeps the earlier position. A null value
     * makes the comparator throw.
     */
    public static Map<Integer, String> sortMapByValueInverted(Map<String, Integer> unsortedMap) {
        List<Map.Entry<String, Integer>> list = new LinkedList<Map.Entry<String, Integer>>(unsortedMap.entrySet());

        // Sorting the list based on values
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1,
                               Map.Entry<String, Integer> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });
        Map<Integer, String> orderedMap = new LinkedHashMap<Integer, String>();
        for (Map.Entry<String, Integer> entry : list) {
            orderedMap.put(entry.getValue(), entry.getKey());

        }
        return orderedMap;
    }

    /**
     * 根据当前语言返回对应的 语言
     *
     * @return
     */
    private static Locale getLocale() {
        // Reads the stored language on every call, with an empty default, and maps it through
        // LanguageUtils; the result is also kept in currentLocale.
        String spLanguage = SpHelper.getString("sp_key_language", "", 0L);
        LogUtils.d("DateUtils", "语言是:  " + spLanguage);
        currentLocale = LanguageUtils.LanguageType.fromCode(spLanguage).locale;
        return currentLocale;
    }

    /**
     * 拆分为年、月、日
     */
    public static int[] splitYearMonthDay(Date newDate) {
        String date1Str = formatDate(newDate);
        // Yields {year, month (1-based), day} when formatDate produces digits; an empty or
        // non-numeric result makes parseInt throw, and this method does not catch it.
        String[] arr = date1Str.split("\\-");
        int[] ymd = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            ymd[i] = Integer.parseInt(arr[i]);
        }

        return ymd;
    }

    public static boolean isYoungerThan36Months(Date birthday) {
        int[] birth = DateUtils.splitYearMonthDay(birthday);
        int[] now = DateUtils.splitYearMonthDay(new Date());
        // The month count goes down by one while the day of month is not yet reached, e.g. born
        // 2015-03-09: on 2018-03-09 it is 36, on 2018-03-08 it is 35.
        int months = (now[0] - birth[0]) * 12 + (now[1] - birth[1]);
        if (now[2] < birth[2]) {
            months--;
        }
        // True only while fewer than 36 whole months have passed, counted with the adjustment
        // above.
        if (months >= 36) {
            return false;
        } else {
            return true;
        }
    }
}
