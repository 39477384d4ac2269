/*
 * Shows a themed two-button dialog whose message is a resource format string with a bold grey
 * gender label inserted. The two-argument constructor inflates the layout and looks up the title,
 * message and button views. show(themeColor, gender, listener) stores its arguments and then calls
 * setupViews, which styles the buttons, fills the message and wires the clicks before the dialog
 * is displayed. Each button dismisses the dialog first and then notifies the listener, if one is
 * set.
 */
package com.torravel.foreign.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dravanex.runcobo.R;

import app.common.ui.util.drawable.DrawableUtils;

public class GenderDialog extends Dialog {

    /**
     * May be null; both click handlers check it before calling it.
     */
    private GenderListener listener;

    private TextView contentView;
    private TextView titleView;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * A value of 1 selects the male label; any other value, including 0, selects the female label.
     */
    private int gender;
    private int themeColor;

    public GenderDialog(@NonNull final Context context) {
        this(context, R.style.dialogActivity);
    }

    public GenderDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.baby_gender_dialog);
        this.setCancelable(true);
        titleView = findViewById(R.id.dialogTitle);
        contentView = findViewById(R.id.dialogContent);
        cancelButton = findViewById(R.id.cancelBtn);
        confirmButton = findViewById(R.id.sureBtn);
    }

    protected GenderDialog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Wraps the chosen label in a font tag with colour #333333 and passes that markup as the
     * argument to String.format on the gender_no_editable string. For example, gender 1 puts the
     * baby_male text into that format string.
     */
    private String buildGenderText() {
        String sex = "<font color=\"#333333\" font-weight:bold>" + (gender == 1 ? getContext().getResources().getString(R.string.baby_male) : getContext().getResources().getString(R.string.baby_female)) + "</font>";
        return String.format(getContext().getResources().getString(R.string.gender_no_editable), sex);
    }

    private void setupViews() {
        // The cancel button gets a white solid drawable, and the confirm button gets a background
        // built from themeColor.
        cancelButton.setBackground(DrawableUtils.createSolidDrawable(Color.WHITE, 80));
        confirmButton.setBackground(DrawableUtils.getColorBackground(themeColor));
        // Html.fromHtml turns the font markup into styled text, so the label shows in the given
        // colour.
        contentView.setText(Html.fromHtml(buildGenderText()));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * The fields must be set before setupViews because it reads all three. Calling this again
     * rebuilds the text and replaces both click listeners, so only the latest listener is
     * notified.
     */
    public void show(int themeColor, int gender, GenderListener genderListener) {
        this.themeColor = themeColor;
        this.gender = gender;
        this.listener = genderListener;
        setupViews();
        show();
    }


    /**
     * Both callbacks run after dismiss() has already been called.
     */
    public interface GenderListener {
        void onCancel();

        void onConfirm();
    }


}
