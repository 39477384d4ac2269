package app.main.module.report.indicator.standard;

import android.content.Context;
import android.content.res.Resources;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import app.main.module.report.indicator.BodyFatPercentBase;
import app.main.module.report.model.AnalysisItem;

public class BmiIndicator extends BodyFatPercentBase {


  public BmiIndicator(Context context) {
    super(context);
  }

  @Override
  public AnalysisItem createReport(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    AnalysisItem analysisItem = new AnalysisItem();
    analysisItem.setIndicatorType(3);
    analysisItem.setValue(model.getBmi());
    analysisItem.setMinValue(0);
    analysisItem.setMaxValue(50f);
    analysisItem.setValueType(1);
    float[] range = {
            18.5f, 25f
    };
    // One fixed 18.5 to 25 band for both sexes, shown on a 0 to 50 scale.
    applyRange(analysisItem, range, new int[]{1, 0}, model.getBmi(), 1);
    analysisItem.setTitle(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
    // Distance stays unset when the item reports an empty range.
    if (!analysisItem.isEmptyRange()) {
      // Above the band, distance is measured from 25, otherwise from 18.5: BMI 27 gives 2, BMI 16
      // gives 2.5, and 22 inside the band gives 3.5.
      if (analysisItem.isOverRange()){
        analysisItem.setDistance(Math.abs(range[1] - model.getBmi()));
      }else{
        analysisItem.setDistance(Math.abs(range[0] - model.getBmi()));
      }
    }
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
