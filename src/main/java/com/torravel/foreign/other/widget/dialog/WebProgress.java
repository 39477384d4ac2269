/*
 * Shows a centred loading dialog with an animated logo, a text label and a red cancel button, and
 * it cannot be closed by the back key or by an outside touch. The constructor sets the layout and
 * then binds the views, show starts the logo animation, and the cancel button dismisses the dialog
 * and then runs the optional cancelAction.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.runcobo.R;

import app.common.ui.support.util.DensityUtils;

public class WebProgress extends Dialog{
    @BindView(R.id.ProgressLogoIv)
    ImageView mProgressLogoIv;
    @BindView(R.id.LoadingTv)
    TextView mLoadingTv;
    @BindView(R.id.cancelBtn)
    HasBgButton mCancelBtn;

    public static WebProgress create(Context context){
        return new WebProgress(context);
    }

    public WebProgress(Context context) {
        // The dialog's look comes from the customProgressDialog style.
        super(context, R.style.customProgressDialog);
        setContentView(R.layout.web_progress_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding has to come after setContentView because it looks the ids up in the content just
        // set.
        ButterKnife.bind(this);
        // Because the dialog is not cancelable, it closes only through the cancel button or a
        // dismiss call from code.
        setCancelable(false);


        mCancelBtn.setButtonStyle(context.getResources().getColor(R.color.btn_red), Color.WHITE, DensityUtils.dpToPx(8.0F));
    }
    public void setLoadingText(String s){
        mLoadingTv.setText(s);
    }

    @Override
    public void show() {
        super.show();
        // The animation restarts on every show, and only after the window is showing.
        mProgressLogoIv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private Runnable cancelAction;
    private Runnable dismissAction;

    @OnClick(R.id.cancelBtn)
    public void onCancelBtnClick(){
        // The dialog is dismissed before the action runs, so the action always sees it closed.
        dismiss();
        if (cancelAction != null) {
            cancelAction.run();
        }
    }

    /**
     * Returns this so it can be chained after create().
     */
    public WebProgress setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
        return this;
    }
}
