package app.main.data.measure.repository

import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.measure.model.MeasuredDataModel
import io.reactivex.functions.Consumer

internal class DeleteLocalMeasurementsConsumer<T>(private val list: List<MeasuredDataModel>) : Consumer<Int> {

    /**
     * The received Int is ignored; every id in list is deleted.
     */
    override fun accept(integer: Int) {
        val ids = list.map { it.id }
        // Deleted entities stay attached to the DAO session cache.
        MeasurementRepository.measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.Id.`in`(ids)).buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
