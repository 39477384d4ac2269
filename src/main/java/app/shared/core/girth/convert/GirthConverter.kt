/*
 * Maps girth measurements between the local BodyMeasurement record, the OnGirthModel and
 * OnUploadGirthModel transfer shapes, and GirthGoal entities, and rescales values between two unit
 * codes. New records are built in one of two ways: from a positional Float array, or from value
 * and unit maps keyed by index together with a TapeUser. Both of these paths stamp the current
 * time-zone string and set the online flag from the lazily held UserSession login state. Remote
 * records enter through toRecord and leave through toGirthModel or toUploadGirthModel.
 * convertUnits edits an OnGirthModel in place by calling convertValue once per girth field.
 */
package app.shared.core.girth.convert

import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel
import com.torravel.foreign.girth.model.OnUploadGirthModel
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserSession
import com.dravanex.tape.model.TapeUser

import java.util.Date
import java.util.LinkedHashMap

import app.health.data.db.entity.GirthGoal
import app.scale.data.model.entity.BodyMeasurement
import app.scale.sdk.ble.common.util.NumberUtils
import com.app.base.common.utils.date.DateUtils

/**
 * Holds no state apart from the lazy session reference. Every method that returns a model builds a
 * new one, except convertUnits, which changes and returns the object it was given.
 */
object GirthConverter {
    
    // 延迟创建的 UserRepositoryImpl 实例
    private val mUserRepositoryImpl by lazy { UserSession }

    /**
     * 在两种围度单位之间转换数值
     * @param unit 目标单位
     * @param original 原单位
     * @param value 要转换的值
     * @return 转换后的值
     */
    fun convertValue(unit: Int, original: Int, value: Float): Float {
        // The value comes back untouched when both codes match; for example, convertValue(1, 1,
        // 30f) gives 30f. Otherwise only the target code picks the direction, so any target other
        // than 0 takes the cmToInches branch, whatever the source code is.
        if (unit == original) {
            return value
        }
        if (unit == 0) {
            // 目标单位为 0
            return NumberUtils.inchToCm(value)
        } else {
            // 目标单位为 1
            return NumberUtils.cmToInches(value)
        }
    }

    /**
     * 围度数组 -> BodyMeasurement
     */
    fun fromFloatArray(list: Array<Float?>, unit: Int): BodyMeasurement {
        // Reads fixed positions 0 to 6, 8 and 10, so the array needs at least 11 entries or
        // indexing throws. A null slot becomes 0f, slots 7 and 9 are never read, and the
        // right-side fields are left unset. Every field gets the same unit code.
        val model = BodyMeasurement()
        model.setGirthId(0)

        val userModel = UserManager.currentUser
        // With no current user, the record is stored under user id 0.
        model.setUserId(userModel?.serverId ?: 0L)

        // These records carry empty device name, model and MAC strings, and their timestamp is the
        // moment of creation.
        model.setScaleName("")
        model.setInternalModel("")
        model.setMac("")
        model.setTimeStamp(DateUtils.getUnixSeconds(Date()))
        model.setTimeZone(DateUtils.getTimeZoneOffsetString())

        model.setNeckValue(list[0] ?: 0f)
        model.setNeckUnit(unit)
        model.setShoulderValue(list[1] ?: 0f)
        model.setShoulderUnit(unit)
        model.setArmValue(list[6] ?: 0f)
        model.setArmUnit(unit)
        model.setChestValue(list[2] ?: 0f)
        model.setChestUnit(unit)
        model.setWaistValue(list[3] ?: 0f)
        model.setWaistUnit(unit)
        model.setHipValue(list[5] ?: 0f)
        model.setHipUnit(unit)
        model.setThighValue(list[8] ?: 0f)
        model.setThighUnit(unit)
        model.setCalfValue(list[10] ?: 0f)
        model.setCalfUnit(unit)
        model.setAbdomenValue(list[4] ?: 0f)
        model.setAbdomenUnit(unit)

        // Status 0 is set by both building paths, while toRecord sets 1. The online type is 0 when
        // UserSession reports a login and 1 otherwise; the lazy reference is first resolved here.
        model.setStatusType(0)
        if (mUserRepositoryImpl.isLoggedIn()) {
            model.setOnlineType(0)
        } else {
            model.setOnlineType(1)
        }
        return model
    }

    /**
     * 围度 Map -> BodyMeasurement
     */
    fun fromGirthMaps(
        girthValues: LinkedHashMap<Int, Float>,
        girthUnits: LinkedHashMap<Int, Int>,
        device: TapeUser,
        date: Date,
        whRatioValue:Float
    ): BodyMeasurement {
        // Keys 0 to 11 select the girth positions, with 6/7, 8/9 and 10/11 holding the left and
        // right arm, thigh and calf pairs. A missing key yields value 0f and unit 0. Identity
        // fields come from the TapeUser and the timestamp from the given date. The time-zone
        // string is fetched without reference to that date.
        val model = BodyMeasurement()
        model.setGirthId(0)
        // The user id comes from the tape user, widened to Long, rather than from the session user
        // that fromFloatArray reads.
        model.setUserId(device.userId.toLong())
        model.setScaleName(device.name)
        model.setInternalModel(device.model)
        model.setMac(device.mac)
        model.setTimeStamp(DateUtils.getUnixSeconds(date))
        model.setTimeZone(DateUtils.getTimeZoneOffsetString())

        // 设置围度值和单位
        model.setNeckValue(girthValues[0] ?: 0f)
        // Each value and unit is looked up separately, so a key present in only one map gives a
        // real value with unit 0, or value 0f with a real unit.
        model.setNeckUnit(girthUnits[0] ?: 0)

        model.setShoulderValue(girthValues[1] ?: 0f)
        model.setShoulderUnit(girthUnits[1] ?: 0)

        model.setChestValue(girthValues[2] ?: 0f)
        model.setChestUnit(girthUnits[2] ?: 0)

        // 左臂围
        model.setArmValue(girthValues[6] ?: 0f)
        model.setArmUnit(girthUnits[6] ?: 0)

        // 右臂围
        model.setRightArmValue(girthValues[7] ?: 0f)
        model.setRightArmUnit(girthUnits[7] ?: 0)

        model.setWaistValue(girthValues[3] ?: 0f)
        model.setWaistUnit(girthUnits[3] ?: 0)

        model.setHipValue(girthValues[5] ?: 0f)
        model.setHipUnit(girthUnits[5] ?: 0)

        // 左大腿围
        model.setThighValue(girthValues[8] ?: 0f)
        model.setThighUnit(girthUnits[8] ?: 0)

        // 右大腿围
        model.setRightThighValue(girthValues[9] ?: 0f)
        model.setRightThighUnit(girthUnits[9] ?: 0)

        // 左小腿围
        model.setCalfValue(girthValues[10] ?: 0f)
        model.setCalfUnit(girthUnits[10] ?: 0)

        // 右小腿围
        model.setRightCalfValue(girthValues[11] ?: 0f)
        model.setRightCalfUnit(girthUnits[11] ?: 0)

        model.setAbdomenValue(girthValues[4] ?: 0f)
        model.setAbdomenUnit(girthUnits[4] ?: 0)

        model.setStatusType(0)

        // The ratio is first computed from the waist and hip values just set and rounded to 2
        // places; for example, 80f / 100f gives 0.8. If that step throws, 0f is stored instead.
        try {
            model.setWhrValue(NumberUtils.roundFloatScale(model.getWaistValue() / model.getHipValue(), 2))
        } catch (e: Exception) {
            model.setWhrValue(0f)
        }
        // The caller's whRatioValue is then written over that result, so the stored ratio is
        // always the supplied one.
        model.setWhrValue(whRatioValue)
        // Same login rule as fromFloatArray: 0 when logged in, 1 otherwise.
        if (mUserRepositoryImpl.isLoggedIn()) {
            model.setOnlineType(0)
        } else {
            model.setOnlineType(1)
        }
        return model
    }

    /**
     * Copies every field of a downloaded goal into a new GirthGoal and then forces status 1,
     * replacing whatever status the source carried.
     */
    fun goalFromDownload(model: GirthGoal): GirthGoal {
        val goalModel = GirthGoal()
        goalModel.setGirthGoalId(model.getGirthGoalId())
        goalModel.setUserId(model.getUserId())
        goalModel.setGirthType(model.getGirthType())
        goalModel.setSetupGoalAt(model.getSetupGoalAt())
        goalModel.setGoalValue(model.getGoalValue())
        goalModel.setGoalUnit(model.getGoalUnit())
        goalModel.setInitialValue(model.getInitialValue())
        goalModel.setInitialUnit(model.getInitialUnit())
        goalModel.setFinishGoalAt(model.getFinishGoalAt())
        goalModel.setFinishValue(model.getFinishValue())
        goalModel.setFinishUnit(model.getFinishUnit())
        goalModel.setStatus(1)
        return goalModel
    }

    /**
     * Builds a goal from an upload payload using the id supplied by the caller rather than one
     * from the payload. Finish time, value and unit are zeroed and status is 0, in contrast to the
     * status 1 set by goalFromDownload.
     */
    fun goalFromUpload(model: OnUploadGirthGoalModel, id: Long): GirthGoal {
        val goalModel = GirthGoal()
        goalModel.setGirthGoalId(id)
        goalModel.setUserId(model.getUser_id())
        goalModel.setGirthType(model.getGirth_type())
        goalModel.setSetupGoalAt(model.getSetup_goal_at())
        goalModel.setGoalValue(model.getGoal_value())
        goalModel.setGoalUnit(model.getGoal_unit())
        goalModel.setInitialValue(model.getInitial_value())
        goalModel.setInitialUnit(model.getInitial_unit())
        goalModel.setFinishGoalAt(0)
        goalModel.setFinishValue(0f)
        goalModel.setFinishUnit(0)
        goalModel.setStatus(0)
        return goalModel
    }

    /**
     * The left-side arm, thigh and calf fields of OnGirthModel land in the unprefixed fields of
     * BodyMeasurement. Status 1 and online type 0 are set regardless of the session state.
     */
    fun toRecord(model: OnGirthModel): BodyMeasurement {
        val record = BodyMeasurement()
        record.setGirthId(model.getGirthId())
        record.setUserId(model.getUserId())
        record.setScaleName(model.getScaleName())
        record.setInternalModel(model.getInternalModel())
        record.setMac(model.getMac())
        record.setTimeStamp(model.getTimeStamp())
        record.setTimeZone(model.getTimeZone())
        record.setNeckValue(model.getNeckValue())
        record.setNeckUnit(model.getNeckUnit())
        record.setShoulderValue(model.getShoulderValue())
        record.setShoulderUnit(model.getShoulderUnit())
        record.setArmValue(model.getLeftArmValue())
        record.setArmUnit(model.getLeftArmUnit())
        record.setRightArmValue(model.getRightArmValue())
        record.setRightArmUnit(model.getRightArmUnit())
        record.setChestValue(model.getChestValue())
        record.setChestUnit(model.getChestUnit())
        record.setWaistValue(model.getWaistValue())
        record.setWaistUnit(model.getWaistUnit())
        record.setHipValue(model.getHipValue())
        record.setHipUnit(model.getHipUnit())
        record.setThighValue(model.getLeftThighValue())
        record.setThighUnit(model.getLeftThighUnit())
        record.setRightThighValue(model.getRightThighValue())
        record.setRightThighUnit(model.getRightThighUnit())
        record.setCalfValue(model.getLeftCalfValue())
        record.setCalfUnit(model.getLeftCalfUnit())
        record.setRightCalfValue(model.getRightCalfValue())
        record.setRightCalfUnit(model.getRightCalfUnit())
        record.setAbdomenValue(model.getAbdomenValue())
        record.setAbdomenUnit(model.getAbdomenUnit())
        record.setStatusType(1)
        record.setOnlineType(0)
        record.setWhrValue(model.getWhrValue())
        return record
    }

    /**
     * Reverse of toRecord: the unprefixed arm, thigh and calf fields become the left-side ones,
     * and the girth id is carried over.
     */
    fun toGirthModel(data: BodyMeasurement): OnGirthModel {
        val girthModel = OnGirthModel()
        girthModel.setGirthId(data.getGirthId())
        girthModel.setUserId(data.getUserId())
        girthModel.setScaleName(data.getScaleName())
        girthModel.setInternalModel(data.getInternalModel())
        girthModel.setMac(data.getMac())
        girthModel.setTimeStamp(data.getTimeStamp())
        girthModel.setTimeZone(data.getTimeZone())
        girthModel.setShoulderValue(data.getShoulderValue())
        girthModel.setShoulderUnit(data.getShoulderUnit())
        girthModel.setLeftArmValue(data.getArmValue())
        girthModel.setLeftArmUnit(data.getArmUnit())
        // Right-side, neck, abdomen and ratio values fall back to 0f, and their units to 0, when
        // the record holds null.
        girthModel.setRightArmValue(data.getRightArmValue() ?: 0f)
        girthModel.setRightArmUnit(data.getRightArmUnit() ?: 0)
        girthModel.setChestValue(data.getChestValue())
        girthModel.setChestUnit(data.getChestUnit())
        girthModel.setWaistValue(data.getWaistValue())
        girthModel.setWaistUnit(data.getWaistUnit())
        girthModel.setHipValue(data.getHipValue())
        girthModel.setHipUnit(data.getHipUnit())
        girthModel.setLeftThighValue(data.getThighValue())
        girthModel.setLeftThighUnit(data.getThighUnit())
        girthModel.setRightThighValue(data.getRightThighValue() ?: 0f)
        girthModel.setRightThighUnit(data.getRightThighUnit() ?: 0)
        girthModel.setLeftCalfValue(data.getCalfValue())
        girthModel.setLeftCalfUnit(data.getCalfUnit())
        girthModel.setRightCalfValue(data.getRightCalfValue() ?: 0f)
        girthModel.setRightCalfUnit(data.getRightCalfUnit() ?: 0)
        girthModel.setNeckValue(data.getNeckValue() ?: 0f)
        girthModel.setNeckUnit(data.getNeckUnit() ?: 0)
        girthModel.setAbdomenValue(data.getAbdomenValue() ?: 0f)
        girthModel.setAbdomenUnit(data.getAbdomenUnit() ?: 0)
        girthModel.setWhrValue(data.getWhrValue() ?: 0f)
        return girthModel
    }

    /**
     * Builds the upload payload without a girth id, unlike toGirthModel. Only the ratio has a null
     * fallback here, to 0f.
     */
    fun toUploadGirthModel(data: BodyMeasurement): OnUploadGirthModel {
        val upload = OnUploadGirthModel()
        upload.setUser_id(data.getUserId())
        upload.setScale_name(data.getScaleName())
        upload.setInternal_model(data.getInternalModel())
        upload.setMac(data.getMac())
        upload.setTime_stamp(data.getTimeStamp())
        upload.setTime_zone(data.getTimeZone())
        upload.setNeck_value(data.getNeckValue())
        upload.setNeck_unit(data.getNeckUnit())
        upload.setShoulder_value(data.getShoulderValue())
        upload.setShoulder_unit(data.getShoulderUnit())
        upload.setLeft_arm_value(data.getArmValue())
        upload.setLeft_arm_unit(data.getArmUnit())
        upload.setRight_arm_value(data.getRightArmValue())
        upload.setRight_arm_unit(data.getRightArmUnit())
        upload.setChest_value(data.getChestValue())
        upload.setChest_unit(data.getChestUnit())
        upload.setWaist_value(data.getWaistValue())
        upload.setWaist_unit(data.getWaistUnit())
        upload.setHip_value(data.getHipValue())
        upload.setHip_unit(data.getHipUnit())
        upload.setLeft_thigh_value(data.getThighValue())
        upload.setLeft_thigh_unit(data.getThighUnit())
        upload.setRight_thigh_value(data.getRightThighValue())
        upload.setRight_thigh_unit(data.getRightThighUnit())
        upload.setLeft_calf_value(data.getCalfValue())
        upload.setLeft_calf_unit(data.getCalfUnit())
        upload.setRight_calf_value(data.getRightCalfValue())
        upload.setRight_calf_unit(data.getRightCalfUnit())
        upload.setAbdomen_value(data.getAbdomenValue())
        upload.setAbdomen_unit(data.getAbdomenUnit())
        upload.setWhr_value(data.getWhrValue() ?: 0f)
        return upload
    }

    /**
     * 转换围度单位
     * @param model 围度数据
     * @param unit 目标单位
     * @return 转换后的围度数据
     */
    fun convertUnits(model: OnGirthModel, unit: Int): OnGirthModel {
        // 转换颈围
        model.setNeckValue(convertValue(unit, model.getNeckUnit(), model.getNeckValue()))
        // Each field is converted from its own stored unit, so a model with mixed codes ends with
        // every girth field in the target code. The unit is overwritten only after the line above
        // has passed the old unit to convertValue. Swapping the two lines would make every
        // conversion see matching codes and return the value unchanged.
        model.setNeckUnit(unit)

        // 转换肩宽
        model.setShoulderValue(convertValue(unit, model.getShoulderUnit(), model.getShoulderValue()))
        model.setShoulderUnit(unit)

        // 转换左臂围
        model.setLeftArmValue(convertValue(unit, model.getLeftArmUnit(), model.getLeftArmValue()))
        model.setLeftArmUnit(unit)

        // 转换右臂围
        model.setRightArmValue(convertValue(unit, model.getRightArmUnit(), model.getRightArmValue()))
        model.setRightArmUnit(unit)

        // 转换胸围
        model.setChestValue(convertValue(unit, model.getChestUnit(), model.getChestValue()))
        model.setChestUnit(unit)

        // 转换腰围
        model.setWaistValue(convertValue(unit, model.getWaistUnit(), model.getWaistValue()))
        model.setWaistUnit(unit)

        // 转换臀围
        model.setHipValue(convertValue(unit, model.getHipUnit(), model.getHipValue()))
        model.setHipUnit(unit)

        // 转换左大腿围
        model.setLeftThighValue(convertValue(unit, model.getLeftThighUnit(), model.getLeftThighValue()))
        model.setLeftThighUnit(unit)

        // 转换右大腿围
        model.setRightThighValue(convertValue(unit, model.getRightThighUnit(), model.getRightThighValue()))
        model.setRightThighUnit(unit)

        // 转换左小腿围
        model.setLeftCalfValue(convertValue(unit, model.getLeftCalfUnit(), model.getLeftCalfValue()))
        model.setLeftCalfUnit(unit)

        // 转换右小腿围
        model.setRightCalfValue(convertValue(unit, model.getRightCalfUnit(), model.getRightCalfValue()))
        model.setRightCalfUnit(unit)

        // 转换腹围
        model.setAbdomenValue(convertValue(unit, model.getAbdomenUnit(), model.getAbdomenValue()))
        model.setAbdomenUnit(unit)

        // 腰臀比与单位无关，保持不变
        model.setWhrValue(model.getWhrValue())

        // The same instance that was passed in is returned, so any other holder of it also sees
        // the converted values.
        return model
    }
}
