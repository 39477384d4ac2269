/*
 * Stores three days for user 9 with fixed steps, calories, distance, active time and sleep, then
 * opens the activity and sleep statistics screens. The test switches their tabs and reads the
 * single row each tab shows. The numbers make each sum and average exact, except the monthly step
 * average, which shows its rounding down.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.common.utils.date.DateUtils;
import com.dravanex.runcobo.R;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

import com.health.app.data.repository.WristDataRepositoryImpl;
import com.torravel.foreign.wrist.bean.OnWristBandListBean;

import java.util.ArrayList;
import app.health.core.data.device.DailyHealthData;
import app.library.base.domain.util.sp.SpHelper;

/**
 * The statistics screens sum the stored days by week and by month and show the daily averages
 * (over 7 days a week, 30 a month for activity; over the days summed for sleep).
 */
@RunWith(RobolectricTestRunner.class)
public class WristStatisticsTest {
    private static final long USER = 9L;
    private static final long DAY = 86_400_000L;

    @Before
    public void storeThreeDaysOfOneWeekAndMonth() {
        SpHelper.putString("session_key", "statistics-session");
        UserModel user = new UserModel();
        user.serverId = USER;
        UserManager.INSTANCE.setCurrentUser(user);
        long today = DateUtils.getStartOfDayMillis(new Date());
        // three days beside today in today's month, newest first or oldest first
        long step = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 2 ? DAY : -DAY;
        int[] steps = {7000, 3500, 3500};
        int[] deep = {100, 200, 300};
        // the repository keeps the DAO it first opened, so days go in and out through it
        for (DailyHealthData info : WristDataRepositoryImpl.INSTANCE.getAllDataInfo(String.valueOf(USER))) {
            WristDataRepositoryImpl.INSTANCE.delete(info);
        }
        ArrayList<OnWristBandListBean.WristbandsBean> days = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            OnWristBandListBean.WristbandsBean info = new OnWristBandListBean.WristbandsBean();
            info.setId(i + 1);
            info.setBUserId(USER);
            // Converted to seconds, as the server sends the day.
            info.setDayTimeStamp((today + i * step) / 1000);
            info.setWalkStep(steps[i]);
            info.setBurnCalories(300);
            info.setDistance(5000.0);
            info.setTotalActiveTime(60);
            info.setDeepSleepTime(deep[i]);
            info.setLightSleepTime(120);
            info.setConsciousSleepTime(0);
            days.add(info);
        }
        WristDataRepositoryImpl.INSTANCE.saveWristbands(String.valueOf(USER), days);
    }

    /**
     * Lays the list out at 480 by 1600 and returns the holder at position 0, the one row each tab
     * is read from.
     */
    private static View onlyRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void activityIsSummedByWeekAndByMonthAndAveragedPerDay() {
        BraceletActiveStatisticalActivity activity = Robolectric.buildActivity(BraceletActiveStatisticalActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.active_statistical_rv);

        // The tab click switches the list's content; onlyRow then lays it out again.
        activity.findViewById(R.id.bracelet_week).performClick();
        View week = onlyRow(list);
        // 7000 + 3500 + 3500 = 14000, and 14000 / 7 = 2000 per day.
        assertEquals("14000steps", text(week, R.id.item_chart_step_tv));
        assertEquals("2000steps", text(week, R.id.item_chart_average_step_tv));

        activity.findViewById(R.id.bracelet_month).performClick();
        View month = onlyRow(list);
        // 14000 / 30 = 466.67 is shown as 466, and 3 × 300 kcal / 30 = 30.
        assertEquals("466steps", text(month, R.id.item_chart_average_step_tv));
        assertEquals("30kcal", text(month, R.id.item_chart_average_calorie_tv));
    }

    @Test
    public void sleepIsSummedByWeekAndAveragedOverTheNightsSummed() {
        BraceletSleepStatisticalActivity activity = Robolectric.buildActivity(BraceletSleepStatisticalActivity.class).setup().get();
        // The sleep list is the first child of the chart content container, taken by position
        // rather than by id.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.bracelet_chart_content)).getChildAt(0);

        View day = onlyRow(list);
        // The Day tab, shown first, labels its row plainly as sleep.
        assertEquals("Sleep", text(day, R.id.item_total_sleep));

        activity.findViewById(R.id.bracelet_week).performClick();
        View week = onlyRow(list);
        // (600 deep + 360 light) minutes over 3 nights
        assertEquals("Average sleep", text(week, R.id.item_total_sleep));
        // 960 / 3 = 320 minutes, shown as 5h20min.
        assertEquals("5h20min", text(week, R.id.item_total_sleep_tv));
        // 600 / 3 = 200 deep minutes, shown as 3h20min.
        assertEquals("3h20min", text(week, R.id.item_deep_sleep_tv));
    }
}
