package app.main.module.report.indicator.standard;

import android.content.Context;

import com.torravel.foreign.base.setting.DisplaySettings;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleReport;
import app.main.module.report.model.AnalysisItem;
import app.main.module.unit.UnitUtils;
import app.main.module.util.math.number.NumberUtils;

public class SkeletalMuscleIndicator extends SkeletalMuscleReport {

  public SkeletalMuscleIndicator(Context context) {
    super(context);
  }

  @Override
  public AnalysisItem createReport(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    AnalysisItem analysisItem = new AnalysisItem();
    analysisItem.setIndicatorType(9);
    analysisItem.setUnit(UnitUtils.getWeightUnit(context));
    // With display rounding on, the shown value goes through roundTrailingZero when roundValue's
    // text ends in "0", else through roundValue; with it off the raw mass is shown.
    if (DisplaySettings.isRoundingEnabled(context)) {
      if (String.valueOf(NumberUtils.roundValue(model.getMuscleMass())).endsWith("0")) {
        analysisItem.setValue(NumberUtils.roundTrailingZero(model.getMuscleMass()));
      } else {
        analysisItem.setValue(NumberUtils.roundValue(model.getMuscleMass()));
      }
    } else {
      analysisItem.setValue(model.getMuscleMass());
    }

    // Bar limits follow sex and height bands: men below 160, 160 to 170 inclusive, above 170;
    // women below 150, 150 to 160 inclusive, above 160.
    if (model.isMale()) {
      if (model.getHeight() < 160) {
        analysisItem.setMinValue(19.25f);
        analysisItem.setMaxValue(93f);
      } else if (model.getHeight() <= 170) {
        analysisItem.setMinValue(22.0f);
        analysisItem.setMaxValue(104.8f);
      } else {
        analysisItem.setMinValue(24.7f);
        analysisItem.setMaxValue(118.8f);
      }

    } else {
      if (model.getHeight() < 150) {
        analysisItem.setMinValue(14.55f);
        analysisItem.setMaxValue(69.4f);
      } else if (model.getHeight() <= 160) {
        analysisItem.setMinValue(16.45f);
        analysisItem.setMaxValue(75f);
      } else {
        analysisItem.setMinValue(18.25f);
        analysisItem.setMaxValue(85f);
      }
    }
    // Grading takes the raw mass, not the rounded display value, against the bounds from toRang.
    applyRange(analysisItem, toRang(model.getGender(), model.getHeight()), new int[]{1, 0}, model.getMuscleMass(), 1);
    analysisItem.setQualified(analysisItem.getLevel() != 0);
    analysisItem.setTitle(context.getResources().getString(R.string.AnalysisReportViewController_standand_sinew));
    analysisItem.setDistance(0);
    return analysisItem;
  }

  /**
   * The ReferenceCalculator value is scaled by 0.71965 when sex is 0, else by 0.79191, then
   * widened by 10 % each way: a reference of 60 with sex 0 gives 43.179, so 38.86 to 47.5 with
   * rounding off.
   */
  private float[] toRang(int sex, float h) {
    float refer = ReferenceCalculator.calculate(sex, h);
    float[] toReturn;
    if (sex == 0) {
      refer *= 0.71965f;
      toReturn = new float[]{
              round(refer * 0.9f), round(refer * 1.1f)
      };
    } else {
      refer *= 0.79191f;
      toReturn = new float[]{
              round(refer * 0.9f), round(refer * 1.1f)
      };
    }
    return toReturn;
  }

  // Rounds a range bound the same way the displayed value is rounded
  private float round(float a) {
    // Two decimal places whenever display rounding is off.
    if (DisplaySettings.isRoundingEnabled(context) && String.valueOf(NumberUtils.roundValue(a)).endsWith("0")) {
      return NumberUtils.roundTrailingZero(a);
    } else {
      return NumberUtils.roundTo(a, 2);
    }
  }

  @Override
  public String[] getLevelNames() {
    return new String[]{
            context.getResources().getString(R.string.substandard),
            context.getResources().getString(R.string.scale_target_qualified),
            context.getResources().getString(R.string.overproof)
    };
  }

  @Override
  public int getBarDrawable() {
    return R.drawable.bar3_1;
  }


}
