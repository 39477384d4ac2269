package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.dravanex.runcobo.R;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import app.scale.sdk.ble.common.util.NumberUtils;

/**
 * Base for the protein rate, the share of body weight that is protein.
 */
public abstract class ProteinBaseIndicator extends IndexCalculatorBase {
    public ProteinBaseIndicator(Context context) {
        super(context);
    }

    /**
     * Fat-free weight is water, protein and minerals, so protein is what the fat-free weight
     * leaves after the body water and the bone mass, in percent of weight, to one decimal.
     * Example: 60 kg with 48 kg fat-free, 55.48% water and 2.4 kg bone gives 20.5.
     */
    public static float calcProtein(MeasuredDataModel md) {
        float protein = md.getFfm() - md.getWeight() * md.getWater() / 100f - md.getBone();
        return NumberUtils.roundOneDecimal(protein / md.getWeight() * 100f);
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_protein;
    }

    @Override
    public int getTitleRes() {
        return R.string.protein;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_protein;
    }

    @Override
    public int getIndexType() {
        return 11;
    }
}
