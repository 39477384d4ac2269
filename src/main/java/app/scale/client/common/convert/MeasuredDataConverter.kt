package app.scale.client.common.convert

import app.scale.client.data.entity.MeasureRecord
import com.torravel.foreign.measure.model.MeasuredDataModel

/** Turns a measurement record exchanged with the server into the app's measured data model. */
class MeasuredDataConverter {
    fun convert(record: MeasureRecord?): MeasuredDataModel? {
        if (record == null) return null
        return MeasuredDataModel().apply {
            serverId = record.serverId
            userId = record.userId
            timeStamp = record.measureDate?.time
            weight = record.weight
            bodyfat = record.bodyfat
            water = record.water
            bmr = record.bmr
            muscle = record.muscle
            bone = record.bone
            bmi = record.bmi
            resistance = record.resistance
        }
    }

    /** A measurement already in the app's model, as the screens that open another with it hand it on. */
    fun convert(model: MeasuredDataModel?): MeasuredDataModel? = model
}
