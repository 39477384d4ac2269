// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central),
// written from the app's calls: draws each entry as a bar (stacked parts one on another, in the set's
// colours), optional shadows and value texts, and the selected bar in the set's highlight colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Widens the x axis by half a bar on each side so the outer bars are shown whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        notifyDataSetChanged();
    }

    /** A tap on a stacked bar selects the whole bar rather than one part. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBar;
    }

    @Override
    protected void calcMinMax() {
        // Both y axes take the range of all the data here. MPAndroidChart gives each axis the
        // range of only the data sets that depend on it.
        float half = fitBars ? mData.getBarWidth() / 2f : 0f;
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        calcXRange(mData.getXMin() - half, mData.getXMax() + half);
        moveViewToX(getLowestVisibleX());
    }

    private Highlight highlightFor(int dataSetIndex, BarEntry e) {
        Highlight[] highlighted = getHighlighted();
        if (highlighted == null) return null;
        for (Highlight h : highlighted) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()) return h;
        }
        return null;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float low = getLowestVisibleX(), high = getHighestVisibleX();
        float base = yToPixel(Math.max(mAxisLeft.mAxisMinimum, Math.min(0f, mAxisLeft.mAxisMaximum)));
        int visible = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                if (x + half >= low && x - half <= high) visible++;
            }
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() + half < low || e.getX() - half > high) continue;
                float left = xToPixel(e.getX() - half), right = xToPixel(e.getX() + half);
                mPaint.setStyle(Paint.Style.FILL);
                // The shadow here is a fixed translucent black over the full data height.
                // MPAndroidChart paints it in the data set's bar shadow colour.
                if (drawBarShadow) {
                    mPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                Highlight h = highlightFor(s, e);
                float[] vals = e.getYVals();
                if (vals == null) {
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(left, Math.min(base, yToPixel(e.getY())), right, Math.max(base, yToPixel(e.getY())), mPaint);
                    if (h != null) drawHighlight(canvas, set, left, yToPixel(e.getY()), right, base);
                } else {
                    float pos = 0f, neg = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        float from = vals[k] >= 0 ? pos : neg;
                        float to = from + vals[k];
                        if (vals[k] >= 0) pos = to; else neg = to;
                        mPaint.setColor(set.getColor(k));
                        float top = yToPixel(Math.max(from, to)), bottom = yToPixel(Math.min(from, to));
                        canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), mPaint);
                        if (h != null && !highlightFullBar && h.getStackIndex() == k) drawHighlight(canvas, set, left, top, right, bottom);
                    }
                    if (h != null && (highlightFullBar || h.getStackIndex() < 0)) {
                        drawHighlight(canvas, set, left, yToPixel(pos), right, yToPixel(neg));
                    }
                }
                // Here each entry gets one text, showing its total and placed by drawValueAboveBar
                // alone. MPAndroidChart draws one text per part of a stacked bar and puts a
                // negative value's text on the far side of its bar.
                if (set.isDrawValuesEnabled() && visible < getMaxVisibleCount()) {
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float top = yToPixel(e.getY());
                    float y = drawValueAboveBar ? top - dp(3f) : top + dp(3f) - mTextPaint.ascent();
                    canvas.drawText(formatValue(e.getY()), (left + right) / 2f, y, mTextPaint);
                }
            }
        }
    }

    private void drawHighlight(Canvas canvas, IBarDataSet set, float left, float top, float right, float bottom) {
        mPaint.setColor(set.getHighLightColor());
        mPaint.setAlpha(set.getHighLightAlpha());
        canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), mPaint);
        mPaint.setAlpha(255);
    }

    @Override
    protected int stackIndexAt(Entry e, float y) {
        float[] vals = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        if (vals == null || highlightFullBar) return -1;
        float value = mAxisLeft.mAxisMinimum + (mContent.bottom - y) / mContent.height() * mAxisLeft.getAxisRange();
        if (mAxisLeft.isInverted()) value = mAxisLeft.mAxisMaximum - (value - mAxisLeft.mAxisMinimum);
        float pos = 0f, neg = 0f;
        for (int k = 0; k < vals.length; k++) {
            float from = vals[k] >= 0 ? pos : neg;
            float to = from + vals[k];
            if (vals[k] >= 0) pos = to; else neg = to;
            if (value >= Math.min(from, to) && value <= Math.max(from, to)) return k;
        }
        return -1;
    }

    @Override
    protected MPPointF getMarkerPosition(Entry e, Highlight h) {
        float half = mData.getBarWidth() / 2f;
        if (e.getX() + half < getLowestVisibleX() || e.getX() - half > getHighestVisibleX()) return null;
        float top = e.getY();
        float[] vals = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        if (vals != null && !highlightFullBar && h.getStackIndex() >= 0 && h.getStackIndex() < vals.length) {
            top = 0f;
            for (int k = 0; k <= h.getStackIndex(); k++) if (vals[k] >= 0) top += vals[k];
        }
        return new MPPointF(xToPixel(e.getX()), yToPixel(top));
    }
}
