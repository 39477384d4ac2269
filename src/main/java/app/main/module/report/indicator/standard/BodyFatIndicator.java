/*
 * Produces the body-fat percentage entry. createIndex sets type 4 and a 5 to 75 % scale, then
 * hands the value and a band to the inherited applyDirectedStandards. The band is 10 to 20 for
 * male users and 18 to 28 otherwise. Nothing here changes the standard flag or the gap after that
 * call.
 */
package app.main.module.report.indicator.standard;

import android.content.Context;
import android.content.res.Resources;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import app.core.health.report.indicator.BodyfatIndicator;
import scale.app.core.report.model.IndexData;

public class BodyFatIndicator extends BodyfatIndicator {


  public BodyFatIndicator(Context context) {
    super(context);
  }

  @Override
  public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    IndexData analysisItem = new IndexData();
    analysisItem.setIndexType(4);
    analysisItem.setUnit("%");
    analysisItem.setValue(model.getBodyfat());
    analysisItem.setRangeMin(5f);
    analysisItem.setRangeMax(75f);
    // The band is chosen inline with isMale, so every non-male model takes the 18 to 28 band.
    applyDirectedStandards(analysisItem, model.isMale() ? new float[]{
            10f, 20f
    } : new float[]{
            18f, 28f
    }, new int[]{1, 0}, model.getBodyfat(), 1);
    analysisItem.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
    return analysisItem;
  }


  @Override
  public String[] getLevelLabels() {
    final Resources res = context.getResources();
    return new String[]{res.getString(R.string.substandard), res.getString(R.string.scale_target_qualified), res.getString(R.string.overproof)};
  }

  @Override
  public int getBarDrawable() {
    return R.drawable.bar3_1;
  }

}
