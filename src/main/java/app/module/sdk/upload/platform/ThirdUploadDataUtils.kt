/*
 * Sends one measurement's weight, body fat and timestamp to the third-party health services whose
 * switches are turned on. Each service is gated on its own boolean switch, read from SpHelper with
 * a default of false, so a switch that was never stored counts as off and only produces a log
 * line. uploadMeasureData covers Google Fit and Fitbit. uploadMeasureModel does the same and can
 * also send a Samsung Health item list through the given UploadListener. The services are checked
 * in a fixed order: Google Fit, Fitbit, then Samsung Health.
 */
package app.module.sdk.upload.platform

import android.app.Activity
import android.content.Context

import com.torravel.foreign.measure.model.MeasuredDataModel

import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper
import app.scale.main.thirdparty.fitbit.FitbitManager
import com.app.base.common.utils.date.DateUtils
import com.app.main.sync.googlefit.GoogleFitManager
import app.module.sdk.sync.shealth.UploadListener
import app.module.sdk.sync.shealth.HealthDataItem

object ThirdUploadDataUtils {
    val TAG = "ThirdUploadDataUtils"

    /**
     * Uploads only to Google Fit and Fitbit; for Samsung Health it just logs when that switch is
     * off.
     */
    fun uploadMeasureData(
        ctx: Context,
        weightUtil: UploadListener?,
        measureData: MeasuredDataModel,
        hasConnectedToSHealth: Boolean,
        connectSHealth: (() -> Unit)
    ) {
        if (SpHelper.getBoolean("google_fit_switch", false)) {
            // ctx must really be an Activity here, because a plain Context makes the cast throw
            // before anything is synced.
            GoogleFitManager.syncData(
                ctx as Activity,
                measureData.weight,
                measureData.bodyfat,
                measureData.timeStamp
            )
        } else {
            LogUtils.log(TAG, "Googlefit " + "授权开关未打开")
        }
        if (SpHelper.getBoolean("fit_bit_switch", false)) {
            LogUtils.info("fitbit " + "fat是否上传" + measureData.fatUpload)
            // The fat flag is true only when fatUpload equals 1; any other value, such as 0 or 2,
            // passes false.
            FitbitManager.uploadData(
                measureData.timeStamp,
                "weight",
                measureData.weight,
                "fat",
                measureData.bodyfat,
                ctx,
                measureData.fatUpload == 1
            )
        } else {
            LogUtils.log(TAG, "fitbit " + "授权开关未打开")
        }
        // Samsung Health data is not uploaded from here; only the switch state is reported
        if (!SpHelper.getBoolean("sHealth_switch", false)) {
            LogUtils.log(TAG, "三星健康 " + "授权开关未打开")
        }
    }

    /**
     * Works like uploadMeasureData, and additionally uploads to Samsung Health when that switch is
     * on and hasConnectedToSHealth is true.
     */
    fun uploadMeasureModel(
        ctx: Context,
        weightUtil: UploadListener?,
        measureData: MeasuredDataModel,
        hasConnectedToSHealth: Boolean,
        connectSHealth: (() -> Unit)
    ) {
        if (SpHelper.getBoolean("google_fit_switch", false)) {
            GoogleFitManager.syncData(
                ctx as Activity,
                measureData.weight,
                measureData.bodyfat,
                measureData.timeStamp
            )
        } else {
            LogUtils.log(TAG, "Googlefit " + "授权开关未打开")
        }

        if (SpHelper.getBoolean("fit_bit_switch", false)) {
            LogUtils.info("fitbit " + "fat是否上传" + measureData.fatUpload)
            FitbitManager.uploadData(
                measureData.timeStamp,
                "weight",
                measureData.weight,
                "fat",
                measureData.bodyfat,
                ctx,
                measureData.fatUpload == 1
            )
        } else {
            LogUtils.log(TAG, "fitbit " + "授权开关未打开")
        }
        if (SpHelper.getBoolean("sHealth_switch", false)) {
            // The connection state comes from the caller; this method does not connect or retry.
            if (hasConnectedToSHealth) {
                // time offset is the time zone offset in milliseconds
                LogUtils.log("samsung", "上传信息：START_TIME -> ${measureData.timeStamp}")
                // Hours are converted to milliseconds by multiplying by 3,600,000, so an offset of
                // 8 hours logs 28800000.
                LogUtils.log("samsung", "上传信息：TIME_OFFSET -> ${DateUtils.getTimeZoneOffsetHours() * 60 * 60 * 1000L}")
                // If weightUtil is null, nothing is sent and nothing is logged. All values,
                // including the numeric ones, are passed as strings.
                weightUtil?.upload(
                    listOf(
                        HealthDataItem(
                            1,
                            "start_time",
                            measureData.timeStamp.toString()
                        ),
                        HealthDataItem(
                            1,
                            "time_offset",
                            (DateUtils.getTimeZoneOffsetHours() * 60 * 60 * 1000L).toString()
                        ),
                        HealthDataItem(
                            4,
                            "weight",
                            measureData.weight.toString()
                        ),
                        HealthDataItem(
                            4,
                            "body_fat",
                            measureData.bodyfat.toString()
                        ),
                        HealthDataItem(
                            4,
                            "height",
                            measureData.height.toString()
                        )
                    )
                )
            } else {
                // The measurement is dropped in this case rather than queued.
                LogUtils.log(
                    TAG,
                    "三星健康" + "还未连接上,稍后再试"
                )
            }

        } else {
            LogUtils.log(TAG, "三星健康 " + "授权开关未打开")
        }
    }
}
