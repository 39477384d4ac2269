package app.health.core.common.data.record

import app.client.domain.core.common.network.helper.ApiHelper
import app.core.common.base.util.log.LogUtils
import app.core.data.common.base.db.DaoManager
import app.core.module.water.api.DrinkWaterApi
import app.health.core.data.water.DrinkWaterRecord
import app.main.core.water.converter.WaterTypeConverter
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.water.dao.WaterRecordInfoDao.Properties
import com.torravel.foreign.water.bean.OnUploadWaterRecordBean
import com.torravel.foreign.water.bean.WaterRecordResponse
import java.util.Date
import app.library.base.domain.util.sp.SpHelper
import lib.health.common.water.store.WaterGoalStore

/**
 * The drinks of water the users record: kept in the database and sent to the backend. A new
 * record is kept with state 0; once drink_waters/create_drink_water answers with its id, the row
 * holds that id as drink_water_id and state 1. A deleted record leaves the database at once and
 * the backend after it. Records fetched from the backend are kept with state 1.
 */
object WaterRecordManager {

    private const val TAG = "WaterRecordManager"

    private val dao get() = DaoManager.daoSession.waterRecordInfoDao

    /** The drink that brings the day's total up to the goal is flagged, and the reached goal reported. */
    fun saveWaterRecord(record: DrinkWaterRecord) {
        val goal = WaterGoalStore.getWaterGoal()
        val before = getWaterDataList(record.user_id.toLong()).sumOf { it.water_weight ?: 0.0 }
        if (before < goal && before + record.water_weight >= goal) {
            record.reach_goal_flag = 1
            DrinkWaterApi.finishWaterGoal(WaterGoalStore.toSetting(record.time_stamp)).subscribe(BaseSubscriber())
        }
        dao.insert(record)
        DrinkWaterApi.createWaterRecord(ApiHelper.toJson(listOf(WaterTypeConverter.toBean(record))))
            .subscribe(object : BaseSubscriber<OnUploadWaterRecordBean>() {
                override fun onNext(t: OnUploadWaterRecordBean) {
                    val id = t.drinkWaterIds?.firstOrNull() ?: return
                    record.drink_water_id = id
                    record.state = 1
                    dao.update(record)
                }
            })
    }

    /** Keeps the fetched records the phone lacks, drops those the backend deleted, and notes the fetch time. */
    fun saveFetched(userId: Long, answer: WaterRecordResponse) {
        answer.drinkWaters?.filter { dao.queryBuilder().where(Properties.DrinkWaterId.eq(it.drinkWaterId)).count() == 0L }
            ?.forEach { dao.insert(WaterTypeConverter.toData(it, 1)) }
        answer.deletedDrinkWaterIds?.forEach { id ->
            dao.queryBuilder().where(Properties.UserId.eq(userId.toString()), Properties.DrinkWaterId.eq(id)).list().forEach(dao::delete)
        }
        if (answer.lastUpdatedAt > 0) SpHelper.put("key_last_fetch_water_record_at", answer.lastUpdatedAt, userId)
    }

    /** The user's drinks of today, oldest first. */
    fun getWaterDataList(userId: Long): List<DrinkWaterRecord> {
        val dayStart = DateUtils.getDayStartSeconds(Date())
        return dao.queryBuilder()
            .where(Properties.UserId.eq(userId.toString()), Properties.TimeStamp.ge(dayStart),
                Properties.TimeStamp.lt(dayStart + 24 * 3600))
            .orderAsc(Properties.TimeStamp)
            .list()
    }

    /** Deletes the user's record that the backend knows as drinkWaterId. */
    fun deleteRecord(userId: Long, drinkWaterId: String?) {
        val record = dao.queryBuilder()
            .where(Properties.UserId.eq(userId.toString()), Properties.DrinkWaterId.eq(drinkWaterId))
            .unique() ?: return
        dao.delete(record)
        DrinkWaterApi.deleteWaterRecords(drinkWaterId!!).subscribe(object : BaseSubscriber<WaterRecordResponse>() {
            override fun onError(e: Throwable) {
                LogUtils.e(TAG, "deleting drink $drinkWaterId on the backend failed: ${e.message}")
            }
        })
    }
}
