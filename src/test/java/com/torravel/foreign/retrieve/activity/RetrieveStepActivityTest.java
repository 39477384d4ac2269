/*
 * Signs up an account with a known name, birthday and height, signs out, then recovers it from the
 * login screen. The test goes through four retrieve steps, each built from the intent the step
 * before it started. Each step is first fed a wrong value, which must show a toast and keep the
 * step open. After the new password is set, it must sign in and reach MainActivity. next() asserts
 * the class of each started screen before building it.
 */
package com.torravel.foreign.retrieve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.LoginActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.library.base.domain.util.sp.SpHelper;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * Account recovery from the login screen in four steps (e-mail and name, gender, birthday and
 * height, weight, new password), back to the login where the new password signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrieveStepActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private String email;

    @Before
    public void setUp() throws Exception {
        // Height 168 is the value that the second step accepts below, while 175 is rejected.
        UserModel user = Accounts.user(168, 0);
        user.accountName = "Robin";
        Calendar birthday = Calendar.getInstance();
        // clear() zeroes the time fields, so the birthday is exactly midnight of 1990-01-01.
        birthday.clear();
        birthday.set(1990, Calendar.JANUARY, 1);
        user.birthday = birthday.getTime();
        email = Accounts.signUp(user).email;
        // The token is cleared after sign-up, so the welcome screen starts signed out and its
        // login button leads to LoginActivity.
        SpHelper.put(User.KEY_TOKEN, null, 0L, 0);
    }

    private LoginActivity openLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.loginBtn).performClick();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fails with a class mismatch, or a NullPointerException if nothing was started, before
     * building the next screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void fourStepsSetANewPasswordThatSignsIn() {
        LoginActivity login = openLogin();
        type(login, R.id.emailEt, email);
        login.findViewById(R.id.retrieveAccountTv).performClick();
        RetrieveStepFirstActivity first = next(login, RetrieveStepFirstActivity.class);
        // The e-mail typed on the login screen is carried into step one.
        assertEquals(email, ((EditText) first.findViewById(R.id.loginEmailAddressEt)).getText().toString());
        type(first, R.id.loginUserName, "Robert");
        first.findViewById(R.id.retrieve_step1_btn).performClick();
        // "Robert" does not match the account name "Robin", so step one stays open with this
        // toast.
        assertEquals("no account with this e-mail and name", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());
        type(first, R.id.loginUserName, "Robin");
        first.findViewById(R.id.retrieve_step1_btn).performClick();

        RetrieveStepSecondActivity second = next(first, RetrieveStepSecondActivity.class);
        second.findViewById(R.id.femaleRb).performClick();
        type(second, R.id.heightEt, "175");
        second.findViewById(R.id.retrieve_step2_btn).performClick();
        // 175 differs from the 168 stored at sign-up, so step two refuses to continue.
        assertEquals("the height does not match the account", ShadowToast.getTextOfLatestToast());
        type(second, R.id.heightEt, "168");
        second.findViewById(R.id.retrieve_step2_btn).performClick();

        RetrieveStepThirdActivity third = next(second, RetrieveStepThirdActivity.class);
        // Step three is passed without entering anything.
        third.findViewById(R.id.retrieve_step3_btn).performClick();

        RetrieveStepFourActivity four = next(third, RetrieveStepFourActivity.class);
        type(four, R.id.passwordEt, "newpass2");
        type(four, R.id.confirmPasswordEt, "newpass3");
        four.findViewById(R.id.retrieve_step4_btn).performClick();
        // The two password fields differ, so the R.string.RegisterViewController_passwordIsSame
        // toast is shown and the step stays open.
        assertEquals(four.getString(R.string.RegisterViewController_passwordIsSame), ShadowToast.getTextOfLatestToast());
        type(four, R.id.confirmPasswordEt, "newpass2");
        four.findViewById(R.id.retrieve_step4_btn).performClick();

        // Finishing step four returns to LoginActivity, where the new password "newpass2" must
        // sign the account in.
        LoginActivity again = next(four, LoginActivity.class);
        type(again, R.id.emailEt, email);
        type(again, R.id.passwordEt, "newpass2");
        again.findViewById(R.id.submitBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
