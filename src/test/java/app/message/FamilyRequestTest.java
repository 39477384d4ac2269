/*
 * Drives a family request end to end from the invited account's side under Robolectric, against
 * the StandInServer backend. setUp registers the invited account and then the inviter, has the
 * inviter add the invited account by email, and logs back in as the invited account so the app
 * starts signed in as it. openRequest walks the UI from the main screen to the inbox's messages
 * tab, taps the first row, resolves the link that row starts and builds the detail screen from it.
 * Each test then answers the request and reads the server's records for both accounts. The
 * controllers are kept in fields so tearDown can destroy whatever a test built.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.MessageDetailActivity;
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/**
 * A family request from the invited account's side, from the app's start: the home screen's inbox,
 * its messages, the request's detail, then accepted (the inviter's family holds the account's user)
 * or refused (it does not).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRequestTest {
    /**
     * JUnit applies a rule around each test method, including setUp and tearDown, so the sign-ups
     * and logins below also run inside it.
     */
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * Email addresses returned by signUp; they serve both as login names and as keys for
     * server.records.
     */
    private String inviter;
    private String invited;
    /**
     * Null until openRequest builds them; tearDown checks both, so a test that fails before the
     * screens exist still tears down.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<MessageDetailActivity> detail;

    /**
     * Signs up a fresh account from the Accounts.user(170, 1) profile under the given account name
     * and returns the email signUp reports.
     */
    private static String register(String name) {
        UserModel user = Accounts.user(170, 1);
        user.accountName = name;
        return Accounts.signUp(user).email;
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        invited = register("Cleo");
        // The inviter is registered last, so the add on the next line is sent from the inviter's
        // session.
        UserManager.INSTANCE.release();
        inviter = register("Ann");
        // test() subscribes to the add, and assertNoErrors fails setUp if the request errored
        // instead of letting the tests run without a request.
        new app.core.lib.user.manager.UserManager().doAdd(invited).test().assertNoErrors();
        // Clearing the stored token and the cached user before logging in again makes MainActivity
        // start as the invited account rather than the inviter.
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
        new UserApi().login(invited, Accounts.PASSWORD, "US").test().assertNoErrors();
        SpHelper.put("is_setting_language", true, 0L, 1);
    }

    @After
    public void tearDown() {
        // The detail screen is destroyed before the main one, and each only if the test got far
        // enough to build it.
        if (detail != null) detail.destroy();
        if (main != null) main.pause().stop().destroy();
        // Leaves no session behind, so the next setUp starts with nobody signed in.
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    /**
     * Robolectric's main looper is paused, so posted UI work and callbacks wait until this runs
     * them; it is called after each setup and click, before the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher, the home screen's inbox, its messages tab and the request tapped there. */
    private MessageDetailActivity openRequest() {
        main = AppStart.main();
        // Under Robolectric the click does not open the inbox; it records the started Intent,
        // which is read back and built by hand below.
        main.get().findViewById(R.id.measure_message_layout).performClick();
        idle();
        Intent toInbox = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NewSystemMessageActivity.class.getName(), toInbox.getComponent().getClassName());
        // The inbox is built from the recorded intent, so it sees whatever extras the main screen
        // put there.
        ActivityController<NewSystemMessageActivity> inbox = Robolectric.buildActivity(NewSystemMessageActivity.class, toInbox).setup();
        idle();
        inbox.get().findViewById(R.id.system_message_tab_tv).performClick();
        idle();
        RecyclerView list = inbox.get().findViewById(R.id.fragmentMessages);
        // A RecyclerView that was never measured has no view holders, and
        // findViewHolderForAdapterPosition would return null; a fixed 480x800 layout creates the
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 0 is expected to hold the request that the add in setUp created for this new
        // account.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent link = shadowOf(inbox.get()).getNextStartedActivity();
        // The inbox is destroyed first, so only the main and detail screens are left for tearDown.
        inbox.pause().stop().destroy();
        // The row's link names no class; the package manager resolves it through the manifest's
        // intent filters, and the assert message prints the link if nothing handles it.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull(link.toString(), handler);
        // buildActivity needs an explicit component, so the resolved class is set on the link.
        link.setClassName(app, handler.activityInfo.name);
        detail = Robolectric.buildActivity(MessageDetailActivity.class, link).setup();
        idle();
        // The sender line must contain the inviter's email, which ties the opened detail to the
        // request from setUp.
        assertTrue(((TextView) detail.get().findViewById(R.id.messageSenderTv)).getText().toString().contains(inviter));
        return detail.get();
    }

    @Test
    public void anAcceptedRequestPutsTheAccountInTheInvitersFamily() {
        openRequest().findViewById(R.id.acceptBtn).performClick();
        idle();
        // Accepting writes the accept status into the invited account's message record, and the
        // inviter's remote_users then holds one entry whose id is the signed-in user's id and
        // whose account_name is the name given in setUp.
        assertEquals(MessageDetailActivity.STATUS_ACCEPT, server.records(invited, "messages").get(0).get("operate_status").getAsInt());
        List<JsonObject> family = server.records(inviter, "remote_users");
        assertEquals(1, family.size());
        assertEquals(UserManager.INSTANCE.getUserId(), family.get(0).get("id").getAsLong());
        assertEquals("Cleo", family.get(0).get("account_name").getAsString());
    }

    @Test
    public void theRequestShowsWhenItWasSentInTheFormTheAppReads() throws Exception {
        String shown = ((TextView) openRequest().findViewById(R.id.messageTimeTv)).getText().toString();
        // parse throws if the shown text does not match the app's DATE_TIME_PATTERN, which fails
        // the test; SimpleDateFormat reads it in the default time zone.
        java.util.Date sent = new java.text.SimpleDateFormat(com.app.base.common.utils.date.DateUtils.DATE_TIME_PATTERN).parse(shown);
        // The request was sent during setUp, so its time must lie within 60,000 ms of now.
        assertTrue(shown, Math.abs(System.currentTimeMillis() - sent.getTime()) < 60_000);
    }

    @Test
    public void aRefusedRequestLeavesTheInvitersFamilyAsItWas() {
        MessageDetailActivity screen = openRequest();
        screen.findViewById(R.id.rejectBtn).performClick();
        idle();
        // Rejecting closes the detail screen.
        assertTrue(screen.isFinishing());
        assertEquals(MessageDetailActivity.STATUS_REJECT, server.records(invited, "messages").get(0).get("operate_status").getAsInt());
        // The inviter's family stays empty after a refusal.
        assertTrue(server.records(inviter, "remote_users").isEmpty());
    }
}
