package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity;
import com.torravel.foreign.measure.view.view.BindHeightDeviceActivity;
import com.torravel.foreign.user.model.User;
import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserRepository;
import com.torravel.foreign.user.view.activity.BabyDetailActivity;
import com.torravel.foreign.user.view.activity.BabyHeightMeasureActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.scale.data.model.entity.UserProfile;
import sdk.bluetooth.height.service.HeightBleServiceManager;
import standin.ble.Peripherals;

import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import standin.ble.StandInHeightMeter;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * The height meter bound from the app's start (the home menu's device entry, the height meter of the add list),
 * then measuring the baby on the baby page's height screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HeightMeterFromHomeMenuTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:0C:01";
    /**
     * The baby's server id, under which the growth record must be sent.
     */
    private static final long BABY = 9281L;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() throws Exception {
        if (main != null) main.pause().stop().destroy();
        // Releases the scanner that ScaleBinding.allowScans set up, then signs out.
        ScaleBinding.releaseScanner(app);
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @Test
    public void theHomeMenuBindsTheHeightMeterWhoseReadingBecomesTheBabysGrowthRecord() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        String email = Accounts.signUp().email;
        SpHelper.put("is_setting_language", true, 0L, 1);
        ScaleBinding.allowScans();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The scan result is added before the app starts so the binding screen's scan finds the
        // meter advertising as "Height-Meter", with a signal of -60.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(StandInHeightMeter.advertisement("Height-Meter")), -60, 0L));

        main = AppStart.main();

        Intent addList = HomeMenuTest.pick(main.get(), R.string.device_manage);
        // visible() attaches the screen so its list lays out rows; the height meter is the second
        // row, child 1.
        AddBindDeviceActivity add = Robolectric.buildActivity(AddBindDeviceActivity.class, addList).setup().visible().get();
        RecyclerView rows = add.findViewById(R.id.rv_select_device);
        rows.getChildAt(1).performClick();
        Intent bind = shadowOf(add).getNextStartedActivity();
        assertEquals(BindHeightDeviceActivity.class.getName(), bind.getComponent().getClassName());
        ActivityController<BindHeightDeviceActivity> binding = Robolectric.buildActivity(BindHeightDeviceActivity.class, bind).setup();
        // One second of main-looper time lets the scan, connect and bind run before the binding
        // screen is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        binding.pause().stop().destroy();
        add.finish();

        assertEquals(MAC, server.records(email, "device_binds").get(0).get("mac").getAsString());
        // bound as a height meter (device type 3), though the backend's catalogue lists no such model
        assertEquals(3, server.records(email, "device_binds").get(0).get("device_type").getAsInt());
        // The bind is also kept locally, listed for the signed-in user.
        assertEquals(MAC, new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId()).get(0).getMac());

        // the baby's height screen finds it, and its reading becomes the baby's growth record
        main.pause().stop().destroy();
        // Cleared so tearDown does not destroy the main screen a second time.
        main = null;
        // Server id BABY, gender 1, born 150 days ago, user type 2; inserting it locally lets
        // getUserById find it for the baby page's intent.
        UserProfile profile = new UserProfile();
        profile.setServerId(BABY);
        profile.setGender(1);
        profile.setBirthday(new Date(System.currentTimeMillis() - 150L * 24 * 3600 * 1000));
        profile.setUserType(2);
        DaoManager.INSTANCE.getDaoSession().getUserDao().insert(profile);
        // Placed at the bound MAC as measuring, so the height screen gets a reading; the asserts
        // below expect 68.5 cm.
        Peripherals.place(app, MAC, StandInHeightMeter.measuring(1, 68, 5));
        ActivityController<BabyDetailActivity> page = Robolectric.buildActivity(BabyDetailActivity.class,
                BabyDetailActivity.Companion.newIntent(app, UserRepository.INSTANCE.getUserById(BABY))).setup();
        page.get().findViewById(R.id.babyMeasureHeightTv).performClick();
        // The baby page's height link starts the height screen, built here from that started
        // intent.
        ActivityController<BabyHeightMeasureActivity> measure = Robolectric.buildActivity(BabyHeightMeasureActivity.class,
                shadowOf(page.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // One growth record, with height 68.5 and user_id BABY rather than the signed-up account's
        // id.
        List<JsonObject> sent = server.records(email, "growth_records");
        assertEquals(1, sent.size());
        assertEquals(68.5f, sent.get(0).get("height").getAsFloat(), 1e-4f);
        assertEquals(BABY, sent.get(0).get("user_id").getAsLong());
        assertEquals("68.5 cm", ((TextView) measure.get().findViewById(R.id.babyHeightTv)).getText().toString());
        measure.pause().stop().destroy();
        page.pause().stop().destroy();
        // Closes the height service manager for the app once both screens are destroyed.
        HeightBleServiceManager.getInstance(app).close();
    }
}
