/*
 * Uploads a compressed log file with the Qiniu UploadManager and reports the stored key through an
 * RxJava Observable. upload records the file and its name in object fields, and createObservable
 * copies them. On subscription the Observable picks a manager, signs a token with generateToken,
 * calls put, and the completion handler emits the key or an error. Work runs on the io scheduler,
 * results arrive on the Android main thread, and upload then deletes files.
 */
package com.dravanex.plus.qnlogutils

import com.qiniu.android.common.Zone
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import app.core.common.base.util.log.LogUtils
import com.torravel.foreign.base.LogUploader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.json.JSONException
import org.json.JSONObject

object QNLogUploader {

    // 默认
    private val mUploadManager: UploadManager by lazy {
        UploadManager(
            com.qiniu.android.storage.Configuration.Builder()
                .build()
        )
    }

    private val ONE_DAY_SECOND = (24 * 60 * 60).toLong()
    private var mFile: File? = null
    private var mPath = ""
    private val TAG = "UploadUtils"

    /**
     * @param srcPath 文件被压缩前的路径
     * @param relativePath 文件被压缩后的路径
     * @param nameSpace 上传后保存的空间
     * @param zone 上传地区，为空时使用默认配置
     * @return Observable<String>
     */
    fun upload(
        srcPath: String, relativePath: String, nameSpace: String, zone: Zone? = null
    ): Observable<String> {
        val file = File(relativePath)
        mFile = file
        // The file name, not the full path, becomes the remote key, so "/x/logs/a.zip" is stored
        // as "a.zip".
        mPath = mFile?.name ?: ""
        LogUtils.d("地址是", "压缩前路径:$srcPath    压缩后路径:$relativePath")
        // Cleanup runs only after a successful emission, so on error the compressed file stays on
        // disk. The source file is deleted only when LogUtils.isDebug() returns true.
        return createObservable(nameSpace, zone).doOnNext { //删除压缩后的文件
            FileUtils.deleteFile(file)
            if (LogUtils.isDebug()) {    //删除log文件
                val srcFile = File(srcPath)
                FileUtils.deleteFile(srcFile)
            }
        }
    }

    fun generateToken(nameSpace: String): String {
        try {
            var token = ""
            val putPolicyMap = LinkedHashMap<String, Any>()
            putPolicyMap["scope"] = nameSpace
            // Seconds since the epoch plus seven days, so a clock at 1,700,000,000 gives a
            // deadline of 1,700,604,800.
            val deadline = System.currentTimeMillis() / 1000 + 7 * ONE_DAY_SECOND
            putPolicyMap["deadline"] = deadline
            val json = JSONObject(putPolicyMap).toString().trim()
            LogUtils.d(TAG, "json:$json")
            val encodedPutPolicy = LogUploader.base64Encode(json)
            LogUtils.d(TAG, "encodedPutPolicy:$encodedPutPolicy")
            // With !!, a null signature throws, and the catch below then yields an empty token.
            val hmacValue = LogUploader.hmacSha1(encodedPutPolicy, LogUploader.SECRET_KEY)!!
            token =
                LogUploader.ACCESS_KEY + ":" + hmacValue + ":" + encodedPutPolicy
            return token
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, and this empty string is still handed to put as the
        // token.
        return ""
    }

    private fun createObservable(
        nameSpace: String,
        zone: Zone? = null
    ): Observable<String> {
        // The file and key are taken from shared object state when this observable is built, so
        // a later upload call before subscription does not change what gets sent.
        val file = mFile
        val path = mPath
        return Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<String?> ->
            if (file != null && file.exists()) {
                val uploadManager: UploadManager
                if (zone == null) {
                    LogUtils.d(TAG, "上传地区: 未指定")
                    uploadManager =
                        mUploadManager
                } else {
                    val zonesInfo =
                        zone.getZonesInfo(null).zonesInfo
                    if (zonesInfo.isNotEmpty()) {
                        LogUtils.d(
                            TAG,
                            "上传地区: " + zonesInfo[0].regionId
                        )
                    }
                    // A new manager for the given zone is built on each upload rather than cached.
                    uploadManager =
                        UploadManager(
                            com.qiniu.android.storage.Configuration.Builder()
                                .zone(zone).build()
                        )
                }
                uploadManager.put(
                    file,
                    path,
                    generateToken(nameSpace),
                    UpCompletionHandler { _, info, response ->
                        LogUtils.d(TAG, "info:$info    response:$response")
                        // Only a response whose info is ok emits the "key" field. Every other
                        // outcome, including a 401 status, ends the stream with
                        // LogUploadException.
                        if (info != null && response != null) {
                            if (info.isOK) {
                                emitter.onNext(
                                    response.getString("key")
                                )
                            } else if (info.statusCode == 401) {
                                emitter.onError(
                                    LogUploadException()
                                )
                            } else {
                                emitter.onError(LogUploadException())
                            }
                        } else {
                            emitter.onError(LogUploadException())
                        }
                    },
                    null
                )
            } else {
                emitter.onError(LogUploadException())
            }
        } as ObservableOnSubscribe<String>).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { LogUtils.d(TAG, "上传日志成功") }
            .doOnError {
                LogUploadException()
            }
    }

    /**
     * Used for every failure here and carries no message or cause.
     */
    class LogUploadException : RuntimeException()
}
