package app.health.core.wrist.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS inbox and tells the handler (message 100) that a message came in, so that it is
 * read and passed on to the wristband.
 */
public class SmsObserver extends ContentObserver {
    public static final int MSG_NEW_SMS = 100;
    private final Handler handler;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.handler = handler;
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(MSG_NEW_SMS);
    }
}
