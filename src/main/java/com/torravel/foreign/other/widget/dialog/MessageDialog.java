/*
 * Shows a dialog whose content is a centred, padded text message above the buttons. The Builder
 * collects the message text or a string resource id, text size, gravity, button texts and
 * listeners. build() creates the dialog, lets the base builder apply its shared settings, then
 * writes the message and its styling into the message view.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.ui.support.util.DensityUtils;

/**
 * 简单的message dialog
 */
public class MessageDialog extends ButtonBarDialog {

    private TextView messageView;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(FrameLayout contentArea) {
        messageView = new TextView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(layoutParams);
        messageView.setGravity(Gravity.CENTER);
        // Takes the content area's minimum width and height so short messages still fill it, and
        // adds 3 dp between lines and 10 dp of padding on every side.
        messageView.setMinimumWidth(contentArea.getMinimumWidth());
        messageView.setMinHeight(contentArea.getMinimumHeight());
        messageView.setLineSpacing(DensityUtils.dpToPx(3), 1.0f);
        int padding = DensityUtils.dpToPx(10);
        messageView.setPadding(padding, padding, padding, padding);
        contentArea.addView(messageView);
    }

    public void setMessage(String message){
        messageView.setText(message);
    }


    public static class Builder extends BaseDialog.Builder<MessageDialog>{
        /**
         * Zero means no resource is set, and it is read only when no explicit message was given.
         */
        private int messageResId;

        public Builder setMessageResId(int messageResId) {
            this.messageResId = messageResId;
            return this;
        }

        private String message;

        private int textSize = 16;

        private int gravity=Gravity.CENTER;

        @Override
        public MessageDialog build() {
            prepare();
            MessageDialog dialog = new MessageDialog(context);
            applyTo(dialog);
            // An explicit message wins over messageResId, and the resolved string is stored back
            // into this.message, so a later build reuses it even if setMessageResId is changed.
            if(this.message==null&&messageResId!=0){
                this.message=context.getResources().getString(messageResId);
            }
            // Tapping outside the dialog follows the builder's cancelOnOutside flag.
            dialog.setCanceledOnTouchOutside(this.cancelOnOutside);
            dialog.setMessage(this.message);
            dialog.messageView.setGravity(gravity);
            dialog.messageView.setTextSize(textSize);
            return dialog;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Takes string resource ids for the buttons, while setItems gives the texts directly
         * instead.
         */
        public Builder setButtonTexts(int... buttonTextResIds) {
            this.buttonTextResIds = buttonTextResIds;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * This and setOnClickListener write the same listener field, so the last call wins.
         */
        public Builder setClickListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** The buttons, by their texts. */
        public Builder setItems(String... items) {
            this.buttonTexts = items;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            cancelable(cancelable);
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
