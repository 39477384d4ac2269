/*
 * Looks up the bottom tip row's title text view inside its row view and stores it in the holder's
 * tvTitle field. unbind clears the field again, and only once: a second call throws.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class MineAdapter$BottomTipsViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.BottomTipsViewHolder target;

  @UiThread
  public MineAdapter$BottomTipsViewHolder_ViewBinding(MineAdapter.BottomTipsViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.BottomTipsViewHolder target = this.target;
    // A cleared target marks the binding as already undone, so a repeated unbind fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
