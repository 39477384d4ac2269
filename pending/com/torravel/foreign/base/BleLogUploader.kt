package com.torravel.foreign.base

import android.os.Build
import com.google.gson.Gson
import com.torravel.foreign.user.model.CurUser
import com.dravanex.plus.qnlogutils.LogFileManager
import common.ble.sdk.log.BleLogger
import common.core.lib.app.net.http.ApiClient
import common.core.lib.app.net.http.ApiConstants
import common.core.lib.app.net.http.ApiParams
import common.core.lib.app.net.http.json.JsonConverter
import common.core.lib.app.user.repository.UserRepository
import common.core.lib.app.util.date.DateUtils
import common.core.lib.app.util.log.LogHandler
import common.core.lib.app.util.log.LogUtils
import common.core.lib.app.util.prefs.SpHelper
import common.core.model.response.ApiResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

object BleLogUploader : LogHandler, BleLogger {

    private const val LOG_TAG = "ble"
    private val URL_COMMONS_SAVE_ERRORS =
        ApiConstants.BASE_URL +
                "commons/save_errors.json"

    private val api: ApiClient by lazy {
        ApiClient.getInstance()
    }

    private val userRepository by lazy {
        UserRepository()
    }

    private var listener: Listener? = null

    interface Listener {
        fun onUploadSuccess()
    }

    private fun buildLogFileName(): String {
        val curUserHolder = CurUser
        // The name prefix is the user's email, then showName if the email is empty, then "noUser"
        // if there is no current user or both are empty.
        val email = if (curUserHolder.curUser != null) {
            (curUserHolder.curUser!!.email.ifEmpty { curUserHolder.curUser!!.showName })
        } else {
            ""
        }.ifEmpty { "noUser" }

        return email + "-" +
                ApiConstants.APP_NAME + "-log-" + Build.MODEL + "-" +
                DateUtils.format(
                    Date(),
                    DateUtils.DATE_TIME_PATTERN
                ) + ".zip"

    }

    override fun writeLog(log: String) {
       LogFileManager.write(LOG_TAG, log)
    }

    // Uploads the packed log files and reports the uploaded file to the server, only when BLE debugging is enabled.
    override fun uploadLog() {
        // The flag defaults to false, so uploads are skipped until the key is set to true.
        val enable = SpHelper.getBoolean(
            "key_ble_debug_enable",
            false,
            0L
        )
        if (!enable) {
            return
        }
        // With no logged-in user nothing is uploaded and the listener is never called.
        val file = userRepository.queryLoginUser()
        file?.let {
            val userId = file.userId
            val email = file.login
            // The time is taken when uploadLog is called, not when the upload finishes.
            val errorAppearTime = DateUtils.format(
                Date(),
                DateUtils.DATE_TIME_PATTERN
            )
            LogFileManager.uploadLogs(
                zipName = buildLogFileName(),
                logDir = "app-log"
            )
                .o00O0o00(Schedulers.belneLio())
                .oruncobo0oOo { fileUrl ->
                    val list = ArrayList<Map<String, String>>()
                    val map = HashMap<String, String>()
                    map["user_Id"] = userId.toString()
                    map["email"] = email
                    map["error_appear_at"] = errorAppearTime
                    // Only spaces are percent-encoded before the URL is reported, so "a b.zip"
                    // becomes "a%20b.zip". Other characters are sent as they are.
                    map["file_url"] = fileUrl.replace(" ", "%20")
                    list.add(map)
                    // The server receives a JSON array even though it always holds exactly one
                    // entry here.
                    val gson = Gson().toJson(list)
                    // The server reply is emitted once and then the stream completes. An exception
                    // thrown by postSync or by parsing goes to the error callback instead.
                    Observable.create<ApiResult> { emitter ->
                        val params = ApiParams()
                        params.put("errors_json", gson)
                        val jsonObject =
                            api.postSync(URL_COMMONS_SAVE_ERRORS, params)
                        emitter.onNext(
                            JsonConverter.fromJson(
                                jsonObject,
                                ApiResult::class.java
                            )
                        )
                        emitter.onComplete()
                    }
                }
                .o00O0o00(AndroidSchedulers.mainThread())
                .oruncobo0OO0 {
                    listener?.onUploadSuccess()
                    LogUtils.print("he", "上传蓝牙调试成功")
                }
                .subscribe({
                    LogUtils.print("he", "上传蓝牙调试成功")
                }, { e ->
                    LogUtils.print("he", "上传蓝牙调试失败：" + e.localizedMessage)
                })
        }
    }

    /**
     * Null messages are dropped rather than written.
     */
    override fun onLog(s: String?) {
        if (s != null) {
            writeLog(s)
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setUploadListener(listener: Listener) {
        this.listener = listener
    }

    override fun getLogLevel(): Int {
        return 1
    }

}
