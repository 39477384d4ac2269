/*
 * Checks the screen shown when a scale has no free user place; it is opened for a ScanDevice that
 * carries MAC. Its manage button starts ManageScaleUserActivity with the MAC as extra_scale_mac.
 * The screen finishes when the broadcast_scale_user_insufficient_finish_action local broadcast
 * arrives. Its temporary-use button sends the device in a broadcast_temporary_use broadcast,
 * starts TemporaryActivity and finishes. TemporaryActivity then shows weights from
 * broadcast_temporary_use_data broadcasts and finishes on broadcast_temporary_use_finish.
 * LocalBroadcastManager delivers through the main looper, so each send is followed by idling it
 * before the checks.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.runcobo.R;
import com.torravel.foreign.measure.view.view.TemporaryActivity;
import com.torravel.foreign.system.model.ble.ScanDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * A scale with no free user place: the screen says so, offers its user management (which closes
 * it once a user is unbound) and a measurement without a place.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleUserInsufficientActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:05:01";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Signs up first, so the screen opens with a session; the ScanDevice gets only the MAC, the
     * one field the tests read back.
     */
    private ScaleUserInsufficientActivity open() throws Exception {
        Accounts.signUp();
        ScanDevice device = new ScanDevice();
        device.setMac(MAC);
        return Robolectric.buildActivity(ScaleUserInsufficientActivity.class,
                ScaleUserInsufficientActivity.Companion.getCallIntent(app, 8, device)).setup().get();
    }

    @Test
    public void theScreenSaysTheScaleIsFullAndClosesOnceAUserIsUnbound() throws Exception {
        ScaleUserInsufficientActivity activity = open();
        assertEquals(app.getString(R.string.scale_user_insufficient),
                ((TextView) activity.findViewById(R.id.scaleUserInsufficientTv)).getText().toString());
        View manage = activity.findViewById(R.id.scaleManageBtn);
        assertEquals(View.VISIBLE, manage.getVisibility());
        manage.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageScaleUserActivity.class.getName(), next.getComponent().getClassName());
        // The MAC reaches the management screen in the extra_scale_mac extra, so that screen
        // manages the same scale.
        assertEquals(MAC, next.getStringExtra("extra_scale_mac"));

        // the management screen leaves after unbinding a user
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("broadcast_scale_user_insufficient_finish_action"));
        // The finish action is sent by hand here, as the management screen sends it on leaving, so
        // this screen's reaction is checked on its own.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void temporaryUseHandsTheScaleOnAndShowsTheMeasurementWithoutAPlace() throws Exception {
        ScaleUserInsufficientActivity activity = open();
        List<Intent> handed = new ArrayList<>();
        // Registered before the click, because the temporary-use broadcast is sent while the
        // button is handled.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handed.add(intent);
            }
        }, new IntentFilter("broadcast_temporary_use"));

        activity.findViewById(R.id.keepTemporaryBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first broadcast caught carries the ScanDevice under broadcast_temporary_use_data,
        // with the MAC the screen was opened with.
        ScanDevice device = handed.get(0).getParcelableExtra("broadcast_temporary_use_data");
        assertEquals(MAC, device.getMac());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemporaryActivity.class.getName(), next.getComponent().getClassName());
        // The screen hands over to TemporaryActivity and finishes instead of staying behind it.
        assertTrue(activity.isFinishing());

        TemporaryActivity temporary = Robolectric.buildActivity(TemporaryActivity.class, next).setup().get();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("broadcast_temporary_use_data")
                .putExtra("broadcast_temporary_use_data", 61.5f));
        shadowOf(Looper.getMainLooper()).idle();
        // A float of 61.5 sent under the data extra shows as "61.5 kg": the value, a space, then
        // the unit.
        assertEquals("61.5 kg", temporary.getWeightTv().getText().toString());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("broadcast_temporary_use_finish"));
        shadowOf(Looper.getMainLooper()).idle();
        // The finish action alone closes the temporary screen, with no button pressed.
        assertTrue(temporary.isFinishing());
    }
}
