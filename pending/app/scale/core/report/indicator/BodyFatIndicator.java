package app.scale.core.report.indicator;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import app.scale.core.report.model.IndexModel;

public class BodyFatIndicator extends RangeIndicatorBase {
  public BodyFatIndicator(Context context) {
    super(context);
  }


  @Override
  public IndexModel buildIndex(MeasuredDataModel measureData, DeviceInfoModel deviceInfo) {
    IndexModel model = new IndexModel();
    model.setType(4);
    model.setUnit("%");
    model.setValue(measureData.getBodyFat());
    model.setCoefficient(5.0F);
    model.setMaxValue(75.0F);
    // Three cut-offs split the value into four bands, one for each label in getLabels.
    float[] ranges = null;
    if (measureData.isFemale()) {
      ranges = new float[] {11.0F, 21.0F, 26.0F};
    } else {
      ranges = new float[] {21.0F, 31.0F, 36.0F};
    }
    // Compares the same unrounded body fat value that is displayed.
    applyRange(model, ranges, new int[] {1, 0, 0}, measureData.getBodyFat(), 1);
    model.setTitle(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
    return model;
  }


  @Override
  public int getBarImage() {
    return R.drawable.bar4;
  }


  @Override
  public String[] getLabels() {
    return new String[] {context.getResources().getString(R.string.scale_target_low),
        context.getResources().getString(R.string.scale_target_qualified),
        context.getResources().getString(R.string.scale_target_hight),
        context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
  }
}
