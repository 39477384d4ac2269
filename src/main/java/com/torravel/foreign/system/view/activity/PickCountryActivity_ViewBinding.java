/*
 * Binds the view fields of PickCountryActivity to views found by id inside a source view, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole window.
 * Each lookup requires the view to exist and to have the stated class. After the first unbind the
 * binding holds no activity reference, and a second call throws.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.slidebar.SideBar;
import com.dravanex.runcobo.R;

public class PickCountryActivity_ViewBinding implements Unbinder {
  private PickCountryActivity target;

  @UiThread
  public PickCountryActivity_ViewBinding(PickCountryActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickCountryActivity_ViewBinding(PickCountryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", SideBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.searchCountryTv = Utils.findRequiredViewAsType(source, R.id.searchCountryTv,"field 'searchCountryTv'", TextView.class);
    target.searchCodeTv = Utils.findRequiredViewAsType(source, R.id.searchCodeTv,"field 'searchCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickCountryActivity target = this.target;
    // A second unbind fails loudly here; the target is cleared before the fields so this object no
    // longer keeps the activity alive.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPick = null;
    target.side = null;
    target.etSearch = null;
    target.tvLetter = null;
    target.searchCountryTv = null;
    target.searchCodeTv = null;
  }
}
