/*
 * Drives the e-mail sign-up and the tourist path from Welcome under Robolectric against
 * StandInServer: the area-code picker, the field checks in their order, the profile step, the sync
 * guide and MainActivity. The helpers chain the same way in every test: click() idles the looper
 * after each click, started() finds the next screen among the started intents, and next() presses
 * nextBtn and returns the latest toast. Stored state (the token, the tourist flag, saved users and
 * UserManager's current user) is shared across tests and is reset in tearDown.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.system.view.activity.PickCountryActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.core.user.repository.UserRepository;
import lib.app.common.launcher.presenter.LauncherPresenter;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The e-mail sign-up from Welcome: UserRegisterActivity's checks, the area code picked, the
 * account checked with the backend, the profile step, the sync guide and the main screen as a new
 * account's.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server is kept in a field so a test can seed records such as countries with keep().
        server = StandInServer.ensureStarted();
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @After
    public void tearDown() {
        SpHelper.put(User.KEY_TOKEN, null);
        // The tourist flag, the stored users and UserManager's current user are cleared as well,
        // so a later test's Welcome and MainActivity never see this test's profile.
        SpHelper.put("key_is_tourist_enter", false, 0L, 1);
        new UserRepository().deleteAllUsers();
        UserManager.INSTANCE.release();
    }

    private static UserRegisterActivity openFromWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.registerBtn);
        // Stricter than started(): Welcome's very first started intent must already be
        // UserRegisterActivity.
        Intent toRegister = shadowOf(welcome).getNextStartedActivity();
        assertEquals(UserRegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        return Robolectric.buildActivity(UserRegisterActivity.class, toRegister).setup().get();
    }

    private static void fillIn(Activity activity, String email, String password, String again) {
        ((EditText) activity.findViewById(R.id.emailEt)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(password);
        ((EditText) activity.findViewById(R.id.surePwdEt)).setText(again);
    }

    /**
     * Clicks the view and lets the main looper run what the click posted (ButterKnife's click
     * listeners take no second click until then).
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * Returns the latest toast of the whole run, which may come from an earlier click if this one
     * shows none; that is why the taken-e-mail check resets ShadowToast before clicking.
     */
    private static String next(UserRegisterActivity activity) {
        click(activity, R.id.nextBtn);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anEmailSignUpGoesThroughTheProfileAndTheSyncGuideToMainAsANewAccount() {
        // A United Kingdom entry with +44 is seeded so the search "king" below has exactly that
        // row to show.
        JsonObject uk = new JsonObject();
        uk.addProperty("name", "United Kingdom");
        uk.addProperty("area_code", "+44");
        server.keep("", "countries", uk);
        String email = "join" + System.nanoTime() + "@scale.test";
        UserRegisterActivity register = openFromWelcome();

        click(register, R.id.defaultAreaCodeTv);
        // Tapping the area code starts PickCountryActivity for a result rather than as a plain
        // start.
        Intent toPick = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(PickCountryActivity.class.getName(), toPick.getComponent().getClassName());
        PickCountryActivity pick = Robolectric.buildActivity(PickCountryActivity.class, toPick).setup().get();
        ((EditText) pick.findViewById(R.id.et_search)).setText("king");
        RecyclerView list = pick.findViewById(R.id.rv_pick);
        // Without a measure and a layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Row 0 of the filtered list is the seeded United Kingdom entry.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker's result intent is handed to the register screen by hand, as Robolectric does
        // not route results between activities built separately.
        shadowOf(register).receiveResult(toPick, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("+44", ((TextView) register.findViewById(R.id.defaultAreaCodeTv)).getText().toString());

        fillIn(register, email, "secret9", "secret9");
        ((EditText) register.findViewById(R.id.phoneNumberEt)).setText("7700900123");
        // With every field valid but the box unticked, nextBtn shows the privacy-policy toast.
        assertEquals(register.getString(R.string.please_agree_privacy_policy), next(register));
        click(register, R.id.check_layout);
        click(register, R.id.nextBtn);

        // After the tick, nextBtn goes on to the profile step; started() passes over any other
        // intents queued before it.
        Intent toProfile = started(register, RegisterActivity.class);
        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class, toProfile).setup().get();
        ((EditText) profile.findViewById(R.id.nameEt)).setText("Joan");
        ((EditText) profile.findViewById(R.id.heightEt)).setText("168");
        click(profile, R.id.submitBtn);

        Intent toGuide = shadowOf(profile).getNextStartedActivity();
        assertEquals(SyncMeasureGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        SyncMeasureGuideActivity guide = Robolectric.buildActivity(SyncMeasureGuideActivity.class, toGuide).setup().get();
        click(guide, R.id.guideBtn);
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The main screen is told this is a fresh registration through key_is_register.
        assertTrue(toMain.getBooleanExtra("key_is_register", false));

        assertEquals(email, SpHelper.getString("login_account", ""));
        // The height typed on the profile step is the one on the current user.
        assertEquals(168, UserManager.INSTANCE.getCurrentUser().height);
    }

    @Test
    public void theChecksRefuseInTheirOrderAndATakenEmailGoesNoFurther() {
        // An account is made first so its e-mail is already taken; its token is cleared so
        // Welcome's sign-up runs.
        UserModel user = Accounts.signUp();
        SpHelper.put(User.KEY_TOKEN, null);
        UserRegisterActivity register = openFromWelcome();
        // The box is ticked first so each press reaches the field checks instead of the privacy
        // toast.
        click(register, R.id.check_layout);

        // Each fill breaks exactly one rule and keeps the others valid: an empty e-mail, then no
        // at-sign, then "secret9" against "secret8", then the matching but short "abc", each
        // giving its own toast in that order.
        fillIn(register, "", "secret9", "secret9");
        assertEquals(register.getString(R.string.RegisterViewController_emailIsEmpty), next(register));
        fillIn(register, "no-at-sign", "secret9", "secret9");
        assertEquals(register.getString(R.string.register_email_error), next(register));
        fillIn(register, "a@scale.test", "secret9", "secret8");
        assertEquals(register.getString(R.string.RegisterViewController_passwordIsSame), next(register));
        fillIn(register, "a@scale.test", "abc", "abc");
        assertEquals(register.getString(R.string.register_password), next(register));

        fillIn(register, user.email, "secret9", "secret9");
        // Clears earlier toasts so an old message cannot satisfy the assertion if the backend's
        // answer shows none.
        ShadowToast.reset();
        click(register, R.id.nextBtn);
        // The backend's refusal is shown as it came, and no screen is started after it.
        assertEquals("account already registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** The launcher, after the first run's language choice: the screen it goes on to. */
    private static Intent launch() {
        // Marking the language as already set makes the launcher go past the first run's language
        // choice.
        SpHelper.put("is_setting_language", true, 0L, 1);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        // The launcher moves on only after LAUNCH_DELAY_MS, so the looper is run for that long
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** MainActivity sets up for the tourist (no session) and shows the tourist's profile. */
    private static void opensMainFor(Intent toMain, String name) {
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The looper is idled after setup so the work MainActivity posted runs before its tab host
        // and the current user are checked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.get().mainTabHost);
        assertEquals(name, UserManager.INSTANCE.getCurrentUser().accountName);
        // The activity is destroyed before returning, so the test's second call builds its own
        // MainActivity.
        main.destroy();
    }

    @Test
    public void theTouristLinkAsksForTheStatementToBeReadThenKeepsALocalProfile() {
        Intent toWelcome = launch();
        assertEquals(WelcomeActivity.class.getName(), toWelcome.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, toWelcome).setup().get();
        click(welcome, R.id.registerBtn);
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class,
                started(welcome, UserRegisterActivity.class)).setup().get();
        // On a first launch the register screen offers the tourist link.
        assertEquals(View.VISIBLE, register.findViewById(R.id.touristModeTv).getVisibility());
        click(register, R.id.touristModeTv);
        GdprDescActivity gdpr = Robolectric.buildActivity(GdprDescActivity.class, started(register, GdprDescActivity.class)).setup().get();

        // Confirming without ticking the box shows a dialog and starts nothing.
        click(gdpr, R.id.confirmBtn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(gdpr).getNextStartedActivity());

        click(gdpr, R.id.check_layout);
        click(gdpr, R.id.confirmBtn);
        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class, started(gdpr, RegisterActivity.class)).setup().get();
        // The tourist's profile step hides the e-mail field.
        assertEquals(View.GONE, profile.findViewById(R.id.emailEt).getVisibility());
        ((EditText) profile.findViewById(R.id.nameEt)).setText("Tess");
        ((EditText) profile.findViewById(R.id.heightEt)).setText("30");
        click(profile, R.id.submitBtn);
        // A height of 30 is refused with heightIsError; 158 is then accepted.
        assertEquals(profile.getString(R.string.RegisterViewController_heightIsError), ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.heightEt)).setText("158");
        click(profile, R.id.submitBtn);
        opensMainFor(shadowOf(profile).getNextStartedActivity(), "Tess");
        // The tourist keeps a local profile but no session token.
        assertTrue(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());

        // Started again, the tourist with a saved profile goes from Welcome's one button to the main screen.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, launch()).setup().get();
        // With a saved tourist profile, Welcome hides its login button and its register button
        // leads straight to the main screen.
        assertEquals(View.GONE, again.findViewById(R.id.loginBtn).getVisibility());
        click(again, R.id.registerBtn);
        opensMainFor(shadowOf(again).getNextStartedActivity(), "Tess");
    }
}
