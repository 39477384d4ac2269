package app.module.scale.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.runcobo.R;
import com.torravel.foreign.other.widget.dialog.MessageDialog;

/**
 * Shows the server's notice: its content in a dialog, and its entry, the unread marker of the
 * inbox on the main screen.
 */
public class NoticeDialogHelper {

    public static MessageDialog show(Activity activity, String content, boolean cancelable) {
        MessageDialog dialog = (MessageDialog) new MessageDialog.Builder()
                .setMessage(content)
                .context(activity)
                .cancelOnOutside(cancelable)
                .buttonTexts(activity.getString(R.string.sure)).build();
        dialog.setCancelable(cancelable);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** Marks the inbox entry (the red dot) on the notice tab, as MainPresenterImpl's receiver reads it. */
    public static void showReminder(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("action_red_dog").putExtra("key_red_dog_flag", true));
    }
}
