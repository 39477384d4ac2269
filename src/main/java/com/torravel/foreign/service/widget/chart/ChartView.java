package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.base.common.data.model.chart.ChartEntry;
import app.common.ui.support.util.DensityUtils;

/**
 * A line chart of one period: its entries (x the place in the period, from 0 to slots - 1, y the
 * value) as points joined by lines, the values spread over the height. scrollPage moves the drawn
 * period out sideways (ChartScrollAnimator) and then shows what the caller sets for the next one.
 */
public class ChartView extends View {

    final List<ChartPoint> points = new ArrayList<>();
    final List<ChartLine> lines = new ArrayList<>();
    final ChartScrollAnimator scrollAnimator = new ChartScrollAnimator(this);

    private List<ChartEntry> entries = Collections.emptyList();
    private int slots = 1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(2));
        setLineColor(Color.GRAY);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        pointPaint.setColor(color);
        invalidate();
    }

    /** The entries of the period shown, over its slots places. */
    public void setEntries(List<ChartEntry> entries, int slots) {
        this.entries = entries;
        this.slots = Math.max(1, slots);
        layoutPoints();
        invalidate();
    }

    public List<ChartPoint> getPoints() {
        return points;
    }

    /** Whether the drawn period is being scrolled out. */
    public boolean isScrolling() {
        return scrollAnimator.running;
    }

    /**
     * Scrolls the drawn period out, to the left for the next one (direction 1) or to the right for
     * the one before (-1); then runs then, which sets the entries of that period.
     */
    public void scrollPage(int direction, Runnable then) {
        scrollAnimator.endAction = then;
        scrollAnimator.animateTo(0, -direction * getWidth());
    }

    /** Moves every point (and so every line) sideways from where its entry puts it. */
    public void setOffset(float offset) {
        for (ChartPoint point : points) {
            point.setOffset(offset);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPoints();
    }

    private void layoutPoints() {
        points.clear();
        lines.clear();
        if (entries.isEmpty() || getWidth() == 0) return;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ChartEntry entry : entries) {
            min = Math.min(min, entry.y);
            max = Math.max(max, entry.y);
        }
        float pad = DensityUtils.dpToPx(12);
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        ChartPoint last = null;
        for (ChartEntry entry : entries) {
            float x = pad + (slots == 1 ? width / 2 : entry.x * width / (slots - 1));
            // a period of one value draws it across the middle
            float y = max == min ? pad + height / 2 : pad + (max - entry.y) * height / (max - min);
            ChartPoint point = new ChartPoint(x, y);
            point.entry = entry;
            points.add(point);
            if (last != null) lines.add(new ChartLine(last, point));
            last = point;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ChartLine line : lines) {
            line.draw(canvas, linePaint);
        }
        float radius = DensityUtils.dpToPx(3);
        for (ChartPoint point : points) {
            canvas.drawCircle(point.x, point.y, radius, pointPaint);
        }
    }
}
