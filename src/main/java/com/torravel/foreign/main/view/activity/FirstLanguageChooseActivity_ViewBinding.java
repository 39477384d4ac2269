/*
 * Connects the language screen's two view fields to the layout and routes Next-button clicks to
 * onClickNextBtn; unbind reverses both steps.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class FirstLanguageChooseActivity_ViewBinding implements Unbinder {
  private FirstLanguageChooseActivity target;

  private View nextBtnView;

  @UiThread
  public FirstLanguageChooseActivity_ViewBinding(FirstLanguageChooseActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstLanguageChooseActivity_ViewBinding(final FirstLanguageChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws with this description if the id is not in the tree, so a layout
    // without nextBtn fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNextBtn'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    // Kept so unbind can detach the click listener.
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstLanguageChooseActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
