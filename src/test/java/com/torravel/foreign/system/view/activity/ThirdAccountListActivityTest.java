/*
 * Exercises ThirdAccountListActivity as reached from the settings hub, where each service has a
 * row whose Switch shows whether an account is bound. Tapping a row starts that service's sign-in
 * for a result. The test answers it through StandInGoogleSignIn or StandInFacebook, idles the main
 * looper and reads the switch again. A bound state is also checked on a fresh screen from the hub,
 * so it must come from the list loaded when a screen opens, not from the first screen's own state.
 * Letting a Google account go passes through an AlertDialog that must be confirmed.
 */
package com.torravel.foreign.system.view.activity;

import static testsupport.Views.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.facebook.FacebookSdk;
import com.torravel.foreign.user.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.library.base.domain.util.sp.SpHelper;
import standin.facebook.StandInFacebook;
import standin.google.StandInGoogleSignIn;
import testsupport.Accounts;
import testsupport.SettingsHub;
import testsupport.TrampolineRx;

/**
 * The linked accounts from the settings hub: a Google account bound through its sign-in, shown
 * bound again on a new visit (the backend's list), and let go after a confirmation; a Facebook account
 * bound through the Facebook SDK on its stand-in once its user allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdAccountListActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @Before
    public void signIn() throws Exception {
        Accounts.signUp();
        StandInFacebook.ensureStarted();
        // Running the Facebook SDK's executor tasks inline keeps its background work on the test
        // thread, so that work has finished by the time the looper is idled.
        FacebookSdk.setExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        SpHelper.put(User.KEY_TOKEN, null);
    }

    private static ThirdAccountListActivity fromTheHub() {
        ThirdAccountListActivity screen = SettingsHub.open(R.string.third_account, ThirdAccountListActivity.class);
        // Idling lets the list the screen loads when it opens reach the RecyclerView.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static View row(ThirdAccountListActivity screen, String name) {
        RecyclerView rows = screen.findViewById(R.id.thirdAccountRv);
        // Measuring and laying out the RecyclerView by hand at 480 by 2000 pixels creates its row
        // views. A row is then the parent of the TextView that shows the service name.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return (View) find(rows, TextView.class, name).getParent();
    }

    private static boolean bound(ThirdAccountListActivity screen, String name) {
        // A null text makes find look for the Switch by type alone.
        return find(row(screen, name), Switch.class, null).isChecked();
    }

    @Test
    public void aGoogleAccountIsBoundThenLetGo() {
        ThirdAccountListActivity screen = fromTheHub();
        assertFalse(bound(screen, "Google"));
        assertFalse(bound(screen, "Facebook"));

        row(screen, "Google").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // allow() builds the success data for the exact intent the screen started.
        Intent result = StandInGoogleSignIn.allow(screen, asked.intent, "linked@gmail.test");
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bound(screen, "Google"));

        ThirdAccountListActivity again = fromTheHub();
        // A second screen must show Google bound, so the binding outlived the first screen.
        assertTrue(bound(again, "Google"));
        row(again, "Google").performClick();
        // Unbinding asks first, and the cast holds only if the confirmation is an AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bound(again, "Google"));
        // A third fresh screen shows that the unbinding lasted.
        assertFalse(bound(fromTheHub(), "Google"));
    }

    @Test
    public void aFacebookAccountIsBoundOnceItsUserAllows() throws Exception {
        ThirdAccountListActivity screen = fromTheHub();
        row(screen, "Facebook").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled Facebook login leaves the row unbound. cancel() builds the result data for
        // that outcome from the started intent.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, StandInFacebook.cancel(asked.intent));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bound(screen, "Facebook"));

        row(screen, "Facebook").performClick();
        asked = shadowOf(screen).getNextStartedActivityForResult();
        // The second attempt, answered with allow(), must bind the account both on this screen and
        // on a fresh one.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, StandInFacebook.allow(asked.intent, "linked@facebook.test"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bound(screen, "Facebook"));
        assertTrue(bound(fromTheHub(), "Facebook"));
    }
}
