/*
 * A Drawable that passes all drawing to a function, giving it the drawable's own Paint, the canvas
 * shifted to the bounds, and the bounds' width and height; setAlpha and setColorFilter only change
 * that Paint.
 */
package common.core.widget.graphics.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Drawable whose drawing is a function of (paint, canvas, width, height), with the canvas moved to
 * the drawable's bounds.
 */
public class LambdaDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Function4<Paint, Canvas, Integer, Integer, Unit> drawer;

    public LambdaDrawable(Function4<Paint, Canvas, Integer, Integer, Unit> drawer) {
        this.drawer = drawer;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        // The function draws from (0,0). For example, bounds (10,20)-(110,70) give it width 100
        // and height 50, drawn at offset 10,20.
        canvas.translate(bounds.left, bounds.top);
        drawer.invoke(paint, canvas, bounds.width(), bounds.height());
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since what the function draws cannot be known.
        return PixelFormat.TRANSLUCENT;
    }
}
