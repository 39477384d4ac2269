/*
 * Drives girth goals end to end from a signed-up account. A waist record is stored, the app starts
 * at MainActivity, the home menu opens the girth input, and its title bar opens the goals screen.
 * One test sets a waist goal and checks the refused values and the progress text. The other
 * finishes the goal by measuring with a tape bound to the user, and checks that the goal record on
 * the backend gains a finish value. Each started intent is popped from a shadow and built by hand
 * with Robolectric.
 */
package com.torravel.foreign.girth.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import com.dravanex.runcobo.R;
import com.dravanex.tape.model.TapeUser;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.DeviceBinding;
import app.shared.core.girth.convert.GirthConverter;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInTape;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** Girth goals from the app's start: home menu, girth input, its goals; a goal per site, its progress, its finish. */
@RunWith(RobolectricTestRunner.class)
public class GirthGoalActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    /**
     * The waist's index, used as the key in the recorded maps and as the child position in both
     * site lists.
     */
    private static final int WAIST = 3;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can destroy each screen a test built, newest first.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<GirthMeasureActivity> girth;
    private ActivityController<GirthGoalActivity> goals;

    private String email;
    private long userId;

    @After
    public void tearDown() {
        if (goals != null) goals.pause().stop().destroy();
        if (girth != null) girth.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        // Clears the stored token so the next test starts signed out.
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /**
     * Stores one waist value in cm, unit 0, at 8:00 on the given day of a fixed month, straight
     * into the girth table. A higher day makes a later record.
     */
    private static void record(long userId, float cm, int day) {
        LinkedHashMap<Integer, Float> values = new LinkedHashMap<>();
        LinkedHashMap<Integer, Integer> units = new LinkedHashMap<>();
        values.put(WAIST, cm);
        units.put(WAIST, 0);
        Calendar time = Calendar.getInstance();
        time.set(2024, Calendar.MARCH, day, 8, 0, 0);
        TapeUser tape = new TapeUser("C4:7C:8D:6A:03:22", String.valueOf(userId), 1, null, 170);
        DaoManager.INSTANCE.getDaoSession().getGirthMeasuredDataDao()
                .insert(GirthConverter.INSTANCE.fromGirthMaps(values, units, tape, time.getTime(), 0f));
    }

    /**
     * Idles first so a start posted to the main looper has happened, then pops the activity's next
     * started intent, or null.
     */
    private static Intent next(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The home menu's girth input entry, tapped: the screen it starts. */
    static Intent toGirthInput(MainActivity main) {
        // The menu icon opens a popup window. Each row's second child is its label, matched
        // against circumference_input to find the girth entry.
        main.findViewById(R.id.measure_menu_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (((TextView) row.getChildAt(1)).getText().toString().equals(main.getString(R.string.circumference_input))) {
                row.performClick();
                return next(main);
            }
        }
        throw new AssertionError("no girth input in the home menu");
    }

    /** Signs up with a waist of 80 cm kept, starts the app and taps the girth input's "Girth goals": the screen it starts. */
    private Intent girthGoalsTapped() throws Exception {
        email = Accounts.signUp().email;
        SpHelper.put("is_setting_language", true, 0L, 1);
        userId = UserManager.INSTANCE.getUserId();
        record(userId, 80f, 1);
        main = AppStart.main();
        girth = Robolectric.buildActivity(GirthMeasureActivity.class, toGirthInput(main.get())).setup();
        girth.get().getTitleBar().getRightTv().performClick();
        return next(girth.get());
    }

    @Test
    public void aSitesGoalIsSetFromTheGirthInputAndItsProgressListed() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        goals = Robolectric.buildActivity(GirthGoalActivity.class, girthGoalsTapped()).setup();
        GirthGoalActivity activity = goals.get();

        LinearLayout sites = activity.findViewById(R.id.girthGoalLl);
        TextView waist = (TextView) sites.getChildAt(WAIST);
        assertEquals("Waist: 80.0 cm, no goal", waist.getText().toString());
        waist.performClick();
        EditText value = activity.findViewById(R.id.girthGoalValueEt);
        // out of the ruler's range: refused, nothing sent
        value.setText("260");
        activity.findViewById(R.id.girthGoalSaveBtn).performClick();
        assertEquals(app.getString(R.string.girth_goal_out_of_range), ShadowToast.getTextOfLatestToast());
        value.setText("0");
        // 0 is refused too, and neither refusal sends a goal to the backend.
        activity.findViewById(R.id.girthGoalSaveBtn).performClick();
        assertTrue(server.records(email, "girth_goals").isEmpty());

        value.setText("70");
        activity.findViewById(R.id.girthGoalSaveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<JsonObject> sent = server.records(email, "girth_goals");
        assertEquals(1, sent.size());
        assertEquals(70f, sent.get(0).get("goal_value").getAsFloat(), 0f);
        // Progress is 0% while the latest record is still 80 cm.
        assertEquals("Waist: 80.0 cm, goal 70.0 cm, 0%", ((TextView) sites.getChildAt(WAIST)).getText().toString());

        // a later record halfway there
        record(userId, 75f, 5);
        activity.refresh();
        // Going from 80 cm toward 70 cm, 75 cm is (80 - 75) / (80 - 70) = 50%. refresh() makes the
        // screen read the new record.
        assertEquals("Waist: 75.0 cm, goal 70.0 cm, 50%", ((TextView) sites.getChildAt(WAIST)).getText().toString());
    }

    @Test
    public void theGirthGoalsTextOpensTheGoalsAndAGoalFinishedThereAfterUpdatesItsRecord() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        Intent toGoals = girthGoalsTapped();
        assertEquals(GirthGoalActivity.class.getName(), toGoals.getComponent().getClassName());
        goals = Robolectric.buildActivity(GirthGoalActivity.class, toGoals).setup();
        ((LinearLayout) goals.get().findViewById(R.id.girthGoalLl)).getChildAt(WAIST).performClick();
        ((EditText) goals.get().findViewById(R.id.girthGoalValueEt)).setText("70");
        goals.get().findViewById(R.id.girthGoalSaveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.records(email, "girth_goals").size());
        // The goals screen is closed and its controller dropped so tearDown does not destroy it
        // twice. The girth input screen from girthGoalsTapped is still live.
        goals.pause().stop().destroy();
        goals = null;

        // back on the girth input, the tape's 64.2 cm at the waist reaches the goal
        DeviceBinding tape = new DeviceBinding();
        tape.setMac("C4:7C:8D:6A:03:23");
        tape.setDeviceType(GirthMeasureActivity.DEVICE_TYPE_TAPE);
        tape.setUserId(userId);
        // The tape binding is saved for the user, and a tape giving one reading is placed at the
        // same address.
        new DeviceRepository().saveOrUpdateDevice(tape, userId);
        Peripherals.place(app, "C4:7C:8D:6A:03:23", new StandInTape(StandInTape.reading(642, 'M', true, false)));
        ((LinearLayout) girth.get().findViewById(R.id.girthTypeLl)).getChildAt(WAIST).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        girth.get().getRecordDialog().findViewById(R.id.girth_record_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        List<JsonObject> kept = server.records(email, "girth_goals");
        // Still one goal record: finishing updates it with finish_value rather than adding one, as
        // 64.2 cm is below the 70 cm goal.
        assertEquals(1, kept.size());
        assertEquals(64.2f, kept.get(0).get("finish_value").getAsFloat(), 1e-4f);
    }
}
