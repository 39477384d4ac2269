/*
 * Gives a view a pressed look. pressDown animates it to 0.95 scale and a translationZ of 0.1, and
 * release animates it back to scale 1 and the Z saved at the first press. The two calls share that
 * Z through a view tag under R.id.press_origin_z. Without the tag, release returns Z to 0. The
 * IfClickable variants do nothing for non-clickable views.
 */
package shared.base.common.core.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import shared.base.common.core.R;

/**
 * <p>
 * detail:处理按压时对View的属性值操作
 */
public class ViewPressAnimator {

    /**
     * 时长300
     */
    private static final int DURATION_MS = 300;

    /**
     * 缩放值
     */
    private static final float PRESSED_SCALE = 0.95f;

    /**
     * 位移值
     */
    private static final float PRESSED_Z = 0.1f;

    /**
     * Tension 3 makes each animation pass its target and settle back, so scale dips below 0.95
     * before resting there.
     */
    private static OvershootInterpolator INTERPOLATOR = new
            OvershootInterpolator(3.f);

    private static final int TAG_ORIGIN_Z = 1001;

    public static void pressDown(View view) {
        try {
            float origin = 0;
            int tagId = R.id.press_origin_z;
            Object oldTag = view.getTag(tagId);
            if (Build.VERSION.SDK_INT >= 21) {
                origin = view.getTranslationZ();
                // Saved only when no Float is stored yet, so later presses keep the first Z rather
                // than a raised value from an unfinished animation.
                if (oldTag == null || !(oldTag instanceof Float)) {
                    view.setTag(tagId, origin);
                }
            }
            // Scale starts from the current value, so a press during a running release continues
            // from wherever the view is.
            ObjectAnimator o = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationZ", origin, PRESSED_Z),
                    PropertyValuesHolder.ofFloat("scaleX", view.getScaleX(), PRESSED_SCALE),
                    PropertyValuesHolder.ofFloat("scaleY", view.getScaleY(), PRESSED_SCALE)
            ).setDuration(DURATION_MS);
            o.setInterpolator(INTERPOLATOR);
            o.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void release(View view) {
        try {
            float prevZ = 0;
            float vZ = 0;
            // 读取按下时保存的原始Z值
            Object tag = view.getTag(R.id.press_origin_z);
            if (Build.VERSION.SDK_INT >= 21) {
                vZ = view.getTranslationZ();
                // Below API 21 both Z values stay 0, so only the scale visibly changes.
                if (tag != null && tag instanceof Float) {
                    prevZ = (float) tag;
                }
            }
            ObjectAnimator o = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationZ", vZ, prevZ),
                    PropertyValuesHolder.ofFloat("scaleX", view.getScaleX(), 1),
                    PropertyValuesHolder.ofFloat("scaleY", view.getScaleY(), 1)
            ).setDuration(DURATION_MS);
            o.setInterpolator(INTERPOLATOR);
            o.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void releaseIfClickable(View v) {
        if (!v.isClickable())
            return;
        release(v);
    }

    public static void pressIfClickable(View v) {
        if (!v.isClickable())
            return;
        pressDown(v);
    }

}
