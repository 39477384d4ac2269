/*
 * Produces the fat-mass entry by turning the body-fat percentage into a mass. createIndex
 * multiplies the percentage by weight and scales the same 10 to 20 or 18 to 28 percentage bands by
 * weight. It then rates the mass against them through the inherited applyDirectedStandards. The
 * unit label comes from UnitHelper for the current context.
 */
package app.main.module.report.indicator.standard;

import android.content.Context;
import android.content.res.Resources;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.indicator.BodyfatMassIndicator;
import scale.app.core.report.model.IndexData;
import app.health.core.unit.UnitHelper;

public class FatMassIndicator extends BodyfatMassIndicator {


  public FatMassIndicator(Context context) {
    super(context);
  }

  @Override
  public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
    IndexData analysisItem = new IndexData();
    // Body fat of 25 % at a weight of 80 gives 20.
    float value = model.getBodyfat() * model.getWeight() / 100;
    analysisItem.setIndexType(19);
    analysisItem.setUnit(UnitHelper.getWeightUnit(context));
    analysisItem.setValue(value);
    analysisItem.setRangeMin(5f);
    analysisItem.setRangeMax(75f);
    // Each band edge is the percentage edge times weight / 100. A male user at weight 80 therefore
    // gets 8 to 16, and the 20 above lies past the top.
    applyDirectedStandards(analysisItem, model.isMale() ? new float[]{
            10f * model.getWeight() / 100, 20f * model.getWeight() / 100,
    } : new float[]{
            18f * model.getWeight() / 100, 28f * model.getWeight() / 100
    }, new int[]{1, 0}, value, 1);
    analysisItem.setDescription(context.getResources().getString(R.string.bodyfat_mass_desc));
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
