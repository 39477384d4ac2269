package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.app.base.common.utils.date.DateUtils;
import com.dravanex.runcobo.R;
import com.github.mikephil.charting.charts.BarChart;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import sdk.device.wrist.ble.WristBleHelper;
import standin.ble.StandInWristband;
import testsupport.Accounts;
import testsupport.Bands;
import testsupport.TrampolineRx;
import testsupport.Views;

/** After the band syncs a day, the steps and sleep screens' chart icons open statistics whose Day tab names each bar's day. */
@RunWith(RobolectricTestRunner.class)
public class BandStatisticsTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:04:74";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the screens this test built, in the order built; tearDown walks it backwards
     * so a screen is destroyed before the one that started it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Main screen returned by Bands.connect; it stays null if the test fails before connecting,
     * which tearDown checks.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() throws Exception {
        // Runs before each test: broadcasts are isolated, an account is signed up and the language
        // setting flag is stored, all before any screen is built.
        testsupport.Broadcasts.isolate();
        Accounts.signUp();
        SpHelper.put("is_setting_language", true, 0L, 1);
    }

    @After
    public void tearDown() {
        // Newest first, so statistics screens go before the steps or sleep screen that opened
        // them.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        WristBleHelper.disconnect(app);
        // Runs what the destroys and the disconnect posted to the main looper before the token is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /** Opens the screen from started, draws it and gives its chart's first label. */
    private String dayLabel(Intent started, Class<? extends BaseActivity> type) {
        // setup() takes the screen through create, start and resume; idling then runs whatever it
        // posted to the main looper while starting.
        ActivityController<? extends BaseActivity> statistics = Robolectric.buildActivity(type, started).setup();
        opened.add(statistics);
        shadowOf(Looper.getMainLooper()).idle();
        View root = statistics.get().getWindow().getDecorView();
        // A decor view that is not attached has no size; measuring it at exactly 480 by 800,
        // laying it out and drawing it onto a bitmap makes the chart lay out its axis, so a label
        // can be formatted.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        // Index 0 is the first bar's label, which on the Day tab is expected to be a date.
        return Views.find(root, BarChart.class).getXAxis().getFormattedLabel(0f);
    }

    @Test
    public void theDayTabsOfStepsAndSleepStatisticsNameTheSyncedDay() {
        StandInWristband band = new StandInWristband(
                // 4321 steps today
                Bands.today(1, 0, 0, 10, 0, 0),
                Bands.packet(1, 0x02, 0, 0xE1, 0x10, 0, 0, 180, 0, 0, 0, 0xC4, 0x09, 0, 0, 45, 0, 0, 0),
                Bands.packet(1, 0x02, 0),
                // a night ending at 07:00 today: 120 min deep, 200 light
                Bands.today(2, 7, 0, 0x40, 0x01),
                Bands.packet(2, 0x03, 4, 3, 120, 2, 200),
                Bands.packet(2, 0x02, 0),
                Bands.packet(0, 0x02, 0));
        main = Bands.connect(app, MAC, band, "0005");
        MainActivity home = main.get();
        // Tab 1 holds the steps and sleep views clicked below; idling lets the tab switch finish
        // so requireView has a view.
        home.mainTabHost.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = home.getTabFragments()[1].requireView();
        // Expected label: the start of today in MMM_DD_PATTERN, the same for both screens since
        // the steps are today's and the night ends at 07:00 today.
        String day = DateUtils.formatDateWithPattern(new Date(DateUtils.getStartOfDayMillis(new Date())), DateUtils.MMM_DD_PATTERN);

        tab.findViewById(R.id.wrist_steps_tv).performClick();
        // The click only records an intent on the main screen's shadow, so the steps screen is
        // built from that intent here.
        ActivityController<BraceletActiveActivity> steps = Robolectric.buildActivity(BraceletActiveActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        opened.add(steps);
        // The right icon of the title bar records the statistics intent, which dayLabel builds
        // into a screen.
        steps.get().getTitleBar().getRightIv().performClick();
        assertEquals(day, dayLabel(shadowOf(steps.get()).getNextStartedActivity(), BraceletActiveStatisticalActivity.class));

        // The same tab view is clicked again; the steps screen stays open in opened.
        tab.findViewById(R.id.wrist_sleep_tv).performClick();
        ActivityController<BraceletSleepActivity> sleep = Robolectric.buildActivity(BraceletSleepActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        opened.add(sleep);
        sleep.get().getTitleBar().getRightIv().performClick();
        assertEquals(day, dayLabel(shadowOf(sleep.get()).getNextStartedActivity(), BraceletSleepStatisticalActivity.class));
    }
}
