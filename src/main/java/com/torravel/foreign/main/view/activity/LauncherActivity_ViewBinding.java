/*
 * Connects LauncherActivity's imageView field to the layout view with id imageView and releases it
 * again. The one-argument constructor searches the activity window's decor view. unbind() can
 * succeed only once, because it drops the target before clearing the field.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

/**
 * Binds imageView, as ButterKnife's generated bindings do; unbind() clears it.
 */
public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;
    // Fails when the source holds no view with this id, or when that view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
