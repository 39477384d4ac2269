/*
 * Drives the app from sign-up through the main screen, the mine tab and the theme colour settings
 * row, then opens the theme colour screen. It checks the last event FirebaseAnalytics recorded in
 * the run: its name, and phone brand, model and system version parameters built from Build.
 */
package app.core.main.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dravanex.runcobo.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.activity.ThemeColorActivity;
import com.torravel.foreign.user.model.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** An event the app logs reaches analytics with the phone's details. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @After
    public void signOut() {
        // Clears the stored token after each test, so the next test does not begin signed in from
        // this one's sign-up.
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @Test
    public void openingTheThemeColoursLogsItsEventWithThePhonesModelAndSystem() throws Exception {
        Accounts.signUp();
        ActivityController<MainActivity> main = AppStart.mainPastGuide();
        AppStart.mineTab(main.get());
        Intent toColours = AppStart.settingsRow(main.get(), R.string.ThemeColorViewController_title);
        // Opens the colour screen with the intent the settings row produced; the event has to be
        // recorded by the time setup() has run the activity through its start-up.
        ActivityController<ThemeColorActivity> screen = Robolectric.buildActivity(ThemeColorActivity.class, toColours).setup();

        List<FirebaseAnalytics.Event> logged = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).logged();
        // Only the newest event is checked, because the screens opened before this one may have
        // logged events of their own.
        FirebaseAnalytics.Event event = logged.get(logged.size() - 1);
        assertEquals("set_theme_color", event.name);
        Bundle params = event.params;
        // The expected values are built from Build the same way: brand and model joined by a
        // space, release and SDK level joined by an underscore, e.g. release 13 on SDK 33 gives
        // 13_33.
        assertEquals(Build.BRAND + " " + Build.MODEL, params.getString("cellphone_type"));
        assertEquals(Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT, params.getString("system_type"));
        // Both activities are torn down, the colour screen first, so neither outlives the test.
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
