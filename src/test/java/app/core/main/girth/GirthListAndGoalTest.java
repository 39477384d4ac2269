/*
 * Exercises two presenters over girth records written straight into the local database through
 * GirthConverter. GirthListPresenter hands its list to an anonymous view that copies it into
 * listed, and list() reads back the neck or waist value of each item. GirthPresenter reports
 * through goalView, whose callbacks append markers to shown. Each test checks the order of those
 * markers along with what the goal table, the backend and the broadcast recorder received.
 */
package app.core.main.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.tape.model.TapeUser;
import com.google.gson.JsonObject;
import com.torravel.foreign.girth.model.OnGirthModel;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import app.client.core.girth.goal.GirthPresenter;
import app.client.core.girth.goal.GirthView;
import app.core.data.common.base.db.DaoManager;
import app.core.main.girth.presenter.GirthListPresenter;
import app.core.main.girth.presenter.GirthListView;
import app.health.data.db.entity.GirthGoal;
import app.shared.core.girth.convert.GirthConverter;
import standin.ble.Peripherals;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The girth list of one site (one record a day or a month) and the girth goal: set from the latest
 * record of its type, sent to the stand-in backend when signed in, kept on the phone otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class GirthListAndGoalTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * Site type codes passed to the converter and presenters: 0 for the neck, 3 for the waist.
     */
    private static final int NECK = 0;
    private static final int WAIST = 3;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Markers from goalView in the order the callbacks came; each test gets a fresh list.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * The list last given to the list view, copied so later changes on the presenter's side do not
     * reach it.
     */
    private List<OnGirthModel> listed;

    private final GirthView goalView = new GirthView() {
        @Override public Context getCtx() { return context; }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showNoChange() { shown.add("no change"); }
        @Override public void showNoData() { shown.add("no data"); }
        @Override public void refresh() { shown.add("refresh"); }
    };

    @Before
    public void setUp() {
    }

    /** A record the tape made for the user: the site's value in cm, at that time. */
    private static void record(long userId, int type, float cm, int month, int day, int hour) {
        // One-entry maps keyed by the site type: the value, and unit 0 for centimetres.
        LinkedHashMap<Integer, Float> values = new LinkedHashMap<>();
        LinkedHashMap<Integer, Integer> units = new LinkedHashMap<>();
        values.put(type, cm);
        units.put(type, 0);
        Calendar time = Calendar.getInstance();
        // All records fall in 2024, with the month as Calendar's zero-based constant; minutes and
        // seconds are zeroed but the milliseconds keep the current value.
        time.set(2024, month, day, hour, 0, 0);
        // The tape user's id is the string form of userId, which ties the converted record to that
        // user.
        TapeUser tape = new TapeUser("C4:7C:8D:6A:03:22", String.valueOf(userId), 1, null, 170);
        DaoManager.INSTANCE.getDaoSession().getGirthMeasuredDataDao()
                .insert(GirthConverter.INSTANCE.fromGirthMaps(values, units, tape, time.getTime(), 0f));
    }

    /**
     * Builds a fresh list presenter per call and returns the chosen site's values in list order;
     * going by the expected lists, timeIndex 0 keeps one record a day and 2 one a month.
     */
    private List<Float> list(long userId, int type, int timeIndex) {
        new GirthListPresenter(new GirthListView() {
            @Override public Context getCtx() { return context; }
            @Override public void startActivity(Intent intent) { }
            @Override public void startActivityAndFinish(Intent intent) { }
            @Override public void showGirthList(List<? extends OnGirthModel> list) { listed = new ArrayList<>(list); }
        }).bindGirthList(userId, type, timeIndex);
        List<Float> values = new ArrayList<>();
        for (OnGirthModel model : listed) {
            values.add(type == NECK ? model.getNeckValue() : model.getWaistValue());
        }
        return values;
    }

    @Test
    public void theListKeepsTheLastRecordOfEachDayOrMonthThatHoldsTheSite() {
        record(5, WAIST, 80f, Calendar.MARCH, 1, 8);
        record(5, WAIST, 79f, Calendar.MARCH, 1, 20);
        record(5, NECK, 35f, Calendar.MARCH, 2, 10);
        record(5, WAIST, 78f, Calendar.MARCH, 5, 9);
        record(5, WAIST, 77f, Calendar.APRIL, 2, 9);
        record(6, WAIST, 70f, Calendar.MARCH, 3, 9);

        // By day: March 1 keeps the 20:00 reading 79 over the 08:00 reading 80, March 2 holds only
        // a neck value and is skipped, and user 6's record is left out.
        assertEquals(List.of(79f, 78f, 77f), list(5, WAIST, 0));
        // By month: March keeps its last waist record, 78 from March 5, and April keeps 77.
        assertEquals(List.of(78f, 77f), list(5, WAIST, 2));
        assertEquals(List.of(35f), list(5, NECK, 0));
        // A user with no records gets an empty list.
        assertTrue(list(7, WAIST, 0).isEmpty());
    }

    @Test
    public void aGoalNeedsARecordOfItsTypeAndAChangeFromIt() throws Exception {
        Accounts.signUp();
        long userId = UserManager.INSTANCE.getUserId();
        GirthPresenter presenter = new GirthPresenter(goalView);

        // Nothing is recorded yet, so the first save reports no data.
        presenter.saveGoal(WAIST, 70f, 0);
        record(userId, NECK, 36f, Calendar.MARCH, 1, 8);
        // Only a neck record exists, so the waist goal still finds no data.
        presenter.saveGoal(WAIST, 70f, 0);
        record(userId, WAIST, 76.1f, Calendar.MARCH, 2, 8);
        // 30 inches are the 76.1 cm measured (the app's 2.5372 cm an inch)
        presenter.saveGoal(WAIST, 30f, 1);

        // The third save matches the measured value once converted, so it reports no change, and
        // none of the three saves writes a goal row.
        assertEquals(List.of("no data", "no data", "no change"), shown);
        assertTrue(DaoManager.INSTANCE.getDaoSession().getGirthGoalDao().loadAll().isEmpty());
    }

    @Test
    public void aGoalIsSentWhenSignedInAndKeptOnThePhoneOtherwise() throws Exception {
        String email = Accounts.signUp().email;
        long userId = UserManager.INSTANCE.getUserId();
        GirthPresenter presenter = new GirthPresenter(goalView);
        // before any goal the ruler starts at the waist's default
        assertEquals(75f, presenter.getGirthValue("cm", WAIST), 0f);
        // This 80 cm waist record becomes the goal's initial value.
        record(userId, WAIST, 80f, Calendar.MARCH, 2, 8);
        // Intents sent under the goal update action from here on are collected in updates.
        List<Intent> updates = Peripherals.record(RuntimeEnvironment.getApplication(), "broadcast_girth_goal_data_update");

        presenter.saveGoal(WAIST, 75f, 0);
        // Runs the main looper's pending tasks, so anything the save posted there has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        List<JsonObject> sent = StandInServer.ensureStarted().records(email, "girth_goals");
        assertEquals(1, sent.size());
        assertEquals("waist", sent.get(0).get("girth_type").getAsString());
        // The initial value comes from the latest waist record and the goal value from the save.
        assertEquals(80f, sent.get(0).get("initial_value").getAsFloat(), 0f);
        assertEquals(75f, sent.get(0).get("goal_value").getAsFloat(), 0f);
        GirthGoal kept = DaoManager.INSTANCE.getDaoSession().getGirthGoalDao().loadAll().get(0);
        assertEquals(sent.get(0).get("id").getAsLong(), (long) kept.getGirthGoalId());
        assertEquals(1, updates.size());
        // One refresh for the save. The inch check after it depends on rounding: 75 cm over 2.5372
        // is about 29.5601, which misses the 1e-4 tolerance unless the value is rounded to 29.56.
        assertEquals(List.of("refresh"), shown);
        // the ruler now starts at the goal, here in inches
        assertEquals(29.56f, presenter.getGirthValue("inch", WAIST), 1e-4f);

        // a user the phone holds without a signed-in account: the goal stays here, unsent
        UserModel local = new UserModel();
        // A user with server id 77 becomes current, and the stored user rows are deleted so that
        // no signed-in account remains.
        local.serverId = 77;
        UserManager.INSTANCE.setCurrentUser(local);
        DaoManager.INSTANCE.getDaoSession().getUserDao().deleteAll();
        record(77, NECK, 38f, Calendar.MARCH, 3, 8);
        presenter.saveGoal(NECK, 36f, 0);

        // The backend still holds only the first goal.
        assertEquals(1, StandInServer.ensureStarted().records(email, "girth_goals").size());
        // The neck goal is the second row of the goal table, stored under user 77.
        GirthGoal offline = DaoManager.INSTANCE.getDaoSession().getGirthGoalDao().loadAll().get(1);
        assertEquals("neck", offline.getGirthType());
        assertEquals(77L, (long) offline.getUserId());
        // Each save that writes a goal refreshes the view once.
        assertEquals(List.of("refresh", "refresh"), shown);
    }
}
