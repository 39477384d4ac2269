package com.torravel.foreign.wrist.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * A column of PickTimeView: a NumberPicker that can draw a unit (hour, minute) after its selected
 * value, and lean its wheel toward the column next to it.
 */
public class UnitNumberPicker extends NumberPicker {
    /** Leans the wheel to the end of its column (the first column of a row). */
    public static final int STYLE_LEAN_END = 1001;
    /** Leans the wheel to the start of its column (the last column of a row). */
    public static final int STYLE_LEAN_START = 1002;

    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean canvasUnit;
    private String unitString = "";
    private boolean leaning;
    private int style;

    public UnitNumberPicker(Context context) {
        super(context);
    }

    /** lean: whether the wheel leans as style (STYLE_LEAN_END or STYLE_LEAN_START) says. */
    public void setPickerStyle(boolean lean, int style) {
        this.leaning = lean;
        this.style = style;
        invalidate();
    }

    /** Whether the unit is drawn after the selected value. */
    public void setIsCanvasUnit(boolean canvasUnit) {
        this.canvasUnit = canvasUnit;
        invalidate();
    }

    public void setUnitString(String unit) {
        this.unitString = unit == null ? "" : unit;
        invalidate();
    }

    public void setThemeColor(int color) {
        unitPaint.setColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        if (leaning) {
            canvas.translate(style == STYLE_LEAN_END ? getWidth() / 4f : -getWidth() / 4f, 0);
        }
        super.draw(canvas);
        if (canvasUnit && getDisplayedValues() != null && getChildCount() > 0 && getChildAt(0) instanceof EditText) {
            // the unit follows the selected value, in the value's size, on the wheel's middle line
            EditText input = (EditText) getChildAt(0);
            unitPaint.setTextSize(input.getTextSize() * 0.6f);
            String value = getDisplayedValues()[getValue() - getMinValue()];
            float x = getWidth() / 2f + input.getPaint().measureText(value) / 2f + 4;
            float y = getHeight() / 2f + input.getTextSize() / 2f - input.getPaint().descent();
            canvas.drawText(unitString, x, y, unitPaint);
        }
        canvas.restoreToCount(save);
    }
}
