package shared.core.common.measure.store

import app.core.data.repository.measure.MeasuredDataRepository
import com.torravel.foreign.measure.model.MeasuredDataModel

/** A user's stored measurements as the entry screens read them. */
object MeasuredDataStore {

    /** The user's newest measurement, or null. */
    fun getLastData(userId: Long): MeasuredDataModel? = MeasuredDataRepository.queryByUserId(userId).firstOrNull()

    /** The user's newest measurement with a resistance (one the body fat came from), or null. */
    fun getLastValidData(userId: Long): MeasuredDataModel? = MeasuredDataRepository.getLatestValidMeasure(userId)
}
