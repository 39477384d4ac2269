/*
 * Each test builds the first-run screens it needs with Robolectric and checks what they store in
 * SpHelper, what they send to StandInServer and which activity each starts next. The server is
 * started before every test, and the default Locale is saved and restored because the preselection
 * test changes it. The screens follow the chain order: language choice, height unit, welcome, then
 * registration or login.
 */
package com.torravel.foreign.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.LoginActivity;
import com.torravel.foreign.user.view.activity.RegisterActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.core.common.base.util.language.LanguageUtils.LanguageType;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The first-run chain after the launch screen: language, height unit, welcome, registration.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private Locale deviceLocale;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        // Saved so tearDown can undo the Locale.setDefault calls made while testing the
        // preselected language.
        deviceLocale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(deviceLocale);
    }

    /**
     * Returns the class name of the next intent the activity started; each call takes that intent
     * off the shadow's queue.
     */
    private static String startedClass(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void choosingALanguageStoresAppliesAndUploadsItThenNextLeadsToTheHeightUnit() {
        String email = Accounts.signUp().email;

        FirstLanguageChooseActivity activity = Robolectric.buildActivity(FirstLanguageChooseActivity.class).setup().get();
        // The row's adapter position is the LanguageType ordinal, so the list order must follow
        // the enum.
        int chinese = LanguageType.CHINESE_SIMPLE_TYPE.ordinal();
        RecyclerView.ViewHolder row = activity.recyclerView.findViewHolderForAdapterPosition(chinese);
        row.itemView.performClick();

        // One tap stores the code zh_CN, sets the language flag, switches the resources to
        // simplified Chinese and uploads the code as local_language.
        assertEquals("zh_CN", SpHelper.getString("sp_key_language", ""));
        assertTrue(SpHelper.getBoolean("is_setting_language", false));
        assertEquals(Locale.SIMPLIFIED_CHINESE, activity.getResources().getConfiguration().locale);
        List<JsonObject> uploads = server.records(email, "users");
        // Only the last users record is checked, since the upload for the chosen language comes
        // after the account's earlier records.
        assertEquals("zh_CN", uploads.get(uploads.size() - 1).get("local_language").getAsString());

        activity.nextBtn.performClick();
        assertEquals(FirstHeightUnitChooseActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void theDeviceLanguageIsPreselectedAtItsPlaceInLanguageType() {
        Locale.setDefault(Locale.KOREA);
        FirstLanguageChooseActivity activity = Robolectric.buildActivity(FirstLanguageChooseActivity.class).setup().get();
        // The activity is not rebuilt between the two locales, so getDefaultLanguageIndex is
        // expected to read the current default on each call: KOREA maps to KOREAN_TRAD_TYPE, UK to
        // index 0.
        assertEquals(LanguageType.KOREAN_TRAD_TYPE, LanguageType.values()[activity.getDefaultLanguageIndex()]);

        Locale.setDefault(Locale.UK);
        assertEquals(0, activity.getDefaultLanguageIndex());
    }

    @Test
    public void theChosenHeightUnitIsStoredAndNextLeadsToWelcome() {
        FirstHeightUnitChooseActivity activity = Robolectric.buildActivity(FirstHeightUnitChooseActivity.class).setup().get();
        // The stored height unit is already "inch" before any row is tapped.
        assertEquals("inch", SpHelper.getString("unit_height", ""));

        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The list and the next button are found by their positions in the layout's root, the list
        // at child 1 and the button at child 3.
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        // Adapter position 1 stores "cm", replacing the initial "inch".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("cm", SpHelper.getString("unit_height", ""));

        Button next = (Button) root.getChildAt(3);
        next.performClick();
        assertEquals(WelcomeActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void theProfileStepOnItsOwnStoresTheSessionAndLeadsThroughTheSyncGuideToMain() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // fillIn also sets the name "Neo" and height 172, which is asserted on the signed-up user
        // below.
        fillIn(register, "new@scale.test", "secret9", "secret9");
        ((RadioButton) register.findViewById(R.id.femaleRb)).setChecked(true);
        ((DatePicker) register.findViewById(R.id.birthdayDp)).updateDate(1985, 5, 15);
        register.findViewById(R.id.submitBtn).performClick();

        Intent toGuide = shadowOf(register).getNextStartedActivity();
        assertEquals(SyncMeasureGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        SyncMeasureGuideActivity guide = Robolectric.buildActivity(SyncMeasureGuideActivity.class, toGuide).setup().get();
        // The sync guide shows three pages before its button leads to MainActivity.
        assertEquals(3, guide.getSyncGuideAdapter().getItemCount());
        guide.findViewById(R.id.guideBtn).performClick();
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The main intent carries key_is_register as true, and a token has been stored by the
        // sign-up.
        assertTrue(toMain.getBooleanExtra("key_is_register", false));
        assertFalse(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());
        UserModel signedUp = UserManager.INSTANCE.getCurrentUser();
        // Checking the female radio button yields gender 0 on the stored user.
        assertEquals(0, signedUp.gender);
        assertEquals(172, signedUp.height);
        assertEquals("1985-06-15", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(signedUp.birthday));
    }

    private static void fillIn(RegisterActivity register, String email, String password, String again) {
        ((EditText) register.findViewById(R.id.emailEt)).setText(email);
        ((EditText) register.findViewById(R.id.passwordEt)).setText(password);
        ((EditText) register.findViewById(R.id.surePwdEt)).setText(again);
        ((EditText) register.findViewById(R.id.nameEt)).setText("Neo");
        ((EditText) register.findViewById(R.id.heightEt)).setText("172");
    }

    @Test
    public void aSignUpThatFailsItsChecksIsToldWhyAndSendsNothing() {
        // The request count is taken first so that only requests made after this point are checked
        // for a sign-up.
        int sent = server.requests().size();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fillIn(register, "not-an-email", "secret9", "secret9");
        register.findViewById(R.id.submitBtn).performClick();
        // An address without "@" is refused with the register_email_error toast.
        assertEquals(register.getString(R.string.register_email_error), ShadowToast.getTextOfLatestToast());

        // Passwords that differ ("secret9" and "secret8") are refused with the passwordIsSame
        // toast.
        fillIn(register, "twice@scale.test", "secret9", "secret8");
        register.findViewById(R.id.submitBtn).performClick();
        assertEquals(register.getString(R.string.RegisterViewController_passwordIsSame), ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(register).getNextStartedActivity());
        // No sign-up request was sent and no activity started for either refused attempt.
        assertFalse(server.requests().subList(sent, server.requests().size()).contains("users/sign_up"));
    }

    @Test
    public void loggingInFromWelcomeLeadsToMain() {
        String email = Accounts.signUp().email;
        // The token is cleared so the login must store a new one.
        SpHelper.put(User.KEY_TOKEN, null, 0L, 0);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.loginBtn).performClick();
        Intent toLogin = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.emailEt)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(Accounts.PASSWORD);
        login.findViewById(R.id.submitBtn).performClick();

        assertEquals(MainActivity.class.getName(), startedClass(login));
        // A successful login starts MainActivity and leaves a non-empty token.
        assertFalse(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());
    }
}
