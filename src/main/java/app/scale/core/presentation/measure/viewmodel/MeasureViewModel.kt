package app.scale.core.presentation.measure.viewmodel

import android.content.Context
import app.core.data.repository.measure.MeasuredDataRepository
import app.core.health.report.indicator.IndicatorCalculator
import app.health.core.data.sync.DataSyncManager
import app.library.base.domain.util.sp.SpHelper
import app.health.core.domain.data.repository.DeviceRepository
import app.module.common.units.UnitUtils
import app.scale.core.measure.data.MeasureData
import app.scale.core.report.model.ReportData
import com.app.base.common.utils.date.DateUtils
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.BleUser
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.view.dialog.DoubleScaleTipsDialogActivity
import com.torravel.foreign.user.model.UserModel

/**
 * The state of the home measure screen: the measurement just taken (saved for the user, with its
 * report and its comparison with the one before) and the count of unread system messages.
 */
class MeasureViewModel {
    var curData: MeasureData? = null
    var reportData: ReportData? = null
    var compareData: CompareResultData? = null
    var unreadCount = 0

    /** The user as the scale needs them for the body-composition sums. */
    fun bleUser(user: UserModel): BleUser {
        val bleUser = BleUser()
        bleUser.birthday = user.birthday
        bleUser.height = user.height
        bleUser.gender = user.gender
        bleUser.userId = user.serverId.toString()
        return bleUser
    }

    /** Saves the stable result for user and keeps it, its report and its comparison. */
    fun onMeasured(scaleData: BleScaleData, user: UserModel, context: Context, measuredHeight: Double = 0.0): MeasureData {
        val device = DeviceRepository().currentDevice
        val model = MeasuredDataModel()
        model.userId = user.serverId
        model.weight = scaleData.weight.toFloat()
        model.bmi = scaleData.bmi.toFloat()
        model.bodyfat = scaleData.bodyfat.toFloat()
        model.resistance = scaleData.resistance50
        model.resistance500 = scaleData.resistance500
        if (scaleData.isEightData) {
            model.resistance20LeftArm = scaleData.resistanceLH20
            model.resistance100LeftArm = scaleData.resistanceLH100
            model.resistance20RightArm = scaleData.resistanceRH20
            model.resistance100RightArm = scaleData.resistanceRH100
            model.resistance20LeftLeg = scaleData.resistanceLF20
            model.resistance100LeftLeg = scaleData.resistanceLF100
            model.resistance20RightLeg = scaleData.resistanceRF20
            model.resistance100RightLeg = scaleData.resistanceRF100
            model.resistance20Trunk = scaleData.resistanceT20
            model.resistance100Trunk = scaleData.resistanceT100
        }
        model.timeStamp = scaleData.measureTime?.time ?: System.currentTimeMillis()
        model.mac = scaleData.mac
        // a height scale's measured height replaces the profile's
        model.height = if (measuredHeight > 0) Math.round(measuredHeight).toInt() else user.height
        model.gender = user.gender
        // the report shows an indicator only from the age it applies at
        model.birthday = user.birthday?.let { DateUtils.formatDate(it) }
        model.scaleType = device?.scaleType
        model.scaleName = device?.scaleName
        model.internalModel = device?.internalModel
        // a measurement with a resistance gets its body composition; it waits for the server (id 0)
        if ((model.resistance ?: 0) > 0) IndicatorCalculator.fillComposition(model)
        // a weighing with a body fat sends it to Fitbit's fat log too
        if ((model.bodyfat ?: 0f) > 0f) model.fatUpload = 1
        model.serverId = 0L
        model.onlineType = 1
        MeasuredDataRepository.save(model)
        val last = MeasuredDataRepository.queryByUserId(user.serverId).firstOrNull { it.timeStamp < model.timeStamp }
        // the home menu's comparison takes the measurement before this one
        if (last != null) SpHelper.put("key_measure_fragment_vs_timestamp", last.timeStamp, user.serverId)
        DataSyncManager.startMeasureSync()
        val deviceInfo = DeviceInfoModel.create(model.scaleName, model.internalModel)
        reportData = ReportData(model, deviceInfo, context)
        compareData = CompareResultData(model, last, deviceInfo?.hasBodyfat() == true)
        curData = MeasureData(model)
        // a dual-mode scale on Bluetooth alone offers its Wi-Fi set-up, unless the user declined it for good
        if (device != null && (device.scaleType == 8 || device.scaleType == 11) && device.wifiName.isNullOrEmpty()
            && !SpHelper.getBoolean("key_double_scale_desc${device.mac}", false, user.serverId)) {
            // from a screen's context or the application's (the baby weighing), which needs a task of its own
            context.startActivity(DoubleScaleTipsDialogActivity.newIntent(context, device.mac)
                .addFlags(if (context is android.app.Activity) 0 else android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return curData!!
    }

    /** The messages count as seen once their banner is tapped. */
    fun onMessageClicked() {
        unreadCount = 0
    }

    fun weightText(kg: Double): String =
        UnitUtils.formatWeightWithSuffix(kg.toFloat(), BaseApplication.getInstance())
}
