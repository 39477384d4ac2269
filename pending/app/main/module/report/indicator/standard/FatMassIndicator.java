package app.main.module.report.indicator.standard;

import android.content.Context;
import android.content.res.Resources;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import app.main.module.report.indicator.FatMassBase;
import app.main.module.report.model.AnalysisItem;
import app.main.module.unit.UnitUtils;

public class FatMassIndicator extends FatMassBase {


  public FatMassIndicator(Context context) {
    super(context);
  }

  @Override
  public AnalysisItem createReport(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    AnalysisItem analysisItem = new AnalysisItem();
    // Fat mass comes from percentage and weight: 20 % of 70 gives 14.
    float value = model.getBodyFat() * model.getWeight() / 100;
    analysisItem.setIndicatorType(19);
    analysisItem.setUnit(UnitUtils.getWeightUnit(context));
    analysisItem.setValue(value);
    analysisItem.setMinValue(5f);
    analysisItem.setMaxValue(75f);
    // Bounds are the body fat percentages times weight, so a man at 70 is graded against 7 to 14;
    // zero weight collapses the band to 0 to 0.
    applyRange(analysisItem, model.isMale() ? new float[]{
            10f * model.getWeight() / 100, 20f * model.getWeight() / 100,
    } : new float[]{
            18f * model.getWeight() / 100, 28f * model.getWeight() / 100
    }, new int[]{1, 0}, value, 1);
    analysisItem.setTitle(context.getResources().getString(R.string.bodyfat_mass_desc));
    return analysisItem;
  }

  @Override
  public String[] getLevelNames() {
    final Resources res = context.getResources();
    return new String[]{res.getString(R.string.substandard), res.getString(R.string.scale_target_qualified), res.getString(R.string.overproof)};
  }

  @Override
  public int getBarDrawable() {
    return R.drawable.bar3_1;
  }


}
