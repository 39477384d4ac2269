/*
 * Deletes local measurement rows from the database each time it receives a value, which is
 * ignored. The rows removed are those whose id matches a local id of the given models.
 */
package app.main.data.measure.repository

import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.measure.model.MeasuredDataModel
import io.reactivex.functions.Consumer
import app.core.data.repository.measure.MeasuredDataRepository as MeasurementRepository

internal class RemoveLocalMeasurementsConsumer<T>(private val list: List<MeasuredDataModel>) : Consumer<Int> {

    override fun accept(integer: Int) {
        val ids = list.map { it.localId }
        MeasurementRepository.measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.Id.`in`(ids)).buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
