package app.scale.core.report.indicator;

import android.content.Context;

/**
 * Adds no behaviour of its own; everything comes from IndicatorBase.
 */
public class SkeletalMuscleIndicator extends IndicatorBase {
  public SkeletalMuscleIndicator(Context context) {
    super(context);
  }

}
