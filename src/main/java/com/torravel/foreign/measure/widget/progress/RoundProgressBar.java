/*
 * Draws a circular progress indicator: a full ring in one colour, then an arc or pie wedge in a
 * second colour whose sweep is progress out of max, with an optional centred percentage. Colours,
 * sizes, max, text visibility and style come from styled XML attributes in the three-argument
 * constructor, and the setters change them afterwards. Only setProgress requests a redraw; the
 * other setters take effect on the next draw.
 */
package com.torravel.foreign.measure.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.runcobo.R;
import app.core.common.base.util.log.LogUtils;

public class RoundProgressBar extends View
{

    /**
     * One paint is shared by the ring, the text and the arc, so onDraw sets its colour and stroke
     * width again before each part.
     */
    private Paint paint;

    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;

    private int max;
    private int progress;
    private boolean textVisible;
    /**
     * Either STYLE_STROKE, which draws an arc outline and allows the percentage text, or
     * STYLE_FILL, which draws a pie wedge with no text.
     */
    private int style;

    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize()
    {
        return textSize;
    }
    public void setTextSize(float textSize) 
    {
        this.textSize = textSize;
    }
    
    public float getRoundWidth()
    {
        return roundWidth;
    }
    
    public void setRoundWidth(float roundWidth) 
    {
        this.roundWidth = roundWidth;
    }
    
    public synchronized int getMax()
    {
        return max;
    }
    public synchronized void setMax(int max)
    {
        if(max < 0)
        {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress()
    {
        return progress;
    }
    
    /**
     * Negative values throw, and values above max are clamped to max, so with max 100 a call with
     * 130 stores 100. postInvalidate lets this be called from a non-UI thread.
     */
    public synchronized void setProgress(int progress)
    {
        if(progress < 0)
        {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if(progress > max)
        {
            progress = max;
        }
        if(progress <= max)
        {
            this.progress = progress;
            postInvalidate();
        }
        
    }

    public RoundProgressBar(Context context)
    {
        this(context, null);
    }
    public RoundProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by their position in the RoundProgressBar styleable array, and each
     * falls back to a default when it is absent. The TypedArray is recycled once every value has
     * been copied into a field.
     */
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        paint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        
        circleColor = mTypedArray.getColor(4, 0xFFFF0000);
        circleProgressColor = mTypedArray.getColor(5, 0xFF00FF00);
        textColor = mTypedArray.getColor(2, 0xFF00FF00);
        textSize = mTypedArray.getDimension(3, 15);
        roundWidth = mTypedArray.getDimension(6, 5);
        max = mTypedArray.getInteger(0, 100);
        textVisible = mTypedArray.getBoolean(7, true);
        style = mTypedArray.getInt(1, STYLE_STROKE);
        
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The view width alone sets the centre on both axes. The radius is pulled in by half the
        // stroke width so the ring's outer edge touches the view edge: width 200 and roundWidth 10
        // give centre 100 and radius 95.
        int centre = getWidth()/2;
        int radius = (int) (centre - roundWidth / 2);

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        String str = centre + "";

        LogUtils.log("log",str);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // This uses float division, then truncation: progress 37 of max 150 gives 24.66, shown as
        // 24%.
        int percent = (int) (((float)progress / (float)max) * 100);
        float textWidth = paint.measureText(percent + "%");
        
        // The text is skipped at 0% and for STYLE_FILL. A baseline at the centre plus half the
        // text size roughly centres it vertically.
        if (textVisible && percent!=0 && style == STYLE_STROKE)
        {
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize/2, paint);
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);
        switch (style)
        {
        case STYLE_STROKE:
        {
            paint.setStyle(Paint.Style.STROKE);
            // The arc starts at -90 degrees, the top of the circle, and sweeps clockwise. Integer
            // maths gives 360*37/150 = 88 degrees, and max 0 draws no arc.
            canvas.drawArc(oval, -90, max == 0 ? 0 : 360 * progress / max, false, paint);
            break;
        }
        case STYLE_FILL:
        {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // With useCenter true the arc is closed to the centre as a filled wedge; nothing is
            // drawn at zero progress.
            if(progress !=0)
                canvas.drawArc(oval, -90, 360 *progress / max, true, paint); 
            break;
        }
        }
        
    }

}
