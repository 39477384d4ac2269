package com.torravel.foreign.wrist.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import sdk.device.wrist.ble.WristBleHelper;
import standin.ble.StandInWristband;
import testsupport.Accounts;
import testsupport.Bands;
import testsupport.TrampolineRx;

/**
 * From the app's start: the band's answer to 1010 (the account it is bound to) decides what the
 * phone sends next, the user (2001) and its settings (2016, or 2007 and the rest one by one for an
 * old model), or only 1006 to a band it left bound to this account.
 */
@RunWith(RobolectricTestRunner.class)
public class WristBindPhoneTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:04:72";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() throws Exception {
        testsupport.Broadcasts.isolate();
        Accounts.signUp();
        SpHelper.put("is_setting_language", true, 0L, 1);
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        // main screens other tests left open reconnect the band this test bound: closed twice
        WristBleHelper.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
        WristBleHelper.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /** Binds a band of that model for the user, starts the app from its launcher and connects the band. */
    private List<String> connect(StandInWristband band, String internalModel) {
        main = Bands.connect(app, MAC, band, internalModel);
        List<String> frames = new ArrayList<>();
        for (byte[] frame : band.received()) {
            frames.add(Arrays.toString(frame));
        }
        return frames;
    }

    private static String frame(int... bytes) {
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) frame[i] = (byte) bytes[i];
        return Arrays.toString(frame);
    }

    private static boolean hasCode(List<String> frames, int code) {
        String bare = frame(0x08, code >> 8, code & 0xFF);
        return frames.stream().anyMatch(f -> f.equals(bare) || f.startsWith(bare.replace("]", ",")));
    }

    @Test
    public void aNewBandGetsTheUserAndItsSettingsInOneFrame() {
        List<String> frames = connect(new StandInWristband(), "0005");
        // age, gender 1, 170 cm, 65.0 kg (the default for a man with no weight)
        int age = com.app.base.common.utils.date.DateUtils.getAge(new Date(631152000000L));
        int user = frames.indexOf(frame(0x08, 0x07, 0xD1, age, 1, 170, 0x02, 0x8A));
        assertTrue(frames.toString(), user > frames.indexOf(frame(0x08, 0x03, 0xF2)));
        // 2016: the body, unit 1, the 5000-step goal, heart rate on, recognition on, anti-lost and find-phone off
        assertTrue(frames.toString(), frames.indexOf(frame(0x08, 0x07, 0xE0, age, 1, 170, 0x02, 0x8A, 1, 0x00, 0x13, 0x88, 1, 1, 0, 0)) > user);
        assertFalse(frames.toString(), hasCode(frames, 2007));
    }

    @Test
    public void anOldModelGetsItsGoalAlone() {
        List<String> frames = connect(new StandInWristband(), "0001");
        assertTrue(frames.toString(), hasCode(frames, 2001));
        assertTrue(frames.toString(), frames.contains(frame(0x08, 0x07, 0xD7, 0x00, 0x13, 0x88)));
        assertFalse(frames.toString(), hasCode(frames, 2016));
    }

    @Test
    public void theBandThisAccountLeftBoundOnlySyncs() {
        SpHelper.putString("latest_wrist_mac", MAC);
        StandInWristband band = new StandInWristband();
        band.bindTo(String.valueOf(UserManager.INSTANCE.getUserId()));
        List<String> frames = connect(band, "0005");
        assertTrue(frames.toString(), hasCode(frames, 2001));
        assertTrue(frames.toString(), hasCode(frames, 1006));
        assertFalse(frames.toString(), hasCode(frames, 2016));
    }
}
