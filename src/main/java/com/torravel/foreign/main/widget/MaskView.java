/*
 * Draws a dim overlay across the whole view with a hole cut out for each model's circle or
 * rectangle, then draws each model's image on top. setMaskDataModels stores the list and asks for
 * a redraw. onDraw then walks the list twice: first to build the clip, then to draw the images.
 * Because the clip is still in effect when the images are drawn, any part of an image that
 * overlaps a hole is not painted.
 */
package com.torravel.foreign.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.torravel.foreign.main.model.MaskDataModel;
import com.dravanex.runcobo.R;

import java.util.List;

public class MaskView extends View {
    /**
     * The caller's list is kept by reference. When it is null or empty, onDraw draws nothing.
     */
    List<MaskDataModel> maskDataModels;


    public MaskView(Context context) {
        super(context);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (maskDataModels == null || maskDataModels.size() == 0) {
            return;
        }
        for (int i = 0; i < maskDataModels.size(); i++) {
            MaskDataModel maskDataModel = maskDataModels.get(i);
            int type = maskDataModel.type;
            if (type == MaskDataModel.TYPE_CIRCLE) {
                Path path = new Path();
                // (x, y) is the top-left corner of the circle's bounding square, so the centre is
                // shifted by the radius. For example, x=10, y=20 and radius=30 give centre (40,
                // 50) and a hole covering 10..70 horizontally and 20..80 vertically.
                path.addCircle(maskDataModel.x + maskDataModel.radius, maskDataModel.y + maskDataModel.radius, maskDataModel.radius, Path.Direction.CCW);
                // DIFFERENCE removes the shape from the clip, so later drawing skips the shape; clips
                // add up across iterations.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
            } else if (type == MaskDataModel.TYPE_RECT) {
                // width and height extend right and down from (x, y). A model whose type is
                // neither circle nor rectangle adds no hole.
                canvas.clipRect(maskDataModel.x, maskDataModel.y, maskDataModel.x + maskDataModel.width, maskDataModel.y + maskDataModel.height, Region.Op.DIFFERENCE);
            }
        }
        // The dim fill is drawn once, after every model's clip.
        paint.setColor(getContext().getResources().getColor(R.color.color_gray_50000000));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        for (MaskDataModel maskDataModel : maskDataModels) {
            paint.setColor(getContext().getResources().getColor(R.color.white));
            // Each model supplies its own image resource. position[0] and position[1] are the
            // image's left and top, and they are independent of the hole's x and y.
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), maskDataModel.imageRes);
            canvas.drawBitmap(bitmap, maskDataModel.position[0], maskDataModel.position[1], paint);
        }

        canvas.restore();
    }

    /**
     * Returns this so calls can be chained. Passing null clears the overlay on the next draw.
     */
    public MaskView setMaskDataModels(List<MaskDataModel> maskDataModels) {
        this.maskDataModels = maskDataModels;
        invalidate();
        return this;
    }
}
