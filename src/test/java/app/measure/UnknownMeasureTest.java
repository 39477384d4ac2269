/*
 * Drives the app from its start to handle measurements the backend holds for an account but for no
 * user. Weighings are stored on the StandInServer under the signed-up account's email before
 * MainActivity starts; the home header's notice then opens UnKnownMeasureDataActivity, whose list
 * and title-bar choose mode lead to deletion or to UnKnownAssignActivity. The first test deletes
 * one weighing and gives the other to the signed-in user, checking the server's records after each
 * step; the second gives a weighing to a newly made member and restarts the app so the sync brings
 * it into that member's local records. tearDown destroys the screens and clears the stored token.
 */
package app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.view.activity.UnKnownAssignActivity;
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;
import testsupport.Views;

/**
 * Unknown measurements from the app's start: the home header's notice opens the weighings the
 * backend gave to no user; they are listed, one is deleted, the other given to the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class UnknownMeasureTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private ActivityController<MainActivity> main;
    private ActivityController<UnKnownMeasureDataActivity> unknown;
    private ActivityController<UnKnownAssignActivity> assign;
    /**
     * The account's email keys the server records each test stores and reads back.
     */
    private String email;

    @Before
    public void setUp() throws Exception {
        email = Accounts.signUp().email;
        // Written before MainActivity starts.
        SpHelper.put("is_setting_language", true, 0L, 1);
    }

    @After
    public void tearDown() throws Exception {
        if (assign != null) assign.pause().stop().destroy();
        if (unknown != null) unknown.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        // The token is cleared so the next test does not start with this account's session.
        SpHelper.put(User.KEY_TOKEN, null);
    }

    private MainActivity start() {
        // Kept in the field so tearDown, and the restart in the second test, can destroy this
        // controller.
        main = AppStart.main();
        return main.get();
    }

    /**
     * The timestamp goes as a string of seconds and the stature as 0.
     */
    private static JsonObject weighing(float weight) {
        JsonObject record = new JsonObject();
        record.addProperty("weight", weight);
        record.addProperty("timestamp", "1764576000"); // seconds
        record.addProperty("stature", 0);
        return record;
    }

    private static void tapRow(RecyclerView list, int position) {
        // The RecyclerView is measured and laid out at 480x800 so it binds view holders; without
        // layout findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void unknownMeasurementsAreDeletedOrGivenToAUser() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        server.keep(email, "unknown_measurements", weighing(95.5f));
        // keep returns the id the server gives the record; the 41.2 weighing's id is the one
        // expected to remain after the deletion.
        long kept = server.keep(email, "unknown_measurements", weighing(41.2f));
        MainActivity home = start();

        // the home header shows the notice while the backend keeps weighings that fit no user; it opens them
        assertEquals(View.VISIBLE, home.findViewById(R.id.unknown_root).getVisibility());
        home.findViewById(R.id.unknown_btn).performClick();
        // The started intent is only recorded, so the list screen is built from it by hand.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UnKnownMeasureDataActivity.class.getName(), open.getComponent().getClassName());
        unknown = Robolectric.buildActivity(UnKnownMeasureDataActivity.class, open).setup();
        UnKnownMeasureDataActivity screen = unknown.get();
        RecyclerView list = screen.findViewById(R.id.unknown_data_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 1);
        tapRow(list, 1);
        // the weighing's time, sent in seconds, shown as its date; a second tap drops the pick again
        assertTrue(Views.find(list.getChildAt(0), TextView.class, com.app.base.common.utils.date.DateUtils.formatDateTimeLocalized(new Date(1764576000000L), 1, 2)) != null);
        assertTrue(screen.selectedList().isEmpty());

        // choose mode, pick the first weighing, delete it after the confirmation
        TitleBar titleBar = screen.findViewById(R.id.titleBar);
        // The title bar's right text enters choose mode, which shows the bottom bar with the
        // delete and upload buttons.
        titleBar.getRightTv().performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unknown_bottom_bar).getVisibility());
        tapRow(list, 0);
        screen.findViewById(R.id.unknown_delete_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's confirm button is found by its text and clicked.
        Views.find(confirm.getWindow().getDecorView(), TextView.class, screen.getString(R.string.sure)).performClick();
        // Idling the main looper applies the deletion before the server and the adapter are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        List<JsonObject> left = server.records(email, "unknown_measurements");
        assertEquals(1, left.size());
        // The remaining record carries the 41.2 weighing's id, so row 0 was the 95.5 weighing.
        assertEquals(kept, left.get(0).get("id").getAsLong());
        assertEquals(1, list.getAdapter().getItemCount());

        // the other one goes to the signed-in user picked on the assign screen
        titleBar.getRightTv().performClick();
        tapRow(list, 0);
        screen.findViewById(R.id.unknown_upload_btn).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnKnownAssignActivity.class.getName(), pick.getComponent().getClassName());
        assign = Robolectric.buildActivity(UnKnownAssignActivity.class, pick).setup();
        // Row 0 of the assign list is the user chosen here.
        tapRow(assign.get().findViewById(R.id.recycleView), 0);
        assign.get().findViewById(R.id.sureBtn).performClick();
        assertTrue(assign.get().isFinishing());
        assertTrue(server.records(email, "unknown_measurements").isEmpty());
        List<JsonObject> given = server.records(email, "measurements");
        // The newest server measurement carries the signed-in user's id.
        assertEquals(String.valueOf(UserManager.INSTANCE.getUserId()), given.get(given.size() - 1).get("user_id").getAsString());

        // Robolectric does not return activity results by itself, so RESULT_OK is delivered by
        // hand; the list then empties.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aWeighingGivenToAMemberReachesTheMembersRecordsThroughTheSync() throws Exception {
        // A member made under the signed-in account, stored through the core user manager before
        // the app starts.
        UserModel ben = new UserModel();
        ben.userType = -1;
        ben.nickName = "Ben";
        ben.birthday = new Date(946684800000L);
        ben.height = 180;
        // blockingFirst waits for the save, and its server id is what the local records are
        // queried under later.
        long benId = new app.core.lib.user.manager.UserManager().editorUser(ben).blockingFirst().serverId;
        StandInServer.ensureStarted().keep(email, "unknown_measurements", weighing(80.4f));
        MainActivity home = start();
        // The same path as the first test: notice, choose mode, first row, upload, assign screen.
        home.findViewById(R.id.unknown_btn).performClick();
        unknown = Robolectric.buildActivity(UnKnownMeasureDataActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        UnKnownMeasureDataActivity screen = unknown.get();
        ((TitleBar) screen.findViewById(R.id.titleBar)).getRightTv().performClick();
        tapRow(screen.findViewById(R.id.unknown_data_rv), 0);
        screen.findViewById(R.id.unknown_upload_btn).performClick();
        assign = Robolectric.buildActivity(UnKnownAssignActivity.class, shadowOf(screen).getNextStartedActivity()).setup();

        // the member is named on the list by the name the app gives users (the nickname)
        RecyclerView users = assign.get().findViewById(R.id.recycleView);
        // Row 1 is the member; the list's row view is itself the TextView holding the name.
        tapRow(users, 1);
        assertEquals("Ben", ((TextView) users.getChildAt(1)).getText().toString());
        assign.get().findViewById(R.id.sureBtn).performClick();
        assertTrue(assign.get().isFinishing());

        // the app's measurement sync at its next start brings the weighing into Ben's records
        main.pause().stop().destroy();
        main = AppStart.main();
        List<MeasuredDataModel> records = MeasuredDataRepository.INSTANCE.queryByUserId(benId);
        assertEquals(1, records.size());
        // The weight is checked to within 0.01.
        assertEquals(80.4f, records.get(0).getWeight(), 0.01f);
        // 1764576000 seconds times 1000 gives the stored 1764576000000 milliseconds.
        assertEquals(1764576000000L, records.get(0).getTimeStamp().longValue());
    }
}
