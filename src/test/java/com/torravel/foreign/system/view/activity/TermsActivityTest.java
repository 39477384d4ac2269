/*
 * Opens TermsActivity from the settings hub for a freshly signed-up user. Its two policy rows
 * start SingleWebViewActivity with EXTRA_TYPE 1 for the privacy policy and 0 for the terms of use.
 * The title bar's agreement text opens a confirmation dialog. Cancel leaves the token in place,
 * while agreeing clears the token and the tourist flag and starts LauncherActivity. The
 * TrampolineRx rule keeps Rx work synchronous.
 */
package com.torravel.foreign.system.view.activity;

import static testsupport.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.view.activity.SingleWebViewActivity;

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

import app.library.base.domain.util.sp.SpHelper;
import testsupport.Accounts;
import testsupport.SettingsHub;
import testsupport.TrampolineRx;

/**
 * The terms screen from the settings hub: the policy pages, and the consent given, which ends
 * the session for a new sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @Before
    public void signIn() throws Exception {
        Accounts.signUp();
    }

    @After
    public void tearDown() {
        // Clearing the token keeps this session from carrying into later tests.
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @Test
    public void theRowsOpenThePolicyPages() {
        TermsActivity terms = SettingsHub.open(R.string.SystemViewController_terms, TermsActivity.class);
        terms.findViewById(R.id.privacy_policy_layout).performClick();
        Intent page = shadowOf(terms).getNextStartedActivity();
        assertEquals(SingleWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The -1 default makes the check fail if the extra is missing.
        assertEquals(1, page.getIntExtra(SingleWebViewActivity.EXTRA_TYPE, -1));
        terms.findViewById(R.id.terms_of_user_layout).performClick();
        assertEquals(0, shadowOf(terms).getNextStartedActivity().getIntExtra(SingleWebViewActivity.EXTRA_TYPE, -1));
    }

    @Test
    public void agreeingEndsTheSessionForANewSignIn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The tourist flag is set to true so that the test can show agreeing resets it. It is read
        // back later with the same 0L argument.
        SpHelper.put("key_is_tourist_enter", Boolean.TRUE, 0L, 1);

        TermsActivity terms = SettingsHub.open(R.string.SystemViewController_terms, TermsActivity.class);
        TextView right = terms.getTitleBar().getRightTv();
        assertEquals(terms.getString(R.string.agreement), right.getText().toString());
        right.performClick();
        // The second click on the right text is expected to show this same dialog instance again,
        // because the agree button is looked up in it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // cancel keeps the session
        find(dialog.getWindow().getDecorView(), Button.class, terms.getString(R.string.cancel)).performClick();
        // A non-empty token after cancel shows the session survived.
        assertFalse(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());
        right.performClick();
        find(dialog.getWindow().getDecorView(), Button.class, terms.getString(R.string.agreement)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SpHelper.getBoolean("key_is_tourist_enter", true, 0L));
        assertEquals("", SpHelper.getString(User.KEY_TOKEN, ""));
        // The start of LauncherActivity is read from the application's record of started
        // activities, not from the terms screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // Destroying the MainActivity controller built at the start ends it within this test.
        main.destroy();
    }
}
