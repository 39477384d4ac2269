/*
 * Builds the body-water entry of a report. createIndex fills an IndexData with the water
 * percentage, a display span and a reference band that both depend on gender, and passes them to
 * the inherited applyDirectedStandards. It then sets the standard flag from the level that call
 * leaves behind. getLevelLabels and getBarDrawable supply the three captions and the bar image for
 * the entry, read through the inherited context.
 */
package app.main.module.report.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BodyWaterReport;
import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class BodyWaterIndicator extends BodyWaterReport {

  public BodyWaterIndicator(Context context) {
    super(context);
  }

  @Override public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
    IndexData analysisItem = new IndexData();
    analysisItem.setUnit("%");
    analysisItem.setValue(model.getWater());
    float[] range;
    // Male users get a 55 to 65 band on a 27.5 to 130 scale; everyone else gets 45 to 60 on 22.5
    // to 120.
    if (model.isMale()) {
      analysisItem.setRangeMin(27.5f);
      analysisItem.setRangeMax(130f);
      range = new float[]{55f, 65f};
    } else {
      analysisItem.setRangeMin(22.5f);
      analysisItem.setRangeMax(120f);
      range = new float[]{45f, 60f};
    }
    applyDirectedStandards(analysisItem, range, new int[]{1, 0}, model.getWater(), 1);
    // This runs after rating, so it replaces whatever standard flag was set before: any level
    // above 0 counts as standard, and only level 0 does not.
    analysisItem.setStandard(analysisItem.getLevel() > 0);
    analysisItem.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_water));
    return analysisItem;
  }

  @Override
  public String[] getLevelLabels() {
    // A new array of three captions is built on each call, in low, qualified, enough order.
    return new String[]{
            context.getResources().getString(R.string.scale_target_low),
            context.getResources().getString(R.string.scale_target_qualified),
            context.getResources().getString(R.string.scale_target_enough)
    };
  }

  @Override public int getBarDrawable() {
    return R.drawable.bar3_3;
  }
}
