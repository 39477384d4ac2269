/*
 * Stores days for user 7 through the wrist data repository as beans shaped like the server's, then
 * builds the activity, heart-rate and sleep screens and reads their list rows and charts. Each
 * list is measured and laid out at a fixed size so its view holders exist before they are looked
 * up by position. signIn deletes the user's earlier days and sets the current user before each
 * test, so a test sees only the days it saved.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.common.utils.date.DateUtils;
import com.dravanex.runcobo.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.health.app.data.repository.WristDataRepositoryImpl;
import com.torravel.foreign.wrist.bean.OnWristBandListBean;

import java.util.ArrayList;
import java.util.Collections;
import app.health.core.data.device.DailyHealthData;
import app.library.base.domain.util.sp.SpHelper;

/** The activity, heart-rate and sleep screens show the days stored for the user, with their charts' data. */
@RunWith(RobolectricTestRunner.class)
public class WristDataScreensTest {
    /**
     * Server id of the current user; the same value keys the repository and owns every stored day.
     */
    private static final long USER = 7L;
    private static final long DAY = 86_400_000L;
    /**
     * Start of today in milliseconds, taken when the test instance is made; each day stored is
     * placed relative to it.
     */
    private final long today = DateUtils.getStartOfDayMillis(new Date());

    /** The repository keeps the DAO it first opened, so earlier days are removed through it. */
    @Before
    public void signIn() {
        for (DailyHealthData info : WristDataRepositoryImpl.INSTANCE.getAllDataInfo(String.valueOf(USER))) {
            WristDataRepositoryImpl.INSTANCE.delete(info);
        }
        SpHelper.putString("session_key", "data-session");
        UserModel user = new UserModel();
        user.serverId = USER;
        UserManager.INSTANCE.setCurrentUser(user);
    }

    /** A day as the server sends it (its day in seconds). */
    private static OnWristBandListBean.WristbandsBean store(long day) {
        OnWristBandListBean.WristbandsBean band = new OnWristBandListBean.WristbandsBean();
        // The day in seconds doubles as the id, so two different days never share one.
        band.setId(day / 1000);
        band.setBUserId(USER);
        band.setDayTimeStamp(day / 1000);
        return band;
    }

    private static void save(OnWristBandListBean.WristbandsBean band) {
        // Saves a single day, wrapped in a mutable list.
        WristDataRepositoryImpl.INSTANCE.saveWristbands(String.valueOf(USER), new ArrayList<>(Collections.singletonList(band)));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // The 4000 px height gives the list room to bind the rows read by position, so
        // findViewHolderForAdapterPosition finds a holder for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysStepsAndTheirSlotsHeadTheActivityList() {
        OnWristBandListBean.WristbandsBean info = store(today);
        info.setWalkStep(1020);
        info.setBurnCalories(45);
        info.setTotalActiveTime(30);
        info.setSportRecord("0,15,120,5,80;480,15,900,40,600;");
        save(info);

        BraceletActiveActivity activity = Robolectric.buildActivity(BraceletActiveActivity.class).setup().get();
        // Position 0 is the list's head, which shows today.
        View head = laidOut(activity.findViewById(R.id.active_rv)).findViewHolderForAdapterPosition(0).itemView;

        // The count and its unit are joined with no space.
        assertEquals("1020steps", text(head, R.id.active_head_step_tv));
        IBarDataSet slots = ((BarChart) head.findViewById(R.id.active_head_chart)).getData().getDataSetByIndex(0);
        // 96 slots of 15 minutes cover a day; the record starting at 480 falls in slot 480 / 15 =
        // 32 and the one at 0 in slot 0.
        assertEquals(96, slots.getEntryCount());
        assertEquals(120f, slots.getEntryForIndex(0).getY(), 0f);
        // The third field of each record, 120 and 900, is the bar height of its slot.
        assertEquals(900f, slots.getEntryForIndex(32).getY(), 0f);
    }

    @Test
    public void eachWeeksTotalRowAddsUpTheStepsOfItsOwnDays() {
        // Wednesday and Tuesday of one week, then of the week before
        Calendar wednesday = Calendar.getInstance();
        // Moves to the Wednesday of today's week by the calendar's first-day rule; every day
        // stored lies 14 to 22 days before it, so all are in the past.
        wednesday.setTimeInMillis(today);
        wednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        int[] back = {14, 15, 21, 22};
        // The expected week totals are 1000 + 200 = 1200 and 30 + 4 = 34.
        int[] steps = {1000, 200, 30, 4};
        String[] dates = new String[4];
        for (int i = 0; i < 4; i++) {
            Calendar day = (Calendar) wednesday.clone();
            day.add(Calendar.DAY_OF_MONTH, -back[i]);
            dates[i] = DateUtils.formatDate(day.getTime());
            OnWristBandListBean.WristbandsBean info = store(day.getTimeInMillis());
            info.setWalkStep(steps[i]);
            save(info);
        }

        BraceletActiveActivity activity = Robolectric.buildActivity(BraceletActiveActivity.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.active_rv));
        List<String> rows = new ArrayList<>();
        // Starts at 1 to skip the head row; each row's day text and value text are joined with a
        // space.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.active_row_day_tv) + " " + text(row, R.id.active_row_value_tv));
        }

        // A week row names the earlier date, a dash, then the later one; on failure the message
        // lists every row.
        assertTrue(rows.toString(), rows.contains(dates[1] + "-" + dates[0] + " 1200steps"));
        assertTrue(rows.toString(), rows.contains(dates[3] + "-" + dates[2] + " 34steps"));
    }

    @Test
    public void aDaysHeartRatesAreChartedWithoutItsZeroReadings() {
        OnWristBandListBean.WristbandsBean info = store(today - DAY);
        info.setAverageHeartRate(90);
        // The pair whose second value is 0 is the reading that must not be charted.
        info.setHeartRateRecord("480,70;490,0;500,110;510,95");
        save(info);

        BraceletHeartActivity activity = Robolectric.buildActivity(BraceletHeartActivity.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.heart_rv));
        View day = null;
        // Keeps the row that has a day chart and shows yesterday's date.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.heart_day_chart) != null && text(row, R.id.heart_day_tv).equals(DateUtils.formatDate(new Date(today - DAY)))) {
                day = row;
            }
        }

        // Highest, lowest, then the stored average: 110 and 70 come from the readings, while 90 is
        // the set value rather than (70 + 110 + 95) / 3.
        assertEquals("110/70/90bpm", text(day, R.id.heart_value_tv));
        List<? extends Entry> rates = ((LineChart) day.findViewById(R.id.heart_day_chart)).getData().getDataSetByIndex(0).getValues();
        // Four readings minus the zero one leave 3 entries, so index 1 is the 500 / 110 reading.
        assertEquals(3, rates.size());
        assertEquals(500f, rates.get(1).getX(), 0f);
        assertEquals(110f, rates.get(1).getY(), 0f);
    }

    @Test
    public void theHeartScreenWithoutDataShowsNoDay() {
        BraceletHeartActivity activity = Robolectric.buildActivity(BraceletHeartActivity.class).setup().get();
        // With no stored day the heart list has no rows at all, not even a head.
        assertEquals(0, laidOut(activity.findViewById(R.id.heart_rv)).getAdapter().getItemCount());
    }

    @Test
    public void theLastNightHeadsTheSleepList() {
        OnWristBandListBean.WristbandsBean info = store(today - DAY);
        info.setDeepSleepTime(130);
        info.setLightSleepTime(250);
        info.setConsciousSleepTime(20);
        save(info);

        BraceletSleepActivity activity = Robolectric.buildActivity(BraceletSleepActivity.class).setup().get();
        View night = laidOut(activity.findViewById(R.id.sleep_rv)).findViewHolderForAdapterPosition(0).itemView;

        assertEquals(DateUtils.formatDate(new Date(today - DAY)), text(night, R.id.sleep_day_tv));
        // 130 + 250 + 20 = 400 minutes, shown as 6h40min, so the awake minutes count toward the
        // total.
        assertEquals("6h40min", text(night, R.id.sleep_total_tv));
        // 130 deep minutes read as 2h10min.
        assertTrue(text(night, R.id.sleep_stages_tv).startsWith("Deep sleep 2h10min"));
    }

    @Test
    public void theSleepScreenWithoutDataShowsNoNight() {
        BraceletSleepActivity activity = Robolectric.buildActivity(BraceletSleepActivity.class).setup().get();
        // only the list's head, with no night under it
        assertEquals(1, laidOut(activity.findViewById(R.id.sleep_rv)).getAdapter().getItemCount());
    }
}
