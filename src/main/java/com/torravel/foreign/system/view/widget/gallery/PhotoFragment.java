/*
 * Shows one downloaded image file in a zoomable view and animates it between the thumbnail
 * rectangle it was opened from and its fitted full-screen position. On the first pre-draw it
 * places the view over the source rectangle, then animates scale, translation and clipping back to
 * identity. Closing runs the reverse, moving the image onto the stored rectangle while the
 * background animator plays. Both directions use the arguments bundle written by newInstance and
 * the fit-center rectangle math of ImageRectUtils.
 */
package com.torravel.foreign.system.view.widget.gallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dravanex.runcobo.R;

import me.kareluo.intensify.image.IntensifyImageView;
import me.kareluo.intensify.image.IntensifyImage;

/**
 * 负责显示单张图片.支持动画
 */
public class PhotoFragment extends Fragment {

    private static final int ICON_SIZE_DP = 48;
    private static final int DELAY_MS_EXTRA = 3000;
    private static final int DELAY_MS_LONG = 2000;
    private ImageView imageView;
    private IntensifyImageView photoView;
    /**
     * Length in milliseconds shared by the entry and exit animations.
     */
    public static final int ANIMATION_DURATION_MS = 300;

    boolean showFlag = false;

    /**
     * 从大图片返回原来的位置
     */
    private void animateBackToRect(final ObjectAnimator backgroundAnimator) {
        AnimationRect originalRect = getArguments().getParcelable("rect");
        // Without a source rectangle, without a display rectangle, or when the orientation differs
        // from the one recorded in the rectangle, the image simply fades out together with the
        // background.
        if (originalRect == null) {
            photoView.animate().alpha(0);
            backgroundAnimator.start();
            return;
        }
        Rect dst = originalRect.viewRect;

        Rect displayRect = ImageRectUtils.getDisplayRect(photoView);
        if (displayRect == null) {
            photoView.animate().alpha(0);
            backgroundAnimator.start();
            return;
        }

        if (ScreenUtils.getOrientation(getActivity()) != originalRect.orientation) {
            photoView.animate().alpha(0);
            backgroundAnimator.start();
            return;
        }

        final float toScale;
        // Scales toward the side that makes the image cover the target. A 1000x500 display rect
        // going into a 200x200 thumbnail is wider, so toScale is 200/500 = 0.4, giving 400x200;
        // the clip animation trims the extra width.
        if (((float) displayRect.width()) / displayRect.height() > ((float) dst.width()) / dst.height()) {
            //目标图片比例比dst宽，所以缩小缩放比例的时候，以高度为准
            //以高度为准，高度缩放到原图的高度
            toScale = ((float) dst.height()) / displayRect.height();
        } else {
            toScale = ((float) dst.width()) / displayRect.width();
        }

        final int deltaY = dst.top - displayRect.top;
        final int deltaX = dst.left - displayRect.left;
        // The pivot sits at the top-left corner of the image as centered inside the view. Scaling
        // therefore keeps that corner fixed, and the deltaX and deltaY translation lands it on the
        // thumbnail's corner.
        photoView.setPivotY((photoView.getHeight() - displayRect.height()) / 2);
        photoView.setPivotX((photoView.getWidth() - displayRect.width()) / 2);

        photoView.animate().translationX(deltaX)
                .translationY(deltaY).scaleY(toScale).scaleX(toScale).setDuration(ANIMATION_DURATION_MS)
                .setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
            @Override
            public void run() {
                // After the move finishes, the image fades out over 200 ms.
                photoView.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        //背景动画
        AnimatorSet backSet=new AnimatorSet();
        backSet.setDuration(ANIMATION_DURATION_MS);
        backSet.setInterpolator(new AccelerateDecelerateInterpolator());
        backSet.playTogether(backgroundAnimator);
        // Clip edges grow from zero to the amounts AnimationRect derives from the two rectangles,
        // in step with the background animator over the same duration.
        backSet.playTogether(ObjectAnimator.ofFloat(photoView, "clipBottom", 0, AnimationRect.getClipBottom(originalRect, displayRect)));
        backSet.playTogether(ObjectAnimator.ofFloat(photoView, "clipRight", 0, AnimationRect.getClipRight(originalRect, displayRect)));
        backSet.playTogether(ObjectAnimator.ofFloat(photoView, "clipTop", 0, AnimationRect.getClipTop(originalRect, displayRect)));
        backSet.playTogether(ObjectAnimator.ofFloat(photoView, "clipLeft", 0, AnimationRect.getClipLeft(originalRect, displayRect)));
        backSet.start();
    }

    public static PhotoFragment newInstance(String path, AnimationRect rect, boolean animationIn, Boolean flag) {
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putParcelable("rect", rect);
        bundle.putBoolean("animationIn", animationIn);
        bundle.putBoolean("showFlag", flag);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gallery_general_layout, container, false);

        photoView = (IntensifyImageView)root.findViewById(R.id.intensify_image);
        // A single tap closes the page through the activity's back handling, which is skipped once
        // the fragment is detached.
        photoView.setOnSingleTapListener(new IntensifyImage.OnSingleTapListener(){
            @Override
            public void onSingleTap(boolean b) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        final String path = getArguments().getString("path");
        final boolean needsAnimation = getArguments().getBoolean("animationIn");
        final AnimationRect animationRect = getArguments().getParcelable("rect");

        showFlag = getArguments().getBoolean("showFlag");

        photoView.setImage(path);
        // Clears the entry flag in the arguments once the entry animation ends or is skipped, so a
        // recreated view shows the image in place.
        final Runnable resetAnimationIn = new Runnable() {
            @Override
            public void run() {
                getArguments().putBoolean("animationIn", false);
            }
        };



        // Waiting for pre-draw ensures the view has been measured, which the display rectangle and
        // pivot math need. The listener removes itself so this setup runs only once.
        photoView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (animationRect == null) {
                    //not animated
                    photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                    resetAnimationIn.run();
                    return true;
                } else {
                    Rect src = new Rect(animationRect.viewRect);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the image bounds are read, so the file's dimensions are known without
                    // decoding pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);

                    int bitmapWidth = options.outWidth;
                    int bitmapHeight = options.outHeight;

                    //动画结束以后的显示矩形
                    Rect dst = ImageRectUtils.computeDisplayRect(photoView, bitmapWidth, bitmapHeight);
                    if (dst == null) {
                        photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                        resetAnimationIn.run();
                        return true;
                    }

                    // The entry scale mirrors the exit. With a 200x200 source and a 1000x500
                    // destination, width gives 5, but 200 x 5 exceeds 500, so height gives 2.5 and
                    // the view starts at 1/2.5 = 0.4.
                    float scale = ((float) dst.width()) / src.width();
                    if (src.height() * scale > dst.height()) {
                        //目标图片比例比dst宽，所以缩小缩放比例的时候，以高度为准
                        //以高度为准，高度缩放到原图的高度
                        scale = ((float) dst.height()) / src.height();
                    }

                    // The starting offset puts the image's corner on the source rectangle;
                    // animating translation and scale back to 0 and 1 carries it to its fitted
                    // place.
                    int deltaY = src.top - dst.top;
                    int deltaX = src.left - dst.left;
                    photoView.setPivotY((photoView.getHeight() - dst.height()) / 2);
                    photoView.setPivotX((photoView.getWidth() - dst.width()) / 2);
                    photoView.setScaleX(1.0f / scale);
                    photoView.setScaleY(1.0f / scale);
                    photoView.setTranslationX(deltaX);
                    photoView.setTranslationY(deltaY);
                    photoView.animate().translationY(0).translationX(0).scaleY(1).scaleX(1).setDuration(ANIMATION_DURATION_MS)
                            .setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(resetAnimationIn);

                    AnimatorSet forSet=new AnimatorSet();
                    forSet.setDuration(ANIMATION_DURATION_MS);
                    forSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    // Clipping starts at the amounts AnimationRect computes for the source and
                    // shrinks to zero, revealing the full image.
                    forSet.playTogether(ObjectAnimator.ofFloat(photoView, "clipBottom", AnimationRect.getClipBottom(animationRect, dst), 0));
                    forSet.playTogether(ObjectAnimator.ofFloat(photoView, "clipRight", AnimationRect.getClipRight(animationRect, dst), 0));
                    forSet.playTogether(ObjectAnimator.ofFloat(photoView, "clipTop", AnimationRect.getClipTop(animationRect, dst), 0));
                    forSet.playTogether(ObjectAnimator.ofFloat(photoView, "clipLeft", AnimationRect.getClipLeft(animationRect, dst), 0));
                    forSet.start();
                    photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            }
        });

        return root;
    }

    public void closeWithAnimation(final ObjectAnimator backgroundAnimator) {
        // Turning off the activity's pending window transition leaves the fragment's own animation
        // as the only visible exit effect.
        getActivity().overridePendingTransition(0, 0);
        animateBackToRect(backgroundAnimator);
    }

}
