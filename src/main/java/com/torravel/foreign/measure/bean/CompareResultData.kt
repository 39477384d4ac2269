package com.torravel.foreign.measure.bean

import app.scale.sdk.ble.common.util.NumberUtils
import com.torravel.foreign.measure.model.MeasuredDataModel
import java.util.Date

/**
 * A measurement set against the one before it ("compared with last time"): the weight, BMI and
 * body fat differences, rounded to one decimal, each as this minus last. Without an earlier
 * measurement hasLastMd is false and every difference is 0.
 */
class CompareResultData(data: MeasuredDataModel, val lastData: MeasuredDataModel?, val isShowBodyFat: Boolean) {

    val hasLastMd: Boolean = lastData != null

    /** Weights in kg. */
    val thisWeight: Float = data.weight ?: 0f
    val lastWeight: Float = lastData?.weight ?: 0f

    val lastDate: Date? = lastData?.date

    val weightDif: Float = difference(data.weight, lastData?.weight)
    val bmiDif: Float = difference(data.bmi, lastData?.bmi)
    val bodyFatDif: Float = difference(data.bodyfat, lastData?.bodyfat)

    private fun difference(value: Float?, last: Float?): Float =
        if (lastData == null) 0f else NumberUtils.roundOneDecimal((value ?: 0f) - (last ?: 0f))
}
