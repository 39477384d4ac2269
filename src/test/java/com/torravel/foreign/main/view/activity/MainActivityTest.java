/*
 * Checks MainActivity for a signed-in account. It covers the launcher's route to the screen, which
 * fragment each tab shows, the guide dialogs on first entry, logout by local broadcast, a
 * cancelled GoogleFitManager sign-in, and the alarm repeat-day round trip through AlarmHelper.
 * Most tests chain two helpers. leaveLauncher builds LauncherActivity, waits one launch delay and
 * returns the intent it started. openMain builds MainActivity from an intent, records its
 * controller and idles the looper. tearDown destroys every recorded controller and clears the
 * token, so no main screen or session outlives its test.
 */
package com.torravel.foreign.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.ui.fragment.BaseFragment;
import com.app.main.sync.googlefit.GoogleFitManager;
import com.torravel.foreign.other.widget.dialog.FitnessAuthFailDialog;
import com.torravel.foreign.other.widget.dialog.GuideChoiceDialog;
import com.torravel.foreign.other.widget.dialog.GuideDialog;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.wrist.bean.AlarmClockBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.health.core.extra.discover.ui.DiscoverFragment;
import app.health.core.plugin.web.page.WebTabFragment;
import app.health.core.scale.sport.ui.SportFragment;
import app.health.core.wrist.home.ui.WristFragment;
import app.health.core.wrist.service.AlarmHelper;
import app.library.base.domain.util.sp.SpHelper;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o.MeasureFragment;
import lib.app.common.launcher.presenter.LauncherPresenter;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/** The app's start with a signed-in user: launch screen, then the main tab screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @Before
    public void setUp() throws Exception {
        // The server is running before any test signs up or opens a screen.
        StandInServer.ensureStarted();
    }

    /**
     * Every MainActivity built through openMain, in build order, kept for tearDown to close.
     */
    private final java.util.List<ActivityController<MainActivity>> opened = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        // the main screens opened close, so their home tabs save no later test's weighing
        opened.forEach(main -> main.pause().stop().destroy());
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /**
     * Returns the intent LauncherActivity started after one LAUNCH_DELAY_MS and asserts that the
     * launcher finished. Callers see where the current stored state sends a start.
     */
    private static Intent leaveLauncher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        return next;
    }

    private MainActivity openMain(Intent intent) {
        // setup() runs create through resume, and the idle then lets main-thread work queued
        // during startup run before the test looks.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(main);
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /**
     * Returns the one tab fragment that is added and not hidden, or null if none is. Finding a
     * second one fails the test.
     */
    private static BaseFragment shownTab(MainActivity main) {
        BaseFragment shown = null;
        for (BaseFragment fragment : main.getTabFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void aSignedInStartLeadsToTheMainScreenOnItsHomeTab() {
        Accounts.signUp();
        // A signed-in user has been through the first run's language choice.
        SpHelper.put("is_setting_language", true, 0L, 1);
        Intent next = leaveLauncher();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = openMain(next);

        // A start lands on the measure tab at index 0, and its weight view is already in the
        // activity's view tree.
        assertTrue(shownTab(main) instanceof MeasureFragment);
        assertNotNull(main.findViewById(R.id.measure_weight_tv));
        assertEquals(0, main.mainTabHost.getCurTabIndex());
        // the first visit offers the beginner's guide, and only the first; continuing opens it
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof GuideChoiceDialog);
        // The first-entry flag is already false while the choice is showing, so a later visit will
        // not offer it again.
        assertFalse(SpHelper.getBoolean("key_is_first_enter_guide", true));
        // Continue dismisses the choice and shows GuideDialog in its place.
        choice.findViewById(R.id.tv_continue).performClick();
        assertFalse(choice.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
    }

    @Test
    public void eachTabShowsItsFragment() {
        Accounts.signUp();
        // createIntent opens the screen directly and skips the launcher.
        MainActivity main = openMain(MainActivity.createIntent(RuntimeEnvironment.getApplication()));
        // The expected fragment for each tab index, in the tab host's child order. The count check
        // ties this array to the number of tabs.
        Class<?>[] expected = {MeasureFragment.class, WristFragment.class, SportFragment.class, DiscoverFragment.class, WebTabFragment.class,
                com.torravel.foreign.user.view.fragment.MineFragment.class};
        assertEquals(expected.length, main.mainTabHost.getChildCount());

        // Walking from the last tab back to the first makes every click a real switch, since the
        // screen starts on index 0.
        for (int i = expected.length - 1; i >= 0; i--) {
            main.mainTabHost.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], shownTab(main).getClass());
            assertEquals(i, main.mainTabHost.getCurTabIndex());
        }
        // Index 1 is the wrist tab. Its view exists after the loop, and it shows zero steps in the
        // formatted string.
        String steps = ((TextView) main.getTabFragments()[1].requireView().findViewById(R.id.wrist_steps_tv)).getText().toString();
        assertEquals(main.getString(R.string.wrist_tab_steps, 0), steps);

        // a tab index in a new intent switches the tab
        main.onNewIntent(MainActivity.createTabIntent(main, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DiscoverFragment.class, shownTab(main).getClass());
    }

    @Test
    public void aLogoutEndsTheSessionAndStartsAgainFromTheLaunchScreen() {
        Accounts.signUp();
        MainActivity main = openMain(MainActivity.createIntent(RuntimeEnvironment.getApplication()));

        // The test passes only while MainActivity receives this action through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("kit_new_action_user_logout"));
        shadowOf(Looper.getMainLooper()).idle();

        // Logout empties the stored token, clears UserManager's user and starts LauncherActivity
        // again.
        assertEquals("", SpHelper.getString(User.KEY_TOKEN, ""));
        assertNull(UserManager.INSTANCE.getCurrentUser());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aGoogleFitSignInTheUserCancelsOnTheMainScreenTurnsItsSyncOff() {
        Accounts.signUp();
        // The sync switch starts on, so the test can see the cancel turn it off.
        SpHelper.put("google_fit_switch", true);
        MainActivity main = openMain(MainActivity.createIntent(RuntimeEnvironment.getApplication()));

        // a measurement's upload without a Google account asks for the sign-in from this screen
        GoogleFitManager.INSTANCE.requestSignIn(main);
        // requestSignIn starts an activity for a result from this screen. The test answers with
        // RESULT_CANCELED and no data, as a user backing out would.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The cancel turns google_fit_switch off and shows FitnessAuthFailDialog.
        assertFalse(SpHelper.getBoolean("google_fit_switch", true));
        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(told instanceof FitnessAuthFailDialog);
        assertTrue(told.isShowing());
    }

    @Test
    public void anAlarmsRepeatDaysReachTheBandUnchanged() {
        // Monday, Wednesday and Sunday (bits 1, 3 and 7) beside the always-set bit 0
        AlarmClockBean alarm = new AlarmClockBean();
        alarm.setId(2);
        // 1 | 1<<1 | 1<<3 | 1<<7 = 1 + 2 + 8 + 128 = 139.
        alarm.setWeek(1 | 1 << 1 | 1 << 3 | 1 << 7);
        alarm.setEnabled(true);
        // This is the only alarm written, so loadAlarms must return exactly this one.
        alarm.update(2, alarm);

        List<AlarmClockBean> loaded = new ArrayList<>();
        AlarmHelper.INSTANCE.loadAlarms(RuntimeEnvironment.getApplication(), loaded);
        assertEquals(1, loaded.size());
        // as MainActivity sends it: the Sunday-first text rotated to Monday first
        String[] repeat = AlarmHelper.INSTANCE.repeatText(loaded.get(0)).split(",");
        // Moving entry 0 to the end turns e0,e1,…,e6 into e1,…,e6,e0.
        List<Integer> days = new ArrayList<>();
        for (int i = 1; i < repeat.length; i++) {
            days.add(Integer.valueOf(repeat[i]));
        }
        days.add(Integer.valueOf(repeat[0]));
        // toWeekValue must rebuild 139 from that list, bit 0 included.
        assertEquals(alarm.getWeek(), AlarmHelper.INSTANCE.toWeekValue(days));
    }
}
