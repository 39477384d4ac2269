/*
 * Opens DateRangePopupWindow over a bare AppCompatActivity showing last month and this one, taps
 * day cells of last month, and reads what confirming does. Each test sets which days carry data. A
 * range that holds one of them can be confirmed and reaches the listener as "start end" strings. A
 * range without any leaves OK disabled and shows no_data_for_period.
 */
package com.torravel.foreign.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DateRangePopupWindowTest {

    /**
     * Built per test instance, as JUnit creates one instance per test method.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> selected = new ArrayList<>();
    /** The first day of last month: the popup lists last month and this one. */
    private final Calendar firstDay = Calendar.getInstance();
    private DateRangePopupWindow popup;

    private DateRangePopupWindow open(int... dataDays) {
        // Moves firstDay back a month on every call, so open is called once per test.
        firstDay.add(Calendar.MONTH, -1);
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        Map<Long, Date> dateMap = new HashMap<>();
        for (int day : dataDays) {
            Calendar c = (Calendar) firstDay.clone();
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.HOUR_OF_DAY, 9);
            // Each data day maps its start of day to a 9:00 time on that day.
            dateMap.put(CalendarUtils.startOfDay(c.getTime()), c.getTime());
        }
        // create() shows the popup at once, and the idle lets its month list lay out before the
        // first tap.
        popup = new DateRangePopupWindow.Builder(activity, firstDay.getTime(),
                activity.getWindow().getDecorView(), 0xFF52CC62, dateMap)
                .setListener((start, end, startGroup, startChild, endGroup, endChild) -> selected.add(start + " " + end))
                .create();
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    /** Taps a day of last month: its cell sits after the blanks before the 1st. */
    private void tapDay(int day) {
        RecyclerView months = popup.getContentView().findViewById(R.id.rv);
        // Position 0 is last month. Scrolling and idling make its view holder exist before the
        // lookup.
        months.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView days = months.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_date);
        // DAY_OF_WEEK is 1 for Sunday, so the grid starts weeks on Sunday. If the 1st is a
        // Wednesday (4), there are 3 blanks and day 5 sits at position 3 + 5 - 1 = 7.
        int blanks = firstDay.get(Calendar.DAY_OF_WEEK) - 1;
        days.findViewHolderForAdapterPosition(blanks + day - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String day(int day) {
        // Calendar months start at 0, hence + 1. There is no zero padding, matching the listener's
        // strings.
        return firstDay.get(Calendar.YEAR) + "-" + (firstDay.get(Calendar.MONTH) + 1) + "-" + day;
    }

    @Test
    public void anEarlierSecondTapBecomesTheStartAndConfirmReportsTheRange() {
        open(4);
        assertTrue(popup.isShowing());

        // Day 5 then day 3, with data on the 4th inside the range.
        tapDay(5);
        tapDay(3);

        TextView ok = popup.getContentView().findViewById(R.id.tv_ok);
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertEquals(List.of(day(3) + " " + day(5)), selected);
        assertFalse(popup.isShowing());
    }

    @Test
    public void aRangeWithoutDataCannotBeConfirmed() {
        open(20);

        // Days 3 to 5 hold no data; the only data day is the 20th.
        tapDay(3);
        tapDay(5);

        TextView ok = popup.getContentView().findViewById(R.id.tv_ok);
        TextView tip = popup.getContentView().findViewById(R.id.date_tip_tv);
        assertFalse(ok.isEnabled());
        assertEquals(activity.getString(R.string.no_data_for_period), tip.getText().toString());
    }
}
