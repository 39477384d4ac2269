/*
 * Adds only a constructor taking a Context over SkeletalMuscleReport, so all calculation, labels
 * and drawables come from that superclass unchanged.
 */
package app.health.core.analysis.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleReport;
import android.content.Context;

/**
 * 说明：骨骼肌指标
 */
public class SkeletalMuscleIndicator extends SkeletalMuscleReport {

    public SkeletalMuscleIndicator(Context context) {
        super(context);
    }
}
