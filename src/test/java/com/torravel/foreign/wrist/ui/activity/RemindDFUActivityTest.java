package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dravanex.runcobo.R;
import com.torravel.foreign.wrist.dfu.WristUpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.data.common.base.db.DaoManager;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.DeviceBinding;
import standin.backend.StandInServer;

/**
 * The firmware reminder asks the backend for the band model's newest firmware and opens the
 * update only for a bound band and a firmware to load.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindDFUActivityTest {
    private String firmwareUrl;

    @Before
    public void firmware() throws Exception {
        SpHelper.putString("session_key", "dfu-session");
        SpHelper.putString("key_wrist_internal_model", "0003");
        firmwareUrl = StandInServer.ensureStarted().baseUrl() + "/firmware_12.zip";
        StandInServer.ensureStarted().addFirmware("0003", 12, firmwareUrl);
        // Empties the device table so each test starts with no bound band; only the first test
        // inserts one.
        DaoManager.INSTANCE.getDaoSession().getTorraVelDeviceDao().deleteAll();
    }

    private static RemindDFUActivity tapUpdate() throws InterruptedException {
        Intent intent = RemindDFUActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "New firmware", "Update");
        RemindDFUActivity activity = Robolectric.buildActivity(RemindDFUActivity.class, intent).setup().get();
        activity.findViewById(R.id.dfu_btn).performClick();
        // Up to 100 rounds, 20 ms apart (about 2 s): the test thread sleeps so the backend reply
        // can arrive, and the main looper is idled so its callbacks run. The loop stops as soon as
        // the reminder finishes, and the activity is returned either way.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aBoundBandIsUpdatedAtItsBootloaderAddressWithTheNewestFirmware() throws Exception {
        DeviceBinding wrist = new DeviceBinding();
        wrist.setMac("C4:7C:8D:6A:04:FF");
        wrist.setDeviceType(1);
        wrist.setUserId(5L);
        DaoManager.INSTANCE.getDaoSession().getTorraVelDeviceDao().insert(wrist);

        RemindDFUActivity activity = tapUpdate();

        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(WristUpdateActivity.class.getName(), update.getComponent().getClassName());
        // The bound MAC ends in FF, yet the update must go to the address ending in 00, with the
        // other five bytes unchanged.
        assertEquals("C4:7C:8D:6A:04:00", update.getStringExtra(WristUpdateActivity.EXTRA_MAC));
        // The version travels as the string "12", the one registered for model 0003 in firmware().
        assertEquals("12", update.getStringExtra(WristUpdateActivity.EXTRA_VERSION));
        assertEquals(firmwareUrl, update.getStringExtra(WristUpdateActivity.EXTRA_URL));
    }

    @Test
    public void withoutABoundBandTheReminderClosesWithoutUpdating() throws Exception {
        RemindDFUActivity activity = tapUpdate();

        // Finishing with no started intent means the reminder closed without opening the update
        // screen.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
