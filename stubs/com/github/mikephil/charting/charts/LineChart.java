// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central),
// written from the app's calls: draws each data set as a line through its entries, each segment in
// the set's colour for the entry it starts at, and a dot on the selected entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1.5f));
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i + 1 < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i), b = set.getEntryForIndex(i + 1);
                mPaint.setColor(set.getColor(i));
                canvas.drawLine(xToPixel(a.getX()), yToPixel(a.getY()), xToPixel(b.getX()), yToPixel(b.getY()), mPaint);
            }
        }
        Highlight[] highlighted = getHighlighted();
        if (highlighted != null) {
            mPaint.setStyle(Paint.Style.FILL);
            for (Highlight h : highlighted) {
                LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
                mPaint.setColor(set.getColor());
                canvas.drawCircle(xToPixel(h.getX()), yToPixel(h.getY()), dp(3f), mPaint);
            }
        }
    }

    @Override
    protected MPPointF getMarkerPosition(Entry e, Highlight h) {
        if (e.getX() < getLowestVisibleX() || e.getX() > getHighestVisibleX()) return null;
        return new MPPointF(xToPixel(e.getX()), yToPixel(e.getY()));
    }
}
