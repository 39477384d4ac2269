/*
 * Converts baby measurement data between the database entity GrowthRecord, the model
 * BabyMeasureDataModel and the upload bean UploadBabyMeasureDataBean by copying fields one by one.
 * createRecord builds a new entity from a weight and the current time. fromModel and toModel copy
 * the same nine fields, so entity and model map both ways. Both upload conversions drop
 * growthRecordId, so the upload bean never carries it.
 */
package app.core.measure.presentation.mapper

import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel

import java.util.Date

import app.health.data.db.entity.GrowthRecord
import com.app.base.common.utils.date.DateUtils

object BabyMeasureDataMapper {
    /**
     * Builds an entity that holds only a weight: height and headline are set to zero, and picture
     * and mac are set to empty strings.
     */
    fun createRecord(userId: Long, weight: Float, growthRecordId: Long): GrowthRecord {
        return GrowthRecord().apply {
            this.userId = userId
            // Both timestamps come from this one Date, so they describe the same moment;
            // recordTimestamp takes the value DateUtils.getDayStartSeconds gives for it.
            val now = Date()
            recordTimestamp = DateUtils.getDayStartSeconds(now)
            // seconds since the epoch
            timestamp = now.time / 1000
            this.weight = weight
            height = 0f
            headline = 0f
            picture = ""
            this.growthRecordId = growthRecordId
            mac = ""
        }
    }

    fun fromModel(data: BabyMeasureDataModel): GrowthRecord {
        return GrowthRecord().apply {
            userId = data.userId
            recordTimestamp = data.recordTimestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            growthRecordId = data.growthRecordId
            mac = data.mac
        }
    }

    /**
     * Fills the bean's snake_case fields from the entity; growthRecordId has no counterpart here
     * and is left out.
     */
    fun toUploadBean(data: GrowthRecord): UploadBabyMeasureDataBean {
        return UploadBabyMeasureDataBean().apply {
            user_id = data.userId
            record_timestamp = data.recordTimestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            mac = data.mac
        }
    }

    fun toModel(data: GrowthRecord): BabyMeasureDataModel {
        return BabyMeasureDataModel().apply {
            userId = data.userId
            recordTimestamp = data.recordTimestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            growthRecordId = data.growthRecordId
            mac = data.mac
        }
    }

    /**
     * Copies the same eight fields as toUploadBean, so a model and the entity made from it by
     * fromModel give beans with equal values.
     */
    fun modelToUploadBean(data: BabyMeasureDataModel): UploadBabyMeasureDataBean {
        return UploadBabyMeasureDataBean().apply {
            user_id = data.userId
            record_timestamp = data.recordTimestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            mac = data.mac
        }
    }
}
