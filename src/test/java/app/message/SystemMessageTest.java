/*
 * Exercises the inbox against the StandInServer backend from three sides. NewSystemMessageActivity
 * is run under Robolectric: its list, a tap that reads one message, and the title bar menu with
 * its mark-all row and its notification switch. SystemMessagePresenter is driven directly with
 * recording implementations of its view and callback. MessageDetailPresenter is driven with an
 * anonymous view. Each test signs up a fresh account, so the message counts asserted are those the
 * test keeps with sendMessage. tearDown restores the activity's DEFAULT_INDEX to 0 after tests
 * that change it.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torravel.foreign.other.widget.switchbutton.XSwitchButton;
import com.torravel.foreign.user.model.MessageModel;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.main.message.view.contract.SystemMessageView;
import app.core.main.message.view.fragment.SystemMessageFragment;
import app.core.module.user.presenter.MessageDetailPresenter;
import app.core.module.user.view.contract.MessageDetailView;
import app.core.paging.callback.DataCallback;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.SystemMessagePresenter;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The inbox against the stand-in backend: the system messages it keeps for the account, listed,
 * marked read one by one or all at once, their detail answered, and the newest id the red dot
 * compares with.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private String account;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        account = Accounts.signUp().email;
    }

    @After
    public void tearDown() {
        NewSystemMessageActivity.Companion.setDEFAULT_INDEX(0);
    }

    /**
     * Keeps one message for the account with the given host and view_flag, so tests can seed read
     * or unread messages of different hosts. The sender fields are always set, which lets the
     * detail presenter test read them back. Returns the id the server assigned.
     */
    private long sendMessage(String host, String content, int viewFlag) {
        JsonObject message = new JsonObject();
        message.addProperty("host_name", host);
        message.addProperty("path_name", "detail");
        message.addProperty("view_flag", viewFlag);
        message.addProperty("operate_flag", 1);
        message.addProperty("operate_status", 0);
        message.addProperty("relation_id", 0);
        message.addProperty("content", content);
        message.addProperty("created_at", "2026-03-04 10:20:30");
        message.addProperty("avatar", "https://img.test/ann.png");
        message.addProperty("email", "bob@scale.test");
        message.addProperty("account_name", "Bob");
        message.addProperty("gender", 1);
        return server.keep(account, "messages", message);
    }

    /**
     * Finds the record by id, so the check does not depend on the order server.records returns. A
     * missing id fails the test with that id in the message.
     */
    private static int viewFlagOf(List<JsonObject> records, long id) {
        for (JsonObject r : records) {
            if (r.get("id").getAsLong() == id) {
                return r.get("view_flag").getAsInt();
            }
        }
        throw new AssertionError("no message " + id);
    }

    /**
     * Measures and lays out the list at a fixed 480x800 so its view holders exist; callers of
     * textOf and menuRow rely on this.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Throws NullPointerException if the position has no view holder, for example when the list
     * was not laid out.
     */
    private static String textOf(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theInboxListsTheAccountsMessagesNewestFirstAndATapMarksOneRead() {
        // Kept in this order, so newer has the larger id and is listed first.
        long older = sendMessage("notices", "Welcome aboard", 0);
        long newer = sendMessage("notices", "Your weekly report", 0);
        // Opens the inbox on the message list; tearDown resets the value.
        NewSystemMessageActivity.Companion.setDEFAULT_INDEX(1);

        NewSystemMessageActivity activity = Robolectric.buildActivity(NewSystemMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment is looked up by the tag the activity adds it under, to read its unread
        // state.
        SystemMessageFragment fragment = (SystemMessageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SystemMessageFragment");
        RecyclerView list = laidOut(activity.findViewById(com.dravanex.runcobo.R.id.fragmentMessages));
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: position 0 is the message kept second.
        assertEquals("Your weekly report", textOf(list, 0, com.dravanex.runcobo.R.id.message_content_tv));
        assertEquals("Welcome aboard", textOf(list, 1, com.dravanex.runcobo.R.id.message_content_tv));
        // Both messages are unread at this point.
        assertTrue(fragment.hasNoRead());
        // The red dot compares later messages with the newest id the list has shown.
        assertEquals(newer, SpHelper.getLong("key_system_last_id", 0L));

        // Tapping a row marks that message read on the server and starts its link.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<JsonObject> kept = server.records(account, "messages");
        // Only the tapped message changes: newer becomes 1 and older stays 0.
        assertEquals(1, viewFlagOf(kept, newer));
        assertEquals(0, viewFlagOf(kept, older));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The link carries the message id as msg_id, and the content travels as the
        // message_content extra.
        assertEquals("kitnew://notices/detail?msg_id=" + newer, opened.getDataString());
        assertEquals("Your weekly report", opened.getStringExtra("message_content"));
        // The older message is still unread, so the fragment still reports unread messages.
        assertTrue(fragment.hasNoRead());
    }

    @Test
    public void markAllReadFromTheMenuReadsEveryMessageAndSaysSo() {
        long first = sendMessage("notices", "One", 0);
        // Two different hosts, so mark-all is shown to cover more than one kind of message.
        long second = sendMessage("feedbacks", "Two", 0);
        NewSystemMessageActivity activity = Robolectric.buildActivity(NewSystemMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Row 0 of the menu is mark-all; its child 1 is the label, checked against the string
        // resource.
        ViewGroup markAll = menuRow(activity, 0);
        assertEquals(activity.getString(com.dravanex.runcobo.R.string.mark_all_read), ((TextView) markAll.getChildAt(1)).getText().toString());
        markAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<JsonObject> kept = server.records(account, "messages");
        assertEquals(1, viewFlagOf(kept, first));
        assertEquals(1, viewFlagOf(kept, second));
        // The toast text is the resource string the activity shows after marking everything read.
        assertEquals(activity.getString(com.dravanex.runcobo.R.string.messageCenter_allReal), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the inbox's menu and gives its row at position (icon, text, switch). */
    private static ViewGroup menuRow(NewSystemMessageActivity activity, int position) {
        // The title bar's right icon opens a PopupWindow, and the shadow application keeps the
        // latest one shown. The first child of its content view is the rows' RecyclerView, which
        // is laid out so position lookups work.
        activity.getTitleBar().getRightIv().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView rows = laidOut((RecyclerView) ((ViewGroup) menu.getContentView()).getChildAt(0));
        return (ViewGroup) rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theMenusSwitchTurnsTheAccountsNotificationsOff() {
        NewSystemMessageActivity activity = Robolectric.buildActivity(NewSystemMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the notification switch row; its child 2 is the switch.
        ViewGroup reject = menuRow(activity, 1);
        assertEquals(activity.getString(com.dravanex.runcobo.R.string.reject_notifications), ((TextView) reject.getChildAt(1)).getText().toString());
        XSwitchButton off = (XSwitchButton) reject.getChildAt(2);
        // a new account allows them: the switch that refuses them is off
        assertFalse(off.isChecked());
        // Clicking the switch closes the menu and turns notifications off for the signed-in user.
        off.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(0, UserManager.INSTANCE.getCurrentUser().allowNotificationFlag);
        // A login with the stored session key reads the user back from the backend; blockingFirst
        // waits for the first emission.
        JsonObject onBackend = (JsonObject) new UserApi().loginBySessionKey(SpHelper.getString(User.KEY_TOKEN, "")).blockingFirst();
        assertEquals(0, onBackend.get("allow_notification_flag").getAsInt());
        // shown again, the menu says so
        assertTrue(((XSwitchButton) menuRow(activity, 1).getChildAt(2)).isChecked());
        // The activity is finished here because the test keeps no controller to destroy.
        activity.finish();
    }

    /** A view that records what the presenter shows. */
    private static class ListView implements SystemMessageView {
        final List<List<MessageModel>> shown = new ArrayList<>();
        int reloads;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void finish() { }
        @Override public void showMessages(List<MessageModel> messages) { shown.add(messages); }
        @Override public void showEmptyMessages() { reloads++; }
    }

    /**
     * Holds the last value or error the presenter reported; the tests read data right after the
     * call that fills it.
     */
    private static class Result<T> implements DataCallback<T> {
        T data;
        Exception error;

        @Override public void onSuccess(T t) { data = t; }
        @Override public void onError(Exception e) { error = e; }
    }

    @Test
    public void pagingFollowsTheServersCursorAndTheStoredNewestIdOnlyGrows() throws Exception {
        // 25 messages, m0 to m24, one more page than a first page of 20 holds.
        for (int i = 0; i < 25; i++) {
            sendMessage("notices", "m" + i, 0);
        }
        // A stored newest id larger than any real id, so refresh must leave it unchanged.
        SpHelper.put("key_system_last_id", Long.MAX_VALUE - 1, 0L, 0);
        SystemMessagePresenter presenter = new SystemMessagePresenter();
        ListView view = new ListView();
        presenter.attachView(view);

        Result<List<MessageModel>> page1 = new Result<>();
        presenter.refresh(page1);
        // The first page holds 20 rows, newest first, so m24 leads.
        assertEquals(20, page1.data.size());
        assertEquals("m24", page1.data.get(0).content);
        // A newest id below the stored one leaves the stored one.
        assertEquals(Long.MAX_VALUE - 1, SpHelper.getLong("key_system_last_id", 0L));

        Result<List<MessageModel>> page2 = new Result<>();
        presenter.loadMore(page2);
        // The remaining 5 rows come next, m4 to m0, and hasMore stays true after this short page.
        assertEquals(5, page2.data.size());
        assertEquals("m4", page2.data.get(0).content);
        assertTrue(presenter.hasMore());

        Result<List<MessageModel>> page3 = new Result<>();
        presenter.loadMore(page3);
        // It is the empty third page that turns hasMore false.
        assertEquals(0, page3.data.size());
        assertFalse(presenter.hasMore());
        // The empty last page reaches the callback but not the view.
        assertEquals(2, view.shown.size());

        // Deleting the newest message removes it from the server (25 to 24) and calls
        // showEmptyMessages once.
        presenter.deleteMessage(page1.data.get(0).messageId);
        assertEquals(24, server.records(account, "messages").size());
        assertEquals(1, view.reloads);
    }

    @Test
    public void aRefreshAfterPagingToTheEndListsTheNewestAgainAndPagesOn() throws Exception {
        for (int i = 0; i < 25; i++) {
            sendMessage("notices", "m" + i, 0);
        }
        SystemMessagePresenter presenter = new SystemMessagePresenter();
        presenter.attachView(new ListView());
        // Pages to the end, through the empty third page, so hasMore is false before the refresh.
        presenter.refresh(new Result<>());
        presenter.loadMore(new Result<>());
        presenter.loadMore(new Result<>());

        Result<List<MessageModel>> again = new Result<>();
        // refresh starts again from the newest: the first 20 rows with m24 first, and hasMore is
        // true again.
        presenter.refresh(again);
        assertEquals(20, again.data.size());
        assertEquals("m24", again.data.get(0).content);
        assertTrue(presenter.hasMore());
    }

    @Test
    public void withNobodySignedInTheListLoadsNothing() throws Exception {
        // With no stored token, refresh returns null and hasMore stays false.
        SpHelper.put(com.torravel.foreign.user.model.User.KEY_TOKEN, null);
        SystemMessagePresenter presenter = new SystemMessagePresenter();
        presenter.attachView(new ListView());

        assertNull(presenter.refresh(new Result<>()));
        assertFalse(presenter.hasMore());
    }

    @Test
    public void aRequestsDetailShowsItsSenderAndAnsweringItReturnsToTheInbox() {
        // A message with host remote_users, the kind whose detail shows its sender.
        long id = sendMessage("remote_users", "Bob asks to add you", 0);
        List<String> shown = new ArrayList<>();
        boolean[] finished = {false};
        MessageDetailPresenter presenter = new MessageDetailPresenter();
        // A real activity, so the presenter's startActivity is recorded by Robolectric and read
        // back below.
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        presenter.attachView(new MessageDetailView() {
            @Override public Context getContext() { return app; }
            @Override public void finish() { finished[0] = true; }
            @Override public void showUserInfo(String avatarUrl, String email, String accountName, int gender) {
                Collections.addAll(shown, avatarUrl, email, accountName, String.valueOf(gender));
            }
        });

        // The presenter takes the message id as a string and passes the sender fields kept by
        // sendMessage to showUserInfo, in order, with gender as 1.
        presenter.loadUserInfo(String.valueOf(id));
        assertEquals(List.of("https://img.test/ann.png", "bob@scale.test", "Bob", "1"), shown);

        // Status 1 is written to the message's operate_status; the view is then finished and the
        // inbox started.
        presenter.updateStatus(String.valueOf(id), 1);
        JsonObject answered = server.records(account, "messages").get(0);
        assertEquals(1, answered.get("operate_status").getAsInt());
        assertTrue(finished[0]);
        Intent inbox = shadowOf(app).getNextStartedActivity();
        assertNotNull(inbox);
        assertEquals(NewSystemMessageActivity.class.getName(), inbox.getComponent().getClassName());
    }
}
