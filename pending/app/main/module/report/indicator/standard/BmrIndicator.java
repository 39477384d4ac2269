package app.main.module.report.indicator.standard;

import android.content.Context;
import android.content.res.Resources;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import app.main.module.report.indicator.BmrBase;
import app.main.module.report.model.AnalysisItem;

public class BmrIndicator extends BmrBase {

  public BmrIndicator(Context context) {
    super(context);
  }

  @Override
  public AnalysisItem createReport(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    float bmr = model.getBmr();
    AnalysisItem analysisItem = new AnalysisItem();
    analysisItem.setValue(bmr);
    analysisItem.setUnit("kcal");
    analysisItem.setDecimalPlaces(1);
    analysisItem.setMinValue(0);
    analysisItem.setMaxValue(3000f);
    // The band depends on weight, not on the measured BMR; the bar runs from 0 to 3000 kcal.
    applyRange(analysisItem, toRang(model.getGender(), model.getWeight()), new int[]{1, 0}, bmr, 1);
    analysisItem.setTitle(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmr));
    analysisItem.setDistance(0);
    return analysisItem;
  }

  @Override
  public String[] getLevelNames() {
    final Resources res = context.getResources();
    return new String[]{res.getString(R.string.substandard), res.getString(R.string.scale_target_qualified), res.getString(R.string.overproof)};
  }

  /**
   * Both bounds grow linearly with weight. Sex 0 at weight 60 gives 1268 to 1468; any other sex
   * value gives 1360 to 1582.
   */
  private float[] toRang(int sex, float weight) {
    if (sex == 0) {
      return new float[]{374f + 14.9f * weight, 370f + 18.3f * weight};
    } else {
      return new float[]{370f + 16.5f * weight, 370f + 20.2f * weight};
    }
  }

  /**
   * Same string resource as the title set in createReport.
   */
  @Override
  public int getTitleResId() {
    return R.string.AnalysisReportViewController_standand_bmr;
  }

  @Override
  public int getBarDrawable() {
    return R.drawable.bar3_1;
  }


}
