/*
 * Zips the log library's log directory and uploads it, or any given file, to a Qiniu bucket
 * through one lazily created UploadManager. Every upload builds a fresh token: a JSON put policy
 * with scope and deadline is URL-safe Base64 encoded, signed with HMAC-SHA1 under the secret key,
 * and joined with the access key. The zip path comes from the log directory, so compression,
 * upload and deleteZip all use the same file. The uploaded object name is built from the build
 * type, user account, device model and current date.
 */
package com.torravel.foreign.base

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import com.torravel.foreign.user.model.UserSession
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.dravanex.plus.qnlogutils.QNLogger
import java.io.File
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONException
import org.json.JSONObject
import app.core.common.base.util.log.LogUtils
import app.scale.core.AppConfig
import com.app.base.common.utils.date.DateUtils

object LogUploader {
    const val TAG = "BleDetectionLoggerImpl"

    private const val NAME_SPACE = "oversea-debug"
    const val ACCESS_KEY = "YOUR_QINIU_ACCESS_KEY"
    const val SECRET_KEY = "YOUR_QINIU_SECRET_KEY"
    /**
     * Seconds in one day: 24 * 3600 = 86400.
     */
    private val ONE_DAY_SECOND:Long = 24 * 3600;
    private val mManager: UploadManager by lazy {
         UploadManager()
    }
    private val HMAC_SHA1_ALGORITHM = "HmacSHA1"

    // Log directory of the log library, read via reflection; falls back to the app's files dir
    val catalogPath:String get() {
        var path:String? = null
        try {
            // Reads a private field of the log library's instance; any failure is printed and
            // leaves path null.
            val field = QNLogger::class.java.getDeclaredField("runcoboOruncobo00o0")
            field.isAccessible = true
            path = field.get(QNLogger.instance) as? String?
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fallback example: with filesDir /x/files this returns /x/files/logger.
        if (path == null) path =  BaseApplication.appContext.filesDir.path
        return path+File.separator+"logger"
    }
    private val zipPath:String get() {
        // The zip sits beside the log directory, not inside it: /x/files/logger gives
        // /x/files/log.zip.
        val dir = File(catalogPath).parent
        return dir + File.separator + "log.zip"
    }

    // Qiniu upload token: accessKey:signature:encodedPutPolicy
    private fun token(): String {
        var token = ""
        try {
            val map = mapOf(
                "scope" to NAME_SPACE,
                "deadline" to System.currentTimeMillis() / 1000 + 7 * ONE_DAY_SECOND
            )
            var json = JSONObject(map).toString()
            // Strips leading and trailing whitespace and control characters before encoding.
            json = json.trim { it <= ' ' }
            LogUtils.log(TAG, "json:$json")
            val encodedPutPolicy = base64Encode(json)
            LogUtils.log(TAG, "encodedPutPolicy:$encodedPutPolicy")
            // A null signature makes !! throw, and the generic catch then leaves the token as the
            // empty string.
            val hmacValue = hmacSha1(encodedPutPolicy, SECRET_KEY)!!
            token = "$ACCESS_KEY:$hmacValue:$encodedPutPolicy"
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return token
    }

    private fun fileName(): String {
        // Requires a logged-in user, since !! throws otherwise; email is preferred, and the
        // account name is used when email is null or empty.
        var account = UserSession.currentUser()!!.email
        if (TextUtils.isEmpty(account)) {
            account = UserSession.currentUser()!!.accountName
        }
        return "blecheck-" + AppConfig.BUILD_TYPE + "-" + account + "-"+ Build.MODEL + "-"+  DateUtils.formatDateWithPattern(
            Date(),
            DateUtils.DATE_PATTERN
        ) +
                ".zip"
    }

    fun base64Encode(s: String): String {
        // URL_SAFE swaps + and / for - and _, and NO_WRAP keeps the output on one line, so it can
        // sit inside the colon-separated token.
        return Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }

    fun hmacSha1(data: String, key: String): String? {
        var result: String? = null
        try {
            val mac = Mac.getInstance(HMAC_SHA1_ALGORITHM)
            // The key string's bytes form the HMAC key; only algorithm and key errors are caught,
            // and those return null.
            mac.init(SecretKeySpec(key.toByteArray(), mac.algorithm))
            val doFinal = mac.doFinal(data.toByteArray())
            result = Base64.encodeToString(doFinal, Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }

        return result
    }

    fun deleteZip() {
        val file = File(zipPath)
        if (file.exists()) {
            file.delete()
        }
    }

    /** Uploads a file attached to feedback under key to the same bucket, with the same token. */
    fun uploadFile(file: File, key: String, callback: UpCompletionHandler) {
        mManager.put(file, key, token(), callback, null)
    }

    fun upload(callback: UpCompletionHandler) {
        val token = token()
        // Compresses the log directory into zipPath before that file is handed to the upload; the
        // completion lambda passed here is empty.
        QNLogger.instance.compressLogs(zipPath, "") { }
        // The object key comes from fileName(), so this also needs a current user; no upload
        // options are passed.
        mManager.put(File(zipPath), fileName(), token, callback, null)
    }
}
