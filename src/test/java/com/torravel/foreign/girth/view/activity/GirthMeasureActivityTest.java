/*
 * Drives the girth input screen under Robolectric with a signed-up account, a tape binding saved
 * through DeviceRepository and a tape reading placed at that binding's MAC through Peripherals.
 * Each test builds GirthMeasureActivity, clicks a child of girthTypeLl, and idles the main looper
 * so the work the click posts runs. It then checks the GirthRecordDialog, the latest TargetDialog,
 * or the bodies StandInServer received for the account. The tests share the session token in
 * SpHelper, which tearDown clears, and run under the TrampolineRx rule.
 */
package com.torravel.foreign.girth.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanex.runcobo.R;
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

import java.util.List;

import app.core.main.girth.data.GirthRepository;
import app.core.module.girth.dialog.GirthRecordDialog;
import app.core.module.girth.dialog.TargetDialog;
import app.health.data.db.entity.GirthGoal;
import org.robolectric.shadows.ShadowDialog;
import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.DeviceBinding;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInTape;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The girth input: a site tapped opens its record dialog, fed by the user's bound tape. */
@RunWith(RobolectricTestRunner.class)
public class GirthMeasureActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:03:41";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Every test signs up again, so the token is cleared after each one to keep a session from
        // carrying into the next test.
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @Test
    public void theBoundTapesReadingOfATappedSiteBecomesTheUsersRecord() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        String email = Accounts.signUp().email;
        DeviceBinding tape = new DeviceBinding();
        tape.setMac(MAC);
        // The binding takes the activity's own DEVICE_TYPE_TAPE value, and the getTapeUser
        // assertion below expects the activity to pick out this row by its MAC.
        tape.setDeviceType(GirthMeasureActivity.DEVICE_TYPE_TAPE);
        tape.setScaleName("Girth-Tape");
        tape.setUserId(UserManager.INSTANCE.getUserId());
        new DeviceRepository().saveOrUpdateDevice(tape, UserManager.INSTANCE.getUserId());
        // The tape's value 642 is expected back as 64.2 in the neck_value record asserted below, a
        // factor of ten between the tape and the stored record.
        Peripherals.place(app, MAC, new StandInTape(StandInTape.reading(642, 'M', true, false)));

        // setup() runs the activity through create, start, resume and visible, so the site list is
        // laid out before it is read.
        ActivityController<GirthMeasureActivity> controller = Robolectric.buildActivity(GirthMeasureActivity.class,
                GirthMeasureActivity.newIntent(app)).setup();
        GirthMeasureActivity activity = controller.get();
        LinearLayout sites = activity.findViewById(R.id.girthTypeLl);
        // Twelve site views are expected, and child 0 must carry the neck string, which makes it
        // the site whose record is checked.
        assertEquals(12, sites.getChildCount());
        TextView neck = (TextView) sites.getChildAt(0);
        assertEquals(activity.getString(R.string.girth_neck), neck.getText().toString());
        assertEquals(MAC, activity.getTapeUser().getMac());
        neck.performClick();
        // Runs the tasks the click posted to the main looper before the dialog is read from the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();

        GirthRecordDialog dialog = activity.getRecordDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.girth_record_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Collects the bodies the server received for this account under "girths"; exactly one
        // means a single confirm sent a single record.
        List<JsonObject> sent = server.records(email, "girths");
        assertEquals(1, sent.size());
        assertEquals(64.2f, sent.get(0).get("neck_value").getAsFloat(), 1e-4f);
        // Takes the activity through the rest of its lifecycle so no screen outlives the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aReadingThatReachesTheSitesGoalFinishesItAndSaysSo() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        String email = Accounts.signUp().email;
        long userId = UserManager.INSTANCE.getUserId();
        DeviceBinding tape = new DeviceBinding();
        tape.setMac(MAC);
        tape.setDeviceType(GirthMeasureActivity.DEVICE_TYPE_TAPE);
        tape.setUserId(userId);
        new DeviceRepository().saveOrUpdateDevice(tape, userId);
        GirthGoal goal = new GirthGoal();
        goal.setUserId(userId);
        goal.setGirthType("waist");
        goal.setSetupGoalAt(1L);
        goal.setInitialValue(70f);
        goal.setInitialUnit(0);
        goal.setGoalValue(65f);
        goal.setGoalUnit(0);
        // Status 0 marks the goal as open; the test expects 1 once the reading reaches it.
        goal.setStatus(0);
        GirthRepository.INSTANCE.save(goal);
        // 64.2 cm: at the goal of 65 cm set from 70 cm
        Peripherals.place(app, MAC, new StandInTape(StandInTape.reading(642, 'M', true, false)));

        ActivityController<GirthMeasureActivity> controller = Robolectric.buildActivity(GirthMeasureActivity.class,
                GirthMeasureActivity.newIntent(app)).setup();
        GirthMeasureActivity activity = controller.get();
        LinearLayout sites = activity.findViewById(R.id.girthTypeLl);
        // Index 3 is the waist, following the site order asserted in
        // theLeftAndRightSitesAreNamedApart: Neck, Shoulder, Chest, Waist.
        sites.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getRecordDialog().findViewById(R.id.girth_record_confirm).performClick();
        // A second idle is needed because the goal dialog comes from work queued after the confirm
        // click, not from the first site click.
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestDialog returns the most recently shown dialog, which must be the TargetDialog
        // rather than the record dialog just closed.
        TargetDialog said = (TargetDialog) ShadowDialog.getLatestDialog();
        assertTrue(said.isShowing());
        TextView text = said.findViewById(R.id.target_tv);
        assertTrue(text.getText().toString().contains(activity.getString(R.string.girth_waist)));
        GirthGoal finished = GirthRepository.INSTANCE.findGirth(userId, "waist");
        // The local goal takes the reading 64.2 as its finish value, its status turns to 1, and
        // the server's girth_goals record carries the same finish_value.
        assertEquals(64.2f, finished.getFinishValue(), 1e-4f);
        assertEquals(1, (int) finished.getStatus());
        assertEquals(64.2f, server.records(email, "girth_goals").get(0).get("finish_value").getAsFloat(), 1e-4f);
        said.dismiss();
        controller.pause().stop().destroy();
    }

    @Test
    public void theLeftAndRightSitesAreNamedApart() throws Exception {
        StandInServer.ensureStarted();
        Accounts.signUp();
        // Stores the same is_setting_language flag that FirstRunTest checks after a language is
        // chosen, before the main screen is started.
        SpHelper.put("is_setting_language", true, 0L, 1);
        ActivityController<MainActivity> main = AppStart.main();
        ActivityController<GirthMeasureActivity> controller = Robolectric.buildActivity(GirthMeasureActivity.class,
                GirthGoalActivityTest.toGirthInput(main.get())).setup();
        GirthMeasureActivity activity = controller.get();
        LinearLayout sites = activity.findViewById(R.id.girthTypeLl);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < sites.getChildCount(); i++) {
            // Joins the site labels with ", " and no separator before the first one, giving one
            // string that is compared whole.
            names.append(i == 0 ? "" : ", ").append(((TextView) sites.getChildAt(i)).getText());
        }
        assertEquals("Neck, Shoulder, Chest, Waist, Abdomen, Hip, L-Arm, R-Arm, L-Thigh, R-Thigh, L-Calf, R-Calf", names.toString());
        // Index 7 is R-Arm in the asserted order; the dialog must show the same label, which keeps
        // the left and right arms apart.
        sites.getChildAt(7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("R-Arm", ((TextView) activity.getRecordDialog().findViewById(R.id.girth_type_name_tv)).getText().toString());
        activity.getRecordDialog().dismiss();
        controller.pause().stop().destroy();
        // Both controllers are destroyed, the girth screen first, then the main screen it was
        // opened from.
        main.pause().stop().destroy();
    }
}
