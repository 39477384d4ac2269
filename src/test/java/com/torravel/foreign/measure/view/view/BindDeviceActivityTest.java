/*
 * Tests BindDeviceActivity against StandInServer and a shadow BLE scanner loaded with
 * advertisements before the screen starts. knowModel writes a catalogue entry to the server. Which
 * devices the screen offers depends on whether their advertised internal model is in that
 * catalogue, so it must run before sign-up. The first test follows a tap through to the server
 * record, the local DeviceRepository row, and the screens started afterwards. The second lets the
 * scan time out with nothing found. Both end by checking through scanRunning that no scan callback
 * is left registered.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.dialog.GlobalDialogActivity;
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

import java.time.Duration;
import java.util.List;

import app.health.core.domain.data.repository.DeviceRepository;
import app.scale.data.model.entity.DeviceBinding;
import standin.backend.StandInServer;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;
import testsupport.Views;

/**
 * Binding a scale: the bind screen scans through the scale SDK's scanner, lists the stand-in
 * scale it finds by its advertised internal model, and a tap binds it for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:02:11";
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        ScaleBinding.allowScans();
    }

    @After
    public void tearDown() throws Exception {
        ScaleBinding.releaseScanner(app);
    }

    /** The backend's catalogue lists the scale model, which the app fetches at sign-in. */
    static void knowModel(StandInServer server, String internalModel, String scaleName) {
        // The default device type 0 is used for scales; the four-argument form lets other tests
        // register other device kinds.
        knowModel(server, internalModel, scaleName, 0);
    }

    /** As above, for a model of the device type given (4: a girth tape). */
    public static void knowModel(StandInServer server, String internalModel, String scaleName, int deviceType) {
        JsonObject model = new JsonObject();
        model.addProperty("scale_name", scaleName);
        model.addProperty("internal_model", internalModel);
        JsonObject brand = new JsonObject();
        brand.addProperty("logo", "");
        brand.addProperty("logo_ico", "");
        brand.addProperty("company_name", "QN");
        model.add("brand_info", brand);
        model.addProperty("ble_profile_version", "");
        model.addProperty("model", scaleName);
        model.addProperty("method", "");
        // Every listed field starts at 0, device_type included. The line after the loop then
        // overwrites device_type, so that call has to stay after the loop.
        for (String item : new String[]{"body_shape", "fat_free_weight", "weight", "bmi", "bodyfat", "subfat", "visfat",
                "water", "muscle", "bone", "sinew", "protein", "bmr", "bodyage", "updated_stamp", "device_type"}) {
            model.addProperty(item, 0);
        }
        model.addProperty("device_type", deviceType);
        server.keep("", "devices", model);
    }

    /**
     * Wraps the raw advertisement bytes in a ScanResult for the given MAC, with a fixed signal
     * strength of -60 and timestamp 0, and adds it to the shadow scanner.
     */
    private void advertise(String mac, byte[] advertisement) {
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(mac),
                ScanRecord.parseFromBytes(advertisement), -60, 0L));
    }

    @Test
    public void aFoundScaleIsBoundForTheUserOnTheServerAndThePhone() {
        knowModel(server, "0001", "QN-Scale");
        String email = Accounts.signUp().email;
        StandInScale scale = new StandInScale(new double[0], 60.0, 500);
        advertise(MAC, scale.advertisement("QN-Scale", "0001"));
        // A second scale whose internal model "0F0F" was never put in the catalogue, so it shows
        // that the screen filters by model.
        advertise("C4:7C:8D:6A:02:12", scale.advertisement("Other-Scale", "0F0F"));

        ActivityController<BindDeviceActivity> controller =
                Robolectric.buildActivity(BindDeviceActivity.class, BindDeviceActivity.Companion.newIntent(app, true)).setup();
        // Idling the main looper delivers the queued scan results to the screen before its device
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        BindDeviceActivity activity = controller.get();

        // the scale of an unknown model is not offered
        assertEquals(1, activity.getBleWaveView().getDevices().size());
        assertNull(Views.find(activity.getBleWaveView(), TextView.class, "Other-Scale"));
        Views.find(activity.getBleWaveView(), TextView.class, "QN-Scale").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<JsonObject> kept = server.records(email, "device_binds");
        assertEquals(1, kept.size());
        // The server keeps the binding under the signed-up user's email, with the scanned MAC and
        // the internal model from the advertisement.
        assertEquals(MAC, kept.get(0).get("mac").getAsString());
        assertEquals("0001", kept.get(0).get("internal_model").getAsString());
        List<DeviceBinding> local = new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId());
        assertEquals(1, local.size());
        assertEquals(MAC, local.get(0).getMac());
        // The phone keeps its own binding row for the current user id, with upload status 2 after
        // a successful bind.
        assertEquals(2, (int) local.get(0).getUploadStatus());

        assertTrue(activity.isFinishing());
        // with no measurement yet, the initial value is asked for on top of the main screen
        assertEquals("com.torravel.foreign.measure.view.activity.InitialDataActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torravel.foreign.main.view.activity.MainActivity", next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("key_tab_index", -1));
        assertFalse(scanRunning());
    }

    @Test
    public void aScanThatFindsNoDeviceInTimeSaysNoDeviceWasFound() {
        Accounts.signUp();

        BindDeviceActivity activity = Robolectric.buildActivity(BindDeviceActivity.class,
                BindDeviceActivity.Companion.newIntent(app, true)).setup().get();
        // Nothing is advertised, so advancing the clock 16 seconds has to pass the screen's scan
        // timeout and bring up the no-device message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalDialogActivity.class.getName(), shown.getComponent().getClassName());
        GlobalDialogActivity dialog = Robolectric.buildActivity(GlobalDialogActivity.class, shown).setup().get();
        // The message is shown through GlobalDialogActivity, which is started as its own activity,
        // so the test builds it from the started intent to read message_tv.
        assertEquals(app.getString(R.string.no_scan_device),
                ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        assertFalse(scanRunning());
    }

    /**
     * Reports whether any scan callback is still registered on the shadow scanner; an empty list
     * means the screen stopped its scan.
     */
    private boolean scanRunning() {
        return !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty();
    }
}
