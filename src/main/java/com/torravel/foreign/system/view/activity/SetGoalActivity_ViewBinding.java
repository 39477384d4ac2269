/*
 * Binds the view fields of SetGoalActivity by id and wires the confirm button to onClickSure. The
 * wiring goes through Butterknife's debouncing listener, which drops clicks that arrive too close
 * together. unbind clears the fields and removes the click listener, and a second call throws.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.system.view.widget.SetGoalBarView;
import com.dravanex.runcobo.R;

public class SetGoalActivity_ViewBinding implements Unbinder {
  private SetGoalActivity target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View view;

  @UiThread
  public SetGoalActivity_ViewBinding(SetGoalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGoalActivity_ViewBinding(final SetGoalActivity target, View source) {
    this.target = target;

    // A single lookup serves both the field and the click handler, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClickSure'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    this.view = view;
    // The anonymous listener holds the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure();
      }
    });
    target.reportBarView = Utils.findRequiredViewAsType(source, R.id.reportBarView, "field 'reportBarView'", SetGoalBarView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.goalTipsTv = Utils.findRequiredViewAsType(source, R.id.goalTipsTv, "field 'goalTipsTv'", TextView.class);
    target.bodyfatDescTv = Utils.findRequiredViewAsType(source, R.id.bodyfatDescTv, "field 'bodyfatDescTv'", TextView.class);
    target.bodyfatRulerView = Utils.findRequiredViewAsType(source, R.id.bodyfatRulerView, "field 'bodyfatRulerView'", RulerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGoalActivity target = this.target;
    // Throws if bindings were already cleared, so unbind runs at most once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureBtn = null;
    target.reportBarView = null;
    target.rulerView = null;
    target.goalTipsTv = null;
    target.bodyfatDescTv = null;
    target.bodyfatRulerView = null;

    // Removing the listener releases the listener's hold on the activity.
    view.setOnClickListener(null);
    view = null;
  }
}
