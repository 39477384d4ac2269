/*
 * Binds the six views of a user row into a MineUserViewHolder for the Butter Knife library: the
 * constructor looks each one up in the row view, and unbind sets the same fields back to null.
 * There are no click listeners here, because the adapter handles taps on a user row itself. unbind
 * may be called only once.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class MineAdapter$MineUserViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MineUserViewHolder target;

  @UiThread
  public MineAdapter$MineUserViewHolder_ViewBinding(MineAdapter.MineUserViewHolder target, View source) {
    this.target = target;

    // The layout id relativeLayout fills the holder field userLayout, so a rename on either side
    // must update this lookup.
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'userLayout'", RelativeLayout.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.userAvatarIv, "field 'userAvatarIv'", ImageView.class);
    target.isFamily = Utils.findRequiredViewAsType(source, R.id.isFamily, "field 'isFamily'", ImageView.class);
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.measureWeightTv = Utils.findRequiredViewAsType(source, R.id.measureWeightTv, "field 'measureWeightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.MineUserViewHolder target = this.target;
    // A null target means unbind already ran, so the call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLayout = null;
    target.userAvatarIv = null;
    target.isFamily = null;
    target.accountNameTv = null;
    target.timeTv = null;
    target.measureWeightTv = null;
  }
}
