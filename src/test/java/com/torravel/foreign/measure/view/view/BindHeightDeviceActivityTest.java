/*
 * Tests that BindHeightDeviceActivity binds a height meter without any tap. A height-meter
 * advertisement and a scale advertisement are queued on the shadow scanner before the screen
 * starts. After a second of main-looper time the test expects exactly one binding, for the meter's
 * MAC, both on StandInServer and in the local DeviceRepository. It also expects
 * ScanHeightDeviceResultActivity to be started with the success result.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.health.core.domain.data.repository.DeviceRepository;
import app.scale.data.model.entity.DeviceBinding;
import standin.backend.StandInServer;
import standin.ble.StandInHeightMeter;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * Binding a height meter: the screen scans, keeps only what the height filter takes for a
 * height meter, binds the stand-in meter it finds for the signed-in user and shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public class BindHeightDeviceActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:03:21";
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void setUp() {
        // No catalogue entry is written here, unlike the scale tests, so the height filter alone
        // decides what gets bound.
        ScaleBinding.allowScans();
    }

    @After
    public void tearDown() throws Exception {
        ScaleBinding.releaseScanner(app);
    }

    private void advertise(String mac, byte[] advertisement) {
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(mac),
                ScanRecord.parseFromBytes(advertisement), -60, 0L));
    }

    @Test
    public void theFoundHeightMeterIsBoundOnThePhoneAndTheServer() throws Exception {
        // The server is started inside the test, so it is running before sign-up and before the
        // bind request is sent.
        StandInServer server = StandInServer.ensureStarted();
        String email = Accounts.signUp().email;
        advertise(MAC, StandInHeightMeter.advertisement("Height-Meter"));
        // a scale nearby is no height meter and is not bound
        advertise("C4:7C:8D:6A:03:22", new standin.ble.StandInScale(new double[0], 60.0, 500).advertisement("QN-Scale", "0001"));

        BindHeightDeviceActivity activity = Robolectric.buildActivity(BindHeightDeviceActivity.class,
                BindHeightDeviceActivity.Companion.newIntent(app)).setup().get();
        // One second of main-looper time is enough for the screen to scan, pick the meter and
        // finish binding it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<JsonObject> kept = server.records(email, "device_binds");
        // A single record for the meter's MAC shows the nearby scale was filtered out rather than
        // bound as well.
        assertEquals(1, kept.size());
        assertEquals(MAC, kept.get(0).get("mac").getAsString());
        List<DeviceBinding> local = new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId());
        assertEquals(1, local.size());
        assertEquals(MAC, local.get(0).getMac());

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanHeightDeviceResultActivity.class.getName(), shown.getComponent().getClassName());
        // The result screen reads its outcome from the scan_height_device_result extra; the -1
        // default would expose a missing extra.
        assertEquals(ScanHeightDeviceResultActivity.scanResultSuccess, shown.getIntExtra("scan_height_device_result", -1));
    }
}
