/*
 * Turns scale measurement and device models into the flat beans the H5 layer consumes.
 * convertMeasureDetail copies one MeasuredDataModel field by field, adds the owner's avatar and
 * nickname through the user repository and mapper, and computes a body-shape value.
 * convertDeviceInfo is a plain copy with no lookups. Both methods start from a new bean on each
 * call. The repository and mapper are the only shared state and are built once, on first use.
 */
package com.ixrivio.app.h5.convert

import com.torravel.foreign.h5.bean.H5DeviceInfoBean
import com.torravel.foreign.h5.bean.H5MeasureDetailBean
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.app.base.common.utils.date.DateUtils

import app.scale.data.core.user.repository.UserRepository as UserInfoRepository
import app.core.health.report.indicator.BodyShapeIndicator
import app.core.lib.user.mapper.UserModelMapper

object H5BeanMapper {
    /**
     * Created on the first convertMeasureDetail call and reused by every later call, since the
     * object is a process-wide singleton.
     */
    private val mUserInfoRepository by lazy { UserInfoRepository() }
    private val mUserModelMapper by lazy { UserModelMapper() }

    /**
     * Builds the bean inside also, so every assignment targets the new instance, which is then
     * returned.
     */
    fun convertMeasureDetail(scaleMeasuredData: MeasuredDataModel): H5MeasureDetailBean {
        return H5MeasureDetailBean().also { h5MeasureDetail ->
            val user = userInfoRepository().getUserByServerId(scaleMeasuredData.userId)
            val mapUser = userModelMapper().transform(user)

            // Both ids are rendered through string templates, so a null id becomes the text "null"
            // rather than an empty string.
            h5MeasureDetail.id = "${scaleMeasuredData.serverId}"
            h5MeasureDetail.user_id = "${scaleMeasuredData.userId}"
            h5MeasureDetail.avatar = mapUser?.avatar ?: ""
            h5MeasureDetail.name = mapUser?.nickName ?: ""
            // A present birthday is parsed and stored as the parsed value's time, in milliseconds.
            // A null birthday gives 0.
            h5MeasureDetail.birthday = scaleMeasuredData.birthday?.let { DateUtils.parseDate(it).time } ?: 0
            h5MeasureDetail.bmi = scaleMeasuredData.bmi
            h5MeasureDetail.bmr = scaleMeasuredData.bmr
            h5MeasureDetail.bodyAge = scaleMeasuredData.bodyage
            // Derived rather than copied. Nulls become zeros before the call, so bodyfat 22.5f
            // with a null bmi and null gender yields calcBodyShape(22.5, 0.0, 0).
            h5MeasureDetail.bodyShape = BodyShapeIndicator.calcBodyShape((scaleMeasuredData.bodyfat ?: 0f).toDouble(), (scaleMeasuredData.bmi ?: 0f).toDouble(), scaleMeasuredData.gender ?: 0)
            h5MeasureDetail.bodyfat = scaleMeasuredData.bodyfat
            h5MeasureDetail.bone = scaleMeasuredData.bone
            h5MeasureDetail.height = scaleMeasuredData.height
            h5MeasureDetail.gender = scaleMeasuredData.gender
            // The bean's lbm takes the model's ffm value.
            h5MeasureDetail.lbm = scaleMeasuredData.ffm
            h5MeasureDetail.muscleMass = scaleMeasuredData.muscleMass
            h5MeasureDetail.muscle = scaleMeasuredData.muscle
            h5MeasureDetail.protein = scaleMeasuredData.protein
            h5MeasureDetail.score = scaleMeasuredData.score
            h5MeasureDetail.subfat = scaleMeasuredData.subfat
            h5MeasureDetail.visfat = scaleMeasuredData.visfat
            h5MeasureDetail.water = scaleMeasuredData.water
            h5MeasureDetail.weight = scaleMeasuredData.weight
            // Always 0, whatever the input measurement holds.
            h5MeasureDetail.parameter = 0
            h5MeasureDetail.heart_rate = scaleMeasuredData.heartRate
            h5MeasureDetail.cardiac_index = scaleMeasuredData.heartIndex
            h5MeasureDetail.timestamp = scaleMeasuredData.timeStamp
            // The segmental fat, sinew and resistance values below are copied unchanged, including
            // nulls.
            h5MeasureDetail.bodyfatLeftArm = scaleMeasuredData.bodyfatLeftArm
            h5MeasureDetail.bodyfatLeftLeg = scaleMeasuredData.bodyfatLeftLeg
            h5MeasureDetail.bodyfatRightArm = scaleMeasuredData.bodyfatRightArm
            h5MeasureDetail.bodyfatRightLeg = scaleMeasuredData.bodyfatRightLeg
            h5MeasureDetail.bodyfatTrunk = scaleMeasuredData.bodyfatTrunk
            h5MeasureDetail.sinewLeftArm = scaleMeasuredData.sinewLeftArm
            h5MeasureDetail.sinewLeftLeg = scaleMeasuredData.sinewLeftLeg
            h5MeasureDetail.sinewRightArm = scaleMeasuredData.sinewRightArm
            h5MeasureDetail.sinewRightLeg = scaleMeasuredData.sinewRightLeg
            h5MeasureDetail.sinewTrunk = scaleMeasuredData.sinewTrunk
            h5MeasureDetail.resistance20LeftArm = scaleMeasuredData.resistance20LeftArm
            h5MeasureDetail.resistance20LeftLeg = scaleMeasuredData.resistance20LeftLeg
            h5MeasureDetail.resistance20RightArm = scaleMeasuredData.resistance20RightArm
            h5MeasureDetail.resistance20RightLeg = scaleMeasuredData.resistance20RightLeg
            h5MeasureDetail.resistance20Trunk = scaleMeasuredData.resistance20Trunk
            h5MeasureDetail.resistance100LeftArm = scaleMeasuredData.resistance100LeftArm
            h5MeasureDetail.resistance100LeftLeg = scaleMeasuredData.resistance100LeftLeg
            h5MeasureDetail.resistance100RightArm = scaleMeasuredData.resistance100RightArm
            h5MeasureDetail.resistance100RightLeg = scaleMeasuredData.resistance100RightLeg
            h5MeasureDetail.resistance100Trunk = scaleMeasuredData.resistance100Trunk
            h5MeasureDetail.stature = scaleMeasuredData.stature
        }
    }

    /**
     * Copies the model's body metrics into a new bean with no user lookup and no defaults for null
     * values.
     */
    fun convertDeviceInfo(model: DeviceInfoModel): H5DeviceInfoBean {
        return H5DeviceInfoBean().also { h5DeviceInfo ->
            h5DeviceInfo.weight = model.weight
            h5DeviceInfo.bmi = model.bmi
            h5DeviceInfo.bodyfat = model.bodyfat
            h5DeviceInfo.subfat = model.subfat
            h5DeviceInfo.visfat = model.visfat
            h5DeviceInfo.water = model.water
            h5DeviceInfo.bmr = model.bmr
            h5DeviceInfo.bodyage = model.bodyage
            h5DeviceInfo.muscle = model.muscle
            h5DeviceInfo.bone = model.bone
            // The bean's sinew takes the model's skeletalMuscle value.
            h5DeviceInfo.sinew = model.skeletalMuscle
            h5DeviceInfo.protein = model.protein
            // The model's ffm fills fat_free_weight here, while convertMeasureDetail maps it to
            // lbm.
            h5DeviceInfo.fat_free_weight = model.ffm
            h5DeviceInfo.body_shape = model.bodyshape
        }
    }

    /**
     * Reading the lazy property here builds the repository on the first call only.
     */
    private fun userInfoRepository(): UserInfoRepository = mUserInfoRepository
    private fun userModelMapper(): UserModelMapper = mUserModelMapper
}
