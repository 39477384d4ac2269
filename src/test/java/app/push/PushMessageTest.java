/*
 * Builds intents shaped like FCM messages, hands each one to the app's messaging service through
 * Robolectric, and checks the result. It looks at the local broadcast the service sends and at the
 * notifications posted through the shadowed NotificationManager. push() builds the intent,
 * deliver() registers a recording receiver and then starts the service, and posted() reads back
 * every notification. Together they cover a notification message, a data-only message, the
 * ble_debug type, a message with no type, and a feedback push that sets the unread dot on the main
 * screen.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.torravel.foreign.firebase.MyFirebaseMessagingService;
import com.torravel.foreign.main.view.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import lib.common.core.push.handler.PushHelper;
import com.google.gson.JsonObject;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.Broadcasts;
import testsupport.TrampolineRx;

/** A push message as FCM delivers it to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * One application context serves both the receiver registration and the notification manager
     * lookup, so broadcasts and notifications are seen in the same place.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every built message carries a push_type and the fixed push_code "n-17". A null title leaves
     * out both notification keys, which makes a data-only message; title and body are always added
     * together.
     */
    private Intent push(String type, String title, String body) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("push_type", type)
                .putExtra("push_code", "n-17");
        if (title != null) {
            intent.putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body);
        }
        return intent;
    }

    /**
     * The receiver is registered before the service starts, so a broadcast sent while the message
     * is handled is caught. The returned list fills in as broadcasts arrive.
     */
    private List<Intent> deliver(Intent intent) {
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                heard.add(i);
            }
        }, new IntentFilter(PushHelper.ACTION_PUSH_RECEIVED));
        // create() and then startCommand(0, 1) hand the intent to the service's onStartCommand, as
        // the system would on a delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        return heard;
    }

    private List<Notification> posted() {
        // The shadow lists every notification posted through the manager during this test.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aMessageWithANotificationIsPostedAndOpensTheApp() {
        List<Intent> heard = deliver(push("notice", "Weekly report", "Your week at a glance"));

        assertEquals(1, heard.size());
        // The push_type and push_code extras must come through under PushHelper's extra names.
        assertEquals("notice", heard.get(0).getStringExtra(PushHelper.EXTRA_TYPE));
        assertEquals("n-17", heard.get(0).getStringExtra(PushHelper.EXTRA_CODE));
        Notification notification = posted().get(0);
        assertEquals("Weekly report", shadowOf(notification).getContentTitle().toString());
        assertEquals("Your week at a glance", shadowOf(notification).getContentText().toString());
        // getSavedIntent gives the intent wrapped by the notification's PendingIntent, which is
        // what a tap would start.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aFeedbackReplyPushShowsBesideANoticeAndPutsTheDotOnTheMainScreen() throws Exception {
        Broadcasts.isolate();
        String account = Accounts.signUp().email;
        ActivityController<MainActivity> main = AppStart.mainPastGuide();
        // The first child of the tab host is the home tab; a trailing "•" in its text is the
        // unread dot.
        TextView home = (TextView) main.get().mainTabHost.getChildAt(0);
        assertFalse(home.getText().toString().endsWith("•"));

        deliver(push("notice", "Weekly report", "Your week at a glance"));
        // the backend's reply to the user's feedback, unread, then its push
        StandInServer.ensureStarted().keep(account, "messages", new JsonObject());
        deliver(push("feedback", "Feedback reply", "We have fixed it"));
        // Runs the main-looper work the pushes queued, including any change to the tab text.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.getText().toString().endsWith("•"));
        List<String> shown = new ArrayList<>();
        for (Notification n : posted()) shown.add(shadowOf(n).getContentTitle().toString());
        // Two notifications: the feedback one is posted beside the notice, not in its place.
        assertEquals(2, shown.size());
        assertTrue(shown.contains("Weekly report") && shown.contains("Feedback reply"));
        main.pause().stop().destroy();
    }

    @Test
    public void aDataOnlyMessageIsHandledWithoutANotification() {
        // No notification keys, so nothing is posted, but the broadcast still goes out.
        List<Intent> heard = deliver(push("notice", null, null));

        assertEquals(1, heard.size());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void theBleDebugPushTurnsBleLoggingOnAndShowsNothing() {
        // A title and body are present, yet this type must post nothing. It only switches on the
        // stored flag and the BleDebug static.
        deliver(push("ble_debug", "debug", "on"));

        assertTrue(SpHelper.getBoolean("key_ble_debug_enable", false));
        assertTrue(app.scale.sdk.ble.common.log.BleDebug.bleDebug);
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aMessageWithoutAPushTypeIsDropped() {
        // Neither push_type nor push_code is set, so the message yields no broadcast and no
        // notification, even though it has a title.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title", "x");
        assertTrue(deliver(intent).isEmpty());
        assertTrue(posted().isEmpty());
    }
}
