package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity;
import com.torravel.foreign.measure.view.view.BindHeightDeviceActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import standin.ble.StandInHeightMeter;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** The height meter bound from the app's start: the home menu's device entry, the height meter of the add list. */
@RunWith(RobolectricTestRunner.class)
public class HeightMeterFromHomeMenuTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:0C:01";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() throws Exception {
        if (main != null) main.pause().stop().destroy();
        ScaleBinding.releaseScanner(app);
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @Test
    public void theHomeMenuLeadsToTheHeightMeterWhichIsBound() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        String email = Accounts.signUp().email;
        SpHelper.put("is_setting_language", true, 0L, 1);
        ScaleBinding.allowScans();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(StandInHeightMeter.advertisement("Height-Meter")), -60, 0L));

        main = AppStart.main();

        Intent addList = HomeMenuTest.pick(main.get(), R.string.device_manage);
        AddBindDeviceActivity add = Robolectric.buildActivity(AddBindDeviceActivity.class, addList).setup().visible().get();
        RecyclerView rows = add.findViewById(R.id.rv_select_device);
        rows.getChildAt(1).performClick();
        Intent bind = shadowOf(add).getNextStartedActivity();
        assertEquals(BindHeightDeviceActivity.class.getName(), bind.getComponent().getClassName());
        Robolectric.buildActivity(BindHeightDeviceActivity.class, bind).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(MAC, server.records(email, "device_binds").get(0).get("mac").getAsString());
        assertEquals(MAC, new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId()).get(0).getMac());
    }
}
