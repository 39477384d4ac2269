/*
 * Walks a user from the launcher through tourist sign-up to the main screen, then through the home
 * menu's device entry to binding a scale found by a simulated BLE scan. next moves between
 * screens: it taps a view, idles the main looper, and pulls started intents off the application's
 * queue until one targets the wanted activity, which it then builds. The device-info row for the
 * scale's name and model and the scan result are stored before anything starts. tearDown releases
 * the scanner, clears the token and tourist flag, and removes local users so no tourist state
 * carries over.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.GdprDescActivity;
import com.torravel.foreign.user.view.activity.RegisterActivity;
import com.torravel.foreign.user.view.activity.UserRegisterActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.data.common.base.db.DaoManager;
import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.core.user.repository.UserRepository;
import lib.app.common.launcher.presenter.LauncherPresenter;
import standin.backend.StandInServer;
import standin.ble.StandInScale;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;
import testsupport.Views;

/** A tourist (no account) binds a scale from the home menu: the bind goes on as any bind does, kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class TouristScaleBindTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:02:31";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        ScaleBinding.releaseScanner(app);
        SpHelper.put(User.KEY_TOKEN, null);
        SpHelper.put("key_is_tourist_enter", false, 0L, 1);
        new UserRepository().deleteAllUsers();
        UserManager.INSTANCE.release();
    }

    /** After a click on the view of that id (none for 0), opens the screen of that type that the app started. */
    private <A extends Activity> ActivityController<A> next(Activity from, int clicked, Class<A> type) {
        // 0 means no click; it is used for the launcher, which opens its next screen by itself
        // after its delay.
        if (clicked != 0) from.findViewById(clicked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while (!(intent = shadowOf(app).getNextStartedActivity()).getComponent().getClassName().equals(type.getName())) ;
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void aTouristsScaleIsBoundAndTheBindScreenGoesOnToTheMainScreen() throws Exception {
        StandInServer.ensureStarted();
        // the scale's model, as the app keeps it from the backend's catalogue
        DeviceInfoModel model = DeviceInfoModel.create("QN-Scale", "0001");
        model.setDeviceType(0);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(model);
        SpHelper.put("is_setting_language", true, 0L, 1);
        ScaleBinding.allowScans();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The scan record is parsed from the scale's advertisement for the same name and model as
        // the catalogue row, and is reported at −60 dBm.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(new StandInScale(new double[0], 60.0, 500).advertisement("QN-Scale", "0001")), -60, 0L));

        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LauncherActivity.class)).setup();
        // The launcher waits LAUNCH_DELAY_MS before moving on, so the clock is advanced by exactly
        // that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        ActivityController<WelcomeActivity> welcome = next(launcher.get(), 0, WelcomeActivity.class);
        ActivityController<UserRegisterActivity> register = next(welcome.get(), R.id.registerBtn, UserRegisterActivity.class);
        // The tourist-mode link leads to the GDPR notice instead of to account sign-up.
        ActivityController<GdprDescActivity> gdpr = next(register.get(), R.id.touristModeTv, GdprDescActivity.class);
        // The consent box is checked before confirm is tapped.
        gdpr.get().findViewById(R.id.check_layout).performClick();
        ActivityController<RegisterActivity> profile = next(gdpr.get(), R.id.confirmBtn, RegisterActivity.class);
        ((EditText) profile.get().findViewById(R.id.nameEt)).setText("Tess");
        ((EditText) profile.get().findViewById(R.id.heightEt)).setText("158");
        // Name and height are the only profile fields filled in before submit.
        ActivityController<MainActivity> main = next(profile.get(), R.id.submitBtn, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        AddBindDeviceActivity add = Robolectric.buildActivity(AddBindDeviceActivity.class,
                HomeMenuTest.pick(main.get(), R.string.device_manage)).setup().visible().get();
        ((RecyclerView) add.findViewById(R.id.rv_select_device)).getChildAt(0).performClick();
        ActivityController<BindDeviceActivity> bind = Robolectric.buildActivity(BindDeviceActivity.class,
                shadowOf(add).getNextStartedActivity()).setup();
        // Idling lets the scanner deliver the queued result, so the scale's name appears in the
        // wave view.
        shadowOf(Looper.getMainLooper()).idle();
        Views.find(bind.get().getBleWaveView(), TextView.class, "QN-Scale").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // no interceptor's toast: the scale is the tourist's, and the screen goes on to the main screen
        assertNull(ShadowToast.getTextOfLatestToast());
        // The binding is stored for the tourist's local user id.
        assertEquals(MAC, new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId()).get(0).getMac());
        assertTrue(bind.get().isFinishing());
        shadowOf(bind.get()).getNextStartedActivity(); // the initial value, asked on top of the main screen
        assertEquals(MainActivity.class.getName(), shadowOf(bind.get()).getNextStartedActivity().getComponent().getClassName());
        for (ActivityController<?> screen : new ActivityController<?>[]{bind, launcher, welcome, register, gdpr, profile, main}) {
            screen.pause().stop().destroy();
        }
        // add was built without keeping its controller, so it can only be finished.
        add.finish();
    }
}
