/*
 * Builds and posts a high-priority notification that opens the app's launcher activity when
 * tapped. sendNotification wraps a launch intent in a PendingIntent. On Android 8.0 and later it
 * registers the channel and uses the platform builder; on earlier versions it uses the compat
 * builder. The result is posted under the current id, which withId changes for later posts. The
 * NotificationManager is looked up on first use and cached, and both builders set auto-cancel so a
 * tap also dismisses the notification.
 */
package app.common.ui.support.helper.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.torravel.foreign.main.view.activity.MainActivity;
import com.dravanex.runcobo.R;

/**
 * Notification Helper
 *
 */

public class NotificationHelper extends ContextWrapper {

    //Channel ID
    public static final String CHANNEL_ID = "channel_1";

    //Channel Name
    public static final String CHANNEL_NAME = "channel_name_1";

    //Notification ID
    public static final int NOTIFICATION_ID = 1;

    //RequestCode
    private static final int REQUEST_CODE = 0;

    /**
     * Stays null until getNotificationManager first runs.
     */
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
    }

    /** The id the notifications are posted under; NOTIFICATION_ID unless withId gives another. */
    private int notificationId = NOTIFICATION_ID;

    /** Posts under id, so that the notification stands beside those of other ids. */
    public NotificationHelper withId(int id) {
        notificationId = id;
        return this;
    }

    /**
     *Get NotificationManager
     **/

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     *  This method will only be called when the SDK version is android 8.0 or higher
     **/

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        // The app name becomes the channel description shown in system settings.
        String description = getString(R.string.app_name);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);

        //  Set Description
        channel.setDescription(description);

        //Create Channel
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     *  create Notification.Builder
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder createBuilder(String title, String content, String ticker) {
        // Posts to CHANNEL_ID, so on 8.0 and later the channel must exist for the notification to
        // appear; the small icon is the app's own icon.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setSmallIcon(this.getApplicationInfo().icon)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
    }

    /**
     *  create NotificationCompat.Builder
     **/
    public NotificationCompat.Builder createCompatBuilder(String title, String content, String ticker) {
        // This builder has no channel id and serves devices below 8.0, where channels do not exist
        // and the priority set here ranks the notification.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setSmallIcon(this.getApplicationInfo().icon)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification sendNotification(String title, String content, String ticker) {
        //app will launch when user tap notification.
        Intent intent = new Intent();
        // An explicit component with MAIN, LAUNCHER and RESET_TASK_IF_NEEDED brings an existing
        // app task to the front as a launcher tap would; NEW_TASK is required because the start
        // comes from outside an activity.
        intent.setComponent(new ComponentName(this, MainActivity.class));
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The request code is fixed and the intent is built the same way on every send, so every
        // notification shares one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE, intent, 0);

        //Compatible with versions greater than android 8.0
        Notification notification = null;
        // The channel is created on every send; creating it again with the same id does not add a
        // duplicate channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            Notification.Builder builder = createBuilder(title, content, ticker);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = createCompatBuilder(title, content, ticker);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }
        // A notification replaces the one posted before under the same id (withId).
        getNotificationManager().notify(notificationId, notification);
        return notification;
    }
}
