/*
 * Tests the device-adding screens end to end against StandInServer and a scanner shadow that
 * already holds one scale advertisement. The first test runs the whole lifecycle in order: pick a
 * scale in AddBindDeviceActivity, bind it in BindDeviceActivity, skip through to
 * InitialDataActivity, then open MyDeviceActivity and unbind it. At the end it checks that the
 * server, the phone's DeviceRepository and the list all agree the device is gone. The second test
 * only checks which screens the Bluetooth and Wi-Fi cards of AddDeviceActivity open.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.health.core.domain.data.repository.DeviceRepository;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.measure.view.activity.InitialDataActivity;
import app.main.module.device.list.adapter.holder.item.DeviceViewHolder;
import standin.backend.StandInServer;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * Adding a device: the add-device list opens the scale's bind screen, which binds the stand-in
 * scale it finds; the device list shows it and unbinds it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:03:21";
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private StandInServer server;

    /**
     * The server is reused across tests, and scans are allowed before any activity starts
     * scanning. tearDown releases the scanner again after each test.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        ScaleBinding.allowScans();
    }

    @After
    public void tearDown() throws Exception {
        ScaleBinding.releaseScanner(app);
    }

    @Test
    public void aScaleAddedFromTheAddDeviceListIsListedAndUnbound() {
        // The model must be known before sign-up, because the app fetches the catalogue at
        // sign-in. The advertised internal model "0001" then matches a catalogue entry.
        BindDeviceActivityTest.knowModel(server, "0001", "QN-Scale");
        String email = Accounts.signUp().email;
        StandInScale scale = new StandInScale(new double[0], 60.0, 500);
        // The advertisement is queued on the shadow scanner before the bind screen exists, so the
        // scan that screen starts later can report it.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(scale.advertisement("QN-Scale", "0001")), -60, 0L));

        AddBindDeviceActivity add = Robolectric.buildActivity(AddBindDeviceActivity.class,
                AddBindDeviceActivity.Companion.newIntent(app, 0)).setup().visible().get();
        RecyclerView rows = add.findViewById(com.dravanex.runcobo.R.id.rv_select_device);
        // The add list always has four rows here, and the first one leads to the scale's bind
        // screen.
        assertEquals(4, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent bind = shadowOf(add).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());

        BindDeviceActivity binding = Robolectric.buildActivity(BindDeviceActivity.class, bind).setup().get();
        // Lets the scan results reach the main thread so the wave view can show the scale's name
        // before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        binding.getBleWaveView().findViewsWithText(found, "QN-Scale", android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on the found name is enough to store one binding on the server for this account.
        assertEquals(1, server.records(email, "device_binds").size());
        // with no measurement yet, the initial value is asked for: entered by hand or measured
        Intent next = shadowOf(binding).getNextStartedActivity();
        // Pops started intents in order until InitialDataActivity appears, so any screens the bind
        // screen starts before it are passed over.
        while (!next.getComponent().getClassName().equals(InitialDataActivity.class.getName())) {
            next = shadowOf(binding).getNextStartedActivity();
        }
        InitialDataActivity initial = Robolectric.buildActivity(InitialDataActivity.class, next).setup().get();
        initial.findViewById(com.dravanex.runcobo.R.id.manualInputBtn).performClick();
        assertEquals(AddDataActivity.class.getName(), shadowOf(initial).getNextStartedActivity().getComponent().getClassName());
        // Choosing manual input starts AddDataActivity and closes the initial-value screen, so it
        // does not stay under the entry form.
        assertTrue(initial.isFinishing());

        MyDeviceActivity list = Robolectric.buildActivity(MyDeviceActivity.class, MyDeviceActivity.Companion.newIntent(app, 0))
                .setup().visible().get();
        RecyclerView devices = list.getDeviceListView();
        // the device and the footer that tells how to unbind
        assertEquals(2, devices.getAdapter().getItemCount());
        DeviceViewHolder row = (DeviceViewHolder) devices.findViewHolderForAdapterPosition(0);
        // Unbinding is triggered from the delete button of the first row's DeviceViewHolder. The
        // idle that follows lets the removal finish on the main thread.
        row.getDeleteBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.records(email, "device_binds").isEmpty());
        assertTrue(new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId()).isEmpty());
        // Once the only device is gone the adapter holds no rows at all, so the footer counted
        // earlier is dropped as well.
        assertEquals(0, devices.getAdapter().getItemCount());
    }

    @Test
    public void theAddDeviceCardsOpenTheBluetoothBindAndTheWifiSetUp() {
        Accounts.signUp();
        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class, AddDeviceActivity.Companion.start(app))
                .setup().get();
        // Takes the content root's children at indexes 1 and 2 as the two cards, and clicks each
        // in turn.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.getChildAt(2).performClick();
        assertEquals(NativeWifiScaleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
