// Stand-in for the IntensifyImageView library (me.kareluo.intensify:image), which the registry
// doesn't serve. The library shows large pictures in tiles with zoom; this one shows the picture
// at path fitted to the view, with the parts the app clips away during its animations hidden,
// and reports single taps.
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class IntensifyImageView extends ImageView {

    private Bitmap image;
    private IntensifyImage.OnSingleTapListener singleTapListener;
    // The share of the picture hidden on each side, 0 to 1.
    private float clipLeft;
    private float clipTop;
    private float clipRight;
    private float clipBottom;
    private final GestureDetector gestures;

    public IntensifyImageView(Context context) {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    Rect shown = imageRect();
                    singleTapListener.onSingleTap(shown != null && shown.contains((int) e.getX(), (int) e.getY()));
                }
                return true;
            }
        });
    }

    /** Shows the picture stored at path. */
    public void setImage(String path) {
        image = BitmapFactory.decodeFile(path);
        setImageBitmap(image);
    }

    public int getImageWidth() {
        return image == null ? 0 : image.getWidth();
    }

    public int getImageHeight() {
        return image == null ? 0 : image.getHeight();
    }

    public void setOnSingleTapListener(IntensifyImage.OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setClipLeft(float clip) {
        clipLeft = clip;
        invalidate();
    }

    public void setClipTop(float clip) {
        clipTop = clip;
        invalidate();
    }

    public void setClipRight(float clip) {
        clipRight = clip;
        invalidate();
    }

    public void setClipBottom(float clip) {
        clipBottom = clip;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect shown = imageRect();
        if (shown == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.clipRect(shown.left + shown.width() * clipLeft, shown.top + shown.height() * clipTop,
                shown.right - shown.width() * clipRight, shown.bottom - shown.height() * clipBottom);
        super.onDraw(canvas);
        canvas.restore();
    }

    /** Where the fitted picture lies in the view, or null without one. */
    private Rect imageRect() {
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        int w = (int) (image.getWidth() * scale);
        int h = (int) (image.getHeight() * scale);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
