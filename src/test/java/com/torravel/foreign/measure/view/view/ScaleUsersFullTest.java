/*
 * Follows the app from sign-up to binding a Wi-Fi scale whose eight user places are already taken
 * on the backend. The test first registers the scale's model, posts eight scale users for MAC and
 * queues a Bluetooth scan result built from the scale's advertisement. It then walks the real
 * screens: MainActivity, DeviceChoiceActivity, BindDeviceActivity. The helper started() takes each
 * screen's intent from the one before it. Tapping the scanned scale should open
 * ScaleUserInsufficientActivity and create no bind. Temporary use then shows the weight without
 * binding. After one user is unbound on the backend, the same tap on the still-open bind screen
 * creates exactly one bind.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.DeviceChoiceActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.model.ble.ScanDevice;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.ScaleUserInsufficientActivity;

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
import java.util.List;

import app.client.domain.core.common.network.UrlConstants;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * A Wi-Fi scale whose user places are all taken, picked on the bind screen that the device choice
 * after sign-up opens: the app shows that the scale is full instead of binding it; once a place is
 * free, the same tap binds it. Meanwhile it measures in temporary use, without a place.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleUsersFullTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:0B:01";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The scan results for this test are added to the Robolectric shadow of this adapter's LE
     * scanner.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private StandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        ScaleBinding.allowScans();
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            main.destroy();
        }
        // Releases the scanner and clears the stored token, so the next test starts signed out
        // with a fresh scanner.
        ScaleBinding.releaseScanner(app);
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /**
     * Takes started intents off the shadow's queue, discarding those for other classes, until one
     * targets the wanted class. Discarded intents are gone for later calls. When the queue runs
     * dry, the assertion fails and reports the wanted class's simple name.
     */
    private static Intent started(Activity from, Class<?> wanted) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(wanted.getName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(wanted.getSimpleName(), next);
        return next;
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the name. The first match is clicked,
     * and get(0) throws if the wave view has no such entry yet. Idling afterwards lets the bind
     * request and the screen change it triggers run.
     */
    private static void tap(BindDeviceActivity bind, String name) {
        ArrayList<View> found = new ArrayList<>();
        bind.getBleWaveView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFullScaleIsShownFullAndBindsOnceAPlaceIsFree() throws Exception {
        BindDeviceActivityTest.knowModel(server, "0201", "QN-Wifi");
        List<JsonObject> models = server.records("", "devices");
        // The model that knowModel just recorded is taken to be the last entry in the "devices"
        // list, and device_type is set on that record.
        models.get(models.size() - 1).addProperty("device_type", 2);
        String email = Accounts.signUp().email;
        // The user id is saved here so that the final assertion can show that binding kept the
        // same signed-in user.
        long userId = UserManager.INSTANCE.getUserId();
        StringBuilder users = new StringBuilder();
        // Builds eight entries with user ids "70" to "77", separated by commas, for example
        // {"mac":"C4:7C:8D:6A:0B:01","user_id":"70"},{…"71"}. This fills every place before the
        // app looks.
        for (int i = 0; i < 8; i++) {
            users.append(i == 0 ? "" : ",").append("{\"mac\":\"").append(MAC).append("\",\"user_id\":\"").append(70 + i).append("\"}");
        }
        // The users are saved straight through the API client rather than through any screen, so
        // the backend already reports the scale as full at bind time.
        ApiClient.getInstance().post(UrlConstants.SERVER_URL + "scale_users/save_scale_users.json",
                new RequestParams().put("scale_user_json", "{\"scale_users\":[" + users + "]}"));
        // 60.0 is the weight that the temporary screen later shows as "60.0 kg".
        StandInScale scale = new StandInScale(new double[0], 60.0, 500);
        // The scan result is built from the scale's own advertisement bytes, with RSSI -60 and
        // timestamp 0, so the bind screen lists it under the name "QN-Wifi".
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(scale.advertisement("QN-Wifi", "0201")), -60, 0L));

        // the first screen after sign-up offers the device choice, whose scale row opens the bind screen
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.createRegisterIntent(app, true)).setup();
        DeviceChoiceActivity choice = Robolectric.buildActivity(DeviceChoiceActivity.class,
                started(main.get(), DeviceChoiceActivity.class)).setup().get();
        // device_body_fat_rl is the scale row on the device choice screen; clicking it starts
        // BindDeviceActivity.
        choice.findViewById(R.id.device_body_fat_rl).performClick();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class,
                started(choice, BindDeviceActivity.class)).setup().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(bind, "QN-Wifi");

        Intent full = started(bind, ScaleUserInsufficientActivity.class);
        ScanDevice device = full.getParcelableExtra("extra_scan_device");
        assertEquals(MAC, device.getMac());
        // The 8 matches the eight users posted above. The intent's default of 0 would expose an
        // extra that is missing.
        assertEquals(8, full.getIntExtra("extra_scale_user_number", 0));
        // Being full must stop the bind, so the backend still holds no bind record for this
        // account.
        assertEquals(0, server.records(email, "device_binds").size());

        // kept for a temporary use: the scale measures without a place
        ScaleBinding.place(MAC, scale);
        ScaleUserInsufficientActivity screen = Robolectric.buildActivity(ScaleUserInsufficientActivity.class, full).setup().get();
        screen.findViewById(R.id.keepTemporaryBtn).performClick();
        TemporaryActivity temporary = Robolectric.buildActivity(TemporaryActivity.class,
                started(screen, TemporaryActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60.0 kg", temporary.getWeightTv().getText().toString());
        // Measuring in temporary use must not create a bind either.
        assertEquals(0, server.records(email, "device_binds").size());
        temporary.finish();

        // Unbinding user "70" frees one of the eight places, leaving seven.
        ApiClient.getInstance().post(UrlConstants.SERVER_URL + "scale_users/unbind_scale_user.json",
                new RequestParams().put("mac", MAC).put("user_id", "70"));
        // The bind screen built earlier is still alive, so the same entry is tapped again, and
        // this time a place is free.
        tap(bind, "QN-Wifi");
        assertEquals(1, server.records(email, "device_binds").size());
        assertEquals(userId, UserManager.INSTANCE.getUserId());
    }
}
