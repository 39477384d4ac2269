/*
 * Fills WebProgress's logo, label and cancel-button fields from a source view and wires the cancel
 * button to onCancelBtnClick through a debouncing listener that ignores rapid repeat clicks.
 * unbind clears the fields, detaches that listener and can run only once.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.runcobo.R;

public class WebProgress_ViewBinding implements Unbinder {
    private WebProgress target;

    private View cancelBtnView;

    @UiThread
    public WebProgress_ViewBinding(WebProgress target) {
        // The dialog window's decor view is used as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebProgress_ViewBinding(final WebProgress target, View source) {
        this.target = target;

        target.mProgressLogoIv = Utils.findRequiredViewAsType(source, R.id.ProgressLogoIv, "field 'mProgressLogoIv'", ImageView.class);
        target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.LoadingTv, "field 'mLoadingTv'", TextView.class);
        // The lookup throws if the id is missing. The raw view is kept so unbind can detach its
        // listener.
        View view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'onCancelBtnClick'");
        target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", HasBgButton.class);
        cancelBtnView = view;
        // The click handler is called without the clicked view, because onCancelBtnClick takes no
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelBtnClick();
            }
        });
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        WebProgress target = this.target;
        // Calling unbind a second time throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressLogoIv = null;
        target.mLoadingTv = null;
        target.mCancelBtn = null;

        // The listener captures target, so it is removed along with the reference to the button.
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
