package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.client.main.user.presenter.AddRemoteFamilyPresenter;
import app.client.main.user.view.contract.AddRemoteFamilyView;
import app.core.feature.user.view.contract.IChangePasswordView;
import app.core.shared.domain.user.terms.UserTermsManager;
import app.core.module.user.presenter.ForgetPwdPresenter;
import app.core.module.user.presenter.LoginPresenter;
import app.core.module.user.view.contract.ForgetPwdView;
import app.core.module.user.view.contract.LoginView;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.ChangePasswordPresenter;
import scale.app.core.business.sync.UserTermsUploader;
import standin.backend.StandInServer;
import testsupport.TrampolineRx;

/**
 * The account jobs against the stand-in backend, through the presenters and UserApi as the
 * screens call them: register, login, logout, change and reset the password, invite a family
 * member, upload the accepted terms.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
    /**
     * Presenter calls are asserted on straight after they return, so the Rx work must complete
     * inside each call.
     */
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
    }

    /**
     * A fixed profile: name "Ann", gender 0, height 168 and a constant birthday in milliseconds.
     * Only the email differs between tests, which keeps the accounts apart.
     */
    private static UserModel newUser(String email) {
        UserModel user = new UserModel();
        user.email = email;
        user.accountName = "Ann";
        user.gender = 0;
        user.height = 168;
        user.birthday = new Date(631152000000L);
        return user;
    }

    private static void register(String email, String password) {
        // test() subscribes with a TestObserver; assertComplete fails the test if registration
        // ended in an error.
        new UserApi().register(newUser(email), password, 0, "US", null, null, false).test().assertComplete();
    }

    /**
     * Returns an empty string when no session is stored, which is what the logout test compares
     * against.
     */
    private static String session() {
        return SpHelper.getString(User.KEY_TOKEN, "");
    }

    @Test
    public void registeringStoresTheUserAndSessionAndTwiceIsRefused() {
        register("ann@scale.test", "secret1");

        assertTrue(!session().isEmpty());
        UserModel current = UserManager.INSTANCE.getCurrentUser();
        assertEquals("ann@scale.test", current.email);
        assertEquals("Ann", current.accountName);
        assertEquals(168, current.height);
        // The account that registers is expected to get user type 0.
        assertEquals(0, current.userType);
        assertEquals("ann@scale.test", SpHelper.getString("username", ""));

        // A second registration with the same email must fail with the backend's message wrapped
        // in a BizErrorException.
        new UserApi().register(newUser("ann@scale.test"), "other", 0, "US", null, null, false).test()
                .assertError(e -> e instanceof BizErrorException && e.getMessage().equals("account already registered"));
    }

    @Test
    public void loginMakesTheAccountCurrentAndAWrongPasswordReachesTheView() {
        register("bob@scale.test", "secret2");
        long registeredId = UserManager.INSTANCE.getUserId();
        // Clearing the session token signs the account out, and the assertion below shows there is
        // then no current user.
        SpHelper.put(User.KEY_TOKEN, null);
        assertNull(UserManager.INSTANCE.getCurrentUser());

        RecordingView view = new RecordingView();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);

        presenter.login("bob@scale.test", "wrong");
        // The backend's refusal reaches the view as showError with its message, and no user
        // becomes current.
        assertEquals("showError wrong account or password", view.last());
        assertNull(UserManager.INSTANCE.getCurrentUser());

        presenter.login("bob@scale.test", "secret2");
        assertEquals("clearData", view.last());
        // Login brings back the same server id the registration gave, and stores the address as
        // the login account.
        assertEquals(registeredId, UserManager.INSTANCE.getCurrentUser().serverId);
        assertEquals("bob@scale.test", SpHelper.getString("login_account", ""));
    }

    @Test
    public void logoutClearsTheSessionSoItNoLongerSignsIn() {
        register("cy@scale.test", "secret3");
        // The session from registration is kept so it can be tried again after logout.
        String session = session();

        new UserApi().logout().test().assertComplete();

        assertEquals("", session());
        assertNull(User.Companion.getCurrent().getToken());
        assertNull(UserManager.INSTANCE.getCurrentUser());
        RecordingView view = new RecordingView();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        // The old session must no longer sign in: the view hears nothing and no session is stored.
        presenter.loginBySession(session);
        assertTrue(view.calls.isEmpty());
        assertEquals("", session());
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() {
        register("dee@scale.test", "old-pass");
        RecordingView view = new RecordingView();
        ChangePasswordPresenter changer = new ChangePasswordPresenter();
        changer.attachView(view);

        // Works with the session that registration stored, so no separate login is needed first.
        changer.changePassword("old-pass", "new-pass");
        assertEquals("finish", view.last());

        LoginPresenter login = new LoginPresenter();
        login.attachView(view);
        login.login("dee@scale.test", "old-pass");
        assertEquals("showError wrong account or password", view.last());
        login.login("dee@scale.test", "new-pass");
        assertEquals("clearData", view.last());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() {
        register("eve@scale.test", "forgotten");
        SpHelper.put(User.KEY_TOKEN, null);
        RecordingView view = new RecordingView();
        ForgetPwdPresenter presenter = new ForgetPwdPresenter();
        presenter.attachView(view);

        presenter.sendAuthCode("eve@scale.test");
        assertEquals("saveUserInfo", view.last());
        String code = server.codeSentTo("eve@scale.test");
        assertNotNull(code);

        // Picks a code that cannot match the real one. For example, if the real code is "000000"
        // it sends "000001", and otherwise it sends "000000".
        presenter.verifyAuthCode("eve@scale.test", code.equals("000000") ? "000001" : "000000");
        assertEquals("showVerifyError", view.last());
        presenter.verifyAuthCode("eve@scale.test", code);
        assertTrue(view.last().startsWith("showVerifySuccess "));
        // The text after the "showVerifySuccess " prefix is the ticket that resetPassword needs.
        String ticket = view.last().substring("showVerifySuccess ".length());

        presenter.resetPassword("eve@scale.test", "remembered", ticket);
        assertEquals("finish", view.last());

        LoginPresenter login = new LoginPresenter();
        login.attachView(view);
        login.login("eve@scale.test", "remembered");
        assertEquals("clearData", view.last());
    }

    @Test
    public void aCodeForAnUnknownAccountIsNotSent() {
        RecordingView view = new RecordingView();
        ForgetPwdPresenter presenter = new ForgetPwdPresenter();
        presenter.attachView(view);
        presenter.sendAuthCode("nobody@scale.test");
        // An unknown account gets showSaveSuccess rather than saveUserInfo, and the server holds
        // no code for it.
        assertEquals("showSaveSuccess", view.last());
        assertNull(server.codeSentTo("nobody@scale.test"));
    }

    @Test
    public void aRemoteFamilyRequestToAnAddressWithNoAccountIsRefused() {
        register("fay@scale.test", "family");
        RecordingView view = new RecordingView();
        AddRemoteFamilyPresenter presenter = new AddRemoteFamilyPresenter();
        presenter.attachView(view);

        presenter.addRemoteFamily("grandma@scale.test");

        // the backend's message is shown, and the screen stays open
        assertTrue(view.calls.isEmpty());
        // The backend's message is shown as a toast.
        assertEquals("no such account", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No message record is made for an address that has no account.
        assertTrue(server.records("grandma@scale.test", "messages").isEmpty());
    }

    @Test
    public void acceptedTermsAreUploadedOnceAndMarked() {
        register("gus@scale.test", "terms");
        long userId = UserManager.INSTANCE.getUserId();
        // Records accepted terms locally for the user; they stay in the unuploaded list until an
        // upload succeeds.
        UserTermsManager.INSTANCE.addUserTerms(userId, true, 0);

        UserTermsUploader.INSTANCE.uploadUserTerms();

        JsonObject terms = server.records("gus@scale.test", "agreements").get(0);
        assertEquals(1, terms.get("agree_flag").getAsInt());
        assertEquals(String.valueOf(userId), terms.get("user_id").getAsString());
        // A successful upload marks the terms, so the second upload below sends nothing and the
        // count stays at 1.
        assertTrue(UserTermsManager.INSTANCE.getUnuploadedTerms().isEmpty());
        UserTermsUploader.INSTANCE.uploadUserTerms();
        assertEquals(1, server.records("gus@scale.test", "agreements").size());
    }

    /** A screen that writes down what the presenters tell it. */
    static class RecordingView implements LoginView, ForgetPwdView, IChangePasswordView, AddRemoteFamilyView {
        /**
         * Each recorded call is appended in order, as its name or as its name, a space and its
         * argument.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Throws if nothing was recorded, which is why tests that expect silence check
         * calls.isEmpty() instead.
         */
        String last() {
            return calls.get(calls.size() - 1);
        }

        @Override public void showError(String message) { calls.add("showError " + message); }
        @Override public void clearData() { calls.add("clearData"); }
        @Override public void saveUserInfo() { calls.add("saveUserInfo"); }
        @Override public void showSaveSuccess() { calls.add("showSaveSuccess"); }
        @Override public void showVerifySuccess(String id) { calls.add("showVerifySuccess " + id); }
        @Override public void showVerifyError() { calls.add("showVerifyError"); }
        @Override public void finish() { calls.add("finish"); }
        /**
         * The loading, empty, toast and argument-free error callbacks are not recorded, so last()
         * only ever sees the calls listed above.
         */
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showError() { }
        @Override public void showEmpty() { }
        @Override public void showToast(String msg) { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }
}
