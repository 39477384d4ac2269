/*
 * Connects the confirm button to WeightPickerDialog.onConfirmClick with a debouncing listener,
 * adding to the bindings made by heightDataPickerDialog_ViewBinding. The one-argument constructor
 * looks views up in the dialog window's decor view. unbind removes the listener and drops its own
 * references before the superclass unbinds its views.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class WeightPickerDialog_ViewBinding extends heightDataPickerDialog_ViewBinding {
  private WeightPickerDialog target;

  private View confirmBtnView;

  @UiThread
  public WeightPickerDialog_ViewBinding(WeightPickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // After the first unbind target is null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    super.unbind();
  }

  @UiThread
  public WeightPickerDialog_ViewBinding(final WeightPickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout has no confirmBtn, naming onConfirmClick in the
    // message.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }
}
