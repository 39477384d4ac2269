package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A button-bar dialog whose content a subclass builds in onCreateContent, into the dialog's content
 * frame.
 */
public abstract class BaseContentDialog extends ButtonBarDialog {

    public BaseContentDialog(Context context) {
        super(context);
    }

    protected abstract void onCreateContent(FrameLayout frameLayout);

    @Override
    protected void initContentView(FrameLayout contentView) {
        onCreateContent(contentView);
    }
}
