package com.torravel.foreign.wrist.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.dravanex.wrist.model.WristDevice;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.wrist.bean.WristDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import com.health.app.data.repository.WristDataRepositoryImpl;
import sdk.device.wrist.ble.WristBleHelper;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInWristband;
import testsupport.Bands;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** The band joined from the main screen: the phone's commands go out, the band's day comes in. */
@RunWith(RobolectricTestRunner.class)
public class WristSyncTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:04:71";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String account;

    @Before
    public void signIn() throws Exception {
        testsupport.Broadcasts.isolate();
        server = StandInServer.ensureStarted();
        account = Accounts.signUp().email;
    }

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // the main screen reconnects a band that drops: it goes first
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        WristBleHelper.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
        SpHelper.put(User.KEY_TOKEN, null);
    }


    @Test
    public void theReadyBandGetsThePhonesCommandsAndItsDayReachesTheTabAndTheServer() {
        StandInWristband band = new StandInWristband(
                // sport: 10-minute slots, totals 4321 steps, 180 kcal, 2500 m, 45 min
                Bands.today(1, 0, 0, 10, 0, 0),
                Bands.packet(1, 0x02, 0, 0xE1, 0x10, 0, 0, 180, 0, 0, 0, 0xC4, 0x09, 0, 0, 45, 0, 0, 0),
                Bands.packet(1, 0x02, 0),
                // heart: resting 58; 70 at minute 10 and 80 at minute 15, averaged at the packet marked 3
                Bands.today(3, 0, 0, 58, 0, 0, 3),
                Bands.packet(3, 3, 4, 10, 70, 5, 80),
                Bands.packet(3, 0x02, 0),
                // the end of the sync
                Bands.packet(0, 0x02, 0));
        Peripherals.place(app, MAC, band);
        // the band bound for the user (type 1), which the main screen reconnects when it drops
        ScaleBinding.keepBound(MAC);
        controller = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup();
        MainActivity main = controller.get();
        main.mainTabHost.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WristBleHelper.connect(app, new WristDevice(MAC), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // once the band is ready: 1001, then 1010
        List<String> frames = new java.util.ArrayList<>();
        for (byte[] frame : band.received()) {
            frames.add(java.util.Arrays.toString(frame));
        }
        int user = frames.indexOf(java.util.Arrays.toString(new byte[]{0x08, 0x03, (byte) 0xE9}));
        assertTrue(frames.toString(), user >= 0);
        assertTrue(frames.toString(), frames.lastIndexOf(java.util.Arrays.toString(new byte[]{0x08, 0x03, (byte) 0xF2})) > user);

        long userId = UserManager.INSTANCE.getUserId();
        WristDataModel day = WristDataRepositoryImpl.INSTANCE.getLatestData(userId);
        assertEquals(4321, day.getSteps());
        assertEquals(75, day.getAverageHeartRate());
        String steps = ((TextView) main.getTabFragments()[1].requireView().findViewById(R.id.wrist_steps_tv)).getText().toString();
        assertEquals(main.getString(R.string.wrist_tab_steps, 4321), steps);
        // (a main screen an earlier test left open hears the band too, so count the day, not the calls)
        List<JsonObject> kept = server.records(account, "wristbands");
        assertTrue(kept.toString(), kept.stream().anyMatch(r -> r.get("walk_step").getAsInt() == 4321));
        assertTrue(day.getServerRowId() > 0);
    }
}
