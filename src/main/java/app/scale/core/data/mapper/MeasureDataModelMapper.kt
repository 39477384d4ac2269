package app.scale.core.data.mapper

import android.database.Cursor
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * The rows of MeasuredDataPresenter's chart query as measurements of the user. The columns come in
 * the query's order: weight, BMI, body fat, water, muscle, BMR, fat-free mass, subcutaneous fat,
 * visceral fat, skeletal muscle, bone, protein, body age, the local date and time
 * ("yyyy-MM-dd HH:mm:ss"), heart rate, heart index, height, data type, scale name, internal model
 * and method. The cursor is closed once read.
 */
class MeasureDataModelMapper {

    fun toMeasuredDataModels(userId: Long, cursor: Cursor, indexExtension: Int?): List<MeasuredDataModel> {
        val list = ArrayList<MeasuredDataModel>()
        cursor.use {
            while (it.moveToNext()) {
                val md = MeasuredDataModel()
                md.userId = userId
                md.weight = it.getFloat(0)
                md.bmi = it.getFloat(1)
                md.bodyfat = it.getFloat(2)
                md.water = it.getFloat(3)
                md.muscle = it.getFloat(4)
                md.bmr = it.getFloat(5)
                md.ffm = it.getFloat(6)
                md.subfat = it.getFloat(7)
                md.visfat = it.getInt(8)
                md.skeletalMuscle = it.getFloat(9)
                md.bone = it.getFloat(10)
                md.protein = it.getFloat(11)
                md.bodyage = it.getInt(12)
                md.timeStamp = DateUtils.parseDateTime(it.getString(13), DateUtils.DATE_TIME_PATTERN).time
                md.heartRate = it.getInt(14)
                md.heartIndex = it.getFloat(15)
                md.stature = it.getDouble(16)
                md.dataType = it.getInt(17)
                md.scaleName = it.getString(18)
                md.internalModel = it.getString(19)
                md.method = it.getInt(20)
                list.add(md)
            }
        }
        return list
    }
}
