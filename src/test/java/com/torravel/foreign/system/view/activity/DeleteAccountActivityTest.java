/*
 * Checks account deletion under Robolectric. A user signed up in setUp opens the main activity so
 * the local user table is filled, then the delete screen's button opens a confirmation dialog.
 * Cancelling must leave the token in place. Confirming must empty the user table, clear the token,
 * set the delete_account flag, start the launcher activity and make a fresh login with the old
 * credentials fail. The main controller lives in a field so tearDown can destroy it even when an
 * assertion fails midway.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;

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

import app.core.data.common.base.db.DaoManager;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import testsupport.Accounts;
import testsupport.TrampolineRx;
import testsupport.Views;

/**
 * Deleting the account: asked twice, then gone on the backend and on the phone, and the app
 * starts again from the launch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private String email;

    @Before
    public void setUp() throws Exception {
        // Only the email is kept; it is needed at the end to show the backend no longer accepts
        // that login.
        email = Accounts.signUp().email;
    }

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // main stays null if the test fails before building it, hence the guard.
        if (main != null) main.pause().stop().destroy();
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @Test
    public void aConfirmedDeletionRemovesTheAccountEverywhereAndLogsOut() {
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        // Idling lets the main activity's startup work store the user locally, which the count
        // check depends on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DaoManager.INSTANCE.getDaoSession().getUserDao().count() > 0);
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class,
                DeleteAccountActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        activity.findViewById(R.id.delete_account).performClick();
        // The second round looks up the delete button in this same dialog object, so the test
        // expects the activity to show this one dialog again rather than build a new one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // cancel keeps the account
        Views.find(confirm.getWindow().getDecorView(), Button.class, activity.getString(R.string.cancel)).performClick();
        // A non-empty token means cancelling did not sign the user out.
        assertFalse(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());

        activity.findViewById(R.id.delete_account).performClick();
        Views.find(confirm.getWindow().getDecorView(), Button.class, activity.getString(R.string.MyDeviceViewController_delete)).performClick();
        // Idling runs the deletion's main-thread callbacks before any outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, DaoManager.INSTANCE.getDaoSession().getUserDao().count());
        assertEquals("", SpHelper.getString(User.KEY_TOKEN, ""));
        assertTrue(SpHelper.getBoolean("delete_account", false, 0L));
        // The next start recorded on the application's shadow must be the launcher, so the app
        // begins again from its first screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // test() subscribes to the login call, and assertError(t -> true) only asks that it end in
        // an error of any type, showing the account is gone on the backend.
        new UserApi().login(email, Accounts.PASSWORD, "US").test().assertError(t -> true);
    }
}
