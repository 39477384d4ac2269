/*
 * Produces the basal metabolic rate entry. createIndex shows the BMR in kcal on a 0 to 3000 scale
 * and rates it, through the inherited applyDirectedStandards, against a band that toRang derives
 * from gender and weight. The gap is then forced to 0. getDescRes, getLevelLabels and
 * getBarDrawable expose the resources for the same entry.
 */
package app.main.module.report.indicator.standard;

import android.content.Context;
import android.content.res.Resources;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class BmrIndicator extends scale.app.core.report.indicator.BmrIndicator {

  public BmrIndicator(Context context) {
    super(context);
  }

  @Override
  public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    float bmr = model.getBmr();
    IndexData analysisItem = new IndexData();
    analysisItem.setValue(bmr);
    analysisItem.setUnit("kcal");
    analysisItem.setValueType(1);
    analysisItem.setRangeMin(0);
    analysisItem.setRangeMax(3000f);
    // The band moves with body weight, so two users with the same BMR can land on different
    // levels.
    applyDirectedStandards(analysisItem, toRang(model.getGender(), model.getWeight()), new int[]{1, 0}, bmr, 1);
    analysisItem.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmr));
    // This is set after rating, so the entry always ends with a gap of 0.
    analysisItem.setGap(0);
    return analysisItem;
  }

  @Override
  public String[] getLevelLabels() {
    final Resources res = context.getResources();
    return new String[]{res.getString(R.string.substandard), res.getString(R.string.scale_target_qualified), res.getString(R.string.overproof)};
  }

  /**
   * Gender 0 gets 374 + 14.9w to 370 + 18.3w, and any other value gets 370 + 16.5w to 370 + 20.2w.
   * A weight of 60 gives 1268 to 1468 for gender 0, and 1360 to 1582 otherwise.
   */
  private float[] toRang(int sex, float weight) {
    if (sex == 0) {
      return new float[]{374f + 14.9f * weight, 370f + 18.3f * weight};
    } else {
      return new float[]{370f + 16.5f * weight, 370f + 20.2f * weight};
    }
  }

  /**
   * Same string resource as the title set in createIndex.
   */
  @Override
  public int getDescRes() {
    return R.string.AnalysisReportViewController_standand_bmr;
  }

  @Override
  public int getBarDrawable() {
    return R.drawable.bar3_1;
  }


}
