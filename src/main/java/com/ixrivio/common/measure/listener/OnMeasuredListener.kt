package com.ixrivio.common.measure.listener

import com.torravel.foreign.measure.model.MeasuredDataModel
import io.reactivex.Observable

/** What a measuring screen hears of the scale's measurement (MeasureManager). */
interface OnMeasuredListener {
    fun onStart()

    /** A weight in kg; stable once the scale settled on it. */
    fun onWeightChanged(weight: Float, stable: Boolean)

    fun onMeasuring(stable: Boolean)

    fun onUnitChanged(unit: Float)

    fun onDataMeasured(bean: MeasuredDataModel?)

    fun onFinish(): Observable<Boolean>

    fun onCancel(): Observable<Boolean>
}
