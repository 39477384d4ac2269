/*
 * Starts the app through AppStart as a freshly signed-up user and works the home menu. pick opens
 * the popup from the menu icon, finds the row whose label matches a string resource, and returns
 * the intent the tap queued without launching it, so one main screen serves every pick in a test.
 * The tests vary what is stored before start: nothing, a bound device, or a bound StandInScale
 * that weighs 72.5 kg through weighed. They check which screen each entry leads to, and the
 * sharing and comparison tests build those screens from the returned intents to check their
 * content.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.girth.view.activity.GirthMeasureActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.measure.view.activity.CompareDataActivity;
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
import java.util.ArrayList;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.main.report.bodyshape.BodyShapeCalc;
import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.main.core.ui.share.ShareImageHelper;
import app.measure.MeasureResultTest;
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
    /**
     * Set by start and closed in tearDown; it stays null when a test never starts the app.
     */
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
        // Each call reopens the menu, so several picks can follow one another on the same screen.
        activity.findViewById(R.id.measure_menu_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup is the menu just opened; the assertion fails at once if the click did
        // not show it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ViewGroup rows = (ViewGroup) menu.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Child 1 of each row is taken as its label and compared with the string resolved by
            // the activity, so the first row with that text is tapped.
            if (((TextView) row.getChildAt(1)).getText().toString().equals(activity.getString(label))) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Robolectric queues started activities instead of running them; null means the
                // tap started nothing, as the share entry does when nothing was measured.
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
        // The binding carries the user id and is also saved under it before start, so the home tab
        // finds a bound device when it loads.
        scale.setUserId(UserManager.INSTANCE.getUserId());
        new DeviceRepository().saveOrUpdateDevice(scale, UserManager.INSTANCE.getUserId());
        MainActivity activity = start();
        Intent opened = pick(activity, R.string.device_manage);
        // With a device on record, the entry leads to the device list instead of the kinds-to-add
        // screen seen in the first test.
        assertEquals(MyDeviceActivity.class.getName(), opened.getComponent().getClassName());
        // The home screen stays open behind the device list.
        assertFalse(activity.isFinishing());
    }

    /** The home screen once the user's bound scale (of that name and model) has weighed 72.5 kg. */
    private MainActivity weighed(String mac, String scaleName, String internalModel) {
        // The second argument is the weight, the 72.5 kg that the tests below expect to see as
        // 159.8lb.
        StandInScale scale = new StandInScale(new double[]{40.2}, 72.5, 512);
        DeviceBinding device = new DeviceBinding();
        device.setMac(mac);
        device.setScaleName(scaleName);
        device.setInternalModel(internalModel);
        device.setDeviceType(1);
        new DeviceRepository().saveOrUpdateDevice(device, UserManager.INSTANCE.getUserId());
        // The binding is saved and the scale placed before start, so the home tab can measure as
        // soon as the main looper runs.
        Peripherals.place(RuntimeEnvironment.getApplication(), mac, scale);
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aMeasurementIsSharedAsAnImageFileThatTheShareIntentCarries() {
        MainActivity activity = weighed("C4:7C:8D:6A:02:AD", "QN-Scale", "0E07");

        Intent opened = pick(activity, R.string.share);
        assertEquals(ShareImageActivity.class.getName(), opened.getComponent().getClassName());
        // The share screen is built from the very intent the menu queued, so it gets the extras
        // the home screen put there.
        ActivityController<ShareImageActivity> share = Robolectric.buildActivity(ShareImageActivity.class, opened).setup();
        ShareImageActivity screen = share.get();
        StringBuilder shown = new StringBuilder();
        // Rows are joined one per line so a failing assertion prints every row shown.
        for (TextView row : screen.getHolder().getRowTvs()) shown.append(row.getText()).append('\n');
        assertTrue(shown.toString(), shown.toString().contains("159.8lb"));

        File file = new File(ShareImageHelper.getSharePath(screen));
        // Deleting any earlier image means the length check below proves that the share click
        // wrote the file.
        file.delete();
        screen.getShareBtn().performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; the image itself travels as a URI in
        // EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().endsWith("/share.png"));
        assertTrue(file.length() > 0);
        share.pause().stop().destroy();
    }

    @Test
    public void theSharedImageAndTheComparisonNameTheBodyShapeAndShowTheWeightOnce() {
        // the scale's model as the device list gave it: with BMI and body fat, so its report has a body shape
        DeviceInfoModel model = DeviceInfoModel.create("QN-Shape", "0E34");
        model.setBmi(1);
        model.setBodyfat(1);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(model);
        MainActivity activity = weighed("C4:7C:8D:6A:02:AE", "QN-Shape", "0E34");
        // Row prefixes are built from resources as label, colon and space, so the checks follow
        // the app's strings.
        String weight = activity.getString(R.string.weight) + ": ";
        String shape = activity.getString(R.string.bodyShape) + ": ";
        // The allowed shape names come from the same calculator the screens use, so the checks
        // accept any level instead of one fixed result.
        List<String> shapes = BodyShapeCalc.INSTANCE.levelNames(activity);

        ActivityController<ShareImageActivity> share = Robolectric.buildActivity(ShareImageActivity.class, pick(activity, R.string.share)).setup();
        List<String> rows = new ArrayList<>();
        for (TextView row : share.get().getHolder().getRowTvs()) rows.add(row.getText().toString());
        // The rows are counted, so a weight shown twice fails just as a missing one does.
        assertEquals(rows.toString(), 1, rows.stream().filter(row -> row.startsWith(weight)).count());
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.startsWith(shape) && shapes.contains(row.substring(shape.length()))));
        share.pause().stop().destroy();

        // the home menu's comparison of the measurement: the body shape by its name, no unit printed as "null"
        ActivityController<CompareDataActivity> compare = Robolectric.buildActivity(CompareDataActivity.class,
                pick(activity, R.string.data_comparison)).setup();
        RecyclerView list = compare.get().compareRv;
        // The list is measured and laid out at a fixed 480 by 2000 pixels because a RecyclerView
        // creates and binds its rows only during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> shown = new ArrayList<>();
        for (TextView tv : MeasureResultTest.texts(list)) shown.add(tv.getText().toString());
        assertFalse(shown.toString(), shown.stream().anyMatch(text -> text.contains("null")));
        int row = shown.indexOf(activity.getString(R.string.bodyShape));
        // The value is read from the text right after the label, which expects the adapter to
        // place each label just before its value.
        assertTrue(shown.toString(), row >= 0 && shapes.contains(shown.get(row + 1)));
        compare.pause().stop().destroy();
    }
}
