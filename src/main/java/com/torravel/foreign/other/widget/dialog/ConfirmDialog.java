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
        private int titleResId;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /** The question the dialog asks, as a string resource. */
        public Builder setTitle(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** The buttons' labels, first to last, as string resources. */
        public Builder setButtons(int... buttonTextResIds) {
            this.buttonTextResIds = buttonTextResIds;
            return this;
        }

        /** Told the index of the button tapped (0 the first). */
        public Builder setOnClickListener(BaseDialog.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public ConfirmDialog build() {
            prepare();
            ConfirmDialog dialog = new ConfirmDialog(context);
            applyTo(dialog);
            dialog.setMessage(message == null && titleResId != 0 ? context.getString(titleResId) : message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnOutside);
            return dialog;
        }
    }
}
