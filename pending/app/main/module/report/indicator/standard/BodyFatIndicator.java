package app.main.module.report.indicator.standard;

import android.content.Context;
import android.content.res.Resources;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import app.main.module.report.indicator.BodyFatBase;
import app.main.module.report.model.AnalysisItem;

public class BodyFatIndicator extends BodyFatBase {


  public BodyFatIndicator(Context context) {
    super(context);
  }

  @Override
  public AnalysisItem createReport(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    AnalysisItem analysisItem = new AnalysisItem();
    analysisItem.setIndicatorType(4);
    analysisItem.setUnit("%");
    analysisItem.setValue(model.getBodyFat());
    analysisItem.setMinValue(5f);
    analysisItem.setMaxValue(75f);
    // Percent bands of 10 to 20 for men and 18 to 28 for women, on a 5 to 75 bar. FatMassIndicator
    // scales these same percentages by weight, so the two should change together.
    applyRange(analysisItem, model.isMale() ? new float[]{
            10f, 20f
    } : new float[]{
            18f, 28f
    }, new int[]{1, 0}, model.getBodyFat(), 1);
    analysisItem.setTitle(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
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
