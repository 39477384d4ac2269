/*
 * Checks that ScaleMeasureActivity shows the weight read from the scale placed at MAC, and what
 * its title bar does when clicked. When the "key_is_from_main" preference is false, the click
 * starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. When it is true, the click finishes the screen
 * and sends a local "broadcast_measure_finish" broadcast. Both tests go through weigh(), which
 * signs up, keeps MAC bound, writes the preference, places the scale, builds the activity and
 * drains the main looper. tearDown then takes any built activity through pause, stop and destroy.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.library.base.domain.util.sp.SpHelper;
import standin.ble.Peripherals;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** The weighing screen shows the stand-in scale's weight; its close button goes back where the binding began. */
@RunWith(RobolectricTestRunner.class)
public class ScaleMeasureActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:06:02";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ScaleMeasureActivity> controller;

    @After
    public void tearDown() {
        // The controller stays null if weigh() threw before the activity was built, and then there
        // is nothing to tear down.
        if (controller != null) controller.pause().stop().destroy();
    }

    private ScaleMeasureActivity weigh(double weight, boolean fromMain) throws Exception {
        Accounts.signUp();
        ScaleBinding.keepBound(MAC);
        // The flag is written before the activity is built, so it is already stored when the title
        // bar is clicked later.
        SpHelper.put("key_is_from_main", fromMain);
        StandInScale scale = new StandInScale(new double[]{20.3}, weight, 500);
        Peripherals.place(app, MAC, scale);
        // setup() carries the activity through create, start and resume, so the screen is live
        // when the looper is idled.
        controller = Robolectric.buildActivity(ScaleMeasureActivity.class, ScaleMeasureActivity.Companion.newIntent(app)).setup();
        // Drains the work posted to the main looper, so the reading reaches the weight view before
        // the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void theWeightShowsAndClosingReturnsToTheHomeScreen() throws Exception {
        ScaleMeasureActivity screen = weigh(75.1, false);
        // The scale reports 75.1 and the screen shows pounds. 75.1 × 2.20462 ≈ 165.57, which is
        // "165.6lb" at one decimal.
        assertEquals("165.6lb", ((TextView) screen.findViewById(R.id.weight_tv)).getText().toString());
        screen.findViewById(R.id.title_rl).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP is tested as a single bit, because the intent may carry other
        // flags too.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void fromTheHomeScreenClosingEndsTheBindingScreensToo() throws Exception {
        ScaleMeasureActivity screen = weigh(72.5, true);
        // This is a one-element array because the anonymous receiver can only capture effectively
        // final locals, but it can still change an element.
        boolean[] told = {false};
        // The receiver is registered after the screen is built but before the click, so it cannot
        // miss the broadcast that the click sends.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("broadcast_measure_finish"));
        screen.findViewById(R.id.title_rl).performClick();
        // LocalBroadcastManager delivers queued broadcasts through a main-looper handler, so the
        // looper is idled before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(told[0]);
    }
}
