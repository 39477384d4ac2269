/*
 * Shows a dialog with a bordered text field and cancel and confirm buttons, and hands the typed
 * text to a TextInputListener. The Builder creates the dialog and fills in the button texts,
 * title, prefilled text, gravity and text size, then stores the listener. The constructor's click
 * handler sends the button index to onConfirm or onCancel. It dismisses the dialog only when that
 * callback returns true, and dismissing hides the keyboard first.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dravanex.runcobo.R;

import app.common.ui.support.util.DensityUtils;

/**
 * 带有输入框的dialog
 */
public class InputDialog extends ButtonBarDialog {

    private EditText inputView;
    TextInputListener listener;


    public InputDialog(Context context) {
        super(context);
        // Index 1 is the confirm button, matching the Builder's button array of cancel then sure,
        // and every other index, including 0, is treated as cancel. Each callback's boolean result
        // decides whether the dialog closes, so returning false keeps it open, for example to
        // reject the entered text.
        buttonClickListener=new BaseDialog.OnButtonClickListener() {
            @Override
            public void onClick(int btnIndex) {
                if(btnIndex==1){
                    if(listener.onConfirm(inputView.getText().toString())){
                        dismiss();
                    }
                }else{
                    if(listener.onCancel()){
                        dismiss();
                    }
                }
            }
        };
        showKeyboard(inputView);
    }

    public interface TextInputListener{
        /**
         *
         * @param text
         * @return 是否dismiss
         */
        boolean onConfirm(String text);

        boolean onCancel();
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard first so it does not stay up once the dialog is gone.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    protected void initContentView(FrameLayout contentArea) {
        inputView = new EditText(getContext());
        // Gives 15 dp on the left, right and top, and twice that, 30 dp, below the field.
        int margin= DensityUtils.dpToPx(15);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin=margin;
        layoutParams.rightMargin=margin;
        layoutParams.topMargin=margin;
        layoutParams.bottomMargin=margin*2;
        inputView.setLayoutParams(layoutParams);
        inputView.setGravity(Gravity.CENTER);
        // Caps input at 15 characters, and characters typed or pasted beyond that are dropped.
        InputFilter[] inputFilters = {
                new InputFilter.LengthFilter(15)
        };
        inputView.setFilters(inputFilters);
        inputView.setMinimumWidth(contentArea.getMinimumWidth());
        contentArea.addView(inputView);
        GradientDrawable drawable = new GradientDrawable();//创建drawable
        drawable.setCornerRadius(DensityUtils.dpToPx(5));
        // Draws a rounded outline, a 1 dp grey stroke with 5 dp corners, which replaces the
        // EditText's default background.
        drawable.setStroke(DensityUtils.dpToPx(1),0xff888888);
        inputView.setBackground(drawable);
    }

    /**
     * Prefills the input field with the given text rather than showing a separate message.
     */
    public void setMessage(String message){
        inputView.setText(message);
    }

    public static class Builder extends BaseDialog.Builder<InputDialog>{

        private String message;
        private String title;
        TextInputListener listener;
        /**
         * Defaults to 13, passed to TextView.setTextSize, which reads it as scaled pixels.
         */
        private int textSize = 13;

        /**
         * Defaults to START, which overrides the CENTER gravity set in initContentView.
         */
        private int gravity=Gravity.START;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public InputDialog build() {
            InputDialog dialog = new InputDialog(context);
            // Order matters: index 0 is cancel and index 1 is sure, which the click handler relies
            // on.
            String[] buttons={context.getResources().getString(R.string.cancel),context.getResources().getString(R.string.sure)};
            dialog.setButtonTexts(buttons);
            dialog.setMessage(message);
            dialog.setTitle(title);
            dialog.inputView.setGravity(gravity);
            dialog.inputView.setTextSize(textSize);
            // Leaves closing to the click handler, which dismisses only when the listener returns
            // true.
            dialog.autoDismiss=false;
            dialog.listener=listener;
            return dialog;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(TextInputListener textInputConfirmListener) {
            this.listener = textInputConfirmListener;
            return this;
        }
    }
}
