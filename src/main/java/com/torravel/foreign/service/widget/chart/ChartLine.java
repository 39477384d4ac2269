/*
 * Draws one chart segment between two ChartPoint objects, reading their current coordinates at
 * draw time, so shifting the points moves the drawn line.
 */
package com.torravel.foreign.service.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 用于画一个图例点到下一个图例点的线段
 */
public class ChartLine {
    public ChartPoint start;
    public ChartPoint end;

    public ChartLine(ChartPoint start, ChartPoint end) {
        this.start = start;
        this.end = end;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }

    /**
     * Each endpoint recomputes x from its own origin, so repeated calls replace the previous
     * offset instead of adding to it.
     */
    public void setOffset(float offset) {
        start.setOffset(offset);
        end.setOffset(offset);
    }
}
