/*
 * Builds a centred message dialog with top text, an optional image, bottom text, an optional
 * "never remind" toggle and an optional coloured measure row, plus its own cancel and confirm
 * buttons. Builder.build creates the dialog and writes straight into its bound views, so those
 * views must be bound by the time the constructor returns. Clicks on the own buttons, and on the
 * inherited button bar through buttonClickListener, report the toggle state to
 * OnConfirmWithCheckListener and then dismiss.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.BaseApplication;
import app.scale.core.AppConfig;
import com.dravanex.runcobo.R;

import app.common.ui.util.drawable.DrawableUtils;

public class ImageMessageDialog extends ButtonBarDialog {
    @BindView(R.id.topTv)
    TextView topTv;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.bottomTv)
    TextView bottomTv;
    @BindView(R.id.lookMeasureLly)
    ViewGroup lookMeasureLly;
    @BindView(R.id.rightMeasureTv)
    TextView rightMeasureTv;
    @BindView(R.id.neverRemindTv)
    TextView neverRemindTv;
    @BindView(R.id.btn_image_cancel)
    Button btnImageCancel;
    @BindView(R.id.btn_image_confirm)
    Button btnImageConfirm;
    @BindView(R.id.base_custom_dialog_divider)
    View line;
    @BindView(R.id.dialog_btn_bar)
    LinearLayout btnLayout;
    /**
     * Starts false. Each tap on neverRemindTv flips it, and its current value is passed to the
     * listener on cancel or confirm.
     */
    boolean neverRemindChecked;
    OnConfirmWithCheckListener listener;

    public TextView getRightMeasureTv() {
        return rightMeasureTv;
    }

    /**
     * One handler serves all three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.neverRemindTv, R.id.btn_image_cancel, R.id.btn_image_confirm})
    public void onNeverRemindClick(View view) {
        if (view.getId() == R.id.neverRemindTv) {
            neverRemindChecked = !neverRemindChecked;
            // The unchecked icon is the default, so the icon always matches the flag after the
            // flip.
            int imgRes = R.drawable.icon_nochecked;
            if (neverRemindChecked) {
                imgRes = R.drawable.icon_checked;
            }
            // setCompoundDrawablesRelative draws with the drawable's existing bounds. Without
            // setBounds the icon would have empty bounds and not appear.
            BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(imgRes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            neverRemindTv.setCompoundDrawablesRelative(drawable, null, null, null);
        } else if (view.getId() == R.id.btn_image_cancel) {
            // The listener is optional, but the dialog is dismissed on every cancel or confirm
            // click whether or not a listener is set.
            if (listener != null) {
                listener.onCancel(neverRemindChecked);
            }
            dismiss();
        } else if (view.getId() == R.id.btn_image_confirm) {
            if (listener != null) {
                listener.onConfirm(neverRemindChecked);
            }
            dismiss();
        }
    }

    public void setImageRes(int imgRes) {
        imageView.setImageResource(imgRes);
    }

    public void setRightMeasureColor(int color) {
        // The null check guards calls made after the views have been unbound.
        if (rightMeasureTv != null) {
            rightMeasureTv.setTextColor(color);
        }
    }

    public ImageMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(FrameLayout rootLayout) {
        DisplayMetrics displayMetrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // The dialog is 84% of the screen width, truncated to whole pixels. For example, 1080 px
        // gives 907 px, from 907.2.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.84);
        rootLayout.setLayoutParams(layoutParams);
        // Passing true attaches the inflated layout directly to rootLayout.
        LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.image_message_dialog, rootLayout, true);
        // The inherited button bar gets the same meaning as the image buttons: the first button
        // cancels and the second confirms, each with the toggle state.
        buttonClickListener = new BaseDialog.SimpleButtonClickListener() {
            @Override
            public void onFirstClick() {
                if (listener != null) {
                    listener.onCancel(neverRemindChecked);
                }
                ImageMessageDialog.this.dismiss();
            }

            @Override
            public void onSecondClick() {
                if (listener != null) {
                    listener.onConfirm(neverRemindChecked);
                }
                ImageMessageDialog.this.dismiss();
            }
        };
    }

    public static class Builder extends BaseDialog.Builder<ImageMessageDialog> {
        private String topText;
        private String bottomText;
        private int bottomTextGravity = Gravity.CENTER;
        private int imageResId;
        boolean showNeverRemind;
        OnConfirmWithCheckListener listener;
        /**
         * Zero means no theme colour was set, so a colour value of 0 cannot be requested through
         * this builder.
         */
        int themeColor = 0;

        public Builder bottomTextGravity(int bottomTextGravity) {
            this.bottomTextGravity = bottomTextGravity;
            return this;
        }

        public Builder topText(String text) {
            this.topText = text;
            return this;
        }

        public Builder bottomText(String text) {
            this.bottomText = text;
            return this;
        }

        public Builder imageResId(int resId) {
            this.imageResId = resId;
            return this;
        }

        public Builder listener(OnConfirmWithCheckListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder showNeverRemind(boolean show) {
            this.showNeverRemind = show;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        @Override
        public ImageMessageDialog build() {
            prepare();
            ImageMessageDialog dialog = new ImageMessageDialog(context);
            dialog.bottomTv.setText(bottomText);
            dialog.bottomTv.setGravity(bottomTextGravity);
            dialog.topTv.setText(topText);
            dialog.imageView.setImageResource(imageResId);
            dialog.listener = this.listener;
            dialog.setButtonTexts(this.buttonTexts);
            // The toggle is hidden unless showNeverRemind was set, so by default
            // neverRemindChecked stays false.
            if (!showNeverRemind) {
                dialog.neverRemindTv.setVisibility(View.GONE);
            }
            // A resource id of 0 means no image was given, so the image view is hidden.
            if (imageResId==0) {
                dialog.imageView.setVisibility(View.GONE);
            }
            // A theme colour switches the dialog to the measure layout: the measure row shows in
            // that colour, and the image and bottom text are hidden even if they were set.
            if (themeColor != 0) {
                dialog.lookMeasureLly.setVisibility(View.VISIBLE);
                dialog.rightMeasureTv.setTextColor(themeColor);
                dialog.imageView.setVisibility(View.GONE);
                dialog.bottomTv.setVisibility(View.GONE);
            } else {
                dialog.lookMeasureLly.setVisibility(View.GONE);
            }
            // This runs after the other visibility choices, so the global switch hides the image
            // whatever imageResId or themeColor requested.
            if (!AppConfig.isDialogImageEnabled()) {
                dialog.imageView.setVisibility(View.GONE);
            }
            // With two or more texts, the first labels cancel with a grey 1-wide border and the
            // second labels confirm with a theme-filled background. For example, {"Cancel", "OK"}
            // gives exactly that. Any texts after the second are not shown on these buttons.
            if (this.buttonTexts != null&&this.buttonTexts.length>1) {
                dialog.btnImageCancel.setText(this.buttonTexts[0]);
                dialog.btnImageConfirm.setText(this.buttonTexts[1]);
                dialog.btnImageCancel.setBackground(DrawableUtils.createBorderedBackground(Color.parseColor("#999999"),1));
                dialog.btnImageConfirm.setBackground(DrawableUtils.createFilledBackground(BaseApplication.getInstance().getThemeColor()));
            } else if (this.buttonTexts != null&&this.buttonTexts.length>0){//说明是只有一个按钮
                // In the one-text case the confirm button is left as laid out, and the cancel
                // button takes the filled look.
                dialog.btnImageCancel.setText(this.buttonTexts[0]);
                dialog.btnImageCancel.setBackground(DrawableUtils.createFilledBackground(BaseApplication.getInstance().getThemeColor()));
            }
            // The inherited divider and button bar are hidden, so only the image buttons are
            // visible, even though setButtonTexts also passed the texts to the base dialog.
            if (dialog.line != null) {
                dialog.line.setVisibility(View.GONE);
            }
            if (dialog.btnLayout != null) {
                dialog.btnLayout.setVisibility(View.GONE);
            }
            return dialog;
        }
    }

    /**
     * check carries the "never remind" toggle state at the moment the dialog was closed.
     */
    public interface OnConfirmWithCheckListener {
        void onConfirm(boolean check);

        void onCancel(boolean check);
    }
}
