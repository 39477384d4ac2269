package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.common.utils.date.DateUtils;
import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.history.view.IndicateActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.measure.view.activity.AddDataActivityTest;
import com.torravel.foreign.system.view.activity.SetGoalActivity;
import com.torravel.foreign.system.view.widget.SetGoalBarView;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.UserEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.data.repository.measure.MeasuredDataRepository;
import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.remote.http.FitbitConfig;
import app.library.base.domain.util.sp.SpHelper;
import app.module.common.units.UnitUtils;
import app.scale.core.report.model.ReportItem;
import app.scale.data.model.entity.DeviceBinding;
import app.scale.main.thirdparty.fitbit.FitbitManager;
import standin.ble.Peripherals;
import standin.ble.StandInScale;
import standin.fitbit.StandInFitbit;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.HomeTab;
import testsupport.TrampolineRx;

/**
 * From the app's start: a measurement typed in by hand (its scale name, BMI and body fat, the goal
 * screen after it, a profile edit after it), and a weighing's body age on the report and its body
 * fat on Fitbit.
 */
@RunWith(RobolectricTestRunner.class)
public class HandEntryAndWeighingTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    @Rule
    public final HomeTab home = new HomeTab();
    private static final String MAC = "C4:7C:8D:6A:02:AC";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by tests that start the main screen, so tearDown checks it for null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // a man of 30, 168 cm
        com.torravel.foreign.user.model.UserModel user = Accounts.user(168, 1);
        // A birthday 30 years and 10 days back gives a whole age of 30 whatever today's date is.
        user.birthday = DateUtils.addDays(DateUtils.addYears(new java.util.Date(), -30), -10);
        Accounts.signUp(user);
        // Unit 1 is kg, so weights show as text such as "62.3kg".
        SpHelper.put("is_setting_language", true, 0L, 1);
        UnitUtils.setCurrentUnit(1);
    }

    @After
    public void tearDown() {
        // The lifecycle is run down in order before the token is cleared and the user released, so
        // the next test signs up afresh.
        if (main != null) main.pause().stop().destroy();
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    /**
     * Runs the tasks posted to the main looper; clicks that save or start screens need this before
     * their effects can be checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next activity that from started, checks its class, and builds that activity with
     * the same intent. If nothing was started the intent is null and the test fails here.
     */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** From the launcher, the home menu's hand entry: the weight and body fat rulers moved from 50 kg and 20 %. */
    private MeasuredDataModel enterByHand(int weightTicks, int fatTicks) {
        main = AppStart.mainPastGuide();
        // HomeMenuTest.pick returns the intent that the home menu's hand entry item starts.
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class,
                HomeMenuTest.pick(main.get(), R.string.detection_manually)).setup().get();
        // Each tick is 0.1: 123 ticks from 50 kg give 62.3 kg, and 42 ticks from 20 % give 24.2 %.
        AddDataActivityTest.drag(add.findViewById(R.id.rulerView_weight), weightTicks);
        AddDataActivityTest.drag(add.findViewById(R.id.fatRulerView), fatTicks);
        add.findViewById(R.id.recodeBtn).performClick();
        idle();
        // The entry screen finishes once the entry is saved.
        assertTrue(add.isFinishing());
        List<MeasuredDataModel> saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
        assertEquals(1, saved.size());
        return saved.get(0);
    }

    @Test
    public void aHandEntryIsStoredAsOneWithItsBmiAndTheGoalScreenOpensAfterIt() {
        MeasuredDataModel entry = enterByHand(123, 42);
        assertEquals(62.3f, entry.getWeight(), 1e-3f);
        assertEquals(24.2f, entry.getBodyfat(), 1e-3f);
        // Hand entries carry the scale name "MANUALINPUT" and internal model "0000" instead of a
        // real scale's.
        assertEquals("MANUALINPUT", entry.getScaleName());
        assertEquals("0000", entry.getInternalModel());
        // 62.3 kg at 1.68 m
        assertEquals(22.1f, entry.getBmi(), 1e-3f);

        // The goal link on the main screen opens the goal screen, whose bar shows the hand-entered
        // weight in kg.
        main.get().findViewById(R.id.measure_goal_tv).performClick();
        SetGoalActivity goal = start(main.get(), SetGoalActivity.class);
        SetGoalBarView bar = goal.findViewById(R.id.reportBarView);
        assertEquals(goal.getString(R.string.current_weight) + ":62.3kg", bar.getHint());
    }

    @Test
    public void aHandEntryKeepsTheBodyFatTypedInAfterAProfileEdit() {
        // 30 ticks from 20 % give 23.0 % body fat.
        enterByHand(123, 30);
        AppStart.mineTab(main.get());
        RecyclerView list = main.get().findViewById(R.id.mine_recycler_view);
        // The list is measured and laid out by hand so its view holders exist; without a layout,
        // findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        UserEditActivity edit = start(main.get(), UserEditActivity.class);
        // 6'0": 183 cm
        edit.findViewById(R.id.user_edit_height_tv).performClick();
        // Picker 0 takes the feet and picker 2 the inches: 6 ft 0 in is 72 in × 2.54 = 182.88,
        // stored as 183.
        android.view.ViewGroup pickers = ShadowDialog.getLatestDialog().findViewById(R.id.pickerContainer);
        ((com.torravel.foreign.other.widget.numberpicker.NumberPicker) pickers.getChildAt(0)).setCurValue(6);
        ((com.torravel.foreign.other.widget.numberpicker.NumberPicker) pickers.getChildAt(2)).setCurValue(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        idle();
        edit.findViewById(R.id.user_edit_save_btn).performClick();
        idle();
        assertTrue(edit.isFinishing());
        assertEquals(183, UserManager.INSTANCE.getCurrentUser().height);

        List<MeasuredDataModel> rows = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
        // The height change leaves the single hand-entered row as typed: still 23 % body fat, not
        // recomputed for the new height.
        assertEquals(1, rows.size());
        assertEquals(62.3f, rows.get(0).getWeight(), 1e-3f);
        assertEquals(23f, rows.get(0).getBodyfat(), 1e-3f);
        assertEquals("MANUALINPUT", rows.get(0).getScaleName());
    }

    /** The bound scale, of a model whose catalogue entry names body fat and the body-age item (subfat). */
    private void bindScale(StandInScale scale) {
        // The catalogue row goes into the local DeviceInfo table; its scale name and internal
        // model match the binding below, so the bound scale is looked up with body fat and subfat
        // enabled.
        DeviceInfoModel model = DeviceInfoModel.create("CS20A", "0001");
        model.setBodyfat(1);
        model.setSubfat(1);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(model);
        DeviceBinding device = new DeviceBinding();
        device.setMac(MAC);
        device.setDeviceType(1);
        device.setScaleName("CS20A");
        device.setInternalModel("0001");
        new DeviceRepository().saveOrUpdateDevice(device, UserManager.INSTANCE.getUserId());
        Peripherals.place(app, MAC, scale);
    }

    @Test
    public void aWeighingsReportShowsItsBodyAge() {
        bindScale(new StandInScale(new double[]{50.1}, 90.0, 480));
        home.open(java.time.Duration.ofSeconds(1));
        // Newest row first, so index 0 is the weighing just taken.
        MeasuredDataModel saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).get(0);
        // a man of 30, 168 cm, 90 kg, 480 ohm: 32.2 % fat; the weight, body fat and BMI scores
        // average 61.3, in the band from 60 to 65: six years on his age
        assertEquals(32.2f, saved.getBodyfat(), 1e-4f);
        assertEquals(61.3f, saved.getScore(), 1e-4f);
        // 30 years plus the six of the 60–65 score band gives 36.
        assertEquals(36, (int) saved.getBodyage());

        home.view().findViewById(R.id.measure_report_btn).performClick();
        IndicateActivity report = start(home.get(), IndicateActivity.class);
        // Stays null if no row of type 13 is in the report, and the assertion below then fails.
        ReportItem bodyAge = null;
        for (Object row : report.getAdapter().getData()) {
            if (row instanceof ReportItem && ((ReportItem) row).getType() == 13) bodyAge = (ReportItem) row;
        }
        assertEquals("36", bodyAge.getValueText());
    }

    @Test
    public void aWeighingsBodyFatReachesFitbitsFatLog() throws Exception {
        StandInFitbit fitbit = StandInFitbit.ensureStarted();
        // the user allowed the app on Fitbit's page, whose redirect the app's web page hands on
        FitbitManager.INSTANCE.authorize(FitbitConfig.REDIRECT_URI + "?code=" + fitbit.allow(), new Handler(Looper.getMainLooper()));
        // Idling lets the authorization finish; after it the Fitbit user id can be read from
        // settings.
        idle();
        String fitbitUser = SpHelper.getString("FIT_BIT_USERID", "");

        // A weighing of 72.5 kg at 512 ohm.
        bindScale(new StandInScale(new double[]{50.1}, 72.5, 512));
        home.open(java.time.Duration.ofSeconds(1));
        MeasuredDataModel saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).get(0);
        // A body fat above 5 shows that one was worked out from the weighing before its Fitbit log
        // is compared.
        assertTrue(saved.getBodyfat() > 5);

        List<JsonObject> fat = fitbit.logs(fitbitUser, "fat");
        // One fat log under the Fitbit user, holding the same body fat as the stored row, and one
        // weight log with the weighed 72.5 kg.
        assertEquals(1, fat.size());
        assertEquals(saved.getBodyfat(), fat.get(0).get("fat").getAsFloat(), 1e-4f);
        assertEquals(72.5f, fitbit.logs(fitbitUser, "weight").get(0).get("weight").getAsFloat(), 1e-4f);
    }
}
