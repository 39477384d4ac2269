package com.torravel.foreign.other.widget.dialog;

import android.content.Context;

/**
 * A message with cancel and sure buttons, answered through BaseDialog.ButtonClickListener.
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder extends BaseDialog.Builder<ConfirmDialog> {
        private String message;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public ConfirmDialog build() {
            prepare();
            ConfirmDialog dialog = new ConfirmDialog(context);
            applyTo(dialog);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnOutside);
            return dialog;
        }
    }
}
