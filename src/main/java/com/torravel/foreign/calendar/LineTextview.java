/*
 * TextView that draws a diagonal line over its own text, from near the top-right corner to near
 * the bottom-left, in the color R.color.text_enable.
 */
package com.torravel.foreign.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravanex.runcobo.R;

@SuppressLint("AppCompatCustomView")
public class LineTextview extends TextView{

    private Context context;
    private Paint linePaint;
    private int lineColor;

    public LineTextview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPaint();
    }

    /**
     * dp转px
     *
     * @param context
     * @param dipValue
     * @return
     */
    private int dipToPx(Context context, float dipValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dipValue * scale + 0.5f);
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineColor = getResources().getColor(R.color.text_enable);
        linePaint.setColor(lineColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the line lies on top of it.
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        //画线条
        canvas.drawLine(width,dipToPx(context,2),0,height-dipToPx(context,3),linePaint);
    }
}
