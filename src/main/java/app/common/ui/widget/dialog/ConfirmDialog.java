/*
 * A centered confirmation dialog that shows a title, a description and either a cancel/confirm
 * button pair or a single forced-confirm button. Clicks go to a caller-supplied Callback together
 * with an item of type T set through setData. The constructor inflates the layout, sizes the
 * window and binds the views, and the chainable setters then change texts, colors and which button
 * set is visible. onClick only forwards to the listener and nothing here dismisses the dialog, so
 * the callback decides whether to close it.
 */
package app.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torravel.foreign.base.BaseApplication;
import com.dravanex.runcobo.R;

import app.common.ui.util.drawable.DrawableUtils;

public class ConfirmDialog<T> extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView desView;
    private TextView forceConfirmView;

    private LinearLayout buttonLayout;
    private Context context;
    /**
     * Item handed back unchanged to both callback methods; it stays null until setData is called.
     */
    private T data;
    private Callback<T> listener;

    public interface Callback<T> {
        void onCancel(T item);

        void onConfirm(T item);
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.setContentView(R.layout.dialog_confrim);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The window width is 85% of the screen width in pixels, truncated: a 1080 px wide display
        // gives (int) 918.0 = 918 px.
        double width = this.context.getResources().getDisplayMetrics().widthPixels;
        p.width = (int) (width * 0.85);
        window.setAttributes(p);
        // This dispatches to the override below, so the touch-outside and back-key handling is
        // installed even if callers never call setCancelable themselves.
        setCancelable(true);
        initView();
    }

    private void initView() {
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.cancelView = (TextView) findViewById(R.id.tv_cancel);
        this.confirmView = (TextView) findViewById(R.id.tv_confirm);
        this.desView = (TextView) findViewById(R.id.tv_des);
        this.forceConfirmView = (TextView) findViewById(R.id.tv_force_confirm);
        this.buttonLayout = (LinearLayout) findViewById(R.id.layout_btn);

        this.confirmView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
        this.forceConfirmView.setOnClickListener(this);

        // Confirm text and the forced-confirm background both take the application's theme color;
        // setTextColors can later replace the confirm text color.
        int mainColor = BaseApplication.getInstance().getThemeColor();
        this.confirmView.setTextColor(mainColor);
        this.forceConfirmView.setBackground(DrawableUtils.getColorBackground(BaseApplication.getInstance().getThemeColor()));
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_cancel == v.getId()) {
            if (listener != null) {
                listener.onCancel(data);
            }
        } else if (R.id.tv_confirm == v.getId()) {
            if (listener != null) {
                listener.onConfirm(data);
            }
        } else if (R.id.tv_force_confirm == v.getId()) {
            if (listener != null) {
                listener.onConfirm(data);
            }
        }
    }

    /**
     * Switches to one-button mode by hiding the cancel/confirm row; a null label keeps the
     * button's current text, and setButtons switches back.
     */
    public ConfirmDialog<T> forceConfirm(String forceConfirm) {
        this.buttonLayout.setVisibility(View.GONE);
        this.forceConfirmView.setVisibility(View.VISIBLE);
        if (forceConfirm != null) {
            this.forceConfirmView.setText(forceConfirm);
        }
        return this;
    }

    public ConfirmDialog<T> setTextColors(int cancelColor, int confirmColor) {
        this.cancelView.setTextColor(cancelColor);
        this.confirmView.setTextColor(confirmColor);
        return this;
    }

    /**
     * Restores the two-button row and hides the forced button; a null label leaves that button's
     * current text.
     */
    public ConfirmDialog<T> setButtons(String cancel, String confirm) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        this.forceConfirmView.setVisibility(View.GONE);
        if (confirm != null) {
            this.confirmView.setText(confirm);
        }
        if (cancel != null) {
            this.cancelView.setText(cancel);
        }
        return this;
    }

    /**
     * A null or empty string hides the matching view instead of leaving a blank gap.
     */
    public ConfirmDialog<T> setContent(String title, String des) {
        if (TextUtils.isEmpty(title)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(des)) {
            this.desView.setVisibility(View.GONE);
        } else {
            this.desView.setVisibility(View.VISIBLE);
        }
        this.titleView.setText(title);
        this.desView.setText(des);
        return this;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ConfirmDialog<T> setListener(Callback<T> dialogListener) {
        this.listener = dialogListener;
        return this;
    }

    /**
     * Passes null as the description, so calling this after setContent hides a description that
     * was set earlier.
     */
    public ConfirmDialog<T> setTitle(String title) {
        return setContent(title, null);
    }

    @Override
    public void setCancelable(final boolean mCancelable) {
        setCanceledOnTouchOutside(mCancelable);
        // When not cancelable, swallow the first back key press
        setOnKeyListener((dialog, keyCode, event) -> {
            if (mCancelable) {
                return false;
            }
            // Returning true consumes the event: back presses with a repeat count of zero are
            // consumed, and every other key falls through to default handling.
            return KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0;
        });
    }
}
