/*
 * Keeps the inherited skeletal muscle grading and only replaces its level labels with three
 * localized strings, low, normal and high, which are read from the context's resources on each
 * call.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import app.health.core.analysis.indicator.SkeletalMuscleIndicator;
import android.content.Context;

import com.dravanex.runcobo.R;

public class ThreeLevelIndicator extends SkeletalMuscleIndicator {
    public ThreeLevelIndicator(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.normality), context.getResources().getString(R.string.scale_target_hight)};
    }
}
