package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.girth.view.activity.GirthMeasureActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.measure.view.activity.CorrelationDataActivity;
import com.torravel.foreign.measure.view.activity.ShareImageActivity;
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity;
import com.torravel.foreign.measure.view.view.MyDeviceActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.water.view.WaterRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.main.core.ui.share.ShareImageHelper;
import app.scale.data.model.entity.DeviceBinding;
import standin.ble.Peripherals;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The home screen's menu, from the app's start: each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        Accounts.signUp();
        SpHelper.put("is_setting_language", true, 0L, 1);
    }

    @After
    public void tearDown() throws Exception {
        // FileProvider keeps each authority's roots for the process: the files folders of this test's
        // app, which the next test does not share
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        if (main != null) main.pause().stop().destroy();
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /** The launcher, then the main screen it opens, on its home tab. */
    private MainActivity start() {
        main = AppStart.main();
        return main.get();
    }

    /** Opens the home menu and taps the entry of that label; returns the screen it started. */
    static Intent pick(MainActivity activity, int label) {
        activity.findViewById(R.id.measure_menu_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ViewGroup rows = (ViewGroup) menu.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (((TextView) row.getChildAt(1)).getText().toString().equals(activity.getString(label))) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu entry " + activity.getString(label));
    }

    @Test
    public void eachHomeMenuEntryOpensItsScreen() {
        MainActivity activity = start();
        assertEquals(AddDataActivity.class.getName(), pick(activity, R.string.detection_manually).getComponent().getClassName());
        assertEquals(WaterRecordActivity.class.getName(), pick(activity, R.string.water_record).getComponent().getClassName());
        assertEquals(GirthMeasureActivity.class.getName(), pick(activity, R.string.circumference_input).getComponent().getClassName());
        // no device bound yet: the list of kinds to add
        assertEquals(AddBindDeviceActivity.class.getName(), pick(activity, R.string.device_manage).getComponent().getClassName());
        // nothing measured: nothing to share
        assertNull(pick(activity, R.string.share));
        // nothing measured in this session: the comparison picks two stored measurements
        assertEquals(CorrelationDataActivity.class.getName(), pick(activity, R.string.data_comparison).getComponent().getClassName());
    }

    @Test
    public void withABoundWifiScaleTheDeviceEntryListsTheDevices() {
        DeviceBinding scale = new DeviceBinding();
        scale.setMac("C4:7C:8D:6A:02:AC");
        scale.setScaleName("QN-Scale");
        scale.setInternalModel("0E07");
        scale.setDeviceType(2);
        scale.setProductCategory(3);
        scale.setUserId(UserManager.INSTANCE.getUserId());
        new DeviceRepository().saveOrUpdateDevice(scale, UserManager.INSTANCE.getUserId());
        MainActivity activity = start();
        Intent opened = pick(activity, R.string.device_manage);
        assertEquals(MyDeviceActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMeasurementIsSharedAsAnImageFileThatTheShareIntentCarries() {
        String mac = "C4:7C:8D:6A:02:AD";
        StandInScale scale = new StandInScale(new double[]{40.2}, 72.5, 512);
        DeviceBinding device = new DeviceBinding();
        device.setMac(mac);
        device.setScaleName("QN-Scale");
        device.setInternalModel("0E07");
        device.setDeviceType(1);
        new DeviceRepository().saveOrUpdateDevice(device, UserManager.INSTANCE.getUserId());
        Peripherals.place(RuntimeEnvironment.getApplication(), mac, scale);
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = pick(activity, R.string.share);
        assertEquals(ShareImageActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ShareImageActivity> share = Robolectric.buildActivity(ShareImageActivity.class, opened).setup();
        ShareImageActivity screen = share.get();
        StringBuilder shown = new StringBuilder();
        for (TextView row : screen.getHolder().getRowTvs()) shown.append(row.getText()).append('\n');
        assertTrue(shown.toString(), shown.toString().contains("159.8lb"));

        File file = new File(ShareImageHelper.getSharePath(screen));
        file.delete();
        screen.getShareBtn().performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().endsWith("/share.png"));
        assertTrue(file.length() > 0);
        share.pause().stop().destroy();
    }
}
