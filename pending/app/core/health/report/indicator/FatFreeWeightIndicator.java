package app.core.health.report.indicator;

import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.base.config.AppConfig;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;
import app.core.health.report.model.ReportItem;
import app.core.health.util.common.number.NumberUtils;
import app.core.health.unit.UnitHelper;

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
        // Example: 70 kg at 20% gives 56.
        float ffw = md.getWeight() * (1 - md.getBodyfat() / 100);
        return (float) NumberUtils.parseRounded(String.valueOf(ffw),2);
    }

    @Override
    public ReportItem createReportItem(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        ReportItem item = new ReportItem();
        item.setBarType(1);
        item.setUnit(UnitHelper.getWeightUnit(context));

        // Computed here only when no value is stored; scale type 7 always shows the stored value,
        // even 0.
        if (md.getFatFreeWeight() == 0 && md.getScaleType() != 7) {
            item.setValue(calcFatFreeWeight(md));//自己计算
        } else {
            // The formatted value and its trailing zero check apply only when login is supported;
            // otherwise the raw stored value is shown.
            if (AppConfig.isLoginSupported(context)) {
                // 格式化后末位为0时改用round取值
                String strValue = String.valueOf(NumberUtils.formatValue(md.getFatFreeWeight()));
                if (strValue.endsWith("0")) {
                    item.setValue(NumberUtils.round(md.getFatFreeWeight()));
                } else {
                    item.setValue(NumberUtils.formatValue(md.getFatFreeWeight()));
                }
            } else {
                item.setValue(md.getFatFreeWeight());
            }
        }
        item.setTitle(context.getResources().getString(R.string.AnalysisReportViewController_standand_fatFreeWeight));
        item.setSpecialDisplay(true);
        item.setColor(Color.argb(255, 99, 201, 23));

        return item;
    }

    @Override
    public String[] getLabels() {
        // A single label, matching the always-on special display.
        return new String[]{context.getResources().getString(R.string.scale_target_qualified)};
    }

    @Override
    public int getBarImageRes() {
        return 0;
    }

    @Override
    public int getReportImageRes() {
        return R.drawable.report_ffm;
    }

    @Override
    public int getTitleRes() {
        return R.string.fatFreeWeight;
    }

    @Override
    public int getStandardTitleRes() {
        return R.string.AnalysisReportViewController_standand_fatFreeWeight;
    }

    @Override
    public int getIndexType() {
        return 1;
    }
}
