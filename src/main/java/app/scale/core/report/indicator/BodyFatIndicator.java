/*
 * Builds the body-fat entry of a report as an IndexData with index type 4, a percent unit, the
 * measured body fat as its value and a fixed bar from 5 to 75. It then picks three cut-offs by sex
 * and hands them, with the raw body fat, to the inherited applyDirectedStandards. getLevelLabels
 * supplies the four band names and getBarDrawable the matching bar image.
 */
package app.scale.core.report.indicator;

import app.core.health.report.indicator.BodyfatIndicator;
import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

public class BodyFatIndicator extends BodyfatIndicator {
  public BodyFatIndicator(Context context) {
    super(context);
  }


  @Override
  public IndexData createIndex(MeasuredDataModel measureData, DeviceInfoModel deviceInfo) {
    IndexData model = new IndexData();
    model.setIndexType(4);
    model.setUnit("%");
    model.setValue(measureData.getBodyfat());
    model.setRangeMin(5.0F);
    model.setRangeMax(75.0F);
    // Three cut-offs split the value into four bands, one for each label in getLevelLabels.
    float[] ranges = null;
    // Any model for which isFemale is false takes the second, higher set of cut-offs.
    if (measureData.isFemale()) {
      ranges = new float[] {11.0F, 21.0F, 26.0F};
    } else {
      ranges = new float[] {21.0F, 31.0F, 36.0F};
    }
    applyDirectedStandards(model, ranges, new int[] {1, 0, 0}, measureData.getBodyfat(), 1);
    model.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
    return model;
  }


  @Override
  public int getBarDrawable() {
    return R.drawable.bar4;
  }


  @Override
  public String[] getLevelLabels() {
    return new String[] {context.getResources().getString(R.string.scale_target_low),
        context.getResources().getString(R.string.scale_target_qualified),
        context.getResources().getString(R.string.scale_target_hight),
        context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
  }
}
