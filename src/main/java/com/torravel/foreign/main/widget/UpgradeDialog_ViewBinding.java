/*
 * Fills and clears UpgradeDialog's three view fields on top of the bindings that
 * BaseDialog_ViewBinding handles. The constructor looks up each view by id in source and assigns
 * it. unbind nulls those fields and then defers to the superclass. boundTarget records the dialog,
 * so each binding can be unbound only once.
 */
package com.torravel.foreign.main.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.dialog.BaseDialog_ViewBinding;
import com.dravanex.runcobo.R;

public class UpgradeDialog_ViewBinding extends BaseDialog_ViewBinding
{
    private UpgradeDialog boundTarget;

    @UiThread
    public UpgradeDialog_ViewBinding(UpgradeDialog target)
    {
        // Searches the dialog window's decor view. The content layout must already be inflated
        // there, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind()
    {
        UpgradeDialog target = this.boundTarget;
        if (target == null) {
            // Reached on a second unbind call, because the first call already cleared boundTarget.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundTarget = null;
        target.contentTv = null;
        target.progressBar = null;
        target.progressTv = null;
        super.unbind();
    }

    @UiThread
    public UpgradeDialog_ViewBinding(UpgradeDialog target, View source)
    {
        super(target, source);
        this.boundTarget = target;

        // Each lookup throws if the id is missing or the view has a different type. The quoted
        // field name identifies which field failed in that error.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.captionProgressBar, "field 'progressBar'", ProgressBar.class);
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
    }
}
