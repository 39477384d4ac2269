package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import standin.backend.StandInServer;
import standin.google.StandInGoogleSignIn;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * A Google account the backend does not know, signed in from Welcome's sign-up: the merge screen
 * links it to an existing account (its e-mail and password) or asks for the e-mail of a new one
 * and goes on to the sign-up; either way the Google account signs in afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdAccountSignUpTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        SpHelper.put(User.KEY_TOKEN, null);
        StandInGoogleSignIn.signOut(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        SpHelper.put(User.KEY_TOKEN, null);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Welcome's "join", then Google's sign-in with that account: the merge screen it opens. */
    private static ThirdAccountMergeActivity signInWithGoogle(String googleEmail) {
        return Robolectric.buildActivity(ThirdAccountMergeActivity.class,
                started(googleFromWelcome(googleEmail), ThirdAccountMergeActivity.class)).setup().get();
    }

    /** Welcome's "join", then Google's sign-in with that account. */
    private static UserRegisterActivity googleFromWelcome(String googleEmail) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.registerBtn);
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class,
                started(welcome, UserRegisterActivity.class)).setup().get();
        click(register, R.id.check_layout);
        click(register, R.id.iv_google_sign_in);
        ShadowActivity.IntentForResult asked = shadowOf(register).getNextStartedActivityForResult();
        shadowOf(register).receiveResult(asked.intent, Activity.RESULT_OK,
                StandInGoogleSignIn.allow(register, asked.intent, googleEmail));
        shadowOf(Looper.getMainLooper()).idle();
        return register;
    }

    /** The next activity of that class the activity started, passing over the others. */
    private static Intent started(Activity activity, Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getName() + " not started");
    }

    private static boolean signsIn(String thirdParty, String openId) {
        JsonObject check = new UserApi().checkThirdAccount(thirdParty, openId, "").blockingFirst();
        return check.get("allow_login_flag").getAsInt() == 1;
    }

    @Test
    public void anUnknownGoogleAccountIsLinkedToAnExistingAccount() {
        UserModel user = Accounts.signUp(175, 1);
        SpHelper.put(User.KEY_TOKEN, null);
        String google = "g" + System.nanoTime() + "@gmail.test";

        ThirdAccountMergeActivity merge = signInWithGoogle(google);
        String openId = merge.getIntent().getStringExtra("extra_third_party_openid");
        assertFalse(signsIn("google", openId));
        click(merge, R.id.bindBtn);
        ThirdAccountBindEmailActivity bind = Robolectric.buildActivity(ThirdAccountBindEmailActivity.class,
                started(merge, ThirdAccountBindEmailActivity.class)).setup().get();

        ((EditText) bind.findViewById(R.id.loginEmailAddressEt)).setText(user.email);
        click(bind, R.id.bindEmailConfirmBtn);
        assertEquals(bind.getString(R.string.RegisterViewController_passwordIsEmpty), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.loginPasswordEt)).setText(Accounts.PASSWORD);
        click(bind, R.id.bindEmailConfirmBtn);

        // nothing measured before the sign-in waits for upload: the consent comes first
        started(bind, UpdateWarnActivity.class);
        assertTrue(merge.isFinishing());
        assertTrue(signsIn("google", openId));
        assertFalse(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());

        // signed out, the Google account now signs in to that account from Welcome
        SpHelper.put(User.KEY_TOKEN, null);
        started(googleFromWelcome(google), UpdateWarnActivity.class);
        assertFalse(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());
    }

    @Test
    public void anUnknownGoogleAccountSignsUpWithANewEmail() {
        String google = "n" + System.nanoTime() + "@gmail.test";
        ThirdAccountMergeActivity merge = signInWithGoogle(google);
        String openId = merge.getIntent().getStringExtra("extra_third_party_openid");
        click(merge, R.id.registerBtn);
        ThirdAccountEmailPresentActivity present = Robolectric.buildActivity(ThirdAccountEmailPresentActivity.class,
                started(merge, ThirdAccountEmailPresentActivity.class)).setup().get();

        ((EditText) present.findViewById(R.id.loginEmailAddressEt)).setText("no-at-sign");
        click(present, R.id.confirmBtn);
        assertEquals(present.getString(R.string.register_email_error), ShadowToast.getTextOfLatestToast());
        String email = "new" + System.nanoTime() + "@scale.test";
        ((EditText) present.findViewById(R.id.loginEmailAddressEt)).setText(email);
        click(present, R.id.confirmBtn);

        assertTrue(merge.isFinishing());
        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class, started(present, RegisterActivity.class)).setup().get();
        ((EditText) profile.findViewById(R.id.nameEt)).setText("Nia");
        ((EditText) profile.findViewById(R.id.heightEt)).setText("160");
        click(profile, R.id.submitBtn);

        started(profile, SyncMeasureGuideActivity.class);
        assertEquals(email, SpHelper.getString("login_account", ""));
        assertTrue(signsIn("google", openId));
    }
}
