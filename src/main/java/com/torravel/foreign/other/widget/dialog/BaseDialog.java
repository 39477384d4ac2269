/*
 * A base dialog whose subclass supplies the layout, fills the content frame and builds each
 * button, while this class fills the button bar, colours the buttons and routes their clicks. A
 * click may dismiss the dialog and then reports the button's index to one listener;
 * SimpleButtonClickListener and the builder's adapter turn that index into first/second or
 * negative/positive calls. The nested Builder gathers texts, colours, listener and closing flags,
 * fills in defaults in checkParams and copies them onto a constructed dialog in setupDialog.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.runcobo.R;

/**
 * Dialog基类
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Filled by ButterKnife.bind at the end of the constructor and null before that, so buttons
     * can only be built after construction.
     */
    @BindView(R.id.dialog_btn_bar)
    protected LinearLayout dialogBtnBar;

    /**
     * Colour resource ids: one entry colours every button, several colour the buttons one by one.
     */
    protected int[] buttonColors;

    protected String[] buttonTexts;

    protected OnButtonClickListener buttonClickListener;

    protected boolean autoDismiss = true;

    protected boolean cancelOnOutside = true;

    /**
     * Rebuilt on every setButtonTexts call, index-matched to buttonTexts.
     */
    protected Button[] buttons;

    /**
     * The layout must contain the ids contentView and dialog_btn_bar.
     */
    protected abstract int getLayoutId();

    protected abstract void initContentView(FrameLayout contentView);

    private FrameLayout contentFrame;

    public BaseDialog setButtonTexts(String[] buttonTexts) {
        this.buttonTexts = buttonTexts;
        // Replaces all buttons at once, so the texts must be non-null and any colours already set.
        createButtons();
        return this;
    }

    public BaseDialog setButtonColors(int[] buttonColors) {
        this.buttonColors = buttonColors;
        return this;
    }

    public BaseDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }


    public BaseDialog(Context context, int theme) {
        super(context, theme);
        setContentView(getLayoutId());

        // Until a builder's setupDialog changes it, the back key cannot close the dialog.
        setCancelable(false);

        contentFrame = findViewById(R.id.contentView);

        //由子类初始化内容视图
        initContentView(contentFrame);

        setCanceledOnTouchOutside(cancelOnOutside);

        // Binding runs last, so dialogBtnBar is still null while initContentView runs.
        ButterKnife.bind(this);
    }

    //创建按钮
    private void createButtons() {
        dialogBtnBar.removeAllViews();

        int len = buttonTexts.length;
        buttons = new Button[len];
        for (int i = 0; i < len; i++) {
            Button btn = createButton();
            btn.setText(buttonTexts[i]);

            // One colour applies to all buttons; otherwise button i takes colour i. With three
            // texts and two colours, the third button keeps its default colour.
            if (buttonColors != null && buttonColors.length > 0) {
                if (buttonColors.length == 1) {
                    btn.setTextColor(getContext().getResources().getColor(buttonColors[0]));
                } else {
                    if (i < buttonColors.length) {
                        btn.setTextColor(getContext().getResources().getColor(buttonColors[i]));
                    }
                }

            }
            // The tag carries the button's index, which the click handler reads back.
            btn.setTag(i);
            btn.setOnClickListener(buttonClickHandler);
            dialogBtnBar.addView(btn);
            buttons[i] = btn;

        }
    }

    protected View.OnClickListener buttonClickHandler = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With autoDismiss, the dialog is dismissed before the listener runs.
            if (autoDismiss) {
                dismiss();
            }

            if (buttonClickListener != null) {
                int i = (Integer) v.getTag();
                buttonClickListener.onClick(i);
            }
        }
    };

    public abstract Button createButton();

    public void hideKeyboard() {
        View focusView = getCurrentFocus();
        if (focusView != null) {
            ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    public void showKeyboard(final EditText editText) {
        if (editText == null) {
            return;
        }
        // Posting runs the request on the view's queue after the current work, rather than
        // immediately.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // Places the cursor after any existing text.
                editText.setSelection(editText.length());
            }
        });
    }

    public interface OnButtonClickListener {
        void onClick(int btnIndex);
    }

    /** A button listener under the name the message dialog's builder takes. */
    public interface OnDialogClickListener extends OnButtonClickListener {
    }

    /** A button listener under the name the dialog builders take. */
    public interface OnClickListener extends OnButtonClickListener {
    }

    /** A two-button dialog's answer: the first button is the negative one, the second the positive. */
    public interface ButtonClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    public static class SimpleButtonClickListener implements OnButtonClickListener {

        @Override
        public final void onClick(int btnIndex) {
            // Index 0 goes to onFirstClick and any other index to onSecondClick, so a third button
            // also calls onSecondClick.
            if (btnIndex == 0) {
                onFirstClick();
            } else {
                onSecondClick();
            }
        }

        /**
         * Both hooks do nothing by default, so the default listener only lets a click close the
         * dialog.
         */
        public void onFirstClick() {

        }

        public void onSecondClick() {

        }
    }

    public static abstract class Builder<D extends BaseDialog> {
        protected boolean autoDismiss = true;
        protected boolean cancelOnOutside = true;
        protected Context context;
        protected OnButtonClickListener listener;

        protected String[] buttonTexts;

        protected int[] buttonTextResIds;

        protected int[] buttonColors;

        protected void prepare() {
            // With no listener and no texts, the default is a single cancel button; with a
            // listener and no texts, the next step gives cancel and sure.
            if (listener == null) {
                listener = new SimpleButtonClickListener();
                if (buttonTexts == null && buttonTextResIds == null) {
                    buttonTextResIds = new int[]{R.string.cancel};
                }
            }

            if (buttonTexts == null && buttonTextResIds == null) {
                buttonTextResIds = new int[]{R.string.cancel, R.string.sure};
            }

            // Explicit texts take precedence over resource ids; the ids are resolved through
            // context, which must be set before checkParams.
            if (buttonTexts == null) {
                buttonTexts = new String[buttonTextResIds.length];
                for (int i = 0; i < buttonTextResIds.length; i++) {
                    buttonTexts[i] = context.getResources().getString(buttonTextResIds[i]);
                }
            }
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder buttonColors(int... colors) {
            this.buttonColors = colors;
            return this;
        }

        public Builder buttonTextResIds(int... buttonTextsResIds) {
            this.buttonTextResIds = buttonTextsResIds;
            return this;
        }

        public Builder buttonTexts(String... buttonTexts) {
            this.buttonTexts = buttonTexts;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder cancelOnOutside(boolean outSideDismiss) {
            this.cancelOnOutside = outSideDismiss;
            return this;
        }

        protected boolean cancelable = true;

        /** Whether the back key and an outside tap may close the dialog. */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // Also sets cancelOnOutside, so an outside tap follows the same rule as the back key.
            this.cancelOnOutside = cancelable;
            return this;
        }

        public Builder buttonClickListener(final ButtonClickListener buttonClickListener) {
            // Index 0 maps to onNegativeClick and every other index to onPositiveClick.
            this.listener = new SimpleButtonClickListener() {
                @Override
                public void onFirstClick() {
                    buttonClickListener.onNegativeClick();
                }

                @Override
                public void onSecondClick() {
                    buttonClickListener.onPositiveClick();
                }
            };
            return this;
        }

        public Builder listener(OnButtonClickListener dialogButtonClickListener) {
            this.listener = dialogButtonClickListener;
            return this;
        }

        protected void applyTo(D dialog) {
            // Colours go first because setButtonTexts builds the buttons from the colours already
            // stored.
            dialog.setButtonColors(buttonColors);
            dialog.setButtonTexts(buttonTexts);
            dialog.buttonClickListener = this.listener;
            dialog.autoDismiss = autoDismiss;
            dialog.cancelOnOutside = cancelOnOutside;
        }

        /** Whether an outside tap closes the dialog, as checkParams found it. */
        protected boolean canceledOnTouchOutside = true;

        /** Settles the buttons and listener before the dialog is built. */
        protected void checkParams() {
            prepare();
            // prepare must run first so the builder's buttons and listener are settled.
            canceledOnTouchOutside = cancelOnOutside;
        }

        /** Hands the buttons, listener and closing rules to the dialog. */
        protected void setupDialog(D dialog) {
            applyTo(dialog);
            // Overrides the setCancelable(false) applied in the dialog's constructor.
            dialog.setCancelable(cancelable);
        }

        public abstract D build();
    }
}
