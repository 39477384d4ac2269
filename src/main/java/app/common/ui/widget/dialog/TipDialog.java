/*
 * A centered single-button notice dialog that shows a title and a description, with a
 * theme-colored confirm button that calls an optional Callback. The constructor inflates and sizes
 * the window, initView binds the button, and show(boolean) sets whether a confirm click also
 * dismisses the dialog before the callback runs.
 */
package app.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torravel.foreign.base.BaseApplication;
import com.dravanex.runcobo.R;

import app.common.ui.util.drawable.DrawableUtils;

public class TipDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView confirmView;
    private TextView desView;

    private Context context;
    /**
     * Defaults to true, so a dialog opened with the inherited show() closes on confirm; a value
     * set through show(boolean) stays in effect for later showings.
     */
    private boolean dismissOnConfirm = true;
    private Callback listener;

    public interface Callback {
        void onConfirm();
    }

    public TipDialog(Context context) {
        // Touching outside the dialog does not cancel it in this form.
        this(context, false);
    }

    public TipDialog(@NonNull Context context, boolean mCancelable) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.setContentView(R.layout.dialog_confrim_tip);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(mCancelable);

        window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        double width = this.context.getResources().getDisplayMetrics().widthPixels;
        // The window width is 80% of the screen width, truncated: a 1080 px wide display gives 864
        // px.
        p.width = (int) (width * 0.8);
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.confirmView = (TextView) findViewById(R.id.tv_confirm);
        this.desView = (TextView) findViewById(R.id.tv_des);

        this.confirmView.setOnClickListener(this);

        this.confirmView.setBackground(DrawableUtils.getColorBackground(BaseApplication.getInstance().getThemeColor()));
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_confirm == v.getId()) {
            // Dismissal happens before onConfirm, so the callback runs while the dialog is already
            // closing.
            if (dismissOnConfirm) {
                this.dismiss();
            }
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public TipDialog setConfirmColor(int color) {
        this.confirmView.setTextColor(color);
        return this;
    }

    /**
     * A null or empty string hides the matching view instead of leaving a blank gap.
     */
    public TipDialog setContent(String title, String des) {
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

    /**
     * A null argument keeps the button's current label.
     */
    public TipDialog setConfirmText(String text) {
        if (text != null) {
            this.confirmView.setText(text);
        }
        return this;
    }

    public TipDialog setListener(Callback dialogListener) {
        this.listener = dialogListener;
        return this;
    }

    // Shows the dialog; dismissOnConfirm decides whether the confirm button closes it
    public void show(boolean dismissOnConfirm) {
        super.show();
        // The flag is read only when confirm is clicked, so assigning it after super.show() still
        // applies to this showing.
        this.dismissOnConfirm = dismissOnConfirm;
    }
}
