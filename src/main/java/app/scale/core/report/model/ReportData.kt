package app.scale.core.report.model

import android.content.Context
import app.core.health.report.indicator.BodyfatIndicator
import app.core.health.report.indicator.FatFreeWeightIndicator
import app.health.core.analysis.indicator.HeartIndexIndicator
import app.health.measure.report.indicator.body.ProteinIndicator
import app.module.common.units.UnitUtils
import app.scale.core.report.indicator.BoneMassIndicator
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BodyWaterReport
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.MuscleStorageAbilityIndex
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.ProteinMassIndex
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleAnalysis
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleReport
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SubfatAnalysis
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.VisceralFatReport
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WaterMassReport2
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WeightAnalysis
import com.torravel.foreign.base.config.FeatureConfig
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import health.scale.core.report.indicator.item.SkeletalMuscleIndex
import scale.app.core.report.indicator.BmiIndicator
import scale.app.core.report.indicator.BmrIndicator
import scale.app.core.report.indicator.BodyAgeIndicator
import scale.app.core.report.indicator.BodyfatMassIndicator

/**
 * The report of one measurement taken on a device: an item for each indicator the device
 * measures (or the measurement carries), in the report's order, each graded by its calculator.
 * Without a device only what the measurement itself carries is reported.
 */
class ReportData(val md: MeasuredDataModel, val device: DeviceInfoModel?, context: Context) {

    val items: List<ReportItem>

    init {
        val manualInput = "MANUALINPUT" == md.scaleName
        // Which calculators apply: a device flag, or a value the measurement carries; the mass
        // variants also need their feature switched on.
        val calculators = ArrayList<IndexCalculatorBase>()
        if (md.isHeartRateMeasured) calculators.add(HeartIndexIndicator(context))
        calculators.add(WeightAnalysis(context))
        if (md.bmi.orZero() > 0) calculators.add(BmiIndicator(context))
        if (device?.hasBodyfat() == true) {
            calculators.add(BodyfatIndicator(context))
            if (FeatureConfig.containsFeature("bodyfatMass") && !manualInput) calculators.add(BodyfatMassIndicator(context))
        }
        if (md.ffm.orZero() > 0) calculators.add(FatFreeWeightIndicator(context))
        if (device?.hasSubfat() == true) calculators.add(SubfatAnalysis(context))
        if (device?.hasVisceralFat() == true) calculators.add(VisceralFatReport(context))
        if (device?.hasWater() == true) {
            calculators.add(BodyWaterReport(context))
            if (FeatureConfig.containsFeature("waterMass")) calculators.add(WaterMassReport2(context))
        }
        if (device?.hasMuscleRate() == true) {
            calculators.add(SkeletalMuscleIndex(context))
            if (FeatureConfig.containsFeature("skeletalMuscleMass")) calculators.add(SkeletalMuscleAnalysis(context))
        }
        if (device?.hasSkeletalMuscle() == true) {
            calculators.add(SkeletalMuscleReport(context))
            if (device?.muscleStorageLevel == 1) calculators.add(MuscleStorageAbilityIndex(context))
        }
        if (device?.hasBoneMass() == true) calculators.add(BoneMassIndicator(context))
        if (device?.hasProtein() == true) {
            calculators.add(ProteinIndicator(context))
            if (FeatureConfig.containsFeature("proteinMass")) calculators.add(ProteinMassIndex(context))
        }
        if (md.bmr.orZero() > 0) calculators.add(BmrIndicator(context))
        if (device?.hasBodyAge() == true) calculators.add(BodyAgeIndicator(context))

        items = calculators.map { item(it, context) }
    }

    /** The item of an indicator type, or null when the report has none. */
    fun getItem(type: Int): ReportItem? = items.firstOrNull { it.type == type }

    private fun item(calculator: IndexCalculatorBase, context: Context): ReportItem {
        val index = calculator.createIndex(md, device)
        // an indicator without a bar (fat-free mass) sets its colour itself
        index.barRes = calculator.barDrawable
        if (index.barRes != 0) IndexCalculatorBase.applyColors(index, context)
        val type = calculator.indexType
        val unit = index.unit ?: UnitUtils.dataTypeUnit(type, context)
        val valueText = if (index.valueType == 1) index.value.toInt().toString()
        else UnitUtils.formatWeightForDataType(index.value, unit, type, context)
        return ReportItem(
            type = type,
            title = calculator.title,
            value = index.value,
            unit = unit,
            valueText = valueText,
            index = index.level,
            valueType = index.valueType,
            levelName = calculator.levelLabels[index.level],
            color = index.levelColor,
            iconRes = calculator.reportDrawable,
            description = index.description ?: calculator.description,
            isMeasured = index.value > 0,
            isHidden = calculator.isHidden
        )
    }

    private fun Float?.orZero() = this ?: 0f
}
