/*
 * Binds the views of a CameraActivity layout to the activity's fields and routes taps on five
 * views to its handler methods, using ButterKnife's lookup helpers. The constructor looks up each
 * view under a root view, stores it in the target's field where one exists, and attaches a
 * debouncing click listener. unbind reverses all of it: it nulls the target's view fields,
 * detaches every listener, and may be called only once.
 */
package com.torravel.foreign.wrist.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Each clicked view is kept here so that unbind can detach its listener, including the back,
   * takePhoto and cameraSwitch views, which have no field on the target.
   */
  private View openLightView;

  private View lookPictureView;

  private View backView;

  private View takePhotoView;

  private View cameraSwitchView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and its message names the quoted
    // field or method, so a layout missing any of these ids fails here rather than later with a
    // null field.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.my_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.openLight, "field 'openLight' and method 'onClickLight'");
    target.openLight = Utils.castView(view, R.id.openLight, "field 'openLight'", ImageButton.class);
    openLightView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // re-enabled, so a quick double tap reaches onClickLight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLight();
      }
    });
    target.focusIndex = Utils.findRequiredView(source, R.id.focus_index, "field 'focusIndex'");
    target.bootomRly = Utils.findRequiredView(source, R.id.bootomRly, "field 'bootomRly'");
    view = Utils.findRequiredView(source, R.id.lookPictureIv, "field 'imageView' and method 'onClickPicture'");
    target.imageView = Utils.castView(view, R.id.lookPictureIv, "field 'imageView'", ImageView.class);
    lookPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickback();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onClickPhoto'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraSwitch, "method 'changeCamera'");
    cameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // The target is read and nulled before anything else, so a second unbind call reaches this
    // check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.openLight = null;
    target.focusIndex = null;
    target.bootomRly = null;
    target.imageView = null;

    // The anonymous listeners capture the activity, so each is detached here; otherwise the views
    // would keep the activity reachable after unbind.
    openLightView.setOnClickListener(null);
    openLightView = null;
    lookPictureView.setOnClickListener(null);
    lookPictureView = null;
    backView.setOnClickListener(null);
    backView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    cameraSwitchView.setOnClickListener(null);
    cameraSwitchView = null;
  }
}
