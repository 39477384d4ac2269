/*
 * Drives the mine page from a signed-in start: the settings hub and its screens including password
 * change and logout, editing the user's own profile and its effect on stored measurements, adding,
 * switching to and deleting family members, remote invites, and feedback with and without a
 * session. Each UI test signs up a fresh account, opens MainActivity on its last tab and then
 * follows the intents each click records, building the next screen from them with start.
 * StandInServer records every request and per-account record, which the tests read to confirm what
 * reached the backend. The opened field lets tearDown destroy the main screen even when a test
 * fails partway through.
 */
package com.torravel.foreign.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.itemview.SwipeItemView;
import com.torravel.foreign.system.view.activity.FeedBackActivity;
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.system.view.activity.SettingH5UrlActivity;
import com.torravel.foreign.system.view.activity.ThemeColorActivity;
import com.torravel.foreign.system.view.activity.UnitShiftSelectActivity;
import com.torravel.foreign.user.model.CurUserManager;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.BabyDetailActivity;
import com.torravel.foreign.user.view.activity.AddRemoteFamilyActivity;
import com.torravel.foreign.user.view.activity.BabyEditActivity;
import com.torravel.foreign.user.view.activity.ChangePasswordActivity;
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity;
import com.torravel.foreign.user.view.activity.UserEditActivity;
import com.torravel.foreign.user.view.fragment.MineFragment;
import com.torravel.foreign.user.widget.GenderDialog;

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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import app.scale.data.core.user.repository.UserRepository;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.UserEditPresenter;
import library.datepicker.date.DateSelectDialog;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The mine page from the app's start: the profile, family members, the settings hub and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private String email;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
    }

    private ActivityController<MainActivity> opened;

    @After
    public void tearDown() {
        // Only set once openMinePage has run; the profile-check test never opens a screen.
        if (opened != null) opened.pause().stop().destroy();
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    private void signIn() {
        email = Accounts.signUp().email;
        // The flag is written after sign-up and before any screen opens, so it is in place when
        // the launcher runs.
        SpHelper.put("is_setting_language", true, 0L, 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher to the main screen, on its last tab: the mine page. */
    private MainActivity openMinePage() {
        // The controller is kept in the field so tearDown can end the activity's lifecycle.
        opened = AppStart.mainPastGuide();
        MainActivity main = opened.get();
        AppStart.mineTab(main);
        // The mine page must be the last of the tab fragments; the tests rely on that index
        // elsewhere.
        assertTrue(main.getTabFragments()[main.getTabFragments().length - 1] instanceof MineFragment);
        return main;
    }

    private static RecyclerView list(Activity main) {
        RecyclerView list = main.findViewById(R.id.mine_recycler_view);
        // Rows can be found by adapter position only once the list is measured and laid out; every
        // caller re-runs this after the list's content changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Consumes the next recorded intent and fails unless it targets the expected type; a
        // screen started in between would make this fail, so callers must drain or use every
        // intent in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** A finger drawn leftwards across the row. */
    private static void swipe(RecyclerView list, View row) {
        // Touch points are taken at the row's vertical middle so the whole gesture stays on that
        // row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The finger starts 10 pixels in from the right edge; in a 1080-pixel list it moves from
        // 1070 through 1020, 920 and 820, then lifts at 820.
        float x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float dx : new float[]{50, 150, 250}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - 250, y, 0));
        idle();
    }

    /** A finger moved by dx and dy over the row, then lifted: the list's scroll state before the lift. */
    private static int drag(RecyclerView list, View row, float dx, float dy) {
        // The drag starts at the list's horizontal middle and moves in one step, so dx and dy
        // decide whether the list treats the gesture as a scroll.
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        // The state is read before the finger lifts, since lifting ends any drag and the list
        // would then report idle.
        int state = list.getScrollState();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
        return state;
    }

    /** Taps row position of the choice dialog shown last. */
    private static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The choice dialog holds its rows as the first child of the contentView frame.
        RecyclerView rows = (RecyclerView) ((FrameLayout) dialog.findViewById(R.id.contentView)).getChildAt(0);
        // AT_MOST caps the height at 1200 pixels, which lets the rows wrap their content while
        // still laying them out so positions can be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 800, 1200);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void pickBirthday(Activity screen, String tag, int year, int month, int day) {
        // The picker is a fragment found by the tag the screen gave it; month is zero-based, as
        // Calendar's constants are.
        DateSelectDialog picker = (DateSelectDialog) ((androidx.fragment.app.FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentByTag(tag);
        picker.getDatePicker().updateDate(year, month, day);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theSettingsHubOpensItsScreensAndLogsOut() {
        signIn();
        MainActivity main = openMinePage();
        RecyclerView list = list(main);
        // the header and the account's own user
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.accountNameTv);
        assertEquals("Ann", name.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setLly).performClick();
        NewSystemActivity hub = start(main, NewSystemActivity.class);
        // The settings rows are the second child of the screen's root layout, which is the first
        // child of the content frame.
        RecyclerView rows = (RecyclerView) ((android.view.ViewGroup) ((android.view.ViewGroup) hub.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        // This local array hides the opened field for the rest of this test; tearDown still reads
        // the field.
        Class<?>[] opened = {UnitShiftSelectActivity.class, ThemeColorActivity.class};
        for (int i = 0; i < opened.length; i++) {
            // Rows 0 and 1 each start one screen, checked by consuming the hub's next intent.
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(opened[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        // the password: a mismatch is refused, then the new one signs in
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        ChangePasswordActivity password = start(hub, ChangePasswordActivity.class);
        ((EditText) password.findViewById(R.id.change_password_old_et)).setText(Accounts.PASSWORD);
        ((EditText) password.findViewById(R.id.change_password_new_et)).setText("secret2");
        ((EditText) password.findViewById(R.id.change_password_confirm_et)).setText("secret3");
        password.findViewById(R.id.change_password_save_btn).performClick();
        // New and confirmation differ, so the save is refused with a toast before anything is
        // sent.
        assertEquals(password.getString(R.string.change_password_mismatch), ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.change_password_confirm_et)).setText("secret2");
        password.findViewById(R.id.change_password_save_btn).performClick();
        idle();
        assertTrue(password.isFinishing());
        // Logging in with the new password returning one value shows the change reached the
        // backend.
        new UserApi().login(email, "secret2", "US").test().assertNoErrors().assertValueCount(1);

        int count = rows.getAdapter().getItemCount();
        // Rows are counted from the end from here on: the second-last opens the web-page screen
        // and the last logs out.
        rows.findViewHolderForAdapterPosition(count - 2).itemView.performClick();
        assertEquals(SettingH5UrlActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // the last row logs out: the session ends on the backend and the app starts again, at Welcome
        rows.findViewHolderForAdapterPosition(count - 1).itemView.performClick();
        idle();
        // Logout must both reach the backend and clear the local token, which is left as an empty
        // string.
        assertTrue(server.requests().contains("users/sign_out"));
        assertEquals("", SpHelper.getString(User.KEY_TOKEN, ""));
        // The restart is recorded on the application rather than the hub, so it is read from the
        // application's shadow.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void editingTheHeightWorksTheNewestMeasurementOutAgain() {
        signIn();
        MainActivity main = openMinePage();
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        com.dravanex.scale.model.BleScaleData data = new com.dravanex.scale.model.BleScaleData();
        data.setWeight(70.0);
        data.setResistance50(500);
        data.setResistance500(450);
        // A fixed timestamp lets the test find the same measurement again after it is recomputed.
        data.setMeasureTime(new Date(1700000000000L));
        data.setMac("AA:BB:CC:DD:EE:01");
        new app.scale.core.presentation.measure.viewmodel.MeasureViewModel().onMeasured(data, user, main, 0.0);
        // The body fat as first worked out, before the height changes, is kept to compare with the
        // recomputed value.
        Float fatAt170 = app.core.data.repository.measure.MeasuredDataRepository.INSTANCE.queryByUserId(user.serverId).get(0).getBodyfat();

        list(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        UserEditActivity edit = start(main, UserEditActivity.class);
        edit.findViewById(R.id.user_edit_height_tv).performClick();
        android.view.ViewGroup pickers = ShadowDialog.getLatestDialog().findViewById(R.id.pickerContainer);
        ((com.torravel.foreign.other.widget.numberpicker.NumberPicker) pickers.getChildAt(0)).setCurValue(6);
        ((com.torravel.foreign.other.widget.numberpicker.NumberPicker) pickers.getChildAt(2)).setCurValue(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        idle();
        // Saving the profile with the new height is what triggers the stored measurement to be
        // worked out again.
        edit.findViewById(R.id.user_edit_save_btn).performClick();
        idle();

        // the same measurement, in its place, worked out for 183 cm
        List<com.torravel.foreign.measure.model.MeasuredDataModel> rows =
                app.core.data.repository.measure.MeasuredDataRepository.INSTANCE.queryByUserId(user.serverId);
        // One row still, with the same timestamp and weight: the measurement is recomputed in
        // place, not added again.
        assertEquals(1, rows.size());
        assertEquals(1700000000000L, (long) rows.get(0).getTimeStamp());
        assertEquals(70f, rows.get(0).getWeight(), 0.01f);
        assertEquals(183, (int) rows.get(0).getHeight());
        // BMI follows from the new height: 70 kg divided by 1.83 m squared, 3.3489, is about
        // 20.90.
        assertEquals(20.9f, rows.get(0).getBmi(), 0.01f);
        // Body fat depends on height as well, so it must differ from the value worked out before
        // the edit.
        assertFalse(fatAt170.equals(rows.get(0).getBodyfat()));
    }

    @Test
    public void editingTheOwnProfileSavesItLocallyAndOnTheBackend() {
        signIn();
        MainActivity main = openMinePage();
        RecyclerView list = list(main);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        UserEditActivity edit = start(main, UserEditActivity.class);

        // an empty name is refused
        ((EditText) edit.findViewById(R.id.user_edit_name_et)).setText(" ");
        // A name of a single space counts as empty, so blank names are refused and the screen
        // stays open.
        edit.findViewById(R.id.user_edit_save_btn).performClick();
        assertEquals(edit.getString(R.string.user_edit_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.user_edit_name_et)).setText("Anna");
        edit.findViewById(R.id.user_edit_gender_tv).performClick();
        // Row 1 of the gender dialog; it is saved as gender 0.
        choose(1);
        edit.findViewById(R.id.user_edit_birthday_tv).performClick();
        idle();
        pickBirthday(edit, UserEditActivity.TAG, 1992, Calendar.MARCH, 4);
        // the height in feet and inches (the default length unit), kept in cm: 6'0" is 183 cm
        edit.findViewById(R.id.user_edit_height_tv).performClick();
        Dialog height = ShadowDialog.getLatestDialog();
        android.view.ViewGroup pickers = height.findViewById(R.id.pickerContainer);
        ((com.torravel.foreign.other.widget.numberpicker.NumberPicker) pickers.getChildAt(0)).setCurValue(6);
        ((com.torravel.foreign.other.widget.numberpicker.NumberPicker) pickers.getChildAt(2)).setCurValue(0);
        height.findViewById(R.id.confirmBtn).performClick();
        idle();
        // Confirming the athlete dialog as it stands is what sets the person type to 1 asserted
        // below.
        edit.findViewById(R.id.user_edit_athlete_tv).performClick();
        Dialog athlete = ShadowDialog.getLatestDialog();
        athlete.findViewById(R.id.confirmBtn).performClick();
        edit.findViewById(R.id.user_edit_save_btn).performClick();
        idle();
        assertTrue(edit.isFinishing());

        UserModel saved = UserManager.INSTANCE.getCurrentUser();
        assertEquals("Anna", saved.accountName);
        // Each field is checked on the cached current user, then the person type also in the local
        // database.
        assertEquals(0, saved.gender);
        assertEquals(1, saved.personType);
        assertEquals(183, saved.height);
        assertEquals("1992-03-04", new java.text.SimpleDateFormat("yyyy-MM-dd").format(saved.birthday));
        assertEquals(Integer.valueOf(1), new UserRepository().getUserByServerId(saved.serverId).getPersonType());
        // Reloading the profile with the stored session key returns the backend's copy, so the
        // name and person type are confirmed on the server too.
        JsonObject onBackend = (JsonObject) new UserApi().loginBySessionKey(SpHelper.getString(User.KEY_TOKEN, "")).blockingFirst();
        assertEquals("Anna", onBackend.get("account_name").getAsString());
        assertEquals(1, onBackend.get("person_type").getAsInt());
    }

    @Test
    public void profileChecksRefuseAnEmptyNameAFutureBirthdayAndNoHeight() {
        // check returns the string resource of the first problem it finds, or 0 when the user is
        // valid; the fields are changed one at a time so each result names a single cause.
        UserEditPresenter presenter = new UserEditPresenter();
        UserModel user = new UserModel();
        user.userType = 0;
        user.accountName = "Ann";
        user.height = 170;
        // Two days ahead (86,400,000 ms per day) is in the future, so the birthday is refused.
        user.birthday = new Date(System.currentTimeMillis() + 86400000L * 2);
        assertEquals(R.string.user_edit_birthday_invalid, presenter.check(user));
        // A fixed past time makes every field valid, giving 0.
        user.birthday = new Date(631152000000L);
        assertEquals(0, presenter.check(user));
        user.height = 0;
        assertEquals(R.string.user_edit_height_empty, presenter.check(user));
        user.height = 170;
        user.accountName = "";
        assertEquals(R.string.user_edit_name_empty, presenter.check(user));
    }

    @Test
    public void familyMembersAreAddedSwitchedToAndDeleted() {
        signIn();
        MainActivity main = openMinePage();
        RecyclerView list = list(main);

        // a local member
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addUserLly).performClick();
        idle();
        choose(0);
        UserEditActivity add = start(main, UserEditActivity.class);
        ((EditText) add.findViewById(R.id.user_edit_name_et)).setText("Ben");
        add.findViewById(R.id.user_edit_birthday_tv).performClick();
        idle();
        pickBirthday(add, UserEditActivity.TAG, 2000, Calendar.JUNE, 1);
        add.findViewById(R.id.user_edit_save_btn).performClick();
        idle();
        assertTrue(add.isFinishing());
        // The member list is read from the server's records for this account, proving the save was
        // sent.
        List<JsonObject> members = server.records(email, "members");
        assertEquals(1, members.size());
        assertEquals("Ben", members.get(0).get("nick_name").getAsString());

        // a baby: its gender is confirmed first
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addUserLly).performClick();
        idle();
        // Row 1 of the same dialog adds a baby, which opens its own edit screen.
        choose(1);
        BabyEditActivity baby = start(main, BabyEditActivity.class);
        ((EditText) baby.findViewById(R.id.baby_edit_name_et)).setText("Cleo");
        // Saving without a birthday is refused with the birthday message before the gender dialog
        // appears.
        baby.findViewById(R.id.baby_edit_save_btn).performClick();
        assertEquals(baby.getString(R.string.user_edit_birthday_invalid), ShadowToast.getTextOfLatestToast());
        baby.findViewById(R.id.baby_edit_birthday_tv).performClick();
        idle();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // The first of the current month a year ago, which is in the past; the tag differs from
        // the user edit screen's.
        pickBirthday(baby, "BabyEditActivity", lastYear.get(Calendar.YEAR), lastYear.get(Calendar.MONTH), 1);
        baby.findViewById(R.id.baby_edit_save_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof GenderDialog);
        confirm.findViewById(R.id.sureBtn).performClick();
        idle();
        assertTrue(baby.isFinishing());
        assertEquals(2, server.records(email, "members").size());
        // The baby is the second member, and its category_type is 1.
        assertEquals("1", server.records(email, "members").get(1).get("category_type").getAsString());

        // the list: header, three users, the tip
        main.getTabFragments()[main.getTabFragments().length - 1].onResume();
        list = list(main);
        // Five rows: the header, the account's own user, Ben, Cleo and the tip.
        assertEquals(5, list.getAdapter().getItemCount());

        // a tap on the member makes them the current user
        UserModel own = CurUserManager.INSTANCE.getCurUser();
        // Tapping a member row both switches the current user and opens the edit screen for them.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        UserModel ben = CurUserManager.INSTANCE.getCurUser();
        assertEquals("Ben", ben.getDisplayName());
        assertEquals(UserEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a tap on the baby opens the baby's page
        list(main).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent toBaby = shadowOf(main).getNextStartedActivity();
        assertEquals(BabyDetailActivity.class.getName(), toBaby.getComponent().getClassName());
        // The baby's page receives the baby as a parcelable extra, read back here by its display
        // name.
        assertEquals("Cleo", ((UserModel) toBaby.getParcelableExtra(BabyDetailActivity.BABY_USER_MODEL)).getDisplayName());

        // a short sideways drag over the account's own row, which does not slide, is a tap; a drag
        // mainly upwards over Ben's row scrolls the list
        list = list(main);
        // A 30-pixel sideways drag over the own row leaves the list idle and counts as a tap,
        // which starts the edit screen.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, drag(list, list.findViewHolderForAdapterPosition(1).itemView, -30, 0));
        assertEquals(UserEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A drag of 20 left and 40 up is mostly vertical, so the list is already dragging before
        // the finger lifts.
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, drag(list, list.findViewHolderForAdapterPosition(2).itemView, -20, -40));

        // Ben again, before he is deleted
        list(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tap makes Ben current again; the edit-screen intent it started is consumed so later
        // reads are not offset.
        shadowOf(main).getNextStartedActivity();
        // rows keep their 72dp; a swipe uncovers Ben's delete button, hidden before, and the account's own row
        // does not slide; once confirmed, Ben leaves the backend and the list
        list = list(main);
        SwipeItemView ownRow = (SwipeItemView) list.findViewHolderForAdapterPosition(1).itemView;
        SwipeItemView row = (SwipeItemView) list.findViewHolderForAdapterPosition(2).itemView;
        // 72dp converted to pixels with the screen's density and rounded, as Android does for
        // dimensions.
        assertEquals(Math.round(72 * main.getResources().getDisplayMetrics().density), row.getHeight());
        // Child 0 of a swipe row is its delete button, hidden until the row slides.
        assertEquals(View.INVISIBLE, row.getChildAt(0).getVisibility());
        swipe(list, ownRow);
        // The own row keeps its delete button hidden after a swipe, showing it cannot be deleted
        // this way.
        assertEquals(View.INVISIBLE, ownRow.getChildAt(0).getVisibility());
        swipe(list, row);
        assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
        row.getChildAt(0).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        // the bar holds cancel, a divider and sure: the last one deletes
        android.view.ViewGroup buttons = sure.findViewById(R.id.dialog_btn_bar);
        // The confirm button is the bar's last child, after cancel and a divider.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        idle();
        // After deletion only Cleo remains on the server, and the list drops to four rows.
        assertTrue(server.requests().contains("users/remove_users"));
        assertEquals(1, server.records(email, "members").size());
        assertEquals("Cleo", server.records(email, "members").get(0).get("nick_name").getAsString());
        assertEquals(4, list(main).getAdapter().getItemCount());
        // Ben was the current user: the account's own user is again
        assertEquals(own.serverId, CurUserManager.INSTANCE.getCurUser().serverId);
    }

    @Test
    public void aRemoteFamilyInviteReachesTheOtherAccountsInbox() {
        signIn();
        // The first account is kept as the one to invite; clearing the token and releasing the
        // singleton signs it out so a second account can be created.
        String invited = email;
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
        signIn();
        MainActivity main = openMinePage();
        list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addUserLly).performClick();
        idle();
        // Row 2 of the add dialog opens the remote family invite screen.
        choose(2);
        AddRemoteFamilyActivity invite = start(main, AddRemoteFamilyActivity.class);

        ((EditText) invite.findViewById(R.id.remote_family_account_et)).setText(invited);
        invite.findViewById(R.id.remote_family_send_btn).performClick();
        idle();
        assertTrue(invite.isFinishing());
        // The invite lands in the invited account's inbox with the sender's email, name and user
        // id.
        List<JsonObject> inbox = server.records(invited, "messages");
        assertEquals(1, inbox.size());
        assertEquals(email, inbox.get(0).get("email").getAsString());
        assertEquals("Ann", inbox.get(0).get("account_name").getAsString());
        assertEquals(UserManager.INSTANCE.getCurrentUser().serverId, inbox.get(0).get("b_user_id").getAsLong());
    }

    private void waitFor(String path) {
        // Polls for up to 5000 ms, advancing the main looper 20 ms at a time until the server has
        // seen the path; it returns without failing on timeout, leaving the later assertions to
        // catch a missing request.
        long end = System.currentTimeMillis() + 5000;
        while (!server.requests().contains(path) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        idle();
    }

    @Test
    public void feedbackIsSentWithATypeTextAndImageWithAndWithoutASession() throws Exception {
        signIn();
        MainActivity main = openMinePage();
        list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedbackLly).performClick();
        FeedBackTypeActivity types = start(main, FeedBackTypeActivity.class);
        android.view.ViewGroup typeList = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) types.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Five feedback types are listed; index 3 is chosen, and it is sent as feedback_type 3.
        assertEquals(5, typeList.getChildCount());
        // "a suggestion" (type 3)
        typeList.getChildAt(3).performClick();
        // an earlier feedback with two photos, listed in a grid; a photo opens the viewer
        JsonObject earlier = new JsonObject();
        earlier.addProperty("created_timestamp", "1500000000");
        earlier.addProperty("file_host", "http://127.0.0.1:9/");
        earlier.addProperty("content", "The display flickers");
        com.google.gson.JsonArray paths = new com.google.gson.JsonArray();
        paths.add("a.jpg");
        paths.add("b.jpg");
        earlier.add("file_paths", paths);
        // The earlier feedback is stored before the screen starts so it is listed on the first
        // load.
        server.keep(email, "feedbacks", earlier);
        FeedBackActivity feedback = start(types, FeedBackActivity.class);
        idle();
        app.ui.circle.widget.image.grid.ImageGridView grid = testsupport.Views.find(feedback.getWindow().getDecorView(),
                app.ui.circle.widget.image.grid.ImageGridView.class, null);
        assertEquals(2, grid.getImageCount());
        // Tapping the second photo opens the viewer with both URLs, each built from file_host
        // followed by the path.
        grid.getChildAt(1).performClick();
        Intent viewer = shadowOf(feedback).getNextStartedActivity();
        assertEquals(com.torravel.foreign.system.view.widget.PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(java.util.Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg"), viewer.getStringArrayListExtra("urls"));

        feedback.findViewById(R.id.feedback_send_btn).performClick();
        // Sending with no text is refused with a toast.
        assertEquals(feedback.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("The scale is slow");
        feedback.findViewById(R.id.feedback_send_btn).performClick();
        // A single idle is not enough here, so the test polls until the feedback request reaches
        // the server.
        waitFor("feedbacks/user_feedback");
        List<JsonObject> sent = server.records(email, "feedbacks");
        assertEquals("The scale is slow", sent.get(sent.size() - 1).get("content").getAsString());
        assertEquals("3", sent.get(sent.size() - 1).get("feedback_type").getAsString());
        assertTrue(feedback.isFinishing());

        // without a session: an email to answer to, then the text
        FeedBackNoLoginActivity anonymous = Robolectric.buildActivity(FeedBackNoLoginActivity.class,
                FeedBackNoLoginActivity.newIntent(main, 2)).setup().get();
        ((EditText) anonymous.findViewById(R.id.feedback_content_et)).setText("How do I add a baby?");
        anonymous.findViewById(R.id.feedback_send_btn).performClick();
        // Without an email the send is refused with the email hint.
        assertEquals(anonymous.getString(R.string.feedback_email_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) anonymous.findViewById(R.id.feedback_email_et)).setText("guest@scale.test");
        // The token is cleared so the send goes out with no session at all.
        SpHelper.put(User.KEY_TOKEN, null);
        anonymous.findViewById(R.id.feedback_send_btn).performClick();
        idle();
        assertTrue(anonymous.isFinishing());
        // Feedback sent without a session is recorded under an empty account key on the server.
        List<JsonObject> guest = server.records("", "feedbacks");
        JsonObject last = guest.get(guest.size() - 1);
        assertEquals("guest@scale.test", last.get("email").getAsString());
        assertEquals("2", last.get("feedback_type").getAsString());
        assertNotNull(last.get("content"));
    }
}
