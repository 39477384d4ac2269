/*
 * Draws a horizontal tick ruler whose value sits under a fixed middle mark, 0.1 per tick, and lets
 * a finger drag it. Drag distance becomes whole 8 dp ticks. The value is clamped between 0 and
 * either 250 for "cm" or 100 for any other unit, and each change redraws and reaches the listener.
 * Setters such as setDefaultValue and setUnit change state without redrawing, so callers follow
 * them with refresh().
 */
package com.torravel.foreign.measure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler for a girth length: the value under the middle mark, one tenth of the unit
 * (cm or inch) a tick, a long tick every whole ten. Dragging it (while it can slide) moves the
 * value and tells the listener that the hand moved it.
 */
public class GirthValueRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChanged(double value);

        /** True while a finger drags the ruler, false once it is lifted. */
        void onHandSlideChanged(boolean isHandSlide);
    }

    private static final double STEP = 0.1;
    private static final double MAX_CM = 250;
    private static final double MAX_INCH = 100;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;

    private OnValueChangeListener listener;
    /**
     * Kept in the current unit and not snapped on setDefaultValue: a default of 70.04 is drawn at
     * tick 700 until the first drag rounds it.
     */
    private double value;
    private String unit = "cm";
    private boolean canSlide = true;
    private float lastX;

    public GirthValueRulerView(Context context) {
        this(context, null);
    }

    public GirthValueRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        tickPaint.setStrokeWidth(density);
        tickPaint.setColor(Color.GRAY);
        valuePaint.setStrokeWidth(3 * density);
        valuePaint.setColor(Color.BLACK);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setDefaultValue(Float value, String unit) {
        // A null value becomes 0; nothing here clamps the value to the unit's range.
        this.value = value == null ? 0 : value;
        setUnit(unit);
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "cm" : unit;
    }

    public void refresh() {
        invalidate();
    }

    public void setThemeColor(int color) {
        tickPaint.setColor(color);
        invalidate();
    }

    public void setValueColor(int color) {
        valuePaint.setColor(color);
        invalidate();
    }

    private double max() {
        return unit.equalsIgnoreCase("cm") ? MAX_CM : MAX_INCH;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSlide) {
            // Returning false leaves the gesture unclaimed, so no later move events come here.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) {
                    listener.onHandSlideChanged(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The cast cuts toward zero. With 16 px ticks, a 40 px drag to the left gives 2
                // ticks, and the 8 px left over carries into the next move.
                int ticks = (int) ((lastX - event.getX()) / tickSpacing);
                if (ticks != 0) {
                    // dragging to the left brings the higher values under the middle mark
                    lastX -= ticks * tickSpacing;
                    // Snaps to a whole tick before adding: value 70.0 plus 2 ticks gives round(700
                    // + 2) * 0.1 = 70.2. At either bound the value stays put, but the listener is
                    // still called.
                    value = Math.max(0, Math.min(max(), Math.round(value / STEP + ticks) * STEP));
                    invalidate();
                    if (listener != null) {
                        listener.onValueChanged(value);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onHandSlideChanged(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getWidth() / 2f;
        float height = getHeight();
        long first = Math.round(value / STEP);
        // This counts the ticks that fit in half the width, plus one so the edges are covered. A
        // width of 320 px at 16 px ticks gives half 11, so ticks run from first-11 to first+11.
        int half = (int) (middle / tickSpacing) + 1;
        for (long tick = Math.max(0, first - half); tick <= first + half && tick * STEP <= max(); tick++) {
            float x = middle + (tick - first) * tickSpacing;
            // Every tenth tick, a whole unit, is half the height; every fifth is a third; the rest
            // are a fifth.
            float length = tick % 10 == 0 ? height / 2 : tick % 5 == 0 ? height / 3 : height / 5;
            canvas.drawLine(x, 0, x, length, tickPaint);
        }
        // The value mark is drawn last so it lies over the ticks.
        canvas.drawLine(middle, 0, middle, height * 0.6f, valuePaint);
    }
}
