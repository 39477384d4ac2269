package app.core.main.measure

import android.content.Context
import app.module.common.units.UnitUtils
import com.torravel.foreign.measure.widget.UnitHeightFormatter
import lib.base.core.data.unit.convert.UnitConverter

/** Heights and weights as the user's units show them. */
object UnitFormatter {

    /** The user's height unit: "inch" or "cm". */
    val unit: String
        get() = UnitHeightFormatter.getHeightUnit()

    /** A height already in unit, with that many decimals, the unit after it. */
    fun formatHeight(value: Float, unit: String, decimals: Int, context: Context): String =
        UnitConverter.formatDecimal(value, decimals) + unit

    /** A weight in kg in the user's weight unit, the unit after it. */
    fun formatWeight(kg: Float, context: Context): String = UnitUtils.formatWeightWithSuffix(kg, context)
}
