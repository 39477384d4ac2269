package app.scale.core.health.samsung

import android.app.Activity
import app.module.sdk.sync.shealth.HealthDataItem
import app.module.sdk.sync.shealth.UploadListener
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager

/**
 * The app's link to Samsung Health: connects to it, asks its user for the permissions a screen needs
 * and writes measurements to its weight records. Results of writes go to [resultListener], which
 * logs failed syncs unless a screen sets another.
 */
class SHealthHelper(private val activity: Activity) : UploadListener {

    interface PermissionCallback {
        fun onResult(result: Boolean, msg: String?)
    }

    interface ResultListener {
        fun onUpdateResult(status: Int, datas: MutableList<HealthDataItem>?)
        fun onSyncResult(status: Int, datas: MutableList<HealthDataItem>?)
        fun onDeleteResult(status: Int, datas: MutableList<HealthDataItem>?)
        fun onReadResult(datas: HealthDataResolver.ReadResult)
    }

    var resultListener: ResultListener = app.scale.core.feature.user.ObserverFactory()

    /** True while Samsung Health is connected. */
    var isConnected = false
        private set

    private var permissionCallback: PermissionCallback? = null
    private var pendingKeys: Set<HealthPermissionManager.PermissionKey>? = null

    private val store = HealthDataStore(activity, object : HealthDataStore.ConnectionListener {
        override fun onConnected() {
            isConnected = true
            pendingKeys?.let { ask(it) }
            pendingKeys = null
        }

        override fun onConnectionFailed(error: HealthConnectionErrorResult) {
            isConnected = false
            pendingKeys = null
            permissionCallback?.onResult(false, error.errorCode.toString())
        }

        override fun onDisconnected() {
            isConnected = false
        }
    })

    fun setPermissionCallback(callback: PermissionCallback) {
        permissionCallback = callback
    }

    /** Connects first when needed; the callback hears whether every key was allowed. */
    fun requestPermissions(keys: Set<HealthPermissionManager.PermissionKey>) {
        if (isConnected) {
            ask(keys)
        } else {
            pendingKeys = keys
            store.connectService()
        }
    }

    private fun ask(keys: Set<HealthPermissionManager.PermissionKey>) {
        HealthPermissionManager(store).requestPermissions(keys, activity).setResultListener { result ->
            val allowed = result.resultMap.isNotEmpty() && result.resultMap.values.all { it }
            permissionCallback?.onResult(allowed, if (allowed) null else "permission denied")
        }
    }

    /** Connects to Samsung Health, whose permissions were asked for before. */
    fun connect() {
        if (!isConnected) store.connectService()
    }

    fun disconnect() {
        store.disconnectService()
        isConnected = false
    }

    /** Writes the items as one weight record; the status goes to [resultListener]. */
    override fun upload(items: List<HealthDataItem>) {
        val data = HealthData()
        items.forEach {
            when (it.type) {
                HealthDataItem.TYPE_LONG -> data.putLong(it.key, it.value.toLong())
                HealthDataItem.TYPE_FLOAT -> data.putFloat(it.key, it.value.toFloat())
                else -> data.putString(it.key, it.value)
            }
        }
        val request = HealthDataResolver.InsertRequest.Builder().setDataType(WEIGHT).build()
        request.addHealthData(data)
        HealthDataResolver(store, null).insert(request).setResultListener { result ->
            resultListener.onSyncResult(result.status, items.toMutableList())
        }
    }

    companion object {
        const val WEIGHT = "com.samsung.health.weight"
    }
}
