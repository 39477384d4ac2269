/*
 * Fills ImageMessageDialog's view fields by resource id from a source view and sends clicks on the
 * toggle and both image buttons to onNeverRemindClick through debouncing listeners, which ignore
 * rapid repeat clicks. The base binding runs first in the constructor and is released last in
 * unbind, so inherited fields are bound before these and cleared after them. The three clickable
 * views are kept so unbind can detach their listeners.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.runcobo.R;

public class ImageMessageDialog_ViewBinding extends BaseDialog_ViewBinding {
    private ImageMessageDialog target;

    private View neverRemindTvView;
    private View btnImageCancelView;
    private View btnImageConfirmView;

    @UiThread
    public ImageMessageDialog_ViewBinding(ImageMessageDialog target) {
        // The dialog window's decor view is used as the root to search for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageMessageDialog_ViewBinding(final ImageMessageDialog target, View source) {
        // The base binding must run first so the inherited fields are set before this class's
        // fields.
        super(target,source);
        this.target = target;
        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type. The
        // quoted field name is used in that error message.
        target.topTv = Utils.findRequiredViewAsType(source, R.id.topTv, "field 'topTv'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottomTv, "field 'bottomTv'", TextView.class);
        target.lookMeasureLly = Utils.findRequiredViewAsType(source, R.id.lookMeasureLly, "field 'lookMeasureLly'", ViewGroup.class);
        target.rightMeasureTv = Utils.findRequiredViewAsType(source, R.id.rightMeasureTv, "field 'rightMeasureTv'", TextView.class);
        // The lookup and cast are done separately because the raw view is also kept and given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.neverRemindTv, "field 'neverRemindTv' and method 'onNeverRemindClick'");
        target.neverRemindTv = Utils.castView(view, R.id.neverRemindTv, "field 'neverRemindTv'", TextView.class);
        neverRemindTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeverRemindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_image_cancel, "field 'btnImageCancel' and method 'onNeverRemindClick'");
        target.btnImageCancel = Utils.castView(view, R.id.btn_image_cancel, "field 'btnImageCancel'", Button.class);
        btnImageCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeverRemindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_image_confirm, "field 'btnImageConfirm' and method 'onNeverRemindClick'");
        target.btnImageConfirm = Utils.castView(view, R.id.btn_image_confirm, "field 'btnImageConfirm'", Button.class);
        btnImageConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeverRemindClick(p0);
            }
        });
        // line is a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.base_custom_dialog_divider, "field 'line'");
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.dialog_btn_bar, "field 'btnLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ImageMessageDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the dialog stop referencing its views. Later calls such as
        // setRightMeasureColor then see null.
        target.topTv = null;
        target.imageView = null;
        target.bottomTv = null;
        target.lookMeasureLly = null;
        target.rightMeasureTv = null;
        target.neverRemindTv = null;
        target.btnImageCancel = null;
        target.btnImageConfirm = null;
        target.line = null;
        target.btnLayout = null;

        // The listeners capture target, so they are removed before the view references are
        // dropped.
        neverRemindTvView.setOnClickListener(null);
        neverRemindTvView = null;
        btnImageCancelView.setOnClickListener(null);
        btnImageCancelView = null;
        btnImageConfirmView.setOnClickListener(null);
        btnImageConfirmView = null;

        // The base bindings are cleared last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
