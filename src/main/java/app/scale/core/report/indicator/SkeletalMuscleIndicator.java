package app.scale.core.report.indicator;

import android.content.Context;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleReport;

/**
 * Adds no behaviour of its own; everything comes from SkeletalMuscleReport.
 */
public class SkeletalMuscleIndicator extends SkeletalMuscleReport {
  public SkeletalMuscleIndicator(Context context) {
    super(context);
  }

}
