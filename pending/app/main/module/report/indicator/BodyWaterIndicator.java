package app.main.module.report.indicator;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import app.main.module.report.model.AnalysisItem;

public class BodyWaterIndicator extends BodyWaterReport {

  public BodyWaterIndicator(Context context) {
    super(context);
  }

  /**
   * Bar limits differ from the grading band: a man is graded against 55 to 65 %, a woman against
   * 45 to 60 %.
   */
  @Override public AnalysisItem createReport(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
    AnalysisItem analysisItem = new AnalysisItem();
    analysisItem.setUnit("%");
    analysisItem.setValue(model.getWater());
    float[] range;
    if (model.isMale()) {
      analysisItem.setMinValue(27.5f);
      analysisItem.setMaxValue(130f);
      range = new float[]{55f, 65f};
    } else {
      analysisItem.setMinValue(22.5f);
      analysisItem.setMaxValue(120f);
      range = new float[]{45f, 60f};
    }
    applyRange(analysisItem, range, new int[]{1, 0}, model.getWater(), 1);
    // Any level above 0 counts as qualified, so both the middle and the top band pass.
    analysisItem.setQualified(analysisItem.getLevel() > 0);
    analysisItem.setTitle(context.getResources().getString(R.string.AnalysisReportViewController_standand_water));
    return analysisItem;
  }

  @Override
  public String[] getLevelNames() {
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
