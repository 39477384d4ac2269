/*
 * Builds the fat-free weight report item in the user's weight unit. A stored ffm is shown when
 * present or when the scale type is 7; otherwise the value is computed from weight and body fat
 * percentage. The item is always marked standard with a fixed green color, one label and no bar.
 */
package app.core.health.report.indicator;

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;
import scale.app.core.report.model.IndexData;
import app.scale.sdk.ble.common.util.NumberUtils;
import app.health.core.unit.UnitHelper;

/**
 * 去脂体重
 */
public class FatFreeWeightIndicator extends IndexCalculatorBase {

    public FatFreeWeightIndicator(Context context) {
        super(context);
    }

    /**
     * 去脂体重计算公式：去脂体重（FFW）＝体重-脂肪
     */
    public static float calcFatFreeWeight(MeasuredDataModel md) {
        // 60 kg at 20% fat gives 60 * 0.8 = 48; IndicatorCalculator.fillComposition also stores
        // this result as ffm.
        float ffw = md.getWeight() * (1 - md.getBodyfat() / 100);
        // Rounds to two decimals through the value's string form.
        return (float) NumberUtils.parseRoundDouble(String.valueOf(ffw),2);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        IndexData item = new IndexData();
        item.setIndexType(1);
        item.setUnit(UnitHelper.getWeightUnit(context));

        // Computes only when ffm is 0 and the scale type isn't 7; for type 7 even a zero ffm takes
        // the stored-value path.
        if (md.getFfm() == 0 && md.getScaleType() != 7) {
            item.setValue(calcFatFreeWeight(md));//自己计算
        } else {
            // The formatted value and its trailing zero check apply only with kg simple precision;
            // otherwise the raw stored value is shown.
            if (KgPrecisionUtils.isSimplePrecision(context)) {
                // 格式化后末位为0时改用round取值
                String strValue = String.valueOf(NumberUtils.roundOneDecimal(md.getFfm()));
                // A one-decimal form like 48.0 ends in 0, so roundInt shows 48; 48.3 is kept as
                // is.
                if (strValue.endsWith("0")) {
                    item.setValue(NumberUtils.roundInt(md.getFfm()));
                } else {
                    item.setValue(NumberUtils.roundOneDecimal(md.getFfm()));
                }
            } else {
                item.setValue(md.getFfm());
            }
        }
        item.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_fatFreeWeight));
        item.setStandard(true);
        item.setLevelColor(Color.argb(255, 99, 201, 23));

        return item;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_qualified)};
    }

    @Override
    public int getBarDrawable() {
        // Zero means no bar, as the single qualified label leaves nothing to band.
        return 0;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_ffm;
    }

    @Override
    public int getTitleRes() {
        return R.string.fatFreeWeight;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_fatFreeWeight;
    }

    @Override
    public int getIndexType() {
        return 1;
    }
}
