/*
 * Computes where an image actually appears on screen inside a view, assuming FIT_CENTER scaling.
 * It first finds the view's screen bounds, then shrinks them by the padding and by the centering
 * inset of the scaled image. The image size comes either from a bitmap drawable or from the
 * large-image view.
 */
package com.torravel.foreign.system.view.widget.gallery;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import me.kareluo.intensify.image.IntensifyImageView;

/**
 * 找出图片的精确位置
 */
public class ImageRectUtils {

    /**
     * 获取imageView中图片的匹配矩形
     */
    public static Rect getBitmapDisplayRect(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap image = null;

        // Only a bitmap drawable exposes a size here; any other drawable, or none, yields null.
        if (drawable instanceof BitmapDrawable) {
            image = ((BitmapDrawable) drawable).getBitmap();
        }

        if (image != null) {
            return computeDisplayRect(imageView, image.getWidth(), image.getHeight());

        }

        return null;
    }

    public static Rect getDisplayRect(IntensifyImageView imageView){
        return computeDisplayRect(imageView, imageView.getImageWidth(), imageView.getImageHeight());
    }


    public static Rect computeDisplayRect(View imageV, int bitmapWidth, int bitmapHeight) {
        Rect rect = new Rect();
        // Global bounds
        if (!imageV.getGlobalVisibleRect(rect)) {
            // Local bounds
            int[] location = new int[2];
            // When no part of the view is visible, the screen position plus the view size are used
            // as the bounds instead.
            imageV.getLocationOnScreen(location);
            rect.left = location[0];
            rect.top = location[1];
            rect.right = rect.left + imageV.getWidth();
            rect.bottom = rect.top + imageV.getHeight();
        }

        // These hold the content width and height: the view size minus the padding on both sides.
        int horizontalPadding = imageV.getWidth() - imageV.getPaddingLeft() - imageV.getPaddingRight();
        int verticalPadding = imageV.getHeight() - imageV.getPaddingTop() - imageV.getPaddingBottom();

        //此方法假设图片的scale type是FIT_CENTER
        float scale = ((float) horizontalPadding) / bitmapWidth;
        float verticalScale = ((float) verticalPadding) / bitmapHeight;
        // The smaller ratio wins so the whole image fits. A 500x500 bitmap in a 1000x800 content
        // area gets scale 1.6 and shows at 800x800, leaving deltaX 100 and deltaY 0.
        if (scale > verticalScale) {
            scale = verticalScale;
        }

        int displayHeight = (int) (bitmapHeight * scale);
        int displayWidth = (int) (bitmapWidth * scale);

        int deltaX = (horizontalPadding - displayWidth) / 2;
        int deltaY = (verticalPadding - displayHeight) / 2;

        // The inset is taken from the view bounds plus the padding on each side, so the result is
        // the image rect inside the content area.
        rect.set(rect.left + imageV.getPaddingLeft() + deltaX,
                rect.top + imageV.getPaddingTop() + deltaY,
                rect.right - imageV.getPaddingRight() - deltaX,
                rect.bottom - imageV.getPaddingBottom() - deltaY);

        return rect;
    }


}
