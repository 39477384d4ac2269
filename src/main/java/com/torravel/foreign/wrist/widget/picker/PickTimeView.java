/*
 * A three-column wheel picker that edits one timestamp, `selectedTimeMillis`, in either
 * year/month/day mode or date/hour/minute mode. Each column always holds three labels: the value
 * one step before the selection, the selection itself, and the value one step after. The selection
 * sits at index 1. When the user scrolls, `onValueChange` turns the index difference into a step
 * count and applies it to a `Calendar` copy of the timestamp. It then restores any larger field
 * that rolled over, rebuilds the affected columns around the new time, and notifies the listener.
 * Each constructor runs `initViews` before `initLabels` because labelling needs the pickers and
 * the starting time that `initViews` sets.
 */
package com.torravel.foreign.wrist.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dravanex.runcobo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.util.sp.SpHelper;
import com.app.base.common.utils.date.DateUtils;

public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener{
    public static final int VIEW_TYPE_DATE = 1;
    public static final int VIEW_TYPE_TIME = 2;

    /**
     * Declared for logging, though the log call below passes its own literal tag.
     */
    private final String logTag=getClass().getSimpleName();
    private Context context;

    private int textSize = 12;
    private int pickerHeight = 200;

    private UnitNumberPicker leftPicker;
    private UnitNumberPicker middlePicker;
    private UnitNumberPicker rightPicker;

    /**
     * Must equal `max - min + 1` of every picker (0..2). `NumberPicker` rejects a displayed-values
     * array shorter than its range.
     */
    private final int visibleCount = 3;//NumberPicker中显示的个数

    private int viewType =VIEW_TYPE_TIME;//类型：按年月日选择，按日期、小时和分钟选择

    private long selectedTimeMillis;

    /**
     * Read only in time mode, where the date column refuses to relabel for times older than this
     * many years before now.
     */
    private int timeOffset = 1;//时间视图中日期最早可选到几年前

    private String monthUnit,dayUnit,hourUnit,minuteUnit;

    private OnSelectedChangeListener listener;

    public interface OnSelectedChangeListener {
        void onSelectedChange(PickTimeView picker, long timeMillis);
    }

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.0 gives 20.5, which truncates
     * to 20.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 这个月一共有多少天
     * @param year
     * @param month
     * @return
     */
    private int daysInMonth(int year,int month){
        // `month` is 1-based here, so callers pass `Calendar.MONTH + 1`. February uses the
        // Gregorian rule: 2024 and 2000 give 29, while 1900 gives 28 because it divides by 100 but
        // not 400.
        if(month==1||month==3||month==5||month==7||month==8||month==10||month==12){
            return 31;
        }else if(month==4||month==6||month==9||month==11){
            return 30;
        }else{
            return (((year%4==0)&&(year%100!=0))||(year%400==0))?29:28;
        }
    }

    public PickTimeView(Context context) {
        super(context);
        this.context=context;
        initViews();
        initLabels();
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
        initLabels();
    }

    public PickTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initViews();
        initLabels();
    }


    /**
     * Builds a horizontal row of three pickers inside this vertical container, wires all three to
     * this listener, and seeds the selection with the current time.
     */
    private void initViews() {
        this.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        LinearLayout pickerLayout = new LinearLayout(context);
        pickerLayout.setOrientation(LinearLayout.HORIZONTAL);
        pickerLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        pickerLayout.setGravity(Gravity.CENTER);
        leftPicker = new UnitNumberPicker(context);
        // The style arguments are passed as given to the picker class and are not interpreted
        // here.
        leftPicker.setPickerStyle(true,1001);
        middlePicker = new UnitNumberPicker(context);
        rightPicker = new UnitNumberPicker(context);
        rightPicker.setPickerStyle(true,1002);
        // Blocking descendant focus stops the text field inside each `NumberPicker` from taking
        // focus, so values change only by scrolling.
        leftPicker.setDescendantFocusability(UnitNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        middlePicker.setDescendantFocusability(UnitNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        rightPicker.setDescendantFocusability(UnitNumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout.LayoutParams pickerParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Left and right columns get width 0 with weight 1 so they split the free width equally.
        // The middle column keeps its content width.
        LinearLayout.LayoutParams pickerParams3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        leftPicker.setLayoutParams(pickerParams3);
        middlePicker.setLayoutParams(pickerParams1);
        rightPicker.setLayoutParams(pickerParams3);




        leftPicker.setOnValueChangedListener(this);
        middlePicker.setOnValueChangedListener(this);
        rightPicker.setOnValueChangedListener(this);

        pickerLayout.addView(leftPicker);
        pickerLayout.addView(middlePicker);
        pickerLayout.addView(rightPicker);

        this.addView(pickerLayout);

        setSelectedTimeToNow();
    }


    /**
     * Loads unit strings and then rebuilds all three columns from `selectedTimeMillis`. It runs
     * again after every time or mode change.
     */
    private void initLabels() {

        monthUnit=context.getString(R.string.ChartViewController_month);
        dayUnit=context.getString(R.string.HistoryViewController_calendar_Sun);
        hourUnit=context.getString(R.string.hour);
        minuteUnit=context.getString(R.string.minture);

        // A stored locale value other than 1 switches hours and minutes to the single-letter units
        // below.
        int lang = SpHelper.getInt("sp_key_locale", 0);
        //语言设置不为1时，使用简写单位
        if (lang != 1) {
            hourUnit = "H";
            minuteUnit = "m";
        }

        // The range is set before each `update*` call because `setDisplayedValues` checks the
        // label count against the current range.
        leftPicker.setMinValue(0);
        leftPicker.setMaxValue(2);
        updateLeftPicker(selectedTimeMillis);

        middlePicker.setMinValue(0);
        middlePicker.setMaxValue(2);
        updateMonthOrHour(selectedTimeMillis);

        rightPicker.setMinValue(0);
        rightPicker.setMaxValue(2);
        updateRightPicker(selectedTimeMillis);
    }

    private void setSelectedTimeToNow() {
        selectedTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * 根据当前设置的日期再更新三个label
     */
    private void updateLeftPicker(long tempMillis) {
        String [] labels = new String[this.visibleCount];
        if(viewType==VIEW_TYPE_DATE){//年
            // Date mode shows the previous, current and next year, each followed by the localized
            // year suffix.
            SimpleDateFormat yearFormat=new SimpleDateFormat("yyyy");
            for(int i=0;i<this.visibleCount;i++){
                Calendar tempCal=Calendar.getInstance();
                tempCal.setTimeInMillis(tempMillis);
                tempCal.add(Calendar.YEAR,-1+i);
                labels[i]=yearFormat.format(tempCal.getTimeInMillis())+context.getResources().getString(R.string.ChartViewController_year);
            }
        }else{//日期，只允许最近一年内
            // Date labels are rebuilt only when the time lies between timeOffset years ago and now;
            // outside that window the method returns before touching the picker and the old labels
            // stay.
            for(int i=0;i<this.visibleCount;i++){
                Calendar tempCal = Calendar.getInstance();
                tempCal.setTime(new Date());
                tempCal.add(Calendar.YEAR, -timeOffset);
                // Both window checks depend only on `tempMillis` and the current time, not on `i`.
                // They therefore decide on the first pass whether any label is built.
                if (tempMillis < tempCal.getTimeInMillis()) {
                    return;
                }
                if (tempMillis > Calendar.getInstance().getTime().getTime()) {
                    return;
                }

                tempCal = Calendar.getInstance();
                tempCal.setTimeInMillis(tempMillis);
                // Labels are the day before, the given day and the day after, formatted as a
                // localized short date.
                tempCal.add(Calendar.DAY_OF_MONTH, i - 1);
                LogUtils.log("PickTimeView", "时间是::"
                        + DateUtils.formatDateTimeString(new Date(tempCal.getTimeInMillis())));

                labels[i] = DateUtils.formatDateLocalized(new Date(tempCal.getTimeInMillis()), DateFormat.SHORT);
            }
        }
        // Index 1 is reselected after every rebuild. This keeps the chosen value centred, so the
        // next scroll again starts from 1.
        leftPicker.setDisplayedValues(labels);
        leftPicker.setValue(1);
        leftPicker.postInvalidate();
    }

    /**
     * 更新日或者分钟
     */
    private void updateRightPicker(long tempMillis) {
        String [] labels = new String[this.visibleCount];
        if(viewType==VIEW_TYPE_DATE){
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTimeInMillis(tempMillis);
            // The month length comes from the displayed month and is used for both neighbours. For
            // example, on 1 March the previous label wraps to 31, and on 31 January the labels are
            // 30, 31, 01.
            int maxDays=daysInMonth(tempCal.get(Calendar.YEAR),tempCal.get(Calendar.MONTH)+1);
            int currentDay=tempCal.get(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < this.visibleCount; i++) {
                int day=currentDay+i-1;
                if(day>maxDays){
                    day=day-maxDays;
                }
                if(day<1){
                    day=day+maxDays;
                }
                // Days below 10 get a leading zero, so 1 becomes "01" plus the unit string.
                labels[i] = day>9?day+context.getResources().getString(R.string.HistoryViewController_calendar_Sun):
                        "0"+day+context.getResources().getString(R.string.HistoryViewController_calendar_Sun);
            }
            rightPicker.setIsCanvasUnit(false);
        }else{
            // Minute labels come from `Calendar` arithmetic, so they wrap naturally: 10:00 shows
            // 59, 00, 01.
            SimpleDateFormat minuteFormat=new SimpleDateFormat("mm");
            for(int i=0;i<this.visibleCount;i++){
                Calendar tempCal = Calendar.getInstance();
                tempCal.setTimeInMillis(tempMillis);
                tempCal.add(Calendar.MINUTE,-1+i);
                if(1==i){
                    labels[i]=minuteFormat.format(tempCal.getTimeInMillis());
                }else{
                    labels[i]=minuteFormat.format(tempCal.getTimeInMillis());
                }
            }
            rightPicker.setIsCanvasUnit(true);
            rightPicker.setUnitString(minuteUnit);
        }
        rightPicker.setDisplayedValues(labels);
        rightPicker.setValue(1);
        rightPicker.postInvalidate();
    }

    /**
     * Rebuilds the middle column, which shows months in date mode and hours in time mode. It
     * follows the same previous/current/next layout as the other columns.
     */
    private void updateMonthOrHour(long tempMillis){
        String [] labels = new String[3];
        if(viewType==VIEW_TYPE_DATE){
            SimpleDateFormat monthFormat=new SimpleDateFormat("MM");
            for(int i=0;i<3;i++){
                Calendar tempCal=Calendar.getInstance();
                tempCal.setTimeInMillis(tempMillis);
                // `Calendar.add` wraps across years, so January shows 12, 01, 02.
                tempCal.add(Calendar.MONTH,-1+i);
                labels[i]=monthFormat.format(tempCal.getTimeInMillis())+context.getResources().getString(R.string.ChartViewController_month);
            }
            middlePicker.setIsCanvasUnit(false);
        }else{
            SimpleDateFormat hourFormat=new SimpleDateFormat("HH");
            for(int i=0;i<this.visibleCount;i++){
                Calendar tempCal = Calendar.getInstance();
                tempCal.setTimeInMillis(tempMillis);
                // An hour of 00 shows 23, 00, 01.
                tempCal.add(Calendar.HOUR_OF_DAY, -1 + i);
                if(1==i){
                    labels[i]=hourFormat.format(tempCal.getTimeInMillis());
                }else{
                    labels[i]=hourFormat.format(tempCal.getTimeInMillis());
                }
            }
            middlePicker.setIsCanvasUnit(true);
            middlePicker.setUnitString(hourUnit);
        }
        middlePicker.setDisplayedValues(labels);
        middlePicker.setValue(1);
        middlePicker.postInvalidate();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(selectedTimeMillis);
        int oldYear=tempCal.get(Calendar.YEAR);
        int oldMonth=tempCal.get(Calendar.MONTH);
        int oldDay=tempCal.get(Calendar.DATE);
        int oldHour=tempCal.get(Calendar.HOUR_OF_DAY);

        // Because each rebuild resets the column to index 1, a single step arrives as 1→0 or 1→2,
        // giving an offset of -1 or +1.
        int changeOffset=newVal-oldVal;

        if(picker==leftPicker){
            if(viewType==VIEW_TYPE_DATE){
                tempCal.add(Calendar.YEAR,changeOffset);
            }else{
                // In time mode the left column steps by whole days. The hour and minute columns
                // need no rebuild because they depend only on the time of day.
                tempCal.add(Calendar.DATE,changeOffset);
            }
            updateLeftPicker(tempCal.getTimeInMillis());
            selectedTimeMillis=tempCal.getTimeInMillis();
        }else if(picker==middlePicker){
            if(viewType==VIEW_TYPE_DATE){
                // Adding a month clamps the day to the new month's length. Restoring the year
                // keeps months cycling inside one year: December 2023 plus one month becomes
                // January 2024, then January 2023.
                tempCal.add(Calendar.MONTH,changeOffset);
                if(tempCal.get(Calendar.YEAR)!=oldYear){
                    tempCal.set(Calendar.YEAR,oldYear);
                }
            }else{
                // Hours cycle within the same day. For example, 23:15 plus one hour becomes 00:15
                // the next day, and restoring year, month and day gives 00:15 on the original day.
                tempCal.add(Calendar.HOUR_OF_DAY,changeOffset);
                if(tempCal.get(Calendar.DATE)!=oldDay){
                    tempCal.set(oldYear,oldMonth,oldDay);
                }
                if(tempCal.get(Calendar.MONTH)!=oldMonth){
                    tempCal.set(Calendar.MONTH,oldMonth);
                }
                if(tempCal.get(Calendar.YEAR)!=oldYear){
                    tempCal.set(Calendar.YEAR,oldYear);
                }
            }
            updateMonthOrHour(tempCal.getTimeInMillis());
            // The day column is rebuilt too, since a month change can change the month length used
            // for its wrap-around labels.
            updateRightPicker(tempCal.getTimeInMillis());
            selectedTimeMillis=tempCal.getTimeInMillis();
        }else if(picker==rightPicker){
            if(viewType==VIEW_TYPE_DATE){
                int maxDays=daysInMonth(oldYear,oldMonth+1);
                // Days cycle within the month. Stepping down from day 1 jumps to the last day, and
                // stepping up from the last day jumps to 1. For example, 29 February 2024 plus one
                // gives 1 February 2024.
                if(oldDay==1&&changeOffset*(-1)>0){
                    tempCal.set(Calendar.DATE,maxDays);
                }else if(oldDay==maxDays&&changeOffset*(1)>0){
                    tempCal.set(Calendar.DATE,1);
                }else{
                    tempCal.add(Calendar.DATE,changeOffset);
                }
                if(tempCal.get(Calendar.MONTH)!=oldMonth){
                    tempCal.set(Calendar.MONTH,oldMonth);
                }
                if(tempCal.get(Calendar.YEAR)!=oldYear){
                    tempCal.set(Calendar.YEAR,oldYear);
                }
            }else{
                // Minutes cycle within the hour. For example, 10:59 plus one becomes 11:00, and
                // restoring the hour gives 10:00.
                tempCal.add(Calendar.MINUTE,changeOffset);
                if(tempCal.get(Calendar.HOUR_OF_DAY)!=oldHour){
                    tempCal.set(Calendar.HOUR_OF_DAY,oldHour);
                }
                if(tempCal.get(Calendar.DATE)!=oldDay){
                    tempCal.set(oldYear,oldMonth,oldDay);
                }
                if(tempCal.get(Calendar.MONTH)!=oldMonth){
                    tempCal.set(Calendar.MONTH,oldMonth);
                }
                if(tempCal.get(Calendar.YEAR)!=oldYear){
                    tempCal.set(Calendar.YEAR,oldYear);
                }
            }
            updateRightPicker(tempCal.getTimeInMillis());
            selectedTimeMillis=tempCal.getTimeInMillis();
        }
        // The listener fires after each change in any column and receives the already updated
        // timestamp.
        if (listener != null) {
            listener.onSelectedChange(this, selectedTimeMillis);
        }
    }

    /**
     * 对外接口
     */
    public void setOnSelectedChangeListener(OnSelectedChangeListener changeListener) {
        listener = changeListener;
    }

    /**
     * A value of 0 means "no time given" and selects the current moment. Either way, all columns
     * are relabelled.
     */
    public void setTimeMillis(long timeMillis) {
        if(timeMillis!=0) {
            selectedTimeMillis = timeMillis;
            initLabels();
            postInvalidate();
        }else{
            setSelectedTimeToNow();
            initLabels();
            postInvalidate();
        }
    }

    /** How many years back the date column of the time view reaches (one unless set). */
    public void setTimeOffset(int years) {
        // The date column is relabelled at once so the new window takes effect without waiting for
        // a scroll.
        timeOffset = years;
        updateLeftPicker(selectedTimeMillis);
    }

    /** Colours the values and units of the three columns. */
    public void setThemeColor(int color) {
        leftPicker.setThemeColor(color);
        middlePicker.setThemeColor(color);
        rightPicker.setThemeColor(color);
    }

    public void setViewType(int type){
        // Any unknown type falls back to time mode. All columns are rebuilt because their content
        // depends on the mode.
        if(type==VIEW_TYPE_DATE||type==VIEW_TYPE_TIME){
            this.viewType=type;
        }else{
            this.viewType=VIEW_TYPE_TIME;
        }
        initLabels();
    }

}
