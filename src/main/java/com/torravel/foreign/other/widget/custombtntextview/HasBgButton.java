package com.torravel.foreign.other.widget.custombtntextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that draws its own rounded, filled background.
 */
public class HasBgButton extends AppCompatButton {

    public HasBgButton(Context context) {
        super(context);
    }

    public HasBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the background with bgColor at the given corner radius (px) and sets the text color. */
    public void setButtonStyle(int bgColor, int textColor, int cornerRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(cornerRadius);
        setBackground(background);
        setTextColor(textColor);
    }
}
