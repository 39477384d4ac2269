/*
 * Builds a loading dialog that cannot be cancelled, with a transparent window background and a
 * fixed loading message taken from a string resource. The one- and two-argument constructors do
 * all of the setup, so callers only need to show and dismiss it. The protected constructor only
 * calls the superclass and does not inflate the layout.
 */
package com.torravel.foreign.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dravanex.runcobo.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull final Context context) {
        this(context, R.style.progress_dialog);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.progress_dialog);
        // The back key and outside touches do not close it, so the caller must call dismiss().
        this.setCancelable(false);
        // getWindow() can return null, so the background is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView msgView = findViewById(R.id.id_tv_loadingmsg);
        // Uses the constructor's context for the string lookup, so the text follows that context's
        // locale resources.
        msgView.setText(context.getResources().getString(R.string.HistoryViewController_loading));
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
