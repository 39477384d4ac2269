/*
 * Attaches HeightPickerDialog's confirm handler: the superclass binding runs first, then
 * confirmBtn is found under the root view and each debounced click calls onConfirmClick.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class HeightPickerDialog_ViewBinding extends heightDataPickerDialog_ViewBinding {
  private HeightPickerDialog target;

  private View viewConfirmBtn;

  @UiThread
  public HeightPickerDialog_ViewBinding(HeightPickerDialog target) {
    // The dialog window's decor view serves as the root when none is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeightPickerDialog_ViewBinding(final HeightPickerDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A binding can be cleared only once; a null target marks it as already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;

    super.unbind();
  }
}
