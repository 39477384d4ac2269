/*
 * Shows a full-screen bottom popup for picking a day range from a scrolling list of months, each
 * laid out as a seven-column grid of days. The months run from the month of the date given to the
 * Builder through the current month. The four group/child indices are shared by every method: a
 * group is a month's position in monthList and the adapter, and a child is a cell in that month's
 * day list, counting the leading blank cells. Tapping days moves those indices and the CalendarDay
 * status and selected flags, then redraws. A tip says whether dateMap holds any date in the range,
 * and OK reports the range to the listener. Construction needs a fixed order: build the drawables,
 * inflate, initViews (which creates monthList and calls buildMonths), apply any preselection, then
 * show the window.
 */
package com.torravel.foreign.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.image.ImageUtils;
import com.dravanex.runcobo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.app.base.common.utils.date.DateUtils;
import app.core.common.base.util.language.LanguageUtils;
import app.library.base.domain.util.sp.SpHelper;
import app.common.ui.util.drawable.DrawableUtils;
import common.core.widget.graphics.shape.LambdaDrawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateRangePopupWindow extends PopupWindow {
    private View contentView;
    private TextView startDateTextView;
    private TextView endDateTextView;
    private TextView okTextView;
    private FrameLayout closeFrameLayout;
    private RecyclerView recyclerView;
    private TextView tipTextView;
    private MonthAdapter monthAdapter;

    private String startLabel;
    private String endLabel;
    private boolean dayMode;
    private Activity activity;

    /**
     * Month models backing MonthAdapter; position j here is also adapter position j, which is why
     * a holder's layout position is stored as a group index.
     */
    private List<CalendarWeek> monthList;
    /**
     * -1 means unset; an index pair that points past the list or into a month's days is cleared by
     * refreshSelection.
     */
    private int startGroupIndex = -1;
    private int endGroupIndex = -1;
    private int startChildIndex = -1;
    private int endChildIndex = -1;

    private String startDateString;
    private Date startDate;
    /**
     * Cell index of the Builder's date within the first month, counting leading blanks; stays -1
     * only if buildMonths returned before building any month.
     */
    private int selectedDayPosition = -1;

    private OnDateSelectListener listener = null;
    /**
     * Holds at most the one start cell's special ImageView, captured when a status-1 cell binds,
     * so the end cell's bind can give it the start half-circle.
     */
    private ArrayList<ImageView> startViews = new ArrayList<>();
    private int themeColor;
    private int selectTextColor;
    /**
     * The start and end corner shapes are swapped for Arabic languages so range rows round the
     * correct edge in right-to-left layouts.
     */
    private GradientDrawable startBackground;
    private GradientDrawable endBackground;
    private GradientDrawable middleBackground;

    /**
     * Half-circles drawn at the left or right edge of a cell, tying the start and end cells
     * visually to the band of days between them.
     */
    private LambdaDrawable endCircle;
    private LambdaDrawable startCircle;
    /**
     * Days that have data; keys are matched against each day's startOfDay value and values are
     * scanned by updateTip.
     */
    private Map<Long, Date> dateMap;
    /**
     * Theme-coloured bitmap used both as the has-data marker and as the image on start and end
     * cells.
     */
    private Bitmap dotBitmap;

    /**
     * Applies the Builder's preselection only when both months exist and both cell indices fit
     * their months' day lists; otherwise all four indices return to -1 and the unselected prompt
     * is shown.
     */
    private void refreshSelection() {
        if (startGroupIndex >= 0 && startGroupIndex < monthList.size() &&
                endGroupIndex >= 0 && endGroupIndex < monthList.size()) {
            int endDayCount = monthList.get(endGroupIndex).getDays().size();
            int startDayCount = monthList.get(startGroupIndex).getDays().size();
            if (startChildIndex >= 0 && startChildIndex < startDayCount &&
                    endChildIndex >= 0 && endChildIndex < endDayCount) {
                confirmSelection();
                return;
            }
        }
        startGroupIndex = -1;
        startChildIndex = -1;
        endGroupIndex = -1;
        endChildIndex = -1;
        resetSelection();
    }

    /**
     * With MATCH_PARENT width and height the window covers the anchor's screen, so the gravity
     * only matters if the size changes.
     */
    private void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Collects options for the popup; create() both builds and shows the window, so call it only
     * once the parent view is attached to a window.
     */
    public static class Builder {
        private Activity activity;
        private String dateString;
        private String startLabel;
        private String endLabel;
        private boolean dayMode;
        private OnDateSelectListener listener;
        private int startGroup;
        private int startChild;
        private int endGroup;
        private int endChild;
        private View parentView;
        private int selectTextColor;
        private Map<Long, Date> dateMap;
        private int themeColor;

        /**
         * Defaults: black selection text, day mode, no preselection (all indices -1) and no
         * listener.
         */
        @SuppressLint("SimpleDateFormat")
        public Builder(Activity activity, Date date, View parentView, int themeColor, Map<Long, Date> dateMap) {
            this.selectTextColor = Color.BLACK;
            this.dayMode = true;
            this.startGroup = -1;
            this.endGroup = -1;
            this.startChild = -1;
            this.endChild = -1;
            this.listener = null;
            // Zero-padded by the pattern; buildMonths parses the year, month and day as integers,
            // so the padding does not affect matching against the unpadded dates of the cells.
            this.dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
            this.activity = activity;
            this.parentView = parentView;
            this.themeColor = themeColor;
            this.dateMap = dateMap;

            // The label pair used in day mode; setDayMode switches to the other pair when passed
            // false.
            startLabel = "开始";
            endLabel = "结束";
            dayMode = true;
        }

        public Builder setListener(OnDateSelectListener mlListener) {
            this.listener = mlListener;
            return this;
        }

        public Builder setDayMode(boolean dayFalg) {
            dayMode = dayFalg;
            if(dayMode) {
                startLabel = "开始";
                endLabel = "结束";
            } else {
                startLabel = "入住";
                endLabel = "离开";
            }
            return this;
        }

        /**
         * Indices use the same meaning as the window's fields: month position and cell index
         * including leading blanks. Values that fall out of range are dropped by refreshSelection.
         */
        public Builder setSelection(int startGroup, int startChild, int endGroup, int endChild) {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            return this;
        }

        public Builder setSelectTextColor(int color) {
            this.selectTextColor = color;
            return this;
        }

        public DateRangePopupWindow create() {
            return new DateRangePopupWindow(this);
        }
    }

    /**
     * The dates passed are the cells' unpadded "year-month-day" strings built in buildMonths.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String startDate, String endDate, int startGroup, int startChild, int endGroup, int endChild);
    }

    /**
     * Copies the Builder's options, then builds drawables and views and shows the popup before
     * returning.
     */
    private DateRangePopupWindow(Builder builder) {
        activity = builder.activity;
        startDateString = builder.dateString;
        startLabel = builder.startLabel;
        endLabel = builder.endLabel;
        dayMode = builder.dayMode;
        startGroupIndex = builder.startGroup;
        startChildIndex = builder.startChild;
        endGroupIndex = builder.endGroup;
        endChildIndex = builder.endChild;

        listener = builder.listener;
        themeColor = builder.themeColor;
        selectTextColor = builder.selectTextColor;
        dateMap = builder.dateMap;

        String lang = SpHelper.getString("sp_key_language", "", 0L);
        // The language comes from saved preferences rather than the view's layout direction, so
        // only the listed Arabic codes mirror the drawables.
        boolean b = "ar".equals(lang) || LanguageUtils.LanguageType.ARABIC_TRAD_TYPE.languageCode.equals(lang);

        if (b) {
            startBackground = DrawableUtils.createCornerDrawable(themeColor, 80f, 0f, 0f, 80f, 125);
            endBackground = DrawableUtils.createCornerDrawable(themeColor, 0f, 80f, 80f, 0f, 125);
        } else {
            endBackground = DrawableUtils.createCornerDrawable(themeColor, 80f, 0f, 0f, 80f, 125);
            startBackground = DrawableUtils.createCornerDrawable(themeColor, 0f, 80f, 80f, 0f, 125);
        }

        middleBackground = new GradientDrawable();
        middleBackground.setColor(themeColor);
        middleBackground.setStroke(1, themeColor);
        middleBackground.setAlpha(125);
        // Same RGB as the theme with alpha 125 of 255, so the circles match the half-transparent
        // range band.
        final int argbColor = Color.argb(125, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));

        // Each circle is centred on a vertical edge at half the height, with radius min(width,
        // height) * 4 / 5 in integer maths; a 100 x 80 cell gives 80 * 4 / 5 = 64, so most of the
        // circle falls outside the bounds and only a half-disc shows.
        if (b) {
            endCircle = new LambdaDrawable(new Function4<Paint, Canvas, Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Paint paint, Canvas canvas, Integer width, Integer height) {
                    int min = Math.min(width, height);
                    paint.setColor(argbColor);
                    canvas.drawCircle(width, height / 2f, min * 4 / 5, paint);
                    return null;
                }
            });
            startCircle = new LambdaDrawable(new Function4<Paint, Canvas, Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Paint paint, Canvas canvas, Integer width, Integer height) {
                    int min = Math.min(width, height);
                    paint.setColor(argbColor);
                    canvas.drawCircle(0, height / 2f, min * 4 / 5, paint);
                    return null;
                }
            });
        } else {
            // Left-to-right: the start circle sits on the right edge, towards the following days,
            // and the end circle on the left edge, towards the preceding days.
            startCircle = new LambdaDrawable(new Function4<Paint, Canvas, Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Paint paint, Canvas canvas, Integer width, Integer height) {
                    int min = Math.min(width, height);
                    paint.setColor(argbColor);
                    canvas.drawCircle(width, height / 2f, min * 4 / 5, paint);
                    return null;
                }
            });
            endCircle = new LambdaDrawable(new Function4<Paint, Canvas, Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Paint paint, Canvas canvas, Integer width, Integer height) {
                    int min = Math.min(width, height);
                    paint.setColor(argbColor);
                    canvas.drawCircle(0, height / 2f, min * 4 / 5, paint);
                    return null;
                }
            });
        }

        Resources resources = activity.getResources();
        // Built once here and shared by every day cell bind.
        dotBitmap = ImageUtils.replaceColorPix(themeColor, BitmapFactory.decodeResource(resources, R.drawable.shape_yuan));

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_hotel_date, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.dialogWindowAnim);
        setFocusable(true);
        // A non-null background, together with focusable, lets the popup be dismissed by an
        // outside touch or the back key on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new DismissListener());
        // Dims the whole activity window while the popup is up; DismissListener restores it to
        // fully opaque.
        setWindowAlpha(activity, 0.5f);
        // initViews must run before refreshSelection because it creates monthList, the adapter and
        // the months that the indices point into.
        initViews();
        refreshSelection();
        showAtBottom(builder.parentView);
    }

    /**
     * Restores the activity window's alpha however the popup is dismissed: by OK, by close, or by
     * an outside touch.
     */
    private class DismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(activity, 1f);
        }
    }

    /**
     * Counts whole calendar-month steps, ignoring days, using Date's year and month fields.
     */
    private static int monthsBetween(Date startDate, Date endDate)
    {
        int startYear = startDate.getYear();
        int endYear = endDate.getYear();
        int startMonth = startDate.getMonth();
        int endMonth = endDate.getMonth();

        int yearInterval = endYear - startYear;
        int monthInterval = endMonth - startMonth;

        // Example: start in month index 10 and end in month index 1 of the next year gives 1 * 12
        // + (1 - 10) = 3. A start after the end gives a negative value.
        return yearInterval * 12 + monthInterval;
    }

    /**
     * Writes the formatted start and end texts, then sets or clears the selected flag on every day
     * after the start up to and including the end. The walk starts from the cell at
     * startGroupIndex/startChildIndex, not from sStart, so callers must call this while those
     * indices still point at the range's start.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    private void markRange(String sStart, String sEnd, boolean isSelect) {
        Calendar startCalendar = CalendarUtils.parseCalendar(sStart);
        Calendar endCalendar = CalendarUtils.parseCalendar(sEnd);

        if(startCalendar != null) {
            String startStr = DateUtils.formatWithTemplate(startCalendar.getTime(), DateUtils.YYYYMMMD_PATTERN);
            startDateTextView.setText(startStr);
        } else {
            startDateTextView.setText("");
        }
        if(endCalendar != null) {
            String endStr = DateUtils.formatWithTemplate(endCalendar.getTime(), DateUtils.YYYYMMMD_PATTERN);
            endDateTextView.setText(endStr);
        } else {
            endDateTextView.setText("");
        }

        // daysBetween(sEnd, sStart) is negative when the end is earlier than the start, and then
        // no day is marked.
        if(!TextUtils.isEmpty(sStart) && !TextUtils.isEmpty(sEnd)) {
            int betweenDay = Integer.parseInt(CalendarUtils.daysBetween(sEnd, sStart));
            if(betweenDay < 0) {
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            // Starting here and adding one day before each lookup means the start cell itself is
            // never flagged; it is drawn by its status. A start on day 3 and an end on day 6 gives
            // betweenDay 3 and flags days 4, 5 and 6.
            CalendarDay start = monthList.get(startGroupIndex).getDays().get(startChildIndex);
            try {
                calendar.setTime(format.parse(start.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < betweenDay; i++) {
                calendar.add(Calendar.DATE, 1);
                // Built without zero padding so it matches the date strings stored in buildMonths
                // exactly.
                String str = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
                for (int j = 0; j < monthList.size(); j++) {
                    // A month's last cell is always a real day because blanks are only added in
                    // front, so its date gives the month's year and month.
                    CalendarDay last = monthList.get(j).getDays().get(monthList.get(j).getDays().size() - 1);
                    boolean flag = false;
                    if (!TextUtils.isEmpty(last.getDate())) {
                        if (Integer.valueOf(last.getDate().split("-")[0]) == calendar.get(Calendar.YEAR) &&
                                Integer.valueOf(last.getDate().split("-")[1]) == (calendar.get(Calendar.MONTH) + 1)) {
                            for (int k = 0; k < monthList.get(j).getDays().size(); k++) {
                                if (monthList.get(j).getDays().get(k).getDate().equals(str)) {
                                    monthList.get(j).getDays().get(k).setSelected(isSelect);
                                    if (isSelect) {
                                        monthList.get(j).getDays().get(k).setTextColor(selectTextColor);
                                    }
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        if (flag) {
                            // Only the month holding the matched day is rebound, and the month
                            // search stops once the day is found.
                            monthAdapter.notifyItemChanged(j);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills monthList with the Builder date's month and each following month up to the current
     * one, then refreshes the adapter. A null date string returns early and leaves the list empty.
     */
    @SuppressLint("SimpleDateFormat")
    private void buildMonths() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (this.startDateString != null) {
                this.startDate = format.parse(this.startDateString);
            } else {
                new Throwable("please set one start time");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date endDate = new Date();
        // Start of today; day cells later than this are flagged future and can't be picked.
        long startDateSeconds = CalendarUtils.startOfDay(endDate);
        // 获取日历对象
        Calendar instance = Calendar.getInstance();
        instance.setTime(this.startDate);

        int month = instance.get(Calendar.MONTH);
        int curDate = instance.get(Calendar.DATE);
        int weekday = instance.get(Calendar.DAY_OF_WEEK) - 1;
        int theMaximum = instance.getActualMaximum(Calendar.DAY_OF_MONTH);// 获取当月天数
        CalendarWeek month2 = new CalendarWeek();
        List<CalendarDay> dayList = new ArrayList<>();
        // 获取当前的具体年份和月份
        int year = instance.get(Calendar.YEAR);
        month = instance.get(Calendar.MONTH);
        Map<Integer, String> map = DateUtils.sortMapByValueInverted(DateUtils.getCalendarDisplayNames(Calendar.MONTH, Calendar.SHORT));
        month2.setDate(DateUtils.formatWithTemplate(instance.getTime(), DateUtils.YYYYMMM_PATTERN));
        // 获取当月第一天是星期几
        String firstDateStr = "";

        firstDateStr = year + "-" + (month + 1) + "-01";

        // getWeekDay returns 1 for Sunday through 7 for Saturday here, so a month starting on a
        // Wednesday (4) gets 3 blank cells and lines up under the Sunday-first header.
        int reorderWeekday = CalendarUtils.getWeekDay(firstDateStr) - 1;
        // 填充第一天的前面星期为空项
        for (int i = 0; i < reorderWeekday; i++) {
            CalendarDay workspaceView = new CalendarDay();
            workspaceView.setName("");
            workspaceView.setEnabled(false);
            workspaceView.setDate("");
            dayList.add(workspaceView);
        }
        String date;
        // Each real day gets its number as name and an unpadded "year-month-day" date; this format
        // is what markRange and the click handler compare against.
        for (int i = 1; i <= theMaximum; i++) {
            CalendarDay dateObj = new CalendarDay();
            dateObj.setName(i + "");
            date = year + "-" + (month + 1) + "-" + i;
            dateObj.setDate(date);
            int startPos = 0;
            int y = Integer.parseInt(startDateString.split("-")[0]);
            int m = Integer.parseInt(startDateString.split("-")[1]);
            int d = Integer.parseInt(startDateString.split("-")[2]);
            // Records the Builder date's cell index; with 3 leading blanks, day 5 sits at index 3
            // + 4 = 7.
            if (y == year && m == month + 1 && d == i) {
                startPos = dayList.size();
                selectedDayPosition = startPos;
            }

            // All three branches enable the day; only days after the Builder date's day are
            // checked against today for the future flag.
            if (i < curDate) {
                dateObj.setEnabled(true);
            } else if (i == curDate) {
                dateObj.setEnabled(true);
            } else {
                dateObj.setEnabled(true);
                long currentTime = CalendarUtils.startOfDay(CalendarUtils.parseDate(dateObj.getDate()));
                if (currentTime > startDateSeconds) {
                    dateObj.setFuture(true);
                } else {
                    dateObj.setFuture(false);
                }
            }

            // 标记周日和周六
            int weekdayIndex = CalendarUtils.getWeekDay(dateObj.getDate());
            // The Sunday and Saturday flags pick the rounded start or end shape for range days at
            // the ends of a grid row.
            if (weekdayIndex == 1) {
                dateObj.setSunday(true);
            }

            if (weekdayIndex == 7) {
                dateObj.setSaturday(true);
            }

            long dateCurrent = CalendarUtils.startOfDay(CalendarUtils.parseDate(dateObj.getDate()));
            // dateMap is keyed by CalendarUtils.toDayKey of the day, the same key used for the
            // today comparison.
            dateObj.setHasData(dateMap.containsKey(dateCurrent));

            dayList.add(dateObj);
        }
        month2.setDays(dayList);
        monthList.add(month2);

        // Example: a Builder date three months before today gives interval 3, so three more months
        // are added after the first, four in total. A negative interval adds none.
        int interval = monthsBetween(this.startDate, endDate);
        for (int i = 1; i <= interval; i++) {
            instance.add(Calendar.MONTH, 1);
            month2 = new CalendarWeek();
            dayList = new ArrayList<>();

            theMaximum = instance.getActualMaximum(Calendar.DAY_OF_MONTH);// 获取当月天数
            // 获取当前的具体年份和月份
            year = instance.get(Calendar.YEAR);
            month = instance.get(Calendar.MONTH);
            map = DateUtils.sortMapByValueInverted(DateUtils.getCalendarDisplayNames(Calendar.MONTH, Calendar.SHORT));

            month2.setDate(DateUtils.formatWithTemplate(instance.getTime(), DateUtils.YYYYMMM_PATTERN));
            // Same leading-blank rule as the first month.
            int emptyCount = CalendarUtils.getWeekDay(year + "-" + (month + 1) + "-01") - 1;
            // 填充第一天的前面星期为空项
            for (int j = 0; j < emptyCount; j++) {
                CalendarDay workspaceView = new CalendarDay();
                workspaceView.setName("");
                workspaceView.setEnabled(false);
                workspaceView.setDate("");
                dayList.add(workspaceView);
            }
            for (int j = 0; j < theMaximum; j++) {
                CalendarDay dateObj2 = new CalendarDay();
                dateObj2.setName("" + (j + 1));
                dateObj2.setEnabled(true);

                date = year + "-" + (month + 1) + "-" + (j + 1);
                dateObj2.setDate(date);

                int weekdayIndex = CalendarUtils.getWeekDay(dateObj2.getDate());
                if (weekdayIndex == 1) {
                    dateObj2.setSunday(true);
                }

                if (weekdayIndex == 7) {
                    dateObj2.setSaturday(true);
                }

                long dateCurrent = CalendarUtils.startOfDay(CalendarUtils.parseDate(dateObj2.getDate()));
                dateObj2.setHasData(dateMap.containsKey(dateCurrent));
                // Later months flag only the days after today as future; every earlier day in them
                // stays selectable.
                if (dateCurrent > startDateSeconds) {
                    dateObj2.setFuture(true);
                } else {
                    dateObj2.setFuture(false);
                }

                dayList.add(dateObj2);
            }
            month2.setDays(dayList);
            monthList.add(month2);
        }
        // The adapter shares the monthList instance, so one full refresh shows every month added
        // above.
        monthAdapter.refresh();
    }

    /**
     * Called once both ends are set: marks the range and texts via markRange, then enables OK only
     * if some dateMap value falls within the chosen days.
     */
    private void updateTip() {
        String startDateString = monthList.get(startGroupIndex).getDays().get(startChildIndex).getDate();
        String endDateString = monthList.get(endGroupIndex).getDays().get(endChildIndex).getDate();
        markRange(startDateString, endDateString, true);
        Calendar startCalendar = CalendarUtils.parseCalendar(startDateString);
        Calendar endCalendar = CalendarUtils.parseCalendar(endDateString);

        boolean isContain = false;
        if(startCalendar != null && endCalendar != null) {
            // Moving the end forward one day and subtracting one millisecond makes the window run
            // from the start calendar's instant up to the last moment before the day after the
            // end, so data timed late on the end day still counts.
            endCalendar.add(Calendar.DATE, 1);
            for (Date date: dateMap.values()) {
                if(date.getTime() >= startCalendar.getTime().getTime() && date.getTime() <= endCalendar.getTime().getTime() - 1) {
                    isContain = true;
                    break;
                }
            }
        }
        // The tip and OK button agree: OK is disabled whenever the range has no data.
        if(isContain) {
            enableConfirm();
            tipTextView.setText(R.string.confirm_and_view_data);
        } else {
            tipTextView.setText(R.string.no_data_for_period);
            disableConfirm();
        }
    }

    /**
     * Binds the views and click handlers, creates the month list and adapter, then builds the
     * months; it must run before any method that reads monthList.
     */
    private void initViews() {
        okTextView = contentView.findViewById(R.id.tv_ok);
        closeFrameLayout = contentView.findViewById(R.id.close_fl);
        startDateTextView = contentView.findViewById(R.id.start_date_tv);
        endDateTextView = contentView.findViewById(R.id.end_date_tv);
        startDateTextView.setTextColor(themeColor);
        endDateTextView.setTextColor(themeColor);
        tipTextView = contentView.findViewById(R.id.date_tip_tv);
        recyclerView = contentView.findViewById(R.id.rv);

        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The callback fires only with a full range; OK dismisses either way, though
                    // it is disabled until updateTip finds data.
                    if (startGroupIndex > -1 && startChildIndex > -1 && endGroupIndex > -1 && endChildIndex > -1) {
                        String start = monthList.get(startGroupIndex).getDays().get(startChildIndex).getDate();
                        String end = monthList.get(endGroupIndex).getDays().get(endChildIndex).getDate();
                        listener.onDateSelected(start, end, startGroupIndex, startChildIndex, endGroupIndex, endChildIndex);
                    }
                }
                dismiss();
            }
        });
        closeFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Created here, so every month-building and selection step depends on initViews having run
        // first.
        monthList = new ArrayList<>();
        monthAdapter = new MonthAdapter(monthList);
        recyclerView.setAdapter(monthAdapter);
        // The large cache keeps bound month grids around while scrolling instead of rebinding
        // them.
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        buildMonths();
    }

    /**
     * Shows the empty-selection prompt, disables OK and scrolls to the start month if one is set,
     * otherwise to the last, current month.
     */
    @SuppressLint("SimpleDateFormat")
    private void resetSelection() {
        // -1 here means no months were built, so there are no views to reset or rows to scroll to.
        if (selectedDayPosition == -1) {
            return;
        }
        startDateTextView.setText(R.string.start_date);
        endDateTextView.setText(R.string.expiration_date);
        tipTextView.setText(R.string.please_select_start_date);
        disableConfirm();
        if (startGroupIndex > -1) {
            recyclerView.scrollToPosition(startGroupIndex);
        } else {
            recyclerView.scrollToPosition(monthList.size() - 1);
        }
    }

    /**
     * Marks the two cells as start (status 1) and end (status 2) with the selection colour, flags
     * the days between and checks for data. Cells without a date (leading blanks) leave the
     * selection unapplied.
     */
    private void confirmSelection() {
        CalendarDay startDay = monthList.get(startGroupIndex).getDays().get(startChildIndex);
        CalendarDay endDay = monthList.get(endGroupIndex).getDays().get(endChildIndex);
        String startDate = startDay.getDate();
        String endDate = endDay.getDate();
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            startDay.setStatus(1);
            startDay.setTextColor(selectTextColor);
            endDay.setStatus(2);
            endDay.setTextColor(selectTextColor);
            // A full refresh is used because the start and end cells may be in different months.
            monthAdapter.notifyDataSetChanged();
            markRange(startDate, endDate, true);
            // updateTip calls markRange again with the same dates; the repeated flagging leaves
            // the same result.
            updateTip();
            recyclerView.scrollToPosition(startGroupIndex);
        }
    }

    /**
     * Binds one month row: the weekday header, a new DayAdapter over that month's CalendarDay
     * list, and the tap logic that moves the selection.
     */
    private class MonthAdapter extends BaseQuickAdapter<CalendarWeek, BaseViewHolder> {

        MonthAdapter(@NonNull List<CalendarWeek> data) {
            super(R.layout.adapter_hotel_select_date, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CalendarWeek item) {
            RecyclerView dateRecycleView = helper.getView(R.id.rv_date);
            // The map is read by Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday,
            // matching the header order and the blank-cell rule.
            Map<Integer, String> map = DateUtils.sortMapByValueInverted(DateUtils.getCalendarDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT));
            TextView sunTv = helper.getView(R.id.sunTv);
            TextView monTv = helper.getView(R.id.monTv);
            TextView tuesTv = helper.getView(R.id.tuesTv);
            TextView wedTv = helper.getView(R.id.wedTv);
            TextView thusTv = helper.getView(R.id.thusTv);
            TextView friTv = helper.getView(R.id.friTv);
            TextView satTv = helper.getView(R.id.satTv);
            sunTv.setText(map.get(1));
            monTv.setText(map.get(2));
            tuesTv.setText(map.get(3));
            wedTv.setText(map.get(4));
            thusTv.setText(map.get(5));
            friTv.setText(map.get(6));
            satTv.setText(map.get(7));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 7);

            dateRecycleView.setLayoutManager(gridLayoutManager);
            // The day adapter wraps the same CalendarDay objects held in monthList, so status and
            // selected changes made anywhere show up on the next bind.
            final DayAdapter dayAdapter = new DayAdapter(item.getDays());
            dateRecycleView.setAdapter(dayAdapter);

            dateRecycleView.setItemViewCacheSize(200);
            dateRecycleView.setHasFixedSize(true);
            dateRecycleView.setNestedScrollingEnabled(false);
            dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Leading blanks, future days and cells without a name or date ignore taps. A
                    // tap on the end cell (status 2) matches no branch below and is also ignored.
                    if (!item.getDays().get(position).isEnabled()) {
                        return;
                    }
                    if (item.getDays().get(position).isFuture()) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.getDays().get(position).getName())) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.getDays().get(position).getDate())) {
                        return;
                    }
                    // 0: 未选中, 1: 开始日期, 2: 结束日期
                    int dayType = item.getDays().get(position).getStatus();
                    // Tapping the current start cell clears the whole selection, including the
                    // flagged days between start and end.
                    if (dayType == 1 && startGroupIndex > -1 && startChildIndex > -1 && item.getDays().get(position).isEnabled()) {
                        // Out-of-range indices cause an early return here, after setting both
                        // group indices to 0.
                        if (startGroupIndex > monthList.size() - 1 || endGroupIndex > monthList.size() - 1) {
                            startGroupIndex = 0;
                            endGroupIndex = 0;
                            return;
                        }
                        monthList.get(startGroupIndex).getDays().get(startChildIndex).setStatus(0);
                        monthAdapter.notifyItemChanged(startGroupIndex);
                        // markRange needs the start indices still set, so the indices are cleared
                        // only after it runs.
                        if (endGroupIndex != -1 && endChildIndex != -1) {
                            monthList.get(endGroupIndex).getDays().get(endChildIndex).setStatus(0);
                            monthAdapter.notifyItemChanged(endGroupIndex);
                            markRange(monthList.get(startGroupIndex).getDays().get(startChildIndex).getDate(), monthList.get(endGroupIndex).getDays().get(endChildIndex).getDate(), false);
                        }
                        startGroupIndex = -1;
                        startChildIndex = -1;
                        endGroupIndex = -1;
                        endChildIndex = -1;

                        startDateTextView.setText(R.string.start_date);
                        endDateTextView.setText(R.string.expiration_date);
                        tipTextView.setText(R.string.please_select_start_date);
                        disableConfirm();
                    } else if (dayType == 0 && startGroupIndex == -1 && startChildIndex == -1 && item.getDays().get(position).isEnabled()) {
                        // 开始时间
                        item.getDays().get(position).setStatus(1);
                        item.getDays().get(position).setTextColor(selectTextColor);
                        adapter.notifyItemChanged(position);
                        startGroupIndex = helper.getLayoutPosition();
                        startChildIndex = position;
                        Calendar calendar = CalendarUtils.parseCalendar(item.getDays().get(position).getDate());
                        if(calendar != null) {
                            String date = DateUtils.formatWithTemplate(calendar.getTime(), DateUtils.YYYYMMMD_PATTERN);
                            startDateTextView.setText(date);
                        } else {
                            startDateTextView.setText("");
                        }
                        endDateTextView.setText(R.string.expiration_date);
                        tipTextView.setText(R.string.please_select_expiration_date);
                        disableConfirm();
                    } else if (dayType == 0 && endGroupIndex == -1 && endChildIndex == -1) {
                        String between = CalendarUtils.daysBetween(item.getDays().get(position).getDate(), monthList.get(startGroupIndex).getDays().get(startChildIndex).getDate());
                        // Example: start on day 10 and a tap on day 7 gives -3, so day 10 is
                        // re-marked as the end (status 2) and day 7 becomes the start. A tap on
                        // day 12 gives 2 and day 12 becomes the end.
                        if (Integer.parseInt(between) < 0) {
                            // 当点击日期小于开始日期时，替换开始日期的项
                            if (startGroupIndex <= monthList.size() - 1) {
                                monthList.get(startGroupIndex).getDays().get(startChildIndex).setStatus(2);
                                monthList.get(startGroupIndex).getDays().get(startChildIndex).setTextColor(selectTextColor);
                            }
                            monthAdapter.notifyItemChanged(startGroupIndex);

                            item.getDays().get(position).setStatus(1);
                            item.getDays().get(position).setTextColor(selectTextColor);
                            // The old start cell becomes the end, so its indices move to the end
                            // fields before the start fields take the tapped cell.
                            endGroupIndex = startGroupIndex;
                            endChildIndex = startChildIndex;

                            startGroupIndex = helper.getLayoutPosition();
                            startChildIndex = position;
                            // 开始时间
                            Calendar calendar = CalendarUtils.parseCalendar(item.getDays().get(position).getDate());
                            if(calendar != null) {
                                String date = DateUtils.formatWithTemplate(calendar.getTime(), DateUtils.YYYYMMMD_PATTERN);
                                startDateTextView.setText(date);
                            } else {
                                startDateTextView.setText("");
                            }
                            adapter.notifyItemChanged(position);
                            updateTip();
                        } else {
                            // 结束时间
                            item.getDays().get(position).setStatus(2);
                            item.getDays().get(position).setTextColor(selectTextColor);
                            adapter.notifyItemChanged(position);

                            // The same-day case can't reach this branch, because the start cell
                            // has status 1 and is handled by the first branch.
                            endGroupIndex = helper.getLayoutPosition();
                            endChildIndex = position;
                            updateTip();
                        }
                    } else if (dayType == 0 && endGroupIndex != -1 && endChildIndex != -1 && startChildIndex != -1 && startGroupIndex != -1) {
                        if (startGroupIndex > monthList.size() - 1 || endGroupIndex > monthList.size() - 1) {
                            startGroupIndex = 0;
                            endGroupIndex = 0;
                            return;
                        }
                        // 重新选对时间
                        monthList.get(startGroupIndex).getDays().get(startChildIndex).setStatus(0);
                        monthList.get(endGroupIndex).getDays().get(endChildIndex).setStatus(0);
                        monthAdapter.notifyItemChanged(startGroupIndex);
                        monthAdapter.notifyItemChanged(endGroupIndex);

                        // This unmarks the old range, and must run before the start indices are
                        // overwritten below.
                        markRange(monthList.get(startGroupIndex).getDays().get(startChildIndex).getDate(), monthList.get(endGroupIndex).getDays().get(endChildIndex).getDate(), false);
                        item.getDays().get(position).setStatus(1);
                        item.getDays().get(position).setTextColor(selectTextColor);
                        adapter.notifyItemChanged(position);

                        Calendar calendar = CalendarUtils.parseCalendar(item.getDays().get(position).getDate());
                        if(calendar != null) {
                            String date = DateUtils.formatWithTemplate(calendar.getTime(), DateUtils.YYYYMMMD_PATTERN);
                            startDateTextView.setText(date);
                        } else {
                            startDateTextView.setText("");
                        }
                        endDateTextView.setText(R.string.expiration_date);

                        // Only the start is set now, so the next tap picks an end through the
                        // previous branch.
                        startGroupIndex = helper.getLayoutPosition();
                        startChildIndex = position;
                        endGroupIndex = -1;
                        endChildIndex = -1;

                        disableConfirm();
                        tipTextView.setText(R.string.please_select_expiration_date);
                    }
                }
            });
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        /**
         * The base bind calls convert first; the month title is then set from the month's "year
         * month" string.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder helper, int positions) {
            super.onBindViewHolder(helper, positions);
            TextView titleTv = helper.getView(R.id.tv_date);
            titleTv.setText(monthList.get(positions).getDate());
        }
    }

    /**
     * Draws one day cell from its status (0 none, 1 start, 2 end), its selected flag, whether it
     * is enabled or in the future, and whether it has data.
     */
    private class DayAdapter extends BaseQuickAdapter<CalendarDay, BaseViewHolder> {

        DayAdapter(@NonNull List<CalendarDay> data) {
            super(R.layout.adapter_hotel_select_date_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CalendarDay item) {

            String date = item.getName();
            boolean isSelect = item.isSelected();
            boolean isValid = item.isEnabled();
            int selectTag = item.getStatus();
            helper.setText(R.id.tv_date, date);
            LinearLayout llBg = helper.getView(R.id.ll_bg);
            final FrameLayout bgFl = helper.getView(R.id.bg_fl);
            final ImageView specialIv = helper.getView(R.id.special_iv);
            ImageView dataIv = helper.getView(R.id.data_iv);
            // Every cell gets the dot bitmap; only its visibility changes with hasData.
            dataIv.setImageBitmap(dotBitmap);

            if (item.isHasData()) {
                dataIv.setVisibility(View.VISIBLE);
            } else {
                dataIv.setVisibility(View.GONE);
            }

            // Unmarked days inside a range show the translucent band; Sundays and Saturdays get
            // the rounded shapes so the band is capped at each row's ends.
            if (selectTag == 0) {
                if (isSelect) {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    TextView convertView = helper.getView(R.id.tv_date);
                    convertView.setTextColor(activity.getResources().getColor(R.color.white));
                    // isSunday/isSaturday are set only for real days in buildMonths, so blank
                    // cells never reach these shapes.
                    if(item.isSunday()) {
                        bgFl.setBackground(startBackground);
                    } else if(item.isSaturday()) {
                        bgFl.setBackground(endBackground);
                    } else {
                        bgFl.setBackground(middleBackground);
                    }
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    TextView convertView = helper.getView(R.id.tv_date);
                    convertView.setTextColor(activity.getResources().getColor(R.color.black));
                    bgFl.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            } else if (selectTag == 1) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                TextView convertView = helper.getView(R.id.tv_date);
                convertView.setTextColor(activity.getResources().getColor(R.color.white));

                // Remembers this start cell's special view for the end cell's bind, and hides the
                // data dot because the special image already shows it.
                startViews.clear();
                startViews.add(specialIv);
                specialIv.setImageBitmap(dotBitmap);

                if (item.isHasData()) {
                    dataIv.setVisibility(View.GONE);
                }
            } else if (selectTag == 2) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                TextView convertView = helper.getView(R.id.tv_date);
                convertView.setTextColor(activity.getResources().getColor(R.color.white));

                // The end cell gives its own special view the end half-circle, and the remembered
                // start view the start half-circle. This needs a start cell to have been bound
                // earlier so startViews holds one view.
                specialIv.setBackgroundDrawable(endCircle);
                specialIv.setImageBitmap(dotBitmap);

                ImageView startView = startViews.get(0);
                startView.setBackgroundDrawable(startCircle);

                if (item.isHasData()) {
                    dataIv.setVisibility(View.GONE);
                }
            }
            // Unselected cells: disabled ones (the leading blanks) hide the normal text and show
            // the alternate text view, or nothing when they have no name.
            if ((!isSelect && selectTag == 0)) {
                if (!isValid) {
                    TextView convertView = helper.getView(R.id.tv_dateDel);
                    if (TextUtils.isEmpty(date)) {
                        convertView.setVisibility(View.GONE);
                    } else {
                        convertView.setText(date);
                        convertView.setVisibility(View.VISIBLE);
                    }
                    convertView.setTextColor(activity.getResources().getColor(R.color.text_enable));
                    helper.getView(R.id.tv_date).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    TextView convertView = helper.getView(R.id.tv_date);
                    convertView.setTextColor(activity.getResources().getColor(R.color.black));
                }
            }
            TextView tv_date = helper.getView(R.id.tv_date);
            // Future days get the faded colour and every other day black; a stored or selection
            // colour below can still override either.
            if (!item.isFuture()) {
                tv_date.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                tv_date.setTextColor(activity.getResources().getColor(R.color.stroke_bg));
            }
            // This last step decides the date text colour: the stored selection colour for start
            // and end cells, white for range days; other days keep the colour set above.
            if(item.getStatus() != 0) {
                tv_date.setTextColor(item.getTextColor());
            } else if (isSelect) {
                tv_date.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * The fixed grey background signals OK can't be used while no range with data is chosen.
     */
    private void disableConfirm() {
        GradientDrawable background = DrawableUtils.createButtonBackground(Color.parseColor("#9B9B9B"));
        okTextView.setEnabled(false);
        okTextView.setBackground(background);
    }

    /**
     * Used only by updateTip, when the chosen range contains at least one dateMap date.
     */
    private void enableConfirm() {
        GradientDrawable background = DrawableUtils.createButtonBackground(themeColor);
        okTextView.setEnabled(true);
        okTextView.setBackground(background);
    }

    /**
     * Left-pads the month and day of a "year-month-day" string to two digits, so "Y-3-5" becomes
     * "Y-03-05". Null or empty input returns "", and the input must have three dash-separated
     * parts.
     */
    private String padDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        StringBuffer retDate = new StringBuffer();
        retDate.append(date.split("-")[0]).append("-").
                append(date.split("-")[1].length() < 2 ? "0" + date.split("-")[1] : date.split("-")[1]).append("-")
                .append(date.split("-")[2].length() < 2 ? "0" + date.split("-")[2] : date.split("-")[2]);
        return retDate.toString();
    }

    /**
     * Changes the alpha of the activity's own window attributes: 0.5 when the popup opens, 1 when
     * it is dismissed.
     */
    private void setWindowAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
