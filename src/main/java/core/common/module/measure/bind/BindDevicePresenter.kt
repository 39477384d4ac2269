package core.common.module.measure.bind

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.common.base.util.log.LogUtils
import app.core.main.device.scan.DeviceInfoRepositoryProvider
import app.core.main.device.scan.ScanDeviceMapper
import app.core.main.feature.device.interactor.DeviceBindInteractor
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils
import com.dravanex.qnble.scanner.ScanResult
import com.dravanex.qnble.scanner.ScannerController
import com.dravanex.runcobo.R
import app.health.scale.module.device.constant.ScaleConstants
import app.scale.core.presentation.measure.viewmodel.MeasureViewModel
import app.scale.module.wsp.repository.ScaleUserRepository
import com.dravanex.scale.model.BleScale
import com.dravanex.scale.model.ScaleMeasuredBean
import com.torravel.foreign.user.model.UserManager
import sdk.device.scale.constant.ScaleBroadcastActions
import talnevex.core.scale.measure.ble.service.ScaleConnectService
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.mode.AppMode
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import com.torravel.foreign.user.view.activity.ScaleUserInsufficientActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import common.support.core.widget.toast.ToastUtils
import java.util.Date

/**
 * Finds scales to bind and binds the one the user picks. While the screen shows (and scanning
 * is enabled) it scans under its scan id; each scale the scanner reports is matched by its
 * internal model with the device models the app keeps, and shown once. A scan that finds no
 * device at all in the scanner's time is told as "broadcast_scan_over_time". Binding stores the
 * device for the current user and sends it to the server (DeviceBindInteractor).
 */
class BindDevicePresenter(view: BindDeviceView) : BasePresenter<BindDeviceView>(view) {
    private var scanEnabled = false
    private var scanId = ""
    private var deviceFound = false
    private var bindMode = false
    private var hasBleCheck = false
    private var checkBleState = false
    private var visible = false
    private var permitted = false

    /** The MACs already handled in this scan. */
    private val seen = HashSet<String>()
    private val deviceInfoRepository by lazy(DeviceInfoRepositoryProvider)
    private val interactor by lazy { DeviceBindInteractor(this) }

    val context: Context
        get() = view.ctx

    fun setScanEnabled(enabled: Boolean) {
        scanEnabled = enabled
    }

    fun setScanId(id: String) {
        scanId = id
    }

    fun setDeviceFound(found: Boolean) {
        deviceFound = found
    }

    fun setBindMode(bind: Boolean) {
        bindMode = bind
    }

    /** Whether the screen checks Bluetooth and location itself on return; the scan does not read it. */
    fun setHasBleCheck(check: Boolean) {
        hasBleCheck = check
    }

    fun setCheckBleState(check: Boolean) {
        checkBleState = check
    }

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!visible) return
            when (intent.action) {
                "action_device_appear" ->
                    intent.getParcelableExtra<ScanResult>("extra_device_appear")?.let { onScanResult(it) }
                // the scanner found no device at all in its time (failure 6): the screen says so
                "action_scan_fail" -> if (intent.getIntExtra("extra_scan_fail_type", 0) == 6 && !deviceFound) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_scan_over_time"))
                }
            }
        }
    }

    /**
     * The answer of the screen that tells a scale is full ("broadcast_temporary_use", with the
     * scanned scale for a temporary use): the scale is connected for the current user without a
     * place of its own, and its stable weight goes to the temporary-use screen.
     */
    private val temporaryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            val device = intent.getParcelableExtra<ScanDevice>(ScaleConstants.ACTION_TEMPORARY_USE_DATA) ?: return
            val user = UserManager.currentUser ?: return
            val scale = BleScale()
            scale.setMac(device.mac)
            LocalBroadcastManager.getInstance(context).registerReceiver(temporaryWeightReceiver,
                IntentFilter(ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_DATA))
            ScaleConnectService.startConnect(context, scale, MeasureViewModel().bleUser(user))
        }
    }

    /** The temporary use's stable weight; the scale is let go after it. */
    private val temporaryWeightReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bean = intent.getParcelableExtra<ScaleMeasuredBean>(ScaleBroadcastActions.EXTRA_MEASURED_DATA) ?: return
            val broadcasts = LocalBroadcastManager.getInstance(context)
            broadcasts.unregisterReceiver(this)
            broadcasts.sendBroadcast(Intent(ScaleConstants.ACTION_TEMPORARY_USE_DATA)
                .putExtra(ScaleConstants.ACTION_TEMPORARY_USE_DATA, bean.scaleData.weight.toFloat()))
            ScaleConnectService.stopConnect(context)
        }
    }

    override fun onCreate() {
        val filter = IntentFilter("action_device_appear")
        filter.addAction("action_scan_fail")
        LocalBroadcastManager.getInstance(context).registerReceiver(scanReceiver, filter)
    }

    /** Asks for the location first when it is not granted; the scan starts once it is. */
    override fun start() {
        if (view.hasLocationPermission()) {
            onGranted()
            return
        }
        view.createDialog(object : BaseDialog.SimpleButtonClickListener() {
            override fun onFirstClick() {
                view.onPermissionDenied()
            }

            override fun onSecondClick() {
                view.requestPermissions().subscribe { granted ->
                    if (granted) onGranted() else view.onPermissionDenied()
                }
            }
        }).show()
    }

    private fun onGranted() {
        permitted = true
        view.onPermissionGranted()
        startScan()
    }

    /** Scans again from the start, listing every scale anew. */
    fun reSearch() {
        stopScan()
        seen.clear()
        deviceFound = false
        startScan()
    }

    private fun startScan() {
        if (scanEnabled && permitted && visible) {
            ScannerController.startScan(context, scanId, null)
        }
    }

    private fun stopScan() {
        ScannerController.stopScan(context, scanId)
    }

    private fun onScanResult(result: ScanResult) {
        if (!BleUtils.isTargetDevice(result) || !seen.add(result.mac)) return
        val device = ScanDevice()
        device.mac = result.mac
        device.internalModel = internalModelOf(result)
        val model = device.internalModel?.let { deviceInfoRepository.findNonWristByModel(it) }
        val found = ScanDeviceMapper(device, result.name ?: "", result.mac).apply(model) ?: return
        deviceFound = true
        view.onDeviceFound(found)
    }

    /** Binds the device for the current user; scanning stops meanwhile. */
    fun bindDevice(device: ScanDevice) {
        if (!bindMode) return
        stopScan()
        val info = device.deviceInfo
        val model = TorraVelDeviceModel()
        model.mac = device.mac
        model.scaleName = info?.scaleName ?: device.name
        model.internalModel = device.internalModel
        model.scaleType = info?.scaleType
        model.deviceType = info?.deviceType ?: 0
        model.productCategory = info?.category ?: 0
        model.deviceInfo = info
        model.bindTime = Date()
        if (!model.isWspScale || AppMode.isOfflineMode()) {
            interactor.bind(model)
            return
        }
        // a Wi-Fi scale keeps a fixed number of users on the server (a tourist's are on the phone
        // only): when they are all taken, the screen says so
        ScaleUserRepository.getManageScaleUsers(model.mac).subscribe(object : BaseSubscriber<ManageScaleUserBean>(context) {
            override fun onError(e: Throwable) {
                super.onError(e)
                bindFailed(e.message, model.mac)
            }

            override fun onNext(t: ManageScaleUserBean) {
                val number = ScaleUserInsufficientActivity.DEFALUT_SCALE_USER_NUMBER
                if ((t.scaleUsers?.size ?: 0) < number) interactor.bind(model)
                else {
                    LocalBroadcastManager.getInstance(context).registerReceiver(temporaryReceiver, IntentFilter(ScaleConstants.ACTION_TEMPORARY_USE))
                    view.startActivity(ScaleUserInsufficientActivity.getCallIntent(context, number, device))
                }
            }
        })
    }

    fun bindSuccess(mac: String) {
        LogUtils.i("BindDevicePresenter", "bound $mac")
        view.onBindSuccess()
    }

    fun bindFailed(message: String?, mac: String) {
        LogUtils.e("BindDevicePresenter", "bind of $mac failed: $message")
        // a tourist's bind is kept on the phone only (DeviceRepository.bindDevice): the server's part is held back
        if (AppMode.isOfflineMode()) return bindSuccess(mac)
        if (message.isNullOrEmpty()) ToastUtils.show(context, R.string.network_bad) else ToastUtils.show(context, message)
        seen.remove(mac)
        startScan()
    }

    override fun onResume() {
        visible = true
        startScan()
    }

    override fun onPause() {
        visible = false
        stopScan()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(scanReceiver)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(temporaryReceiver)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(temporaryWeightReceiver)
        stopScan()
    }

    companion object {
        /**
         * A scale's internal model: the first two bytes of its manufacturer data (after the
         * company id), as four hex digits; null when it sends none.
         */
        fun internalModelOf(result: ScanResult): String? {
            val data = result.scanRecord.manufacturerSpecificData ?: return null
            if (data.size() == 0) return null
            val bytes = data.valueAt(0)
            if (bytes == null || bytes.size < 2) return null
            return String.format("%02X%02X", bytes[0], bytes[1])
        }
    }
}
