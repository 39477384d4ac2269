/*
 * Drives Welcome's sign-up through Google and Facebook sign-ins under Robolectric against
 * StandInServer, then checks each result on the backend through UserApi. The helpers chain
 * together: googleFromWelcome and facebookFromWelcome open Welcome, tick the agreement box, press
 * the provider icon and hand back the provider's result; started() then picks the next screen out
 * of the started intents, and signsIn asks the backend whether the third-party id can log in. The
 * saved token and UserTermsManager's table are shared across tests and are cleared around each
 * one. Every test builds its e-mails from System.nanoTime(), so accounts made on the same server
 * in earlier tests never collide.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.List;

import com.dravanex.runcobo.R;
import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.system.view.activity.TermsActivity;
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

import app.core.shared.domain.user.terms.UserTermsManager;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import standin.backend.StandInServer;
import standin.facebook.StandInFacebook;
import standin.google.StandInGoogleSignIn;
import testsupport.Accounts;
import testsupport.SettingsHub;
import testsupport.TrampolineRx;

/**
 * A Google account the backend does not know, signed in from Welcome's sign-up: the merge screen
 * links it to an existing account (its e-mail and password) or asks for the e-mail of a new one
 * and goes on to the sign-up; either way the Google account signs in afterwards. A Facebook account
 * takes the same way through the Facebook SDK on its stand-in; the consent given after a sign-in is
 * recorded on the backend and comes back with the next sign-in, as does its withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdAccountSignUpTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @Before
    public void setUp() throws Exception {
        // The backend and the Facebook endpoint must both be running before any activity sends a
        // request; later code calls ensureStarted() again to read the backend's records.
        StandInServer.ensureStarted();
        StandInFacebook.ensureStarted();
        // the SDK's background requests run in turn on the test's thread, as TrampolineRx does for Rx
        FacebookSdk.setExecutor(Runnable::run);
        // Each test starts signed out, so Welcome's sign-up is what runs instead of a restored
        // session.
        SpHelper.put(User.KEY_TOKEN, null);
        // Signing Google out keeps a previous test's Google account from being reused by this
        // test's sign-in.
        StandInGoogleSignIn.signOut(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clearing the token here too keeps a session made by this test from reaching the next
        // test class on the same process.
        SpHelper.put(User.KEY_TOKEN, null);
        // UserTermsManager keeps its table for the process, so no consent answer waits for a later test
        UserTermsManager.INSTANCE.getMDao().deleteAll();
    }

    /**
     * Performs the click, then idles the main looper so the toasts and activity starts it posted
     * are in place before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Welcome's "join", then Google's sign-in with that account: the merge screen it opens. */
    private static ThirdAccountMergeActivity signInWithGoogle(String googleEmail) {
        // An account the backend does not know sends UserRegisterActivity on to
        // ThirdAccountMergeActivity; the merge screen is built from that exact intent so its
        // openid extra is the one the register screen sent.
        return Robolectric.buildActivity(ThirdAccountMergeActivity.class,
                started(googleFromWelcome(googleEmail), ThirdAccountMergeActivity.class)).setup().get();
    }

    /** Welcome's "join", then Google's sign-in with that account. */
    private static UserRegisterActivity googleFromWelcome(String googleEmail) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.registerBtn);
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class,
                started(welcome, UserRegisterActivity.class)).setup().get();
        // The agreement box is ticked first, as on the e-mail path, where nextBtn refuses to go on
        // while it is unticked.
        click(register, R.id.check_layout);
        click(register, R.id.iv_google_sign_in);
        // The Google button starts the sign-in activity for a result; its intent is answered with
        // RESULT_OK and the data StandInGoogleSignIn.allow builds for that e-mail, as the sign-in
        // screen would return it.
        ShadowActivity.IntentForResult asked = shadowOf(register).getNextStartedActivityForResult();
        shadowOf(register).receiveResult(asked.intent, Activity.RESULT_OK,
                StandInGoogleSignIn.allow(register, asked.intent, googleEmail));
        // Idling lets the register screen handle the result (the backend check and the next
        // activity start) before the caller looks for what was started.
        shadowOf(Looper.getMainLooper()).idle();
        return register;
    }

    /** Welcome's "join", then Facebook's login, allowed by the user of that e-mail. */
    private static UserRegisterActivity facebookFromWelcome(String facebookEmail) throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.registerBtn);
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class,
                started(welcome, UserRegisterActivity.class)).setup().get();
        click(register, R.id.check_layout);
        click(register, R.id.facebookIv);
        ShadowActivity.IntentForResult asked = shadowOf(register).getNextStartedActivityForResult();
        // The Facebook login is answered the same way, with the data StandInFacebook.allow builds
        // for that e-mail.
        shadowOf(register).receiveResult(asked.intent, Activity.RESULT_OK, StandInFacebook.allow(asked.intent, facebookEmail));
        shadowOf(Looper.getMainLooper()).idle();
        return register;
    }

    /** The next activity of that class the activity started, passing over the others. */
    private static Intent started(Activity activity, Class<?> type) {
        // Each call removes intents from the activity's queue in order, so intents of other
        // classes are dropped for good. For example, if Welcome started A and then
        // UserRegisterActivity, started(welcome, UserRegisterActivity.class) discards A and
        // returns the second; a later search for A would fail.
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        // Reached only once the queue runs empty with no match.
        throw new AssertionError(type.getName() + " not started");
    }

    private static boolean signsIn(String thirdParty, String openId) {
        // The backend is queried with an empty third argument, and blockingFirst waits for its
        // first answer; an allow_login_flag of 1 is read as "this third-party id can log in".
        JsonObject check = new UserApi().checkThirdAccount(thirdParty, openId, "").blockingFirst();
        return check.get("allow_login_flag").getAsInt() == 1;
    }

    @Test
    public void anUnknownGoogleAccountIsLinkedToAnExistingAccount() {
        // A real account is created first; the token it leaves is cleared so the Google sign-in
        // starts signed out.
        UserModel user = Accounts.signUp(175, 1);
        SpHelper.put(User.KEY_TOKEN, null);
        String google = "g" + System.nanoTime() + "@gmail.test";

        ThirdAccountMergeActivity merge = signInWithGoogle(google);
        // The openid the merge screen received is the one checked on the backend before and after
        // binding.
        String openId = merge.getIntent().getStringExtra("extra_third_party_openid");
        // Before binding, the backend must not let this Google id log in, which is what sent it to
        // the merge screen.
        assertFalse(signsIn("google", openId));
        click(merge, R.id.bindBtn);
        ThirdAccountBindEmailActivity bind = Robolectric.buildActivity(ThirdAccountBindEmailActivity.class,
                started(merge, ThirdAccountBindEmailActivity.class)).setup().get();

        ((EditText) bind.findViewById(R.id.loginEmailAddressEt)).setText(user.email);
        click(bind, R.id.bindEmailConfirmBtn);
        // With only the e-mail filled in, the bind screen refuses with the password-empty toast
        // instead of calling the backend.
        assertEquals(bind.getString(R.string.RegisterViewController_passwordIsEmpty), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.loginPasswordEt)).setText(Accounts.PASSWORD);
        click(bind, R.id.bindEmailConfirmBtn);

        // nothing measured before the sign-in waits for upload: the consent comes first
        started(bind, UpdateWarnActivity.class);
        // Once bound, the merge screen has closed itself, the Google id logs in and a session
        // token is saved.
        assertTrue(merge.isFinishing());
        assertTrue(signsIn("google", openId));
        assertFalse(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());

        // signed out, the Google account now signs in to that account from Welcome
        SpHelper.put(User.KEY_TOKEN, null);
        // The second sign-in skips the merge screen entirely and goes straight to the consent
        // screen, since the id is now linked.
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

        // The merge screen closes as soon as the e-mail is accepted, before the profile step has
        // run.
        assertTrue(merge.isFinishing());
        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class, started(present, RegisterActivity.class)).setup().get();
        ((EditText) profile.findViewById(R.id.nameEt)).setText("Nia");
        ((EditText) profile.findViewById(R.id.heightEt)).setText("160");
        click(profile, R.id.submitBtn);

        started(profile, SyncMeasureGuideActivity.class);
        // The saved login account is the new e-mail, not the Google address.
        assertEquals(email, SpHelper.getString("login_account", ""));
        assertTrue(signsIn("google", openId));
    }

    @Test
    public void anUnknownFacebookAccountSignsUpAndIsListedAsLinked() throws Exception {
        String facebook = "f" + System.nanoTime() + "@facebook.test";
        ThirdAccountMergeActivity merge = Robolectric.buildActivity(ThirdAccountMergeActivity.class,
                started(facebookFromWelcome(facebook), ThirdAccountMergeActivity.class)).setup().get();
        String openId = merge.getIntent().getStringExtra("extra_third_party_openid");
        click(merge, R.id.registerBtn);
        ThirdAccountEmailPresentActivity present = Robolectric.buildActivity(ThirdAccountEmailPresentActivity.class,
                started(merge, ThirdAccountEmailPresentActivity.class)).setup().get();
        // A new e-mail for the account the Facebook id will be linked to.
        String email = "fb" + System.nanoTime() + "@scale.test";
        ((EditText) present.findViewById(R.id.loginEmailAddressEt)).setText(email);
        click(present, R.id.confirmBtn);
        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class, started(present, RegisterActivity.class)).setup().get();
        ((EditText) profile.findViewById(R.id.nameEt)).setText("Fay");
        ((EditText) profile.findViewById(R.id.heightEt)).setText("165");
        click(profile, R.id.submitBtn);

        started(profile, SyncMeasureGuideActivity.class);
        assertTrue(signsIn("facebook", openId));
        // The account's linked third parties come back in third_accounts; its first entry must
        // name facebook.
        JsonObject linked = new UserApi().checkThirdParty("").blockingFirst();
        assertEquals("facebook", linked.getAsJsonArray("third_accounts").get(0).getAsJsonObject().get("third_party").getAsString());

        // signed out, the same Facebook user signs in to the new account
        SpHelper.put(User.KEY_TOKEN, null);
        // Now linked, the Facebook id goes from Welcome straight to the consent screen with no
        // merge step.
        started(facebookFromWelcome(facebook), UpdateWarnActivity.class);
        assertFalse(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());
    }

    @Test
    public void theConsentGivenAfterASignInComesBackWithTheNextAndCanBeWithdrawn() throws Exception {
        String google = "c" + System.nanoTime() + "@gmail.test";
        // The account is registered through UserApi with the Google id already attached, so the
        // later Google sign-in finds a known account and asks for consent; assertComplete checks
        // that the registration finished.
        UserModel ann = Accounts.user(170, 1);
        new UserApi().register(ann, Accounts.PASSWORD, 0, "US", "google", google, false).test().assertComplete();
        SpHelper.put(User.KEY_TOKEN, null);

        UpdateWarnActivity consent = Robolectric.buildActivity(UpdateWarnActivity.class,
                started(googleFromWelcome(google), UpdateWarnActivity.class)).setup().get();
        // Agreeing leads on to the sync guide, and the backend's first agreement record for the
        // account carries agree_flag 1.
        click(consent, R.id.agreeBtn);
        started(consent, SyncMeasureGuideActivity.class);
        JsonObject recorded = StandInServer.ensureStarted().records(ann.email, "agreements").get(0);
        assertEquals(1, recorded.get("agree_flag").getAsInt());

        // a new sign-in on a phone that never saw the consent
        UserTermsManager.INSTANCE.getMDao().deleteAll();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailEt)).setText(ann.email);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(Accounts.PASSWORD);
        click(login, R.id.submitBtn);
        // The password sign-in goes to MainActivity even though the local table was emptied just
        // before it.
        started(login, MainActivity.class);

        // Terms are opened through the settings screen; with consent held, the title bar's right
        // text offers "disagree".
        TermsActivity terms = SettingsHub.open(R.string.SystemViewController_terms, TermsActivity.class);
        android.widget.TextView right = terms.getTitleBar().getRightTv();
        assertEquals(terms.getString(R.string.disagree), right.getText().toString());
        right.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's button labelled with R.string.sure confirms the withdrawal.
        testsupport.Views.find(dialog.getWindow().getDecorView(), android.widget.Button.class, terms.getString(R.string.sure)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Withdrawing consent ends the session: the saved token is empty afterwards.
        assertEquals("", SpHelper.getString(User.KEY_TOKEN, ""));
        // the withdrawal is on the backend, sent and marked so, and the next sign-in brings it back
        List<JsonObject> agreements = StandInServer.ensureStarted().records(ann.email, "agreements");
        assertEquals(0, agreements.get(agreements.size() - 1).get("agree_flag").getAsInt());
        assertTrue(UserTermsManager.INSTANCE.getUnuploadedTerms().isEmpty());
        // The terms screen is closed and the local table emptied again, so whatever isAgree
        // reports after the next sign-in can only have come from the backend.
        terms.finish();
        UserTermsManager.INSTANCE.getMDao().deleteAll();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.emailEt)).setText(ann.email);
        ((EditText) again.findViewById(R.id.passwordEt)).setText(Accounts.PASSWORD);
        click(again, R.id.submitBtn);
        started(again, MainActivity.class);
        // The withdrawal came back with the sign-in: the manager reports no agreement.
        assertFalse(UserTermsManager.INSTANCE.isAgree());
    }
}
