/*
 * Connects ThemeColorActivity to its layout. Binding assigns the required recycler view and reads
 * the divider colour once, from the context of the source view. unbind clears only the view
 * reference, and can run just once.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

import androidx.core.content.ContextCompat;

public class ThemeColorActivity_ViewBinding implements Unbinder {
  private ThemeColorActivity target;

  @UiThread
  public ThemeColorActivity_ViewBinding(ThemeColorActivity target) {
    // With no view given, lookups start from the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeColorActivity_ViewBinding(ThemeColorActivity target, View source) {
    this.target = target;

    target.themeColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.themeColorRecyclerView, "field 'themeColorRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    target.divideLineColor = ContextCompat.getColor(context, R.color.list_divider_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeColorActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.themeColorRecyclerView = null;
  }
}
