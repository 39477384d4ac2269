/*
 * Draws a centred hint line and then, once setReport has supplied an item, the item's bar
 * drawable, a marker drawable placed by the item's marker position, and the item's labels spread
 * evenly beneath. All vertical spacing is derived from the text size, so the layout follows the
 * screen density. setReport stores the item and hint and calls invalidate, so onDraw repaints with
 * them.
 */
package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import shared.lib.core.report.model.ReportItem;

/**
 * The goal screen's bar: the hint (the current weight) above, the item's bar across the width,
 * its marker over one of eight slots (0 below the range, 1 to 6 within, 7 above), and the labels
 * (low, standard, high) under the bar's thirds.
 */
public class SetGoalBarView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ReportItem item;
    private String hint = "";

    public SetGoalBarView(Context context) {
        this(context, null);
    }

    public SetGoalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        // 14 dp converted to pixels, so at density 2 the text is 28 px.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setReport(ReportItem item, String hint, String unit) {
        this.item = item;
        this.hint = hint;
        // The hint is drawn on the canvas rather than held in a TextView, so it is set as the
        // content description for accessibility services to read.
        setContentDescription(hint);
        invalidate();
    }

    public String getHint() {
        return hint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lineHeight is the unit for every vertical offset: a 28 px text size gives 42, so the
        // hint baseline is at 42, the bar spans 84 to 98 and the marker 70 to 84.
        float lineHeight = textPaint.getTextSize() * 1.5f;
        canvas.drawText(hint, getWidth() / 2f, lineHeight, textPaint);
        // The hint is still drawn without an item; before setReport it is the empty string.
        if (item == null) {
            return;
        }
        int barTop = (int) (lineHeight * 2);
        int barHeight = (int) (lineHeight / 3);
        Drawable bar = ContextCompat.getDrawable(getContext(), item.getGoalBarDrawable());
        if (bar != null) {
            bar.setBounds(0, barTop, getWidth(), barTop + barHeight);
            bar.draw(canvas);
        }
        float slot = getWidth() / 8f;
        Drawable marker = ContextCompat.getDrawable(getContext(), item.getMarkerDrawable());
        if (marker != null) {
            // With an 800 px width each slot is 100 px, so marker position 3 covers x 300 to 400.
            int left = (int) (item.getMarkerPosition() * slot);
            marker.setBounds(left, barTop - barHeight, (int) (left + slot), barTop);
            marker.draw(canvas);
        }
        String[] labels = item.getLabels();
        for (int i = 0; i < labels.length; i++) {
            // Label i is centred at width*(2i+1)/(2n): three labels on 900 px sit at 150, 450 and
            // 750, with the baseline one line below the bar.
            canvas.drawText(labels[i], getWidth() * (2 * i + 1) / (2f * labels.length), barTop + barHeight + lineHeight, textPaint);
        }
    }
}
