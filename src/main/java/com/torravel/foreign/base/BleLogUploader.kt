/*
 * Writes BLE log lines to a log file under the "ble" tag. When BLE debugging is switched on, it
 * zips the app logs, uploads them, and posts the resulting file URL with the local user's id and
 * email to the save-errors endpoint. As a singleton it keeps one optional listener, which hears
 * about a successful upload on the main thread. The log level it reports is fixed at 1.
 */
package com.torravel.foreign.base

import android.os.Build
import com.google.gson.Gson
import com.torravel.foreign.user.model.CurUser
import com.dravanex.plus.qnlogutils.LogFileManager
import app.scale.sdk.ble.common.log.BleLogger
import app.library.base.domain.remote.http.ApiClient
import app.client.domain.core.common.network.UrlConstants
import app.library.base.domain.remote.http.RequestParams
import app.client.domain.core.common.network.helper.ApiHelper
import app.scale.data.core.user.repository.UserRepository
import com.app.base.common.utils.date.DateUtils
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.LogListener
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper
import app.scale.network.result.ApiResult
import app.scale.core.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

object BleLogUploader : LogListener, BleLogger {

    private const val LOG_TAG = "ble"
    private val URL_COMMONS_SAVE_ERRORS =
        UrlConstants.API_URL +
                "commons/save_errors.json"

    private val api: ApiClient by lazy {
        ApiClient.getInstance()
    }

    private val userRepository by lazy {
        UserRepository()
    }

    /**
     * Only one listener is held. Each call to setUploadListener replaces the previous one, and it
     * is notified from doOnNext on the main thread.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onUploadSuccess()
    }

    private fun buildLogFileName(): String {
        val curUserHolder = CurUser
        // The user part falls back from the main user's email to showName, then to "noUser". A
        // missing user, or an empty email and name, both give a name like
        // "noUser-<app>-log-<model>-<time>.zip".
        val email = if (curUserHolder.mainUser != null) {
            (curUserHolder.mainUser!!.email.ifEmpty { curUserHolder.mainUser!!.showName })
        } else {
            ""
        }.ifEmpty { "noUser" }

        return email + "-" +
                AppConfig.APP_NAME + "-log-" + Build.MODEL + "-" +
                DateUtils.formatWithPattern(
                    Date(),
                    DateUtils.DATE_TIME_PATTERN
                ) + ".zip"

    }

    override fun log(log: String) {
       LogFileManager.write(LOG_TAG, log)
    }

    // Uploads the packed log files and reports the uploaded file to the server, only when BLE debugging is enabled.
    override fun onDebugChanged() {
        val enable = SpHelper.getBoolean(
            "key_ble_debug_enable",
            false,
            0L
        )
        if (!enable) {
            return
        }
        // A null local user also ends the call silently, with no upload and no listener call.
        val file = userRepository.getLocalUser()
        file?.let {
            val userId = file.serverId
            val email = file.email
            // The timestamp is taken once before the upload starts, so it records when debugging
            // was toggled rather than when the upload finishes.
            val errorAppearTime = DateUtils.formatWithPattern(
                Date(),
                DateUtils.DATE_TIME_PATTERN
            )
            LogFileManager.uploadLogs(
                zipName = buildLogFileName(),
                logDir = "app-log"
            )
                .observeOn(Schedulers.io())
                .flatMap { fileUrl ->
                    val list = ArrayList<Map<String, String>>()
                    val map = HashMap<String, String>()
                    map["user_Id"] = userId.toString()
                    map["email"] = email
                    map["error_appear_at"] = errorAppearTime
                    // Spaces in the returned URL are percent-encoded. Other characters pass
                    // through unchanged.
                    map["file_url"] = fileUrl.replace(" ", "%20")
                    list.add(map)
                    // The single map is wrapped in a list, so the payload is a one-element JSON
                    // array such as [{"user_Id":"...","email":"...",...}].
                    val gson = Gson().toJson(list)
                    // The blocking post runs inside create, so it executes on the io thread chosen
                    // above. An exception thrown here reaches the error callback of subscribe
                    // instead of the listener.
                    Observable.create<ApiResult> { emitter ->
                        val params = RequestParams()
                        params.put("errors_json", gson)
                        val jsonObject =
                            api.post(URL_COMMONS_SAVE_ERRORS, params)
                        emitter.onNext(
                            ApiHelper.fromJson(
                                jsonObject,
                                ApiResult::class.java
                            )
                        )
                        emitter.onComplete()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    listener?.onUploadSuccess()
                    LogUtils.log("he", "上传蓝牙调试成功")
                }
                .subscribe({
                    LogUtils.log("he", "上传蓝牙调试成功")
                }, { e ->
                    LogUtils.log("he", "上传蓝牙调试失败：" + e.localizedMessage)
                })
        }
    }

    /**
     * Null lines are dropped. Other lines go through log into the same "ble" file.
     */
    override fun onLog(s: String?) {
        if (s != null) {
            log(s)
        }
    }

    fun setUploadListener(listener: Listener) {
        this.listener = listener
    }

    override fun getLevel(): Int {
        return 1
    }

}
