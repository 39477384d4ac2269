/*
 * An EditText that applies a theme color on request. It draws a rounded outline in that color as
 * its background and recolors its start and end compound drawables through
 * ImageUtils.replaceColorPix.
 */
package com.torravel.foreign.other.widget.edittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torravel.foreign.other.image.ImageUtils;

import app.common.ui.support.util.DensityUtils;

public class ThemedEditText extends EditText {
    public ThemedEditText(Context context) {
        super(context);
    }

    public ThemedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThemeColor(int themeColor){
        GradientDrawable drawable = new GradientDrawable();//创建drawable
        drawable.setStroke(DensityUtils.dpToPx(1),themeColor);
        drawable.setCornerRadius(DensityUtils.dpToPx(5));
        setBackground(drawable);
        // Slots follow the relative order start, top, end, bottom, and each non-null one is cast
        // to BitmapDrawable and turned into a new recolored bitmap.
        Drawable[] drawables = this.getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            if(drawables[i]!=null){
                Bitmap map= ImageUtils.replaceColorPix(themeColor,((BitmapDrawable) drawables[i]).getBitmap());
                BitmapDrawable drawable1 = new BitmapDrawable(getResources(), map);
                // Bounds are set to the bitmap size because setCompoundDrawablesRelative uses a
                // drawable's existing bounds rather than its intrinsic size.
                drawable1.setBounds(0,0,map.getWidth(),map.getHeight());
                // Only start (0) and end (2) are written back. Each call sets all four slots;
                // the end call keeps the current start and passes null for top and bottom.
                if(i==0){
                    setCompoundDrawablesRelative(drawable1,null,null,null);
                }else if(i==2){
                    setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0],null,drawable1,null);
                }
            }
        }
    }

}
