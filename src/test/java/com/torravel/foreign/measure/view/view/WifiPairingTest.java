/*
 * Runs the Wi-Fi set-up of a dual-mode scale through the app's own screens. setUpOffered binds the
 * scale, measures on the home host activity and finds the DoubleScaleTipsDialogActivity it starts.
 * It ticks the tips and opens NativeWifiScaleActivity from the settings button. connect() then
 * types a network and password and presses connect. One test expects the scale to join: a match
 * result of 1 is uploaded, the local device record carries the Wi-Fi name, "current_device" is set
 * and MainActivity is opened. The other test expects a wrong password to upload 0 and offer the
 * network error screen.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.dialog.DoubleScaleTipsDialogActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.health.core.domain.data.repository.DeviceRepository;
import app.home.MeasureFragmentTest;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import standin.ble.StandInDualScale;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * The Wi-Fi set-up of a dual-mode scale as the app offers it: after a Bluetooth measurement the
 * tips ask for it, the set-up screen hands the scale the network, the scale's answer goes up as
 * the match result, and a joined scale is bound as the backend knows it; a failure offers retry.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPairingTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:0A:01";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String email;
    private ActivityController<MeasureFragmentTest.HostActivity> home;
    private ActivityController<NativeWifiScaleActivity> wifiScreen;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        // Each test signs up a new account, and the records of the match results are looked up
        // later under its e-mail.
        email = Accounts.signUp().email;
        // the phone sees no 5 GHz network
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
    }

    @After
    public void tearDown() {
        // Each controller is torn down only if the test got far enough to build it.
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (wifiScreen != null) {
            wifiScreen.pause().stop().destroy();
        }
        // Clears the stored token, so no signed-in session carries over into the next test.
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /** Binds and measures with the scale; the Wi-Fi set-up that the offered tips open. */
    private NativeWifiScaleActivity setUpOffered(StandInDualScale scale) throws Exception {
        // The name "QN-Dual", model "0108" and type 8 given here must agree with the record that
        // the first test keeps for the backend.
        ScaleBinding.bindThroughApp(MAC, scale.advertisement("QN-Dual", "0108"), "0108", "QN-Dual", 8);
        ScaleBinding.place(MAC, scale);
        home = Robolectric.buildActivity(MeasureFragmentTest.HostActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Skips activities other than the tips dialog that the home screen started, consuming them
        // from the queue, until the dialog's intent turns up.
        Intent tips = shadowOf(home.get()).getNextStartedActivity();
        while (tips != null && !tips.getComponent().getClassName().equals(DoubleScaleTipsDialogActivity.class.getName())) {
            tips = shadowOf(home.get()).getNextStartedActivity();
        }
        assertNotNull(tips);
        DoubleScaleTipsDialogActivity dialog = Robolectric.buildActivity(DoubleScaleTipsDialogActivity.class, tips).setup().get();
        // The box is ticked before the settings button is pressed. The assertion below then reads
        // the key "key_double_scale_desc" plus MAC, stored under the current user id.
        dialog.findViewById(R.id.check_ll).performClick();
        dialog.findViewById(R.id.settingBtn).performClick();
        // ticked: the tips are not offered again for this scale
        assertTrue(SpHelper.INSTANCE.getBoolean("key_double_scale_desc" + MAC, false, UserManager.INSTANCE.getUserId()));
        // The next started intent is used as it is, without a class check, to build the Wi-Fi
        // set-up screen.
        Intent next = shadowOf(dialog).getNextStartedActivity();
        wifiScreen = Robolectric.buildActivity(NativeWifiScaleActivity.class, next).setup();
        return wifiScreen.get();
    }

    /**
     * Sets the screen's own fields directly, then idles the looper so that pairing, upload and any
     * resulting screen change finish before the caller asserts.
     */
    private static void connect(NativeWifiScaleActivity wifi, String name, String password) {
        wifi.wifiNameEt.setText(name);
        wifi.passwordEt.setText(password);
        wifi.connectBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aJoinedScaleIsBoundAsTheBackendKnowsItAndItsMatchResultUploaded() throws Exception {
        // what the scale reports to the backend once it reaches it over Wi-Fi
        JsonObject reported = new JsonObject();
        reported.addProperty("mac", MAC);
        reported.addProperty("scale_name", "QN-Dual");
        reported.addProperty("internal_model", "0108");
        reported.addProperty("scale_type", 8);
        reported.addProperty("hw_ble_version", 3);
        reported.addProperty("hw_software_version", 7);
        // The kept record stands for what the scale itself reports on reaching the backend, and
        // the binding step reads it from there.
        server.keep("", "wifi_devices", reported);
        // The scale only joins "home-net" with "a-long-home-password", the same credentials that
        // connect() types below.
        StandInDualScale scale = new StandInDualScale(new double[]{50.0}, 68.4, 480, "home-net", "a-long-home-password");
        NativeWifiScaleActivity wifi = setUpOffered(scale);

        connect(wifi, "home-net", "a-long-home-password");

        // ssid() shows which network the scale was handed.
        assertEquals("home-net", scale.ssid());
        List<JsonObject> results = server.records(email, "match_wifis");
        // A joined scale uploads match_result 1, while the failing test expects 0 for the same
        // field.
        assertEquals(1, results.get(0).get("match_result").getAsInt());
        assertEquals("home-net", results.get(0).get("match_wifi_name").getAsString());
        // The Wi-Fi name is checked on the local device record, looked up by MAC for the signed-in
        // user.
        assertEquals("home-net", new DeviceRepository().findDevice(MAC, UserManager.INSTANCE.getUserId()).getWifiName());
        // "current_device" is read under user id 0L, not under the signed-in user's id.
        assertEquals(MAC, SpHelper.INSTANCE.getString("current_device", "", 0L));
        assertEquals(MainActivity.class.getName(), shadowOf(wifi).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void aWrongPasswordIsUploadedAsAFailedMatchAndOffersTheRetry() throws Exception {
        // The scale expects "the-right-password", while connect() below types a different one, so
        // joining fails.
        StandInDualScale scale = new StandInDualScale(new double[0], 60.0, 0, "home-net", "the-right-password");
        NativeWifiScaleActivity wifi = setUpOffered(scale);

        connect(wifi, "home-net", "a-wrong-password");

        assertEquals(0, server.records(email, "match_wifis").get(0).get("match_result").getAsInt());
        // The failure shows a dialog, and its okBtn leads to the retry screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        Intent retry = shadowOf((Activity) wifi).getNextStartedActivity();
        // The retry screen is matched by its full class name string.
        assertEquals("com.torravel.foreign.measure.view.activity.DoubleScaleNetErrorActivity", retry.getComponent().getClassName());
    }
}
