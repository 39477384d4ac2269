package shared.lib.core.report.helper

import shared.lib.core.base.model.WeightRecord

/** Which boundaries of the weight standard make the goal bar's normal band. */
object BarRangeHelper {

    /** A record whose standard gives only the band's two ends. */
    fun isCustomRange(record: WeightRecord): Boolean = record.range.size == 2

    /** The weight standard's four boundaries (0.8, 0.9, 1.1, 1.2 of the ideal weight): type 1, the band is the middle two. */
    fun getRangeType(): Int = 1
}
