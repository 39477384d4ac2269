/*
 * Walks through forgot password, starting from the welcome screen and checking against a test
 * server. The login screen hands its typed email to ForgetPwdActivity, and the code the server
 * sent is read back from the server. A wrong code is refused, and the new password is then used
 * for a fresh sign-in. setUp signs up an account and clears the token, so each test starts signed
 * out. openLogin reaches LoginActivity through the welcome screen's login button, as a user would.
 * The second test checks that a wrong password shows one toast and empties the password field.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * Forgot password from the login screen: the code mailed to the account, a wrong code refused,
 * the new password signing in; and a failed login told once.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private String email;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        email = Accounts.signUp().email;
        // Clearing the token after sign-up leaves the account on the server while the app holds no
        // session.
        SpHelper.put(User.KEY_TOKEN, null, 0L, 0);
    }

    private LoginActivity openLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.loginBtn).performClick();
        // The intent the welcome screen started is used as is, so any extras it carries reach the
        // login screen.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aMailedCodeLetsANewPasswordBeSetThatThenSignsIn() {
        LoginActivity login = openLogin();
        type(login, R.id.emailEt, email);
        login.findViewById(R.id.forgetPwdTv).performClick();
        Intent toForget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), toForget.getComponent().getClassName());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, toForget).setup().get();
        // The email typed on the login screen is carried into the forgot-password form, so the
        // user need not type it again.
        assertEquals(email, ((EditText) forget.findViewById(R.id.emailEt)).getText().toString());
        forget.findViewById(R.id.sendCodeBtn).performClick();
        // The server keeps the code it sent to each address, so the test can type the real one
        // afterwards.
        String code = server.codeSentTo(email);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.codeEt).getVisibility());

        // A code that surely differs from the sent one: if the sent code is 000000 the test types
        // 111111, otherwise it types 000000.
        type(forget, R.id.codeEt, code.equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.verifyBtn).performClick();
        assertEquals(forget.getString(R.string.RegisterViewController_codeIsError), ShadowToast.getTextOfLatestToast());
        // A refused code keeps the password field hidden, so no new password can be submitted yet.
        assertEquals(View.GONE, forget.findViewById(R.id.passwordEt).getVisibility());

        type(forget, R.id.codeEt, code);
        forget.findViewById(R.id.verifyBtn).performClick();
        type(forget, R.id.passwordEt, "newpass2");
        forget.findViewById(R.id.submitBtn).performClick();
        // Submitting the new password with a verified code finishes the screen.
        assertTrue(forget.isFinishing());

        LoginActivity again = openLogin();
        type(again, R.id.emailEt, email);
        type(again, R.id.passwordEt, "newpass2");
        again.findViewById(R.id.submitBtn).performClick();
        // Signing in with newpass2 starts MainActivity, which shows the server took the reset
        // password.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoginIsToldOnce() {
        LoginActivity login = openLogin();
        type(login, R.id.emailEt, email);
        type(login, R.id.passwordEt, "wrongpass");
        login.findViewById(R.id.submitBtn).performClick();
        // shownToastCount counts every toast shown during the test, so exactly one failed attempt
        // must show exactly one message.
        assertEquals(1, ShadowToast.shownToastCount());
        // The password field is emptied after the failure, so the user types it again.
        assertEquals("", ((EditText) login.findViewById(R.id.passwordEt)).getText().toString());
    }
}
