/*
 * Draws a thin gray line across the full width of the view and a thicker theme-colored bar over
 * the selected tab's share of that width, which tabCount splits evenly. The setters return the
 * view for chaining. setCurTab and setThemeColor redraw the view; setTabCount does not.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.runcobo.R;

import app.common.ui.support.util.DensityUtils;

//画一条跟Tab一样长的线
public class ChartTabsBottomLineView extends View {

    private int tabCount;
    private int curTab = 0;
    private int themeColor;

    public ChartTabsBottomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineWidth = DensityUtils.dpToPx(1);
        float selectWidth = DensityUtils.dpToPx(5);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_gray_dfdfdf));
        paint.setStrokeWidth(lineWidth);
        // Using half the stroke width as y keeps each stroke flush with the top edge instead of
        // clipped by it.
        canvas.drawLine(0, lineWidth / 2, getWidth(), lineWidth / 2, paint);

        // This is integer division: a width of 1000 with 3 tabs gives 333, so tab 1 spans 333 to
        // 666. tabCount must be set above 0 before drawing.
        float segWidth = getWidth() / tabCount;
        float startX = segWidth * curTab;

        paint.setColor(themeColor);
        paint.setStrokeWidth(selectWidth);
        canvas.drawLine(startX, selectWidth / 2, startX + segWidth, selectWidth / 2, paint);
    }

    public ChartTabsBottomLineView setCurTab(int tab) {
        curTab = tab;
        invalidate();
        return this;
    }

    public ChartTabsBottomLineView setTabCount(int tabCount) {
        this.tabCount = tabCount;
        return this;
    }

    public ChartTabsBottomLineView setThemeColor(int color) {
        themeColor = color;
        invalidate();
        return this;
    }
}
