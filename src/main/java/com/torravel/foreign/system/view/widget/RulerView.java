package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.module.common.units.UnitUtils;

/**
 * A horizontal ruler from a start to an end value: the value under the middle mark, a small
 * division a tick (a tenth of the unit, or one of smallPartitionCount parts), a long tick every
 * whole unit. Dragging moves the value, kept between start and end; the listener hears each
 * change, and the value initViewParam settles on.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /** OnValueChangeListener under the name the goal screen gives it. */
    public interface ValueChangeListener {
        void onValueChanged(float value);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;

    private OnValueChangeListener listener;
    private float startValue;
    private float endValue = 100f;
    private boolean endSet;
    private float defaultValue;
    private float value;
    private int smallPartitionCount = 10;
    private boolean weightUnit = true;
    private String unit = "";
    private float lastX;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        tickPaint.setStrokeWidth(density);
        tickPaint.setColor(Color.GRAY);
        valuePaint.setStrokeWidth(3 * density);
        valuePaint.setTextSize(18 * density);
        valuePaint.setColor(Color.BLACK);
    }

    public void setThemeColor(int color) {
        tickPaint.setColor(color);
    }

    public void setValueColor(int color) {
        valuePaint.setColor(color);
    }

    /** False for a ratio such as body fat. */
    public void setIsWeightUnit(boolean weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
        this.endSet = true;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setSmallPartitionCount(int smallPartitionCount) {
        this.smallPartitionCount = smallPartitionCount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setValueChangeListener(ValueChangeListener listener) {
        setValueChangeListener((OnValueChangeListener) listener::onValueChanged);
    }

    /**
     * initViewParam for a ruler set up in full: a weight ruler without an end of its own ends at
     * 180 kg in the unit set (396.8 lb, 28.34 st), so a goal beyond that can't be chosen.
     */
    public void build() {
        if (weightUnit && !endSet) {
            endValue = UnitUtils.isKg() ? 180f : UnitUtils.isLb() ? 396.8f : 28.342857f;
        }
        initViewParam();
    }

    /** Places the ruler on its default value (within start and end) and reports it. */
    public void initViewParam() {
        moveTo(defaultValue);
    }

    /** Places the ruler on its default value again, after its settings changed. */
    public void refresh() {
        initViewParam();
    }

    public float getValue() {
        return value;
    }

    private float step() {
        return 1f / smallPartitionCount;
    }

    private void moveTo(float newValue) {
        float clamped = Math.max(startValue, Math.min(endValue, newValue));
        // whole small divisions only
        value = Math.round(clamped / step()) * step();
        if (listener != null) {
            listener.onValueChange(value);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int ticks = (int) ((lastX - event.getX()) / tickSpacing);
                if (ticks != 0) {
                    lastX -= ticks * tickSpacing;
                    moveTo(value + ticks * step());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getWidth() / 2f;
        int height = getHeight();
        int firstTick = (int) Math.floor(-middle / tickSpacing);
        for (int i = firstTick; i <= -firstTick; i++) {
            float tickValue = value + i * step();
            if (tickValue < startValue - 1e-4f || tickValue > endValue + 1e-4f) {
                continue;
            }
            long division = Math.round(tickValue / step());
            boolean whole = division % smallPartitionCount == 0;
            float x = middle + i * tickSpacing;
            canvas.drawLine(x, 0, x, whole ? height / 2f : height / 4f, tickPaint);
        }
        canvas.drawLine(middle, 0, middle, height * 0.6f, valuePaint);
        canvas.drawText(String.format("%.1f%s", value, unit), middle, height - 4, valuePaint);
    }
}
