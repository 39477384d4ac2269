/*
 * Wraps a Context to post notifications on one minimum-importance channel, on API 26 and up only.
 * The show methods create the channel, build a notification and post it under the fixed
 * NOTIFICATION_ID, so each new post replaces the one already shown. The built Notification is
 * returned to the caller. The NotificationManager is fetched once and cached.
 */
package belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.RequiresApi;

public class NotificationHelper extends ContextWrapper {

    public static final String CHANNEL_ID = "channel_1";
    public static final String CHANNEL_NAME = "channel_name_1";
    public static final int NOTIFICATION_ID = 1;
    public static final String KEY_DESC = "notification_desc";
    public static final String KEY_TITLE = "notification_title";
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @RequiresApi(api = 26)
    public void initChannel() {
    }

    @RequiresApi(api = 26)
    public void createChannel() {
        // Re-creating a channel with an existing id updates it instead of adding a second one, so
        // the show methods can call this on every post.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);//注意这里设置的不是很紧急的重要性
        //配置通知渠道
        channel.setDescription("Service");
        channel.enableVibration(false);
        //注册通道
        getNotificationManager().createNotificationChannel(channel);
    }

    @RequiresApi(api = 26)
    public Notification.Builder buildNotification(String title, String message) {
        // Returns the builder unbuilt so callers can add to it. The small icon is the
        // application's own icon, setOnlyAlertOnce keeps re-posts under the same id from alerting
        // again, and setAutoCancel removes the notification when tapped.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setSmallIcon(getApplicationInfo().icon)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    @RequiresApi(api = 26)
    public Notification.Builder buildServiceNotification() {
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle("Service")
                .setContentText("Service")
                .setTicker("Service")
                .setSmallIcon(getApplicationInfo().icon)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    @RequiresApi(api = 26)
    public Notification showServiceNotification() {
        // On API 26+ a notification posted to a channel that does not exist is not shown, so the
        // channel is created before posting.
        createChannel();
        Notification notification = buildServiceNotification().build();
        getNotificationManager().notify(NOTIFICATION_ID, notification);
        return notification;
    }

    @RequiresApi(api = 26)
    public Notification showNotification(String title, String message) {
        createChannel();
        Notification notification = buildNotification(title, message).build();
        getNotificationManager().notify(NOTIFICATION_ID, notification);
        return notification;
    }
}
