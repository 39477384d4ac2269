package com.torravel.foreign.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.activity.CupTypeSelectActivity;
import com.torravel.foreign.system.view.activity.WaterGoalSetActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.common.core.feature.cup.CupCapacityHelper;
import app.core.data.common.base.db.DaoManager;
import app.health.core.data.water.DrinkWaterRecord;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import lib.app.common.launcher.presenter.LauncherPresenter;
import lib.health.common.water.store.WaterGoalStore;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The water jobs through the screens: a drink added from the record screen is kept, sent to the
 * stand-in backend and counted in the day's total against the goal; a deleted one leaves both;
 * the cup sizes and the goal are set on their screens within their limits.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterRecordTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * The signed-up account's email, the key under which the backend's records are read back.
     */
    private String email;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started once and shared, but each test signs up its own account and reads
        // the backend's records by that account's email.
        server = StandInServer.ensureStarted();
        email = Accounts.signUp().email;
    }

    /**
     * Set only by openMain; stays null in tests that never call it, so tearDown checks it first.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
    }

    /**
     * Runs the tasks queued on the main looper, so work a click posts has finished before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows as the screen lays them out. */
    private static RecyclerView list(WaterRecordActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.waterRecordRv);
        // The list is measured and laid out at a fixed 480 by 4000 pixels so the adapter binds its
        // rows; without this, findViewById on the list finds no row views. Tests call list() again
        // after each change so the rows are rebound with the new data.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** Clicks the button of a BaseDialog that the listener knows as index. */
    private static void clickDialogButton(Dialog dialog, int index) {
        // Buttons sit in the dialog's button bar and carry their index as an Integer tag. Every
        // child whose tag equals the index is clicked, and nothing is clicked when no tag matches.
        ViewGroup bar = dialog.findViewById(R.id.dialog_btn_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(bar.getChildAt(i).getTag())) {
                bar.getChildAt(i).performClick();
            }
        }
        // Lets the click's follow-up work, such as the next dialog opening, run before the caller
        // looks for it.
        idle();
    }

    @Test
    public void aDrinkIsKeptSentAndCountedAgainstTheGoalAndDeletedAgain() {
        // setup() takes the activity through create, start and resume; the idle after it lets its
        // first load finish.
        WaterRecordActivity activity = Robolectric.buildActivity(WaterRecordActivity.class).setup().get();
        idle();
        RecyclerView rv = list(activity);
        // A new account starts with a total of 0 and the empty-list row shown.
        assertEquals("0", ((TextView) rv.findViewById(R.id.waterTotalTv)).getText().toString());
        assertNotNull(rv.findViewById(R.id.waterEmptyTv));

        // The add button opens the cup dialog, whose middle cup reads 350ml.
        rv.findViewById(R.id.addWaterBtn).performClick();
        Dialog cups = ShadowDialog.getLatestDialog();
        assertEquals("350ml", ((TextView) cups.findViewById(R.id.waterMidTv)).getText().toString());
        // Choosing the middle cup and confirming stores one record and closes the dialog.
        cups.findViewById(R.id.waterMidTv).performClick();
        cups.findViewById(R.id.sureTv).performClick();
        idle();
        assertFalse(cups.isShowing());

        long userId = UserManager.INSTANCE.getUserId();
        // The stored row belongs to the signed-in user and has cup type 1 for the middle cup.
        List<DrinkWaterRecord> rows = DaoManager.INSTANCE.getDaoSession().getWaterRecordInfoDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(String.valueOf(userId), rows.get(0).getUser_id());
        assertEquals(1, (int) rows.get(0).getCup_type());
        assertEquals(1, (int) rows.get(0).getState());
        // The backend holds one drink of 350. Its id equals the drink_water_id stored locally,
        // which ties the two copies together.
        List<JsonObject> sent = server.records(email, "drink_waters");
        assertEquals(1, sent.size());
        assertEquals(350.0, sent.get(0).get("water_weight").getAsDouble(), 0);
        assertEquals(sent.get(0).get("id").getAsString(), rows.get(0).getDrink_water_id());

        // With the default goal of 2000, 350 ml is 17.5 percent and is shown as 17%, so the
        // progress text drops the fraction.
        rv = list(activity);
        assertEquals("350", ((TextView) rv.findViewById(R.id.waterTotalTv)).getText().toString());
        assertEquals(activity.getString(R.string.water_goal_total, "2000"),
                ((TextView) rv.findViewById(R.id.waterGoalTv)).getText().toString());
        assertEquals(activity.getString(R.string.water_goal_progress, "17%"),
                ((TextView) rv.findViewById(R.id.waterDescTv)).getText().toString());

        // Delete opens two dialogs in turn, and each is confirmed with the button tagged 1. After
        // that the row is gone locally and on the backend, and the total is back to 0.
        rv.findViewById(R.id.deleteIv).performClick();
        clickDialogButton(ShadowDialog.getLatestDialog(), 1);
        clickDialogButton(ShadowDialog.getLatestDialog(), 1);

        assertTrue(DaoManager.INSTANCE.getDaoSession().getWaterRecordInfoDao().loadAll().isEmpty());
        assertTrue(server.records(email, "drink_waters").isEmpty());
        rv = list(activity);
        assertEquals("0", ((TextView) rv.findViewById(R.id.waterTotalTv)).getText().toString());
    }

    /**
     * The goal screen opens on 2000. The values 379, an empty field and 7801 are each refused with
     * a toast, leaving the stored goal at 2000 and the screen open. 7800 is stored and closes the
     * screen.
     */
    @Test
    public void theWaterGoalIsSavedOnlyWithinItsLimits() {
        WaterGoalSetActivity activity = Robolectric.buildActivity(WaterGoalSetActivity.class).setup().get();
        EditText goal = activity.findViewById(R.id.waterGoalValueEt);
        assertEquals("2000", goal.getText().toString());

        goal.setText("379");
        activity.findViewById(R.id.waterSureBtn).performClick();
        assertEquals(activity.getString(R.string.target_too_small), ShadowToast.getTextOfLatestToast());
        // An empty field is treated as too small rather than failing.
        goal.setText("");
        activity.findViewById(R.id.waterSureBtn).performClick();
        assertEquals(activity.getString(R.string.target_too_small), ShadowToast.getTextOfLatestToast());
        goal.setText("7801");
        activity.findViewById(R.id.waterSureBtn).performClick();
        assertEquals(activity.getString(R.string.target_too_big), ShadowToast.getTextOfLatestToast());
        assertEquals(2000, WaterGoalStore.INSTANCE.getWaterGoal());
        assertFalse(activity.isFinishing());

        goal.setText("7800");
        activity.findViewById(R.id.waterSureBtn).performClick();
        assertEquals(7800, WaterGoalStore.INSTANCE.getWaterGoal());
        assertTrue(activity.isFinishing());
    }

    /**
     * The sizes are checked together before anything is saved. With the small cup at 150, a big
     * cup of 5001 still blocks the save, and the small cup stays 200. A small cup of 99 is
     * refused. With 100 and 5000 one press saves both and closes the screen.
     */
    @Test
    public void cupSizesAreSavedTogetherAndOnlyWhenAllAreWithinLimits() {
        CupTypeSelectActivity activity = Robolectric.buildActivity(CupTypeSelectActivity.class).setup().get();
        long userId = UserManager.INSTANCE.getUserId();
        EditText small = activity.findViewById(R.id.smallCupValueEt);
        EditText big = activity.findViewById(R.id.bigCupValueEt);
        assertEquals("200", small.getText().toString());
        small.setText("");
        activity.findViewById(R.id.cupTypeSureBtn).performClick();
        assertEquals(activity.getString(R.string.capacity_too_small), ShadowToast.getTextOfLatestToast());

        small.setText("150");
        big.setText("5001");
        activity.findViewById(R.id.cupTypeSureBtn).performClick();
        assertEquals(activity.getString(R.string.capacity_too_big), ShadowToast.getTextOfLatestToast());
        // Index 0 is the small cup and index 2 the big one, as getCupCapacity reads them.
        assertEquals(200, CupCapacityHelper.INSTANCE.getCupCapacity(userId, 0));

        small.setText("99");
        big.setText("5000");
        activity.findViewById(R.id.cupTypeSureBtn).performClick();
        assertEquals(activity.getString(R.string.capacity_too_small), ShadowToast.getTextOfLatestToast());

        small.setText("100");
        activity.findViewById(R.id.cupTypeSureBtn).performClick();
        assertEquals(100, CupCapacityHelper.INSTANCE.getCupCapacity(userId, 0));
        assertEquals(5000, CupCapacityHelper.INSTANCE.getCupCapacity(userId, 2));
        assertTrue(activity.isFinishing());
    }

    /** Adds a drink of the middle cup (350 ml) on the record screen. */
    private static void drink(WaterRecordActivity activity) {
        // Same steps as the first test's add, without its checks. list() lays the rows out first
        // so the add button can be found.
        list(activity).findViewById(R.id.addWaterBtn).performClick();
        Dialog cups = ShadowDialog.getLatestDialog();
        cups.findViewById(R.id.waterMidTv).performClick();
        cups.findViewById(R.id.sureTv).performClick();
        idle();
    }

    private static void setGoal(String goal) {
        // The goal goes through its screen the way a user's entry would, so the value must lie
        // within the limits the goal test checks.
        WaterGoalSetActivity activity = Robolectric.buildActivity(WaterGoalSetActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.waterGoalValueEt)).setText(goal);
        activity.findViewById(R.id.waterSureBtn).performClick();
    }

    /** From the launcher to the main screen, which syncs the water goal and records as it resumes. */
    private void openMain() {
        SpHelper.put("is_setting_language", true, 0L, 1);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Advances the looper by the launcher's delay so its delayed start of the next screen
        // runs. getNextStartedActivity then gives the intent MainActivity is built from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        idle();
    }

    /**
     * A goal of 1500 and one 350 ml drink are saved, then openMain's sync sends the goal. The
     * local records and goal are removed, and the user is released and signed in again as on
     * another phone. After the next openMain, the record screen shows 350 and 1500 read back from
     * the backend, and the goal is still stored only once there.
     */
    @Test
    public void drinksAndTheGoalReachTheBackendAndComeBackAfterANewSignIn() {
        setGoal("1500");
        drink(Robolectric.buildActivity(WaterRecordActivity.class).setup().get());
        openMain();
        long userId = UserManager.INSTANCE.getUserId();
        List<JsonObject> goals = server.records(email, "drink_water_goals");
        assertEquals(1, goals.size());
        assertEquals(1500, goals.get(0).get("water_weight").getAsInt());

        // a new sign-in on a phone that holds none of the water data
        DaoManager.INSTANCE.getDaoSession().getWaterRecordInfoDao().deleteAll();
        // Clearing the goal stored under this user id means the 1500 shown later can only come
        // from the backend.
        SpHelper.put("key_water_goal", null, userId, 1);
        UserManager.INSTANCE.release();
        new UserApi().login(email, Accounts.PASSWORD, "US").test().assertNoErrors();
        openMain();

        WaterRecordActivity activity = Robolectric.buildActivity(WaterRecordActivity.class).setup().get();
        idle();
        RecyclerView rv = list(activity);
        assertEquals("350", ((TextView) rv.findViewById(R.id.waterTotalTv)).getText().toString());
        assertEquals(activity.getString(R.string.water_goal_total, "1500"),
                ((TextView) rv.findViewById(R.id.waterGoalTv)).getText().toString());
        assertEquals(1, server.records(email, "drink_water_goals").size());
    }

    @Test
    public void theDrinkThatReachesTheGoalIsFlaggedAndTheGoalReportedOnce() {
        // Goal 400 with 350 ml drinks. After the first drink the total is 350, below the goal, so
        // nothing is reported. The second brings it to 700 and is the row flagged. The third, at
        // 1050, is not flagged and reports nothing more.
        setGoal("400");
        WaterRecordActivity activity = Robolectric.buildActivity(WaterRecordActivity.class).setup().get();
        drink(activity);
        assertTrue(server.records(email, "drink_water_goals").isEmpty());
        drink(activity);
        drink(activity);

        List<JsonObject> goals = server.records(email, "drink_water_goals");
        assertEquals(1, goals.size());
        assertEquals(400, goals.get(0).get("water_weight").getAsInt());
        assertEquals(String.valueOf(UserManager.INSTANCE.getUserId()), goals.get(0).get("user_id").getAsString());
        List<DrinkWaterRecord> rows = DaoManager.INSTANCE.getDaoSession().getWaterRecordInfoDao().loadAll();
        assertEquals(0, (int) rows.get(0).getReach_goal_flag());
        assertEquals(1, (int) rows.get(1).getReach_goal_flag());
        assertEquals(0, (int) rows.get(2).getReach_goal_flag());
    }
}
