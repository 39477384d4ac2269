/*
 * Turns a height given in centimetres into the user's chosen height unit, read from the
 * "unit_height" preference on every call. When that preference is "inch" the value goes through
 * cmToInch; any other stored value keeps the centimetre number unchanged.
 */
package com.torravel.foreign.measure.widget

import lib.base.core.data.unit.convert.UnitConverter
import app.library.base.domain.util.sp.SpHelper

/**
 * 身高单位转换工具：参数 valueCm 为厘米，按用户偏好的身高单位输出，偏好为 inch 时换算为英寸
 */
object UnitHeightFormatter {

    /**
     * Returns "inch" when the preference has never been set.
     */
    fun getHeightUnit(): String = SpHelper.getString(
        "unit_height",
        "inch"
    )

    fun convertHeight(valueCm: Float): Float {
        return if (getHeightUnit() == "inch") {
            UnitConverter.roundValue(UnitConverter.cmToInch(valueCm))
        } else {
            UnitConverter.roundValue(valueCm)
        }
    }

    /**
     * The result ends with the unit name itself, so 170 cm with the default unit formats through
     * cmToInch to one decimal and then has "inch" appended.
     */
    fun formatHeight(valueCm: Float): String {
        val unit = getHeightUnit()
        return if (unit == "inch") {
            UnitConverter.formatDecimal(UnitConverter.cmToInch(valueCm), 1) + unit
        } else {
            UnitConverter.formatDecimal(valueCm, 1) + unit
        }
    }
}
