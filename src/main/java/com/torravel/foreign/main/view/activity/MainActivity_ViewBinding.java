/*
 * Connects MainActivity's mainTabHost field to the layout view with id mainTabHost and releases it
 * again. The one-argument constructor searches the activity window's decor view. unbind() can
 * succeed only once, because it drops the target before clearing the field.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.widget.MainTabHost;

/**
 * Binds mainTabHost, as ButterKnife's generated bindings do; unbind() clears it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;
    target.mainTabHost = Utils.findRequiredViewAsType(source, R.id.mainTabHost, "field 'mainTabHost'", MainTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTabHost = null;
  }
}
