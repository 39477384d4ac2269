/*
 * Checks that a notice kept on the server for a fresh account is listed in the inbox, opens its
 * detail through the link its row starts, and can be answered there. setUp sets the inbox's
 * DEFAULT_INDEX to 1 so the inbox opens on the index that holds the message list, and tearDown
 * puts it back to 0 so the value does not carry over to other tests. sendNotice writes a message
 * record straight into the server, openFirst drives the UI from the inbox to the detail screen,
 * and the test reads back the record the accept button changes.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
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

import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/** A notice tapped in the inbox opens its detail through its kitnew://notices/detail link. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private String account;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        account = Accounts.signUp().email;
        // A companion property of the activity, set before any inbox is built in the test.
        NewSystemMessageActivity.Companion.setDEFAULT_INDEX(1);
    }

    @After
    public void tearDown() {
        NewSystemMessageActivity.Companion.setDEFAULT_INDEX(0);
    }

    /**
     * The record is unread (view_flag 0) and unanswered (operate_status 0), and its host and path
     * give the notices/detail link. The sender fields are added only when withSender is true.
     * Returns the id server.keep assigns to the record.
     */
    private long sendNotice(String content, boolean withSender) {
        JsonObject message = new JsonObject();
        message.addProperty("host_name", "notices");
        message.addProperty("path_name", "detail");
        message.addProperty("view_flag", 0);
        message.addProperty("operate_flag", 1);
        message.addProperty("operate_status", 0);
        message.addProperty("relation_id", 0);
        message.addProperty("content", content);
        message.addProperty("created_at", "2026-03-04 10:20:30");
        if (withSender) {
            message.addProperty("avatar", "https://img.test/bob.png");
            message.addProperty("email", "bob@scale.test");
            message.addProperty("account_name", "Bob");
            message.addProperty("gender", 1);
        }
        return server.keep(account, "messages", message);
    }

    /** Taps the inbox's first message and builds the screen its link resolves to. */
    private ActivityController<MessageDetailActivity> openFirst() {
        // Built with no intent; setup plus the idle on the next line loads the list from the
        // server.
        ActivityController<NewSystemMessageActivity> inbox = Robolectric.buildActivity(NewSystemMessageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = inbox.get().findViewById(R.id.fragmentMessages);
        // Measuring and laying out the list creates its view holders; without this, position 0 has
        // no holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap only records the link intent, so it is read back from the shadow.
        Intent link = shadowOf(inbox.get()).getNextStartedActivity();
        inbox.destroy();
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull(handler);
        // Fails if the manifest maps the link to any screen other than MessageDetailActivity.
        assertEquals(MessageDetailActivity.class.getName(), handler.activityInfo.name);
        // buildActivity needs an explicit component, so the resolved class is set on the link.
        link.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);
        ActivityController<MessageDetailActivity> detail = Robolectric.buildActivity(MessageDetailActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNoticeFromItsSenderShowsItAndAcceptingItAnswersAndReturnsToTheInbox() {
        long id = sendNotice("Bob asks to add you", true);
        ActivityController<MessageDetailActivity> detail = openFirst();
        MessageDetailActivity screen = detail.get();
        assertEquals("Bob asks to add you", text(screen, R.id.messageContentTv));
        // The sender line shows the email given in sendNotice.
        assertTrue(text(screen, R.id.messageSenderTv).contains("bob@scale.test"));
        // The row with the answer buttons must be visible for an unanswered notice.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answerLl).getVisibility());

        screen.findViewById(R.id.acceptBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The account holds one message, so record 0 is the notice; its id and new status show
        // that accept wrote to that record.
        JsonObject answered = server.records(account, "messages").get(0);
        assertEquals(id, answered.get("id").getAsLong());
        assertEquals(MessageDetailActivity.STATUS_ACCEPT, answered.get("operate_status").getAsInt());
        // Answering closes the detail screen and starts the inbox again.
        assertTrue(screen.isFinishing());
        assertEquals(NewSystemMessageActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The controller is destroyed here because this test has no tearDown field for it.
        detail.destroy();
    }
}
