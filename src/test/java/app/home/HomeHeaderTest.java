/*
 * Drives the home tab's header through real weighings. weigh builds a fresh MeasureFragmentTest
 * host with a StandInScale placed under MAC, runs the main looper so the measurement finishes, and
 * returns the fragment's view. Every screen a test opens goes into opened so tearDown can close it
 * and reset the token and tourist flag that later tests read. The restart test weighs twice, drops
 * the cached user and starts the app again, so the header is rebuilt from what was stored; the
 * tourist test weighs with a profile kept only on the phone.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.user.model.User;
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

import java.util.ArrayList;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.core.user.repository.UserRepository;
import app.scale.data.model.entity.DeviceBinding;
import app.scale.data.model.entity.UserProfile;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** The home tab's header: the last weighing, as stored, in the unit set (lb unless set). */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:02:AC";
    /**
     * Screens a test left open; tearDown pauses, stops and destroys each in the order they were
     * added.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
    }

    @After
    public void tearDown() {
        opened.forEach(c -> c.pause().stop().destroy());
        // Clears the sign-in token and the tourist flag so the next test starts neither signed in
        // nor as a tourist.
        SpHelper.put(User.KEY_TOKEN, null);
        SpHelper.put("key_is_tourist_enter", false, 0L, 1);
    }

    /** The bound scale weighs kg on the home tab, which is closed after. */
    private View weigh(double kg) {
        // Each call places a new scale under the same MAC, so every weighing reports its own
        // weight.
        Peripherals.place(RuntimeEnvironment.getApplication(), MAC, new StandInScale(new double[]{40.2}, kg, 500));
        ActivityController<MeasureFragmentTest.HostActivity> home = Robolectric.buildActivity(MeasureFragmentTest.HostActivity.class).setup();
        opened.add(home);
        // Running the queued main-looper work lets the measurement reach the fragment before its
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get().fragment().requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void afterARestartTheHeaderShowsTheLastWeighingComparedWithTheOneBefore() {
        Accounts.signUp();
        // a body-fat scale the catalogue knows
        DeviceInfoModel model = DeviceInfoModel.create("CS20F", "0003");
        // The model row marks body-fat support and goes into the device-info table before the
        // binding is saved and before any weighing.
        model.setBodyfat(1);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(model);
        DeviceBinding scale = new DeviceBinding();
        scale.setMac(MAC);
        scale.setScaleName("CS20F");
        scale.setInternalModel("0003");
        scale.setDeviceType(1);
        // The binding is saved under the signed-up user's id, so both weighings are recorded for
        // that user.
        new DeviceRepository().saveOrUpdateDevice(scale, UserManager.INSTANCE.getUserId());
        weigh(72.5);
        weigh(71.9);

        // Releasing the user manager drops its cached user, so the restarted main screen must load
        // the user and the header values from storage.
        UserManager.INSTANCE.release();
        ActivityController<MainActivity> main = AppStart.mainPastGuide();
        opened.add(main);
        View home = main.get().getTabFragments()[0].requireView();
        // 158.6lb is the second weighing in the default unit. The change below is taken against
        // the first weighing, which MeasureFragmentTest shows as 159.8lb for 72.5 kg: 158.6 −
        // 159.8 = −1.2.
        assertEquals("158.6lb", text(home, R.id.first_measure_head_weight));
        assertEquals("-1.2", text(home, R.id.first_measure_head_lastWeightValue));
        assertEquals(View.VISIBLE, home.findViewById(R.id.first_measure_head_measureDate).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.measure_report_btn).getVisibility());
    }

    @Test
    public void aTouristsHeaderShowsTheWeighingOfAScaleTheCatalogueLacks() {
        // The tourist is inserted straight into the local user table instead of signing up.
        UserProfile tourist = new UserProfile();
        tourist.setAccountName("Tess");
        tourist.setHeight(158);
        tourist.setUserType(0);
        tourist.setAccountType(0);
        tourist.setCategoryType(0);
        new UserRepository().insertUser(tourist);
        SpHelper.put("key_is_tourist_enter", Boolean.TRUE, 0L, 1);
        UserManager.INSTANCE.release();
        // No device-info row is inserted for this scale, so the weighings come from a scale the
        // catalogue lacks.
        ScaleBinding.keepBound(MAC);
        try {
            // The first weighing's view is dropped. The second view is checked, so both the
            // measuring area and the header must show the newest weight.
            weigh(57.0);
            View home = weigh(57.4);
            assertEquals("126.6lb", text(home, R.id.measure_weight_tv));
            assertEquals("126.6lb", text(home, R.id.first_measure_head_weight));
        } finally {
            // Deleting the users and releasing the manager even after a failed assertion keeps the
            // tourist out of later tests.
            new UserRepository().deleteAllUsers();
            UserManager.INSTANCE.release();
        }
    }
}
