/*
 * Shows the image with any chosen corners cut to quarter-ellipse curves. draw() renders the whole
 * view, background included, into an offscreen ARGB bitmap. For each enabled corner (all four when
 * roundAll is set) it paints the region outside the arc with a DST_OUT paint, which makes those
 * pixels transparent. The bitmap is then copied to the real canvas. Corner size is cornerWidth by
 * cornerHeight pixels, taken from XML attributes or from 20dp in code-only construction.
 */
package com.torravel.foreign.measure.widget.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravanex.runcobo.R;

/**
 * 四角圆角图片
 */
public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Horizontal and vertical radii of each corner arc, in pixels once initAttrs has run.
     */
    private int cornerWidth = 20;
    private int cornerHeight = 20;
    
    private Paint cornerPaint;
    private Paint bitmapPaint;
    
    private boolean roundTopLeft = false;
    private boolean roundTopRight = false;
    private boolean roundBottomRight = false;
    private boolean roundBottomLeft = false;
    
    /**
     * When true, all four corners are cut whatever the per-corner flags say.
     */
    private boolean roundAll = false;
    
    /**
     * Reused on every draw; each drawX method resets its path before rebuilding it.
     */
    private Path topLeftPath;
    private Path bottomLeftPath;
    private Path bottomRightPath;
    private Path topRightPath;
   
    public RoundCornerImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    
    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {//有属性时
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
            //圆角宽
            cornerWidth = typedArray.getDimensionPixelSize(5, cornerWidth);
            //圆角高
            cornerHeight = typedArray.getDimensionPixelSize(4, cornerHeight);
            //左上角是否是圆角
            roundTopLeft = typedArray.getBoolean(1, false);
            //右上角是否是圆角
            roundTopRight = typedArray.getBoolean(3, false);
            //右下角是否是圆角
            roundBottomRight = typedArray.getBoolean(2, false);
            //左下角是否是圆角
            roundBottomLeft = typedArray.getBoolean(0, false);
            //四个角是否是圆角
            roundAll = typedArray.getBoolean(6, false);
            typedArray.recycle();
        } else {//纯代码实现
            //默认以dp来赋值
            cornerWidth *= context.getResources().getDisplayMetrics().density;
            cornerHeight *= context.getResources().getDisplayMetrics().density;
            roundTopLeft = false;
            roundTopRight = false;
            roundBottomRight = false;
            roundBottomLeft = false;
            roundAll = false;
        }
        
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT keeps the destination scaled by one minus the source alpha, so this opaque paint
        // erases everything under a corner path; the colour itself never appears.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        
        bitmapPaint = new Paint();
        // No xfermode means plain source-over when the finished bitmap is copied out.
        bitmapPaint.setXfermode(null);
       
        topLeftPath = new Path();
        bottomLeftPath = new Path();
        bottomRightPath = new Path();
        topRightPath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap throws on a zero or negative size, so nothing is drawn before
        // layout.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // A fresh bitmap per frame means the erased corners never affect the real canvas, only
        // this copy.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // The corner paths must be drawn after super.draw, because DST_OUT can only erase pixels
        // that already exist.
        super.draw(bitmapCanvas);
        if(roundAll){
            drawTopLeft(bitmapCanvas);
            drawTopRight(bitmapCanvas);
            drawBottomRight(bitmapCanvas);
            drawBottomLeft(bitmapCanvas);
        }else{
            if(roundTopLeft){
                drawTopLeft(bitmapCanvas);
            }
            if(roundTopRight){
                drawTopRight(bitmapCanvas);
            }
            if(roundBottomRight){
                drawBottomRight(bitmapCanvas);
            }
            if(roundBottomLeft){
                drawBottomLeft(bitmapCanvas);
            }
        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Recycled as soon as it is copied, since each draw allocates its own.
        bitmap.recycle();
    }
    
    /**
     * The path runs from (0, cornerHeight) up to the origin, across to (cornerWidth, 0), then
     * along the arc of an ellipse centred at (cornerWidth, cornerHeight), sweeping -90 degrees
     * back to the start. With 20 x 20 it encloses the area between the corner point and the
     * quarter circle centred at (20,20).
     */
    private void drawTopLeft(Canvas canvas){
        topLeftPath.reset();
        topLeftPath.moveTo(0, cornerHeight);
        topLeftPath.lineTo(0, 0);
        topLeftPath.lineTo(cornerWidth,0);
        topLeftPath.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2), -90, -90);
        topLeftPath.close();
        canvas.drawPath(topLeftPath, cornerPaint);
    }
    
    /**
     * Mirror of the top-left corner: the arc starts at the bottom point (90 degrees) and sweeps to
     * the left point of the ellipse centred at (cornerWidth, height - cornerHeight).
     */
    private void drawBottomLeft(Canvas canvas){
        bottomLeftPath.reset();
        bottomLeftPath.moveTo(0, getHeight() - cornerHeight);
        bottomLeftPath.lineTo(0, getHeight());
        bottomLeftPath.lineTo(cornerWidth, getHeight());
        bottomLeftPath.arcTo(new RectF(0, getHeight() - cornerHeight * 2, cornerWidth * 2, getHeight()), 90, 90);
        bottomLeftPath.close();
        canvas.drawPath(bottomLeftPath, cornerPaint);
    }
    
    /**
     * The arc goes from the right point (0 degrees) to the bottom point (90 degrees) of the
     * ellipse centred at (width - cornerWidth, height - cornerHeight); the path closes on the
     * corner point.
     */
    private void drawBottomRight(Canvas canvas){
        bottomRightPath.reset();
        bottomRightPath.moveTo(getWidth() - cornerWidth, getHeight());
        bottomRightPath.lineTo(getWidth(), getHeight());
        bottomRightPath.lineTo(getWidth(), getHeight() - cornerHeight);
        bottomRightPath.arcTo(new RectF(getWidth() - cornerWidth * 2, getHeight() - cornerHeight * 2, getWidth(), getHeight()), 0, 90);
        bottomRightPath.close();
        canvas.drawPath(bottomRightPath, cornerPaint);
    }
    
    /**
     * The arc runs from the top point (-90 degrees) clockwise to the right point of the ellipse
     * centred at (width - cornerWidth, cornerHeight).
     */
    private void drawTopRight(Canvas canvas){
        topRightPath.reset();
        topRightPath.moveTo(getWidth(), cornerHeight);
        topRightPath.lineTo(getWidth(), 0);
        topRightPath.lineTo(getWidth() - cornerWidth, 0);
        topRightPath.arcTo(new RectF(getWidth() - cornerWidth * 2, 0, getWidth(), cornerHeight * 2), -90, 90);
        topRightPath.close();
        canvas.drawPath(topRightPath, cornerPaint);
    }
}
