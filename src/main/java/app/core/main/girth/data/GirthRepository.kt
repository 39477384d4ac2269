package app.core.main.girth.data

import app.health.data.db.entity.GirthGoal
import app.main.core.store.girth.GirthGoalDaoProvider
import app.main.core.store.girth.GirthMeasuredDataDaoProvider
import app.main.core.store.girth.GirthUploadSource
import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.data.model.entity.BodyMeasurement
import app.shared.core.girth.convert.GirthConverter
import com.torravel.foreign.domain.measure.dao.GirthGoalDao
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao.Properties
import com.torravel.foreign.girth.model.GirthUploadModel
import com.torravel.foreign.girth.model.OnGirthModel
import io.reactivex.Observable

/**
 * The users' girth records and goals in the database (GIRTH_MEASURED_DATA, GIRTH_GOAL), and the
 * goals sent to the backend.
 */
object GirthRepository : BaseUseCase() {

    /** The value column of each girth type, 0 neck ... 11 right calf, 12 waist-to-hip ratio. */
    private val valueColumns = arrayOf(Properties.NeckValue, Properties.ShoulderValue, Properties.ChestValue,
        Properties.WaistValue, Properties.AbdomenValue, Properties.HipValue, Properties.ArmValue,
        Properties.RightArmValue, Properties.ThighValue, Properties.RightThighValue, Properties.CalfValue,
        Properties.RightCalfValue, Properties.WhrValue)

    /** The user's girth records, oldest first. */
    fun getGirthList(userId: Long): List<OnGirthModel> =
        GirthMeasuredDataDaoProvider().queryBuilder().where(Properties.UserId.eq(userId))
            .orderAsc(Properties.TimeStamp).list().map { GirthConverter.toGirthModel(it) }

    /** The user's records that hold a value of the girth type, newest first. */
    fun findGirthModels(userId: Long, type: Int): List<OnGirthModel> =
        GirthMeasuredDataDaoProvider().queryBuilder()
            .where(Properties.UserId.eq(userId), valueColumns[type].gt(0))
            .orderDesc(Properties.TimeStamp).list().map { GirthConverter.toGirthModel(it) }

    /** The user's record taken at that time (seconds), or null. */
    fun findRecord(userId: Long, timeStamp: Long): BodyMeasurement? =
        GirthMeasuredDataDaoProvider().queryBuilder()
            .where(Properties.UserId.eq(userId), Properties.TimeStamp.eq(timeStamp)).list().firstOrNull()

    /** The user's latest goal for the girth type ("waist", ...), or null. */
    fun findGirth(userId: Long, girthType: String): GirthGoal? =
        GirthGoalDaoProvider().queryBuilder()
            .where(GirthGoalDao.Properties.UserId.eq(userId), GirthGoalDao.Properties.GirthType.eq(girthType))
            .orderDesc(GirthGoalDao.Properties.SetupGoalAt, GirthGoalDao.Properties.Id).list().firstOrNull()

    fun save(goal: GirthGoal) {
        GirthGoalDaoProvider().insertOrReplace(goal)
    }

    /** Sends the goals (a JSON list); the answer holds the ids the backend gave them. */
    fun uploadGoal(goals: String): Observable<GirthUploadModel> = wrap(Observable.create(GirthUploadSource(goals)))
}
