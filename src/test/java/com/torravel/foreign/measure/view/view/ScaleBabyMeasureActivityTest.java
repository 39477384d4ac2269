/*
 * Tests ScaleBabyMeasureActivity against a StandInScale placed at a bound MAC. The weigh helper
 * signs up a fresh account, records the binding, places a scale reporting the given weight, builds
 * the screen and idles the main looper. It returns the controller so each test can destroy the
 * screen itself. One test reads the weight the screen shows in pounds. The other sends a zero
 * real-time weight broadcast and expects the screen to close within four seconds.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import sdk.device.scale.constant.ScaleBroadcastActions;
import standin.ble.Peripherals;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** Weighing a baby on the bound scale: the screen shows the scale's weight and closes once it is off. */
@RunWith(RobolectricTestRunner.class)
public class ScaleBabyMeasureActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:06:01";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Weighs on a newly bound stand-in scale; the screen is left with the result shown. */
    private ActivityController<ScaleBabyMeasureActivity> weigh(double weight) throws Exception {
        Accounts.signUp();
        // The binding has to be recorded before the screen starts, because the screen weighs on
        // whichever scale is bound.
        ScaleBinding.keepBound(MAC);
        StandInScale scale = new StandInScale(new double[]{20.3}, weight, 500);
        Peripherals.place(app, MAC, scale);
        ActivityController<ScaleBabyMeasureActivity> controller = Robolectric.buildActivity(ScaleBabyMeasureActivity.class,
                ScaleBabyMeasureActivity.Companion.newIntent(app)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void theAdultWithTheBabyAndThenAloneAreWeighed() throws Exception {
        // shown in the unit the settings hold (lb unless set)
        ActivityController<ScaleBabyMeasureActivity> withBaby = weigh(75.1);
        // Worked example: 75.1 × 2.20462 ≈ 165.57, shown with one decimal as 165.6lb. Likewise
        // 72.5 gives about 159.84, shown as 159.8lb.
        assertEquals("165.6lb", withBaby.get().weight_tv.getText().toString());
        // The first screen is destroyed before the second weigh call, so the second weighing
        // starts on a fresh screen, account and binding.
        withBaby.pause().stop().destroy();
        ActivityController<ScaleBabyMeasureActivity> alone = weigh(72.5);
        assertEquals("159.8lb", alone.get().weight_tv.getText().toString());
        alone.pause().stop().destroy();
    }

    @Test
    public void aWeightThatStaysZeroEndsTheWeighing() throws Exception {
        ActivityController<ScaleBabyMeasureActivity> controller = weigh(75.1);
        ScaleBabyMeasureActivity activity = controller.get();
        // The zero weight is sent on the same local broadcast action the screen listens to for
        // real-time weight, with 0.0 under EXTRA_WEIGHT.
        Intent zero = new Intent(ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT).putExtra(ScaleBroadcastActions.EXTRA_WEIGHT, 0.0);
        LocalBroadcastManager.getInstance(app).sendBroadcast(zero);
        // The weight must stay at zero for less than four seconds of main-looper time for the
        // screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
