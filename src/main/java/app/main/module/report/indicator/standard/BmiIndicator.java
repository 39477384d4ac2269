/*
 * Produces the BMI entry of a report. createIndex sets type 3 and a 0 to 50 scale, then rates the
 * BMI against the fixed 18.5 to 25 band through the inherited applyDirectedStandards. When the
 * entry comes out not standard, it stores the distance to one band edge as the gap. That step
 * reads the standard and high flags, so it must follow the rating call. Labels and the bar image
 * come from resources.
 */
package app.main.module.report.indicator.standard;

import android.content.Context;
import android.content.res.Resources;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class BmiIndicator extends scale.app.core.report.indicator.BmiIndicator {


  public BmiIndicator(Context context) {
    super(context);
  }

  @Override
  public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    IndexData analysisItem = new IndexData();
    analysisItem.setIndexType(3);
    analysisItem.setValue(model.getBmi());
    analysisItem.setRangeMin(0);
    analysisItem.setRangeMax(50f);
    analysisItem.setValueType(1);
    // The band is the same for every user; deviceInfo is never read.
    float[] range = {
            18.5f, 25f
    };
    applyDirectedStandards(analysisItem, range, new int[]{1, 0}, model.getBmi(), 1);
    analysisItem.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
    // Distance stays unset inside the band.
    if (!analysisItem.isStandard()) {
      // Above the band, distance is measured from 25, otherwise from 18.5: BMI 27 gives 2, BMI 16
      // gives 2.5.
      if (analysisItem.isHigh()){
        analysisItem.setGap(Math.abs(range[1] - model.getBmi()));
      }else{
        analysisItem.setGap(Math.abs(range[0] - model.getBmi()));
      }
    }
    return analysisItem;
  }

  @Override
  public String[] getLevelLabels() {
    final Resources res = context.getResources();
    // A new array is built on each call, in substandard, qualified, overproof order.
    return new String[]{res.getString(R.string.substandard), res.getString(R.string.scale_target_qualified), res.getString(R.string.overproof)};
  }

  @Override
  public int getBarDrawable() {
    return R.drawable.bar3_1;
  }


}
