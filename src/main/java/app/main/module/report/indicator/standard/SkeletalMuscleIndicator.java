/*
 * Produces the skeletal-muscle entry. createIndex shows the muscle mass, rounded when kg simple
 * precision is on, and picks a display scale from gender and three height bands. It rates the
 * unrounded mass against a band that toRang derives from the standard weight for gender and
 * height. round gives those band edges a precision that follows the same setting as the shown
 * value. After rating, the standard flag is recomputed from the level and the gap is reset to 0.
 */
package app.main.module.report.indicator.standard;

import health.scale.core.report.indicator.item.WeightIndex;
import android.content.Context;

import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleReport;
import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import app.scale.sdk.ble.common.util.NumberUtils;

public class SkeletalMuscleIndicator extends SkeletalMuscleReport {

  public SkeletalMuscleIndicator(Context context) {
    super(context);
  }

  @Override
  public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    IndexData analysisItem = new IndexData();
    analysisItem.setIndexType(9);
    analysisItem.setUnit(UnitHelper.getWeightUnit(context));
    // With kg simple precision on, the shown value goes through roundInt when roundOneDecimal's
    // text ends in "0", else through roundOneDecimal; with it off the raw mass is shown.
    if (KgPrecisionUtils.isSimplePrecision(context)) {
      if (String.valueOf(NumberUtils.roundOneDecimal(model.getMuscleMass())).endsWith("0")) {
        analysisItem.setValue(NumberUtils.roundInt(model.getMuscleMass()));
      } else {
        analysisItem.setValue(NumberUtils.roundOneDecimal(model.getMuscleMass()));
      }
    } else {
      analysisItem.setValue(model.getMuscleMass());
    }

    // Male users split at heights 160 and 170, others at 150 and 160. Height 170 falls in the
    // middle male band, and 160 in the middle band for other users.
    if (model.isMale()) {
      if (model.getHeight() < 160) {
        analysisItem.setRangeMin(19.25f);
        analysisItem.setRangeMax(93f);
      } else if (model.getHeight() <= 170) {
        analysisItem.setRangeMin(22.0f);
        analysisItem.setRangeMax(104.8f);
      } else {
        analysisItem.setRangeMin(24.7f);
        analysisItem.setRangeMax(118.8f);
      }

    } else {
      if (model.getHeight() < 150) {
        analysisItem.setRangeMin(14.55f);
        analysisItem.setRangeMax(69.4f);
      } else if (model.getHeight() <= 160) {
        analysisItem.setRangeMin(16.45f);
        analysisItem.setRangeMax(75f);
      } else {
        analysisItem.setRangeMin(18.25f);
        analysisItem.setRangeMax(85f);
      }
    }
    // The raw getMuscleMass is rated, not the rounded value set above, so a shown value that sits
    // on a band edge is still rated by its unrounded mass. toRang keys on getGender, while the
    // scale above keys on isMale.
    applyDirectedStandards(analysisItem, toRang(model.getGender(), model.getHeight()), new int[]{1, 0}, model.getMuscleMass(), 1);
    // Any nonzero level counts as standard, and this replaces whatever flag the rating call left.
    analysisItem.setStandard(analysisItem.getLevel() != 0);
    analysisItem.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_sinew));
    // This is reset after rating, so the entry always carries a gap of 0.
    analysisItem.setGap(0);
    return analysisItem;
  }

  /**
   * The standard weight (WeightIndex.getWeightFactor) is scaled by 0.71965 when sex is 0, else by 0.79191, then
   * widened by 10 % each way: a reference of 60 with sex 0 gives 43.179, so 38.86 to 47.5 with
   * rounding off.
   */
  private float[] toRang(int sex, float h) {
    // The reference depends on both sex and height, so the band shifts with height inside a single
    // display scale band.
    float refer = WeightIndex.getWeightFactor(sex, h);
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
    // When simple precision is off, or roundOneDecimal's text does not end in 0, the bound keeps
    // two decimals through roundFloatScale. This differs from the displayed value, which stays
    // unrounded when precision is off.
    if (KgPrecisionUtils.isSimplePrecision(context) && String.valueOf(NumberUtils.roundOneDecimal(a)).endsWith("0")) {
      return NumberUtils.roundInt(a);
    } else {
      return NumberUtils.roundFloatScale(a, 2);
    }
  }

  @Override
  public String[] getLevelLabels() {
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
