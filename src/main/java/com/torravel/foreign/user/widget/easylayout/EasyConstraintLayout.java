/*
 * Draws rounded corners and a drop shadow for chosen children of a ConstraintLayout. Each child
 * inflated from XML gets EasyLayoutParams, whose EasyLayoutData holds the radius and shadow values
 * read from its attributes. onLayout rebuilds that data's paths from the child's new bounds, and
 * drawChild then uses those paths to paint the shadow and cut the corners. Drawing therefore
 * relies on a layout pass having run first. Children whose params carry no data are drawn as a
 * plain ConstraintLayout would draw them.
 */
package com.torravel.foreign.user.widget.easylayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 可以使用xml来定义shadowColor shadowDx shadowDy shadowRadius radius
 */
public class EasyConstraintLayout extends ConstraintLayout {
    /**
     * Shared by all children; drawChild sets an xfermode for one draw and resets it to null, so
     * the next child starts again from a plain fill.
     */
    private Paint shadowPaint;
    private Paint clearPaint;

    public EasyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
        clearPaint.setFilterBitmap(true);
        clearPaint.setStyle(Paint.Style.FILL);

        // Software rendering is what lets a shadow layer on a filled path and the saveLayer
        // compositing below show up; the children of this view are drawn this way too.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Constraint params, including EasyLayoutParams, count as valid params for children of this layout.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return (p instanceof LayoutParams);
    }

    /**
     * Shadow and corners are separate passes. The shadow is painted first so it sits under the
     * child, and the child is then drawn inside a layer whose corners are cleared.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        ViewGroup.LayoutParams layoutParamsTmp = child.getLayoutParams();
        // A child whose params carry no EasyLayoutData is drawn plainly.
        if (!(layoutParamsTmp instanceof EasyLayoutDataProvider)) {
            return super.drawChild(canvas, child, drawingTime);
        }
        final EasyLayoutData data = ((EasyLayoutDataProvider) layoutParamsTmp).getData();
        // In the layout editor only a clip to the rounded outline is applied, and no shadow is
        // drawn.
        if (isInEditMode()){
            canvas.save();
            canvas.clipPath(data.roundPath);
            boolean result=super.drawChild(canvas, child, drawingTime);
            canvas.restore();
            return result;
        }
        if (!data.hasShadow && !data.hasRadius) {
            return super.drawChild(canvas, child, drawingTime);
        }
        if (data.hasShadow) {
            // The shadow gets its own layer so the DST_OUT step below erases only what this pass
            // drew, not pixels already on the canvas.
            int layerCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
            shadowPaint.setShadowLayer(data.shadowRadius, data.shadowDx, data.shadowDy, data.shadowColor);
            shadowPaint.setColor(data.shadowColor);
            canvas.drawPath(data.roundPath, shadowPaint);
            // DST_OUT with the same path removes the filled shape and keeps only the blurred rim
            // outside it, so no shadow color shows through a translucent child.
            shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            shadowPaint.setColor(Color.WHITE);
            canvas.drawPath(data.roundPath,shadowPaint);
            shadowPaint.setXfermode(null);
            canvas.restoreToCount(layerCount);
        }
        if (data.hasRadius) {
            // The layer is bounded to the child's rectangle, so clearing the corners touches only
            // this child's pixels.
            int layerCount = canvas.saveLayer(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), null,
                    Canvas.ALL_SAVE_FLAG);
            boolean result = super.drawChild(canvas, child, drawingTime);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            clearPaint.setColor(Color.WHITE);
            // rectPath covers only the four corner pieces outside the rounded outline, so CLEAR
            // turns them transparent.
            canvas.drawPath(data.rectPath, clearPaint);
            clearPaint.setXfermode(null);
            canvas.restoreToCount(layerCount);
            return result;
        }
        // shadow only: the child itself still has to be drawn
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super runs first so each child's left, top, right and bottom are final before paths are
        // built from them.
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParamsTmp = child.getLayoutParams();
            if (layoutParamsTmp instanceof EasyLayoutDataProvider) {
                EasyLayoutDataProvider layoutDataProvider = (EasyLayoutDataProvider) layoutParamsTmp;
                EasyLayoutData layoutData = layoutDataProvider.getData();
                layoutData.updatePaths(child);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every XML-inflated child gets params carrying its own EasyLayoutData, which is what
        // onLayout and drawChild look for.
        return new EasyLayoutParams(getContext(), attrs);
    }

    /**
     * Adds an EasyLayoutData, built once from the same attributes as the ConstraintLayout params.
     */
    static class EasyLayoutParams extends LayoutParams implements EasyLayoutDataProvider {
        private EasyLayoutData layoutData;

        public EasyLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutData = new EasyLayoutData(c, attrs);
        }

        @Override
        public EasyLayoutData getData() {
            return layoutData;
        }
    }
}
