/*
 * Walks one tape through three screens in turn: AddBindDeviceActivity starts BindDeviceActivity,
 * whose wave view lists the scanned tape for binding, and GirthMeasureActivity then records a
 * waist length whose history link opens GirthListActivity. The binding step needs the server to
 * know model "0A01" and a BLE scan result whose advertisement carries that name and model. The
 * girth step needs the binding saved to DeviceRepository and the readings placed at the same MAC.
 */
package com.torravel.foreign.girth.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivityTest;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.core.module.girth.dialog.GirthRecordDialog;
import app.health.core.domain.data.repository.DeviceRepository;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInTape;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * The girth tape from the add-device list to the girth history: bound as the model list's device
 * type 4, its steady length fills the site opened on the girth screen, and the record kept is
 * listed on that site's history.
 */
@RunWith(RobolectricTestRunner.class)
public class GirthTapeAndHistoryTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:03:51";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTapeBoundFromTheAddDeviceListFillsTheSiteAndItsHistory() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // Registers model "0A01" with name Girth-Tape and type 4 on the server, so the type
        // expected after binding comes from this model entry.
        BindDeviceActivityTest.knowModel(server, "0A01", "Girth-Tape", 4);
        String email = Accounts.signUp().email;
        // Opened before the scan result is added and closed by releaseScanner once binding is
        // done.
        ScaleBinding.allowScans();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The result pairs the remote device at MAC with an advertisement built from the same name
        // and model, an RSSI of -60 and a timestamp of 0.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(StandInTape.advertisement("Girth-Tape", "0A01")), -60, 0L));

        AddBindDeviceActivity add = Robolectric.buildActivity(AddBindDeviceActivity.class,
                AddBindDeviceActivity.Companion.newIntent(app, 0)).setup().visible().get();
        RecyclerView rows = add.findViewById(R.id.rv_select_device);
        // The click on the fourth row must start BindDeviceActivity, which the next assertion
        // checks through the shadow's next started intent.
        rows.getChildAt(3).performClick();
        Intent bind = shadowOf(add).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());
        ActivityController<BindDeviceActivity> binding = Robolectric.buildActivity(BindDeviceActivity.class, bind).setup();
        // Idling lets the queued scan work reach the wave view before it is searched for the
        // tape's name.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects the views whose text contains "Girth-Tape"; clicking the
        // first one starts the binding.
        binding.get().getBleWaveView().findViewsWithText(found, "Girth-Tape", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner is released before the binding screen is destroyed.
        ScaleBinding.releaseScanner(app);
        binding.destroy();
        // Both the server's device_binds record and the first local binding must carry type 4, the
        // type given to the model above.
        assertEquals(4, server.records(email, "device_binds").get(0).get("device_type").getAsInt());
        assertEquals(4, (int) new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId()).get(0).getDeviceType());

        // 75.3 cm steady, then a length still moving, which is no reading
        Peripherals.place(app, MAC, new StandInTape(StandInTape.reading(753, 'M', true, false),
                StandInTape.reading(700, 'M', false, false)));
        ActivityController<GirthMeasureActivity> girth = Robolectric.buildActivity(GirthMeasureActivity.class,
                GirthMeasureActivity.newIntent(app)).setup();
        LinearLayout sites = girth.get().findViewById(R.id.girthTypeLl);
        sites.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GirthRecordDialog dialog = girth.get().getRecordDialog();
        // The dialog shows 75.3cm from the 753 value and not 70.0 from the second reading, which
        // differs only in its third argument.
        assertEquals("75.3cm", ((TextView) dialog.findViewById(R.id.girth_record_value)).getText().toString());
        dialog.findViewById(R.id.girth_record_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        girth.get().findViewById(R.id.girthHistoryTv).performClick();
        // The history link's intent is taken from the shadow and used to build GirthListActivity
        // directly.
        Intent history = shadowOf(girth.get()).getNextStartedActivity();
        ActivityController<GirthListActivity> list = Robolectric.buildActivity(GirthListActivity.class, history).setup();
        LinearLayout records = list.get().findViewById(R.id.girthListLl);
        assertEquals(1, records.getChildCount());
        String row = ((TextView) records.getChildAt(0)).getText().toString();
        // The list row ends with "75.3 cm" with a space, unlike the dialog's "75.3cm"; the row
        // text is passed as the failure message.
        assertTrue(row, row.endsWith("75.3 cm"));
        // Switching to the month view must still list the one record just kept.
        list.get().findViewById(R.id.girthListMonthTv).performClick();
        assertEquals(1, records.getChildCount());
        list.pause().stop().destroy();
        girth.pause().stop().destroy();
    }
}
