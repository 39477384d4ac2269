/*
 * Wires the account list's header row for the Butter Knife library, which the holder's constructor
 * reaches through ButterKnife.bind. The constructor stores four icon views and two row layouts in
 * the holder's fields. It attaches click listeners to four row layouts, each of which forwards to
 * one holder method. The rows that open settings and add a user get only a listener, with no
 * holder field. The four clicked views are kept in this binding's own fields so that unbind can
 * detach their listeners after it has nulled the holder's fields. unbind may run only once.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class MineAdapter$MineMainViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MineMainViewHolder target;

  /**
   * These four views are kept only so that unbind can remove their listeners; the holder itself
   * does not hold the settings or add-user rows.
   */
  private View feedbackLlyView;

  private View questionLlyView;

  private View setLlyView;

  private View addUserLlyView;

  @UiThread
  public MineAdapter$MineMainViewHolder_ViewBinding(final MineAdapter.MineMainViewHolder target, View source) {
    this.target = target;

    target.settingIv = Utils.findRequiredViewAsType(source, R.id.settingIv, "field 'settingIv'", ImageView.class);
    target.addUserIv = Utils.findRequiredViewAsType(source, R.id.addUserIv, "field 'addUserIv'", ImageView.class);
    target.questionIv = Utils.findRequiredViewAsType(source, R.id.questionIv, "field 'questionIv'", ImageView.class);
    target.feedbackIv = Utils.findRequiredViewAsType(source, R.id.feedbackIv, "field 'feedbackIv'", ImageView.class);
    View view;
    // findRequiredView throws if the id is missing. The text quoted here names both the field and
    // the click method in that error, and castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.feedbackLly, "field 'feedbackLly' and method 'feedbackLlyOnClick'");
    target.feedbackLly = Utils.castView(view, R.id.feedbackLly, "field 'feedbackLly'", LinearLayout.class);
    feedbackLlyView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has been
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackLlyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.questionLly, "field 'questionLly' and method 'questionOnClick'");
    target.questionLly = Utils.castView(view, R.id.questionLly, "field 'questionLly'", LinearLayout.class);
    questionLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionOnClick();
      }
    });
    // This row and the add-user row are looked up only to attach a click, so their error text
    // names just the method.
    view = Utils.findRequiredView(source, R.id.setLly, "method 'settingOnClick'");
    setLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addUserLly, "method 'AddUserOnClick'");
    addUserLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddUserOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.MineMainViewHolder target = this.target;
    // Nulling the target first means a second unbind throws before it touches the listener fields,
    // which by then are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingIv = null;
    target.addUserIv = null;
    target.questionIv = null;
    target.feedbackIv = null;
    target.feedbackLly = null;
    target.questionLly = null;

    // Detaching the listeners stops a later tap from calling a holder whose fields have been
    // cleared.
    feedbackLlyView.setOnClickListener(null);
    feedbackLlyView = null;
    questionLlyView.setOnClickListener(null);
    questionLlyView = null;
    setLlyView.setOnClickListener(null);
    setLlyView = null;
    addUserLlyView.setOnClickListener(null);
    addUserLlyView = null;
  }
}
