package com.torravel.foreign.system.view.widget.gallery;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * Where a thumbnail sat on the screen (and in which orientation), so the full picture can grow
 * out of it and shrink back into it. The clip values are the share of the full picture, on each
 * side, that the thumbnail's cropped frame hides when the picture is scaled to cover it.
 */
public class AnimationRect implements Parcelable {

    public Rect viewRect;
    public int orientation;

    public AnimationRect() {
    }

    /** The screen rectangle of imageView, or null when it is not laid out. */
    public static AnimationRect buildFromImageView(ImageView imageView) {
        if (imageView == null || imageView.getWidth() == 0) {
            return null;
        }
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        AnimationRect rect = new AnimationRect();
        rect.viewRect = new Rect(location[0], location[1], location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        rect.orientation = imageView.getResources().getConfiguration().orientation;
        return rect;
    }

    public static float getClipLeft(AnimationRect rect, Rect picture) {
        return horizontalClip(rect, picture);
    }

    public static float getClipRight(AnimationRect rect, Rect picture) {
        return horizontalClip(rect, picture);
    }

    public static float getClipTop(AnimationRect rect, Rect picture) {
        return verticalClip(rect, picture);
    }

    public static float getClipBottom(AnimationRect rect, Rect picture) {
        return verticalClip(rect, picture);
    }

    // The picture scaled to cover the thumbnail; what sticks out is cut evenly on both sides.
    private static float coverScale(AnimationRect rect, Rect picture) {
        return Math.max((float) rect.viewRect.width() / picture.width(), (float) rect.viewRect.height() / picture.height());
    }

    private static float horizontalClip(AnimationRect rect, Rect picture) {
        float width = picture.width() * coverScale(rect, picture);
        return width == 0 ? 0 : (width - rect.viewRect.width()) / (2 * width);
    }

    private static float verticalClip(AnimationRect rect, Rect picture) {
        float height = picture.height() * coverScale(rect, picture);
        return height == 0 ? 0 : (height - rect.viewRect.height()) / (2 * height);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(viewRect, flags);
        dest.writeInt(orientation);
    }

    protected AnimationRect(Parcel in) {
        viewRect = in.readParcelable(Rect.class.getClassLoader());
        orientation = in.readInt();
    }

    public static final Creator<AnimationRect> CREATOR = new Creator<AnimationRect>() {
        @Override
        public AnimationRect createFromParcel(Parcel source) {
            return new AnimationRect(source);
        }

        @Override
        public AnimationRect[] newArray(int size) {
            return new AnimationRect[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
