package app.scale.core.report.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import android.content.Context;

import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;
import app.scale.sdk.ble.common.util.NumberUtils;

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
    boneMass = (float) NumberUtils.parseRoundDouble(String.valueOf(boneMass), 2);
    return boneMass;
  }


  // Falls back to one decimal when the setting asks for it and the two-decimal value ends in zero
  public float parseValue(String value) {
    boolean oneDecimal = KgPrecisionUtils.isSimplePrecision(context);
    float v = (float) NumberUtils.parseRoundDouble(value, 2);
    if (oneDecimal && String.valueOf(v).endsWith("0")) {
      v = (float) NumberUtils.parseRoundDouble(value, 1);
    }
    return v;
  }


  @Override
  public IndexData createIndex(MeasuredDataModel measureData, DeviceInfoModel deviceInfo) {
    IndexData model = new IndexData();
    float bone = measureData.getBone();
    model.setUnit(UnitHelper.getWeightUnit(context));
    // Only the displayed value is rounded. applyDirectedStandards below gets the raw bone value, so a value
    // that displays exactly as a cut-off may fall on either side of it.
    model.setValue((float) NumberUtils.parseRoundDouble(String.valueOf(bone), 2));
    float[] ranges = null;
    if (measureData.isFemale()) {
      // The first weight test includes its bound and the second excludes it. A weight of exactly
      // 60 stays in the lowest female band, while exactly 75 moves to the top band.
      if (measureData.getWeight() <= 60.0F) {
        model.setRangeMin(1.15F);
        model.setRangeMax(5.4F);
        // Two cut-offs give three bands, matching the three labels in getLevelLabels. The bar
        // ends change with each band.
        ranges = new float[] {parseValue("2.3"), parseValue("2.7")};
      } else if (measureData.getWeight() < 75.0F) {
        model.setRangeMin(1.35F);
        model.setRangeMax(6.2F);
        ranges = new float[] {parseValue("2.7"), parseValue("3.1")};
      } else {

        model.setRangeMin(1.5F);
        model.setRangeMax(6.8F);
        ranges = new float[] {parseValue("3.0"), parseValue("3.4")};
      }
    } else if (measureData.getWeight() <= 45.0F) {
      model.setRangeMin(0.8F);
      model.setRangeMax(4.0F);
      ranges = new float[] {parseValue("1.6"), parseValue("2.0")};
    } else if (measureData.getWeight() < 60.0F) {
      model.setRangeMin(1.0F);
      model.setRangeMax(4.8F);
      ranges = new float[] {parseValue("2.0"), parseValue("2.4")};
    } else {
      model.setRangeMin(1.15F);
      model.setRangeMax(5.4F);
      ranges = new float[] {parseValue("2.3"), parseValue("2.7")};
    }
    applyDirectedStandards(model, ranges, new int[] {1, 0}, bone, 1);
    model.setDescription(context.getResources()
        .getString(R.string.AnalysisReportViewController_standand_bone));
    return model;
  }


  @Override
  public int getBarDrawable() {
    return R.drawable.bar3_1;
  }



  @Override
  public int getChartType() {
    return 18;
  }


  @Override
  public int getIndexType() {
    return 10;
  }


  @Override
  public String[] getLevelLabels() {
    // Labels go from the lowest band to the highest: three entries for the two cut-offs.
    return new String[] {context.getResources().getString(R.string.scale_target_low),
        context.getResources().getString(R.string.scale_target_qualified),
        context.getResources().getString(R.string.scale_target_hight)};
  }




  @Override
  public int getReportDrawable() {
    return R.drawable.report_bone;
  }



  @Override
  public int getTitleRes() {
    return R.string.bone;
  }



  @Override
  public int getDescRes() {
    return R.string.AnalysisReportViewController_standand_bone;
  }
}
