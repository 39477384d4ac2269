package app.modules.core.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.main.data.user.repository.local.MeasureRecordStore;
import app.health.data.db.entity.GrowthRecord;
import app.library.base.domain.util.sp.SpHelper;
import app.modules.core.measure.presenter.BabyHeightMeasureResultPresenterImpl;
import app.modules.core.measure.sync.RecordSync;
import app.modules.core.measure.ui.view.BabyMeasureResultView;
import app.scale.core.report.indicator.InfantBodyStandards;
import app.scale.data.model.entity.UserProfile;
import sdk.bluetooth.height.service.HeightBleServiceManager;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInHeightMeter;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * A baby measured on the stand-in height meter: the height becomes the baby's growth record, on
 * the stand-in backend when signed in, on the phone otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyHeightMeasureTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private static final String MAC = "C4:7C:8D:6A:02:11";
    /**
     * Server id of the baby profile, also sent as the height user's id and expected as the backend
     * record's user_id.
     */
    private static final long BABY = 9100L;

    private final Application app = RuntimeEnvironment.getApplication();
    private final BabyHeightMeasureResultPresenterImpl presenter = new BabyHeightMeasureResultPresenterImpl();
    /**
     * Only upload success and loading hidden are recorded; other view callbacks are ignored.
     */
    private final List<String> told = new ArrayList<>();
    private Date birthday;

    @Before
    public void setUp() {
        presenter.attachView(new BabyMeasureResultView() {
            @Override public void onUploadSuccess() { told.add("uploaded"); }
            @Override public void showLoading() { }
            @Override public void hideLoading() { told.add("loading hidden"); }
            @Override public void showError() { }
            @Override public void showEmpty() { }
            @Override public Context getContext() { return app; }
            @Override public void showToast(String msg) { }
            @Override public void finish() { }
        });
    }

    /** A girl of two months and a few days in the family. */
    private void addBaby() {
        // Birthday is set relative to the current clock, so the baby's age, and with it the
        // standard range checked later, stays the same whenever the test runs.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.MONTH, -2);
        born.add(Calendar.DATE, -3);
        birthday = born.getTime();
        UserProfile baby = new UserProfile();
        baby.setServerId(BABY);
        baby.setGender(0);
        baby.setBirthday(birthday);
        baby.setUserType(2);
        // The baby must be in the local user table before measuring, since the record is tied to
        // its server id.
        DaoManager.INSTANCE.getDaoSession().getUserDao().insert(baby);
    }

    @After
    public void tearDown() {
        // Closing the shared manager and draining the looper keeps one test's connection from
        // carrying into the next.
        HeightBleServiceManager.getInstance(app).close();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The baby stands on the meter; its reading goes to the presenter as the result screen hands it on. */
    private void measure(int cm, int tenths) {
        Peripherals.place(app, MAC, StandInHeightMeter.measuring(1, cm, tenths));
        // Recording starts before the height user is set, so the broadcast that setting the user
        // triggers is caught.
        List<Intent> heights = Peripherals.record(app, "com.dravanex.qnheightdecoder.action_get_measure_height");
        HeightBleServiceManager.getInstance(app).setHeightUser(new HeightUser(MAC, "Height-Meter", String.valueOf(BABY), 0));
        // The meter's reading arrives as a broadcast on the main looper; without idling, the list
        // would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Throws if no broadcast was recorded. 57 and 4 arrive as 57.4 cm.
        HeightMeasureResult result = heights.get(0).getParcelableExtra("com.dravanex.qnheightdecoder.extra_measure_height");
        presenter.onHeightResult(result);
    }

    @Test
    public void theHeightBecomesTheBabysGrowthRecordOnTheBackend() throws Exception {
        String email = Accounts.signUp().email;
        addBaby();

        measure(57, 4);

        List<JsonObject> sent = StandInServer.ensureStarted().records(email, "growth_records");
        assertEquals(1, sent.size());
        assertEquals(57.4f, sent.get(0).get("height").getAsFloat(), 1e-4f);
        assertEquals(BABY, sent.get(0).get("user_id").getAsLong());
        List<GrowthRecord> kept = MeasureRecordStore.INSTANCE.queryByServerId(BABY);
        assertEquals(1, kept.size());
        assertEquals(57.4f, kept.get(0).getHeight(), 1e-4f);
        // A height-only measurement keeps weight at zero.
        assertEquals(0f, kept.get(0).getWeight(), 0f);
        assertEquals(MAC, kept.get(0).getMac());
        // The local record takes the id the backend gave it, linking the two copies.
        assertEquals(sent.get(0).get("id").getAsLong(), (long) kept.get(0).getGrowthRecordId());
        // The test expects state 1 for a record the backend accepted.
        assertEquals(1, (int) kept.get(0).getState());
        assertEquals(List.of("uploaded"), told);
        // The meter's address and the baby's gender are kept as the last measurement's, under the
        // record sync keys.
        assertEquals(MAC, SpHelper.INSTANCE.getString(RecordSync.KEY_LAST_MEASURE_MAC, ""));
        assertEquals(0, SpHelper.INSTANCE.getInt(RecordSync.KEY_LAST_MEASURE_GENDER, -1));
        // the height against the standard of a girl of her age: 55.3-59.6 cm at two months
        String[] range = InfantBodyStandards.getStandards(0, birthday)[2].split("-");
        // Index 2 of the standards is read as "low-high" text, and both ends are parsed to bound
        // the measured height.
        assertTrue(Float.parseFloat(range[0]) <= kept.get(0).getHeight() && kept.get(0).getHeight() <= Float.parseFloat(range[1]));
    }

    @Test
    public void signedOutTheRecordWaitsOnThePhoneAndOneTheBackendRefusedIsNotKept() throws Exception {
        addBaby();
        measure(56, 0);

        // Not signed in: the record stays in the local unsynced queue and no upload is reported.
        List<GrowthRecord> waiting = MeasureRecordStore.INSTANCE.queryUnsynced(BABY);
        assertEquals(1, waiting.size());
        assertEquals(56f, waiting.get(0).getHeight(), 0f);
        assertTrue(told.isEmpty());

        String email = Accounts.signUp().email;
        SpHelper.putString("session_key", "expired-session");
        // The manager is closed and drained so the second measure() reconnects to the meter from
        // scratch.
        HeightBleServiceManager.getInstance(app).close();
        shadowOf(Looper.getMainLooper()).idle();
        measure(58, 0);

        assertTrue(StandInServer.ensureStarted().records(email, "growth_records").isEmpty());
        // The count stays at one, as after the first measurement, so the refused 58 cm record was
        // not added.
        assertEquals(1, MeasureRecordStore.INSTANCE.queryByServerId(BABY).size());
        // an expired session: the app signs out, the screen is not told of an upload
        assertTrue(told.isEmpty());
    }
}
