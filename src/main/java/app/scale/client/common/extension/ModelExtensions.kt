/*
 * Exposes a MeasureRecord as a MeasuredDataModel.
 */
package app.scale.client.common.extension

import com.torravel.foreign.measure.model.MeasuredDataModel
import app.scale.client.common.convert.MeasuredDataConverter
import app.scale.client.data.entity.MeasureRecord

/**
 * Converts anew on each read, and a null result throws.
 */
val MeasureRecord.model: MeasuredDataModel
    get() = MeasuredDataConverter().convert(this)!!
