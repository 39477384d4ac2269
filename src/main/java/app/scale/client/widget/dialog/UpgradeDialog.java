package app.scale.client.widget.dialog;

import android.content.Context;

import com.torravel.foreign.other.widget.dialog.MessageDialog;

/**
 * The upgrade prompt: a message with one button (upgrade) or two (cancel, upgrade); the listener
 * hears which was pressed, with the data the dialog was set up for. It stays open until the
 * listener dismisses it.
 */
public class UpgradeDialog<T> extends MessageDialog {

    private T data;

    public UpgradeDialog(Context context) {
        super(context);
        autoDismiss = false;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setSingleButton(String upgradeText) {
        setButtonTexts(new String[]{upgradeText});
    }

    public void setButtons(String cancelText, String upgradeText) {
        setButtonTexts(new String[]{cancelText, upgradeText});
    }

    /** The last button upgrades; the first of two cancels. */
    public void setListener(final Listener<T> listener) {
        buttonClickListener = index -> {
            if (index == buttons.length - 1) {
                listener.onUpgrade(data);
            } else {
                listener.onCancel(data);
            }
        };
    }

    public interface Listener<T> {
        void onUpgrade(T data);

        void onCancel(T data);
    }
}
