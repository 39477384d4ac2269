/*
 * Binds the view fields of a LockPwdView by id and clears them again. The constructor fills every
 * field from the source view, and unbind nulls those fields and the target reference, so a second
 * unbind throws IllegalStateException.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class LockPwdView_ViewBinding implements Unbinder {
    private LockPwdView target;

    @UiThread
    public LockPwdView_ViewBinding(LockPwdView target) {
        // Uses the target itself as the root when searching for the child views.
        this(target, target);
    }

    @Override
    @CallSuper
    public void unbind() {
        LockPwdView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.text = null;
            target.keybooard = null;
            target.topTextView = null;
            target.bottomText = null;
            target.forgetText = null;
        }
    }

    @UiThread
    public LockPwdView_ViewBinding(LockPwdView target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field when an id is missing or
        // the view has a different type.
        target.text = Utils.findRequiredViewAsType(source, R.id.lockPwdText, "field 'text'", LockPwdTextView.class);
        target.keybooard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keybooard'", LockPwdKeyboard.class);
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
        target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottomTextView, "field 'bottomText'", TextView.class);
        target.forgetText = Utils.findRequiredViewAsType(source, R.id.forgetTextView, "field 'forgetText'", TextView.class);
    }
}
