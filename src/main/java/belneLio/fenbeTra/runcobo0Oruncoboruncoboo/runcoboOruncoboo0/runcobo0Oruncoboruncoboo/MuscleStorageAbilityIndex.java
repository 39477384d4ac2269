/*
 * Rates muscle mass as a percentage of body weight. The percentage is bucketed into levels 1 to 5
 * with sex-specific thresholds, and that bucket, not the percentage, becomes the index value.
 * applyDirectedStandards then folds the five buckets into the three display levels that the
 * three-colour bar3_3 bar and the three labels expect.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;

import scale.app.core.report.model.IndexData;

/**
 * 肌肉储备能力指数
 */
public class MuscleStorageAbilityIndex extends IndexCalculatorBase {

    public MuscleStorageAbilityIndex(Context context) {
        super(context);
    }

    @Override
    public IndexData createIndex(MeasuredDataModel model, DeviceInfoModel deviceInfoModel) {
        IndexData index = new IndexData();

        // A zero weight gives an infinite or NaN ratio, which fails every less-than test below and
        // lands in level 5.
        float storageAbility = model.getMuscleMass() / model.getWeight() * 100;
        float[] limit = model.isMale() ? new float[]{59f, 64f, 69f, 74f} : new float[]{52f, 57f, 62f, 67f};

        // 4 is the fall-through bucket, between the third and fourth thresholds.
        int level = 4;
        if (storageAbility < limit[0]) {
            level = 1;
        } else if (storageAbility < limit[1]) {
            level = 2;
        } else if (storageAbility < limit[2]) {
            level = 3;
        } else if (!(storageAbility < limit[3])) {
            level = 5;
        }

        index.setValueType(IndexCalculatorBase.TYPE_1);
        index.setIndexType(IndexCalculatorBase.TYPE_23);
        index.setValue(level);
        // Boundaries 2 and 4 with direction 0 map buckets 1 and 2 to level 0, buckets 3 and 4 to
        // level 1, and bucket 5 to level 2; the male example's bucket 3 becomes level 1.
        applyDirectedStandards(index, new float[]{2f, 4f}, new int[]{IndexCalculatorBase.TYPE_0_ALT, IndexCalculatorBase.TYPE_0_ALT}, level, IndexCalculatorBase.TYPE_1_ALT);
        index.setDescription(context.getResources().getString(R.string.index_description_muscle_storage_ability_level));
        return index;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_excellent)};
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_muscle_storage_ability;
    }

    @Override
    public int getChartType() {
        return IndexCalculatorBase.TYPE_18;
    }

    @Override
    public int getTitleRes() {
        return R.string.muscle_storage_ability_level;
    }

    @Override
    public int getDescRes() {
        return R.string.index_description_muscle_storage_ability_level;
    }

    @Override
    public int getIndexType() {
        return 23;
    }
}
