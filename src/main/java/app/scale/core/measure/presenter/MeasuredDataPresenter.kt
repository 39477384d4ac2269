/*
 * Gives the measurement chart screen its records by building one SQLite query over the
 * MEASURED_DATA table from the caller's flags and running it through
 * MeasuredDataRepository.rawQuery. The four list getters only fix the filter flags of
 * queryMeasuredData, which converts the rows with the shared mapper. The view's context supplies
 * the localized labels that choose daily grouping and the morning or afternoon filter. The user
 * helpers read from the repositories or push the current user's server id to UserSync.
 */
package app.scale.core.measure.presenter

import app.scale.data.core.user.repository.UserRepository
import com.app.base.common.utils.date.DateUtils
import app.scale.core.data.mapper.MeasureDataModelMapper
import app.core.data.repository.measure.MeasuredDataRepository
import app.core.main.water.sync.UserSync
import app.core.lib.user.mapper.UserModelMapper
import core.common.mvp.view.measure.result.MeasuredDataView
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import com.dravanex.runcobo.R

class MeasuredDataPresenter(view: MeasuredDataView) :
  BasePresenter<MeasuredDataView>(view) {
  /**
   * One mapper instance serves every query made by this presenter.
   */
  val measureDataModelMapper: MeasureDataModelMapper =
    MeasureDataModelMapper()

  fun getHeartMeasuredDataList(
    userId: Long,
    timeLimit: String,
    dayPartLimit: String
  ): List<MeasuredDataModel> {
    // Keeps body fat between 5 and 75, water above 0 and heart rate and heart index within range.
    return queryMeasuredData(userId, timeLimit, dayPartLimit, false, true, false, false, null)
  }

  fun getMeasuredDataWithoutInput(
    userId: Long,
    timeLimit: String,
    dayPartLimit: String
  ): List<MeasuredDataModel> {
    // Keeps the body fat range but drops the water check, so rows whose water is 0 also pass.
    return queryMeasuredData(userId, timeLimit, dayPartLimit, false, false, true, false, null)
  }

  fun getValidHeightDataList(
    userId: Long,
    timeLimit: String,
    dayPartLimit: String
  ): List<MeasuredDataModel> {
    // Applies no body fat or water filter and keeps only rows whose stature is above 0.
    return queryMeasuredData(userId, timeLimit, dayPartLimit, true, false, true, true, null)
  }

  fun getInputDataList(
    userId: Long,
    timeLimit: String,
    dayPartLimit: String
  ): List<MeasuredDataModel> {
    // Applies no body fat, water or height filter, so only the user, the half of the day and the
    // grouping limit the rows.
    return queryMeasuredData(userId, timeLimit, dayPartLimit, true, false, true, false, null)
  }

  /**
   * Builds and runs the measured data query for [userId].
   *
   * @param timeLimit      week, month or year groups the records by local day
   * @param dayPartLimit   am or pm keeps only records of that half of the day
   * @param includeInvalid false drops records whose body fat is out of range
   * @param onlyAboutHeart true keeps only records with valid heart values
   * @param includeInput   false keeps only records with a water value
   * @param needHeight     true keeps only records with a height
   * @param indexExtension passed on to the model mapper
   */
  fun queryMeasuredData(
    userId: Long,
    timeLimit: String,
    dayPartLimit: String,
    includeInvalid: Boolean = false,
    onlyAboutHeart: Boolean = false,
    includeInput: Boolean = false,
    needHeight: Boolean = false,
    indexExtension: Int? = null
  ): List<MeasuredDataModel> {
    // offset of local time from GMT in hours
    val offsetHour: Int =
      DateUtils.getTimeZoneOffsetHours()
    // The order of the select list sets the column positions in the raw result handed to the
    // mapper, so adding or moving a column shifts every later position.
    val sql: StringBuilder = StringBuilder()
    sql.append(" select ")
    sql.append(MeasuredDataDao.Properties.Weight.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Bmi.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Bodyfat.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Water.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Muscle.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Bmr.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Ffm.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Subfat.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Visfat.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.SkeletalMuscle.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Bone.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Protein.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Bodyage.columnName)
    sql.append(",")
    // The millisecond timestamp is divided by 1000 to get seconds and rendered as local date and
    // time text.
    sql.append(" datetime(")
    sql.append(MeasuredDataDao.Properties.TimeStamp.columnName)
    sql.append(" /1000 ,'unixepoch','localtime')")
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.HeartRate.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.HeartIndex.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Stature.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.DataType.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.ScaleName.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.InternalModel.columnName)
    sql.append(",")
    sql.append(MeasuredDataDao.Properties.Method.columnName)
    // The labels are compared by text with the localized resources, so the caller must pass
    // exactly these strings; any other value leaves the rows ungrouped.
    if (timeLimit == view.ctx
        .resources.getString(R.string.ChartViewController_week)
      || timeLimit == view.ctx
        .resources.getString(R.string.ChartViewController_month)
      || timeLimit == view.ctx
        .resources.getString(R.string.ChartViewController_year)
    ) {
      // In SQLite a lone max() aggregate makes the bare columns come from the row holding that
      // max, so each grouped day returns its latest record.
      sql.append(",")
      sql.append(" max (")
      sql.append(MeasuredDataDao.Properties.TimeStamp.columnName)
      sql.append(")")
    }
    sql.append(" from ")
    sql.append("MEASURED_DATA")
    sql.append(" where ")
    sql.append(MeasuredDataDao.Properties.UserId.columnName)
    sql.append(" = ")
    // userId is a Long, so it is written into the SQL as plain digits.
    sql.append(userId)
    // The bounds are strict, so a body fat of exactly 5 or 75 is dropped.
    if (!includeInvalid) {
      sql.append(" and ")
      sql.append(MeasuredDataDao.Properties.Bodyfat.columnName)
      sql.append(" > 5")
      sql.append(" and ")
      sql.append(MeasuredDataDao.Properties.Bodyfat.columnName)
      sql.append(" < 75")
    }
    if (!includeInput) {
      sql.append(" and ")
      sql.append(MeasuredDataDao.Properties.Water.columnName)
      sql.append(" > 0")
    }
    if (needHeight) {
      sql.append(" and ")
      sql.append(MeasuredDataDao.Properties.Stature.columnName)
      sql.append(" > 0")
    }
    if (onlyAboutHeart) {
      sql.append(" and ")
      sql.append(MeasuredDataDao.Properties.HeartRate.columnName)
      sql.append(" > 0")
      sql.append(" and ")
      sql.append(MeasuredDataDao.Properties.HeartRate.columnName)
      sql.append(" < 200")
      sql.append(" and ")
      sql.append(MeasuredDataDao.Properties.HeartIndex.columnName)
      sql.append(" > 0")
      sql.append(" and ")
      sql.append(MeasuredDataDao.Properties.HeartIndex.columnName)
      sql.append(" < 6.0")
    }
    // the timestamp is shifted to local time before splitting the day at noon
    if (dayPartLimit == view.ctx
        .resources.getString(R.string.ChartViewController_am)
    ) {
      // With offsetHour 8, a record at 03:00 GMT (10800000 ms) becomes 39600000 ms into the local
      // day, which is at most 43200000, so it counts as morning; exactly noon also counts as
      // morning.
      sql.append(" and (")
      sql.append(MeasuredDataDao.Properties.TimeStamp.columnName)
      sql.append("+(")
      sql.append(offsetHour)
      sql.append(" * 1000 * 60 * 60))")
      sql.append("%(1000*60*60*24) <= (1000*60*60*12)")
    } else if (dayPartLimit == view.ctx
        .resources.getString(R.string.ChartViewController_pm)
    ) {
      // Only records strictly after local noon pass, so together the two branches split each day
      // without overlap.
      sql.append(" and (")
      sql.append(MeasuredDataDao.Properties.TimeStamp.columnName)
      sql.append("+(")
      sql.append(offsetHour)
      sql.append(" * 1000 * 60 * 60))")
      sql.append("%(1000*60*60*24) > (1000*60*60*12)")
    }
    // one row per local day
    if (timeLimit == view.ctx
        .resources.getString(R.string.ChartViewController_week)
      || timeLimit == view.ctx
        .resources.getString(R.string.ChartViewController_month)
      || timeLimit == view.ctx
        .resources.getString(R.string.ChartViewController_year)
    ) {
      // Integer division turns the shifted time into a local day number; with offsetHour 8, 20:00
      // and 23:00 GMT of the same date both land on the next local day.
      sql.append(" group by ")
      sql.append(" (")
      sql.append(MeasuredDataDao.Properties.TimeStamp.columnName)
      sql.append("+(")
      sql.append(offsetHour)
      sql.append(" * 1000 * 60 * 60))")
      sql.append(" / (1000*60*60*24)")
    }
    // Ascending order puts the oldest record or day first.
    sql.append(" order by  ")
    sql.append(MeasuredDataDao.Properties.TimeStamp.columnName)
    sql.append(" asc ")
    val list = measureDataModelMapper.toMeasuredDataModels(
      userId,
      MeasuredDataRepository.rawQuery(sql.toString()),
      indexExtension
    )
    return list
  }

  fun findUser(userId: Long): UserModel? {
    // A new repository and mapper are created for each call, and the result may be null.
    return UserModelMapper()
      .transform(
        UserRepository().getUserById(userId)
      )
  }

  fun hasUser(userId: Long): Boolean {
    // Forwards the check to MeasuredDataRepository without any local state.
    return MeasuredDataRepository.hasUser(userId)
  }

  /**
   * Syncs the server id of the current user.
   */
  fun syncCurrentUserServerId() {
    // The !! throws NullPointerException when no current user is set, so a user must be signed in
    // before this is called.
    UserSync
      .setUserId(UserManager.currentUser!!.serverId)
  }
}
