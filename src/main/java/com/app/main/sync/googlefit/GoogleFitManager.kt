/*
 * Connects the app to Google Fit and writes weight and body-fat readings into its history. Callers
 * check Play Services, then requestSignIn opens the Google sign-in screen, and the host activity
 * must forward its results to onActivityResult, which moves on to requestPermissions for the write
 * scopes in mFitnessOptions. Each sign-in or permission outcome reaches the rest of the app as a
 * local broadcast with the GOOGLE_FIT_SUCCESS or GOOGLE_FIT_FAILURE action. syncData then builds
 * one data set per reading and inserts the two separately, logging and reporting any failure
 * through ApiService.
 */
package com.app.main.sync.googlefit

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.other.widget.dialog.FitConnectDialog
import com.app.main.common.config.LogTag
import app.core.data.remote.service.api.ApiService
import app.core.common.base.util.log.LogUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object GoogleFitManager {

    /**
     * These codes let onActivityResult pick out results of the sign-in and permission screens from
     * other results the host forwards.
     */
    private const val GOOGLE_SIGN_IN = 101
    private const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 102

    /**
     * Broadcast actions go out through LocalBroadcastManager, so receivers must register with it
     * in the same process.
     */
    const val GOOGLE_FIT_SUCCESS = "google_fit_success"
    const val GOOGLE_FIT_FAILURE = "google_fit_failure"

    /**
     * These are also the stream names of the raw data sources, which keeps weight and body fat in
     * separate streams.
     */
    const val WEIGHT = "weight"
    const val BODY_FAT_PERCENTAGE = "body_fat_percentage"

    val TAG: String = LogTag.defaultTag()

    /**
     * Write-only access to the two types; the same options drive account lookup, the permission
     * check and the permission request, so adding a type here widens all three.
     */
    private val mFitnessOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
        .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE)
        .build()

    fun getAccount(context: Context): GoogleSignInAccount {
        val account = GoogleSignIn.getAccountForExtension(context, mFitnessOptions)
        return account
    }

    /**
     * Builds a data set holding one point that spans the hour before [timeLong].
     */
    private fun createDataSet(
        activity: Activity,
        value: Float,
        type: DataType,
        timeLong: Long,
        streamName: String,
        field: Field
    ): DataSet {
        // The point ends at timeLong and starts one hour earlier, e.g. 10:00:00 gives 09:00:00 to
        // 10:00:00, and 00:30 rolls back to 23:30 of the previous day.
        val cal = Calendar.getInstance()
        val now = Date(timeLong)
        cal.time = now
        val endTime = cal.timeInMillis
        cal.add(Calendar.HOUR_OF_DAY, -1)
        val startTime = cal.timeInMillis

        val weightDataSource = DataSource.Builder()
            .setAppPackageName(activity)
            .setDataType(type)
            .setStreamName(streamName)
            .setType(DataSource.TYPE_RAW)
            .build()
        val weightDataSet = DataSet.create(weightDataSource)
        val weightDataPoint = weightDataSet.createDataPoint()
            .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
        // The field must belong to the given type, as FIELD_WEIGHT does for TYPE_WEIGHT; callers
        // pass matching pairs.
        weightDataPoint.getValue(field).setFloat(value)
        weightDataSet.add(weightDataPoint)
        return weightDataSet
    }

    private fun sendBroadcast(context: Context, action: String) {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(action))
    }

    fun disconnect(activity: Activity) {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        // Does nothing when no account is signed in; the task from disableFit is not observed, so
        // its outcome is not reported.
        account?.let { Fitness.getConfigClient(activity, it).disableFit() }
    }

    /**
     * 判断是否安装Google Play Services
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability =
            GoogleApiAvailability.getInstance()
        val result =
            googleApiAvailability.isGooglePlayServicesAvailable(context)
        // Only SUCCESS counts; statuses such as an outdated or disabled Play Services return
        // false.
        return result == ConnectionResult.SUCCESS
    }

    /**
     * 判断是否安装Google Play Services
     */
    fun checkPlayServices(activity: Activity, isShow: Boolean): Boolean {
        val googleApiAvailability =
            GoogleApiAvailability.getInstance()
        val status =
            googleApiAvailability.isGooglePlayServicesAvailable(activity)
        // Unresolvable errors also return false, but show nothing even when isShow is true.
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                if (isShow) {
                    // The dialog's result comes back with request code 2404, which
                    // onActivityResult here does not handle.
                    val dialog = googleApiAvailability.getErrorDialog(
                        activity, status, 2404
                    )
                    dialog?.show()
                }
            }
            return false
        }
        return true
    }

    fun requestSignIn(activity: Activity) {
        // Only the email is requested at sign-in; the Fit scopes are asked for afterwards in
        // requestPermissions.
        val signInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        val mClient = GoogleSignIn.getClient(activity, signInOptions)
        activity.startActivityForResult(mClient.signInIntent, GOOGLE_SIGN_IN)
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.i(TAG, "GoogleFit handleSignInResult: $requestCode")
        // Any other request code is ignored, so the host can forward every result here. A
        // permission-screen result is handled the same way as sign-in, so it passes through
        // requestPermissions again, which then broadcasts success once the scopes are granted.
        if (requestCode == GOOGLE_SIGN_IN || requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(
                            ApiException::class.java
                        )
                    LogUtils.i(
                        TAG,
                        "GoogleFit 登录成功结果：" + account?.email + "----" + account?.familyName
                    )
                    requestPermissions(activity)
                } else {
                    // A cancelled or failed screen broadcasts failure and reports code 1201; the
                    // empty subscribe handlers drop both the result and any error of the report.
                    sendBroadcast(activity, GOOGLE_FIT_FAILURE)
                    ApiService.reportError("google_fit", "auth_fail", "1201")
                        .subscribe({}, {})
                    LogUtils.i(
                        TAG,
                        "GoogleFit onActivityResult回调的result为null"
                    )
                }

            } catch (e: ApiException) {
                // An ApiException from getResult broadcasts failure but, unlike the non-OK branch,
                // sends no error report.
                LogUtils.i(
                    TAG,
                    "GoogleFit signInResult:failed code=" + e.statusCode
                )
                sendBroadcast(activity, GOOGLE_FIT_FAILURE)
            }
        }
    }

    fun requestPermissions(activity: Activity) {
        val account = GoogleSignIn.getAccountForExtension(activity, mFitnessOptions)
        // With the scopes already granted, success is broadcast at once and no screen is shown.
        if (!GoogleSignIn.hasPermissions(
                account,
                mFitnessOptions
            )
        ) {
            GoogleSignIn.requestPermissions(
                activity,
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                account,
                mFitnessOptions
            )
        } else {
            sendBroadcast(activity, GOOGLE_FIT_SUCCESS)
        }
    }

    /**
     * Both readings share timeLong and go in as two independent inserts, so one can succeed while
     * the other fails.
     */
    fun syncData(activity: Activity, weight: Float, bodyfat: Float, timeLong: Long) {
        val account = getAccount(activity)
        if (account == null) {
            requestSignIn(activity)
        } else {
            Fitness.getHistoryClient(activity, account)
                .insertData(
                    createDataSet(
                        activity,
                        weight,
                        DataType.TYPE_WEIGHT,
                        timeLong,
                        WEIGHT,
                        Field.FIELD_WEIGHT
                    )
                )
                .addOnSuccessListener {
                    LogUtils.i(TAG, "数据上传成功")
                }
                .addOnFailureListener {
                    LogUtils.i(TAG, "数据上传失败: $it")
                    ApiService.reportError("google_fit", "sync_fail", "1202")
                        .subscribe({}, {})
                    // the user may connect Google Fit again, or skip
                    if (activity is FragmentActivity && !activity.isFinishing) {
                        FitConnectDialog(activity, BaseApplication.getInstance().themeColor, activity).show()
                    }
                }
            Fitness.getHistoryClient(activity, account)
                .insertData(
                    createDataSet(
                        activity,
                        bodyfat,
                        DataType.TYPE_BODY_FAT_PERCENTAGE,
                        timeLong,
                        BODY_FAT_PERCENTAGE,
                        Field.FIELD_PERCENTAGE
                    )
                )
                .addOnSuccessListener {
                    LogUtils.i(TAG, "数据上传成功")
                }
                .addOnFailureListener {
                    LogUtils.i(TAG, "数据上传失败: $it")
                    ApiService.reportError("google_fit", "sync_fail", "1202")
                        .subscribe({}, {})
                }
        }
    }
}
