package app.scale.core.report.indicator;

import android.content.Context;

import com.torravel.foreign.base.util.LocaleUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import app.scale.core.report.model.IndexModel;
import app.scale.core.unit.UnitUtils;
import app.scale.core.util.common.number.NumberUtils;

public class BoneMassIndicator extends IndexCalculatorBase {
  public BoneMassIndicator(Context context) {
    super(context);
  }


  /**
   * Bone mass is a fixed share of lbm: 0.05 when gender is 1 and 0.06 otherwise. For example, lbm
   * 50 gives 2.5 or 3.0, then rounds to two decimals.
   */
  public static float calculateBoneMass(MeasuredDataModel measuredDataModel, float lbm) {
    float boneFactor = (measuredDataModel.getGender() == 1) ? 0.05F : 0.06F;
    float boneMass = lbm * boneFactor;
    boneMass = (float) NumberUtils.round(String.valueOf(boneMass), 2);
    return boneMass;
  }


  // Falls back to one decimal when the setting asks for it and the two-decimal value ends in zero
  public float parseValue(String value) {
    boolean oneDecimal = LocaleUtils.isOneDecimalLocale(context);
    float v = (float) NumberUtils.round(value, 2);
    if (oneDecimal && String.valueOf(v).endsWith("0")) {
      v = (float) NumberUtils.round(value, 1);
    }
    return v;
  }


  @Override
  public IndexModel buildIndex(MeasuredDataModel measureData, DeviceInfoModel deviceInfo) {
    IndexModel model = new IndexModel();
    float bone = measureData.getBoneMass();
    model.setUnit(UnitUtils.getUnit(context));
    // Only the displayed value is rounded. applyRange below gets the raw bone value, so a value
    // that displays exactly as a cut-off may fall on either side of it.
    model.setValue((float) NumberUtils.round(String.valueOf(bone), 2));
    float[] ranges = null;
    if (measureData.isFemale()) {
      // The first height test includes its bound and the second excludes it. A height of exactly
      // 60 stays in the lowest female band, while exactly 75 moves to the top band.
      if (measureData.getHeight() <= 60.0F) {
        model.setCoefficient(1.15F);
        model.setMaxValue(5.4F);
        // Two cut-offs give three bands, matching the three labels in getLabels. The coefficient
        // and max value change with each band.
        ranges = new float[] {parseValue("2.3"), parseValue("2.7")};
      } else if (measureData.getHeight() < 75.0F) {
        model.setCoefficient(1.35F);
        model.setMaxValue(6.2F);
        ranges = new float[] {parseValue("2.7"), parseValue("3.1")};
      } else {

        model.setCoefficient(1.5F);
        model.setMaxValue(6.8F);
        ranges = new float[] {parseValue("3.0"), parseValue("3.4")};
      }
    } else if (measureData.getHeight() <= 45.0F) {
      model.setCoefficient(0.8F);
      model.setMaxValue(4.0F);
      ranges = new float[] {parseValue("1.6"), parseValue("2.0")};
    } else if (measureData.getHeight() < 60.0F) {
      model.setCoefficient(1.0F);
      model.setMaxValue(4.8F);
      ranges = new float[] {parseValue("2.0"), parseValue("2.4")};
    } else {
      model.setCoefficient(1.15F);
      model.setMaxValue(5.4F);
      ranges = new float[] {parseValue("2.3"), parseValue("2.7")};
    }
    applyRange(model, ranges, new int[] {1, 0}, bone, 1);
    model.setTitle(context.getResources()
        .getString(R.string.AnalysisReportViewController_standand_bone));
    return model;
  }


  @Override
  public int getBarImage() {
    return R.drawable.bar3_1;
  }



  @Override
  public int getMaxValue() {
    return 18;
  }


  @Override
  public int getStepValue() {
    return 10;
  }


  @Override
  public String[] getLabels() {
    // Labels go from the lowest band to the highest: three entries for the two cut-offs.
    return new String[] {context.getResources().getString(R.string.scale_target_low),
        context.getResources().getString(R.string.scale_target_qualified),
        context.getResources().getString(R.string.scale_target_hight)};
  }




  @Override
  public int getReportImage() {
    return R.drawable.report_bone;
  }



  @Override
  public int getTitleRes() {
    return R.string.bone;
  }



  @Override
  public int getStandardTextRes() {
    return R.string.AnalysisReportViewController_standand_bone;
  }
}
