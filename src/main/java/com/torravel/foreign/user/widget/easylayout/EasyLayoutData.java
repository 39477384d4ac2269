/*
 * Holds one child's corner radius and shadow settings, read once from its XML attributes, together
 * with the paths drawn from them. The layout calls updatePaths after each layout pass, so the
 * paths follow the child's latest bounds in the layout's coordinates.
 */
package com.torravel.foreign.user.widget.easylayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.runcobo.R;

public class EasyLayoutData {
    Path roundPath;
    Path rectPath;
    RectF bounds;
    int radius;
    boolean hasRadius;
    int shadowDx;
    int shadowDy;
    int shadowRadius;
    int shadowColor;
    boolean hasShadow;

    public EasyLayoutData(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyLayout);
        radius = a.getDimensionPixelOffset(0, 0);
        shadowDx = a.getDimensionPixelOffset(2, 0);
        shadowDy = a.getDimensionPixelOffset(3, 0);
        shadowColor = a.getColor(1, 0x99999999);
        shadowRadius = a.getDimensionPixelOffset(4, 0);
        a.recycle();
        hasRadius = radius > 0;
        // A shadow is drawn only when its blur radius is positive; offsets or a color on their own
        // turn nothing on.
        hasShadow = shadowRadius > 0;
    }

    public void buildPaths(View parent) {
        bounds = new RectF(parent.getLeft(), parent.getTop(), parent.getRight(), parent.getBottom());
        roundPath = new Path();
        rectPath = new Path();
        rectPath.addRect(bounds, Path.Direction.CCW);
        rectPath.addRoundRect(bounds, radius,radius,Path.Direction.CW);
        roundPath.addRoundRect(bounds,radius,radius,Path.Direction.CW);
    }

    public void updatePaths(View parent) {
        bounds = new RectF(parent.getLeft(), parent.getTop(), parent.getRight(), parent.getBottom());
        roundPath = new Path();
        rectPath = new Path();
        // The rectangle runs counter-clockwise and the rounded rectangle clockwise, so under the
        // default winding fill their interiors cancel and only the four corners stay filled.
        rectPath.addRect(bounds, Path.Direction.CCW);
        rectPath.addRoundRect(bounds,radius,radius,Path.Direction.CW);
        roundPath.addRoundRect(bounds,radius,radius,Path.Direction.CW);
    }
}
