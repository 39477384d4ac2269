/*
 * Connects a heightDataPickerDialog to its layout. The constructor looks up the four view fields
 * and the cancel button by id and wires the cancel click to onCancelClick; unbind undoes all of
 * it. Every lookup is required, so a missing id or a wrong view type fails during binding.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class heightDataPickerDialog_ViewBinding implements Unbinder {
  private heightDataPickerDialog target;

  private View cancelBtn;

  @UiThread
  public heightDataPickerDialog_ViewBinding(heightDataPickerDialog target) {
    // Without a source view, views are looked up in the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public heightDataPickerDialog_ViewBinding(final heightDataPickerDialog target, View source) {
    this.target = target;

    View view;
    target.pickerContainer = Utils.findRequiredViewAsType(source, R.id.pickerContainer, "field 'pickerContainer'", LinearLayout.class);
    target.birthdayBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'birthdayBtn'", Button.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    target.buttonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCancelClick'");
    cancelBtn = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onCancelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    heightDataPickerDialog target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerContainer = null;
    target.birthdayBtn = null;
    target.dialogContainer = null;
    target.buttonBar = null;

    // The listener refers to target, so it is removed as well.
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
  }
}
