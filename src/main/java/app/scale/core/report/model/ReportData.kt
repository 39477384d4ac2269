package app.scale.core.report.model

import android.content.Context
import app.core.health.measure.indicator.IndicatorItem
import app.core.health.measure.indicator.IndicatorSet
import app.core.health.report.indicator.BodyShapeIndicator
import app.core.health.util.collection.IndicatorMerger
import app.module.common.units.UnitUtils
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import shared.lib.core.report.model.ReportBarData

/**
 * The report of one measurement taken on a device: the items IndicatorSet lists for it (which
 * calculators the device, the scale family and the user's settings call for, in their order), one
 * per indicator type. Without a device only what the measurement itself carries is reported.
 */
class ReportData(val md: MeasuredDataModel, val device: DeviceInfoModel?, context: Context) {

    val items: List<ReportItem>

    init {
        // the body shapes are named in the language the report is made in
        BodyShapeIndicator.loadFigureLabels(context)
        val indicators = IndicatorSet(md, device ?: DeviceInfoModel(), context).indicators
        // two calculators of one type (a BMI item and a BMI variant): the first one reports it
        items = IndicatorMerger.merge(indicators, emptyList()).map { item(it, context) }
    }

    /** The item of an indicator type, or null when the report has none. */
    fun getItem(type: Int): ReportItem? = items.firstOrNull { it.type == type }

    /** The measurement reported, as the home header reads it. */
    val measuredData: MeasuredDataModel get() = md

    /** A value the home header compares. */
    class CompareValue(val score: Float)

    /**
     * The value of an indicator type (2 weight, 4 body fat), as the home header compares it. The
     * report holds a weight item only for a model known to measure body fat (IndicatorSet), so a
     * weighing on another scale gives its weight as measured.
     */
    fun getCompareValue(type: Int): CompareValue? =
        (getItem(type)?.score ?: md.weight?.takeIf { type == 2 && it > 0f })?.let { CompareValue(it) }

    private fun item(indicator: IndicatorItem, context: Context): ReportItem {
        val index = indicator.indexData
        val type = indicator.type
        val unit = index.unit ?: UnitUtils.dataTypeUnit(type, context)
        // the body shape (type 0) is shown by the name of its level, as the report's cell names it
        val valueText = if (type == 0) indicator.levelName
        else if (index.valueType == 1) index.value.toInt().toString()
        else UnitUtils.formatWeightForDataType(index.value, unit, type, context)
        return ReportItem(
            type = type,
            title = indicator.title,
            value = index.value,
            unit = unit,
            valueText = valueText,
            index = index.level,
            valueType = index.valueType,
            levelName = indicator.levelName,
            color = index.levelColor,
            iconRes = indicator.index,
            description = index.description ?: indicator.subtitle,
            isMeasured = index.value > 0,
            isVisible = indicator.isVisible,
            bar = bar(indicator, type)
        )
    }

    /** The indicator's stages: its level names, the boundaries between them and their colours. */
    private fun bar(indicator: IndicatorItem, type: Int): ReportBarData? {
        val index = indicator.indexData
        val names = indicator.extra ?: return null
        val boundaries = index.boundaries ?: return null
        val colors = index.colors ?: return null
        if (names.isEmpty() || boundaries.isEmpty() || colors.size <= index.level) return null
        return ReportBarData(names, boundaries, colors, index.rangeMin, index.rangeMax, index.value,
            index.level, type, index.valueType, 1)
    }
}
