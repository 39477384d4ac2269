/*
 * Shows an upgrade message with a progress bar and a percentage label inside the content area that
 * ButtonBarDialog provides. UpgradeDialog_ViewBinding fills the three view fields. The Builder
 * collects the text, creates the dialog and writes contentTv once applyTo(dialog) has run. After
 * that, setProgress keeps the bar and its label in step.
 */
package com.torravel.foreign.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.ButtonBarDialog;
import com.dravanex.runcobo.R;

public class UpgradeDialog extends ButtonBarDialog {

    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.captionProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressTv)
    TextView progressTv;

    public UpgradeDialog(Context context) {
        super(context);
    }

    /**
     * Inflates upgrade_dialog straight into frameLayout (attachToRoot is true). This layout
     * supplies the contentTv, captionProgressBar and progressTv views that the binding looks up.
     */
    @Override
    protected void initContentView(FrameLayout frameLayout) {
        (LayoutInflater.from(getContext())).inflate(R.layout.upgrade_dialog, frameLayout, true);
    }

    /**
     * The bar receives the raw value and the label appends a percent sign, so 42 sets the bar to
     * 42 and shows "42%".
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressTv.setText(progress+"%");
    }

    public static class Builder extends BaseDialog.Builder<UpgradeDialog> {
        String content,downloadUrl;

        /**
         * Chained setter. build() copies this value into contentTv.
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        @Override
        public UpgradeDialog build() {
            prepare();
            UpgradeDialog dialog=new UpgradeDialog(context);
            applyTo(dialog);
            // contentTv is read only after applyTo(dialog), so it must be bound by then; a null
            // content leaves the text empty.
            dialog.contentTv.setText(content);
            return dialog;
        }
    }

}
