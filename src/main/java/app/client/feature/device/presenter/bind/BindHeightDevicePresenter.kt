/*
 * Drives a screen that scans for Bluetooth height-measuring devices over Bluetooth Low Energy and
 * binds the first supported one to the current user. Lifecycle calls drive everything: onCreate
 * registers a local broadcast receiver, onResume clears the device map and starts a scan, and
 * onPause or onDestroy stops it. Scanner broadcasts feed handleScanResult, which calls
 * loadDeviceInfo to fetch the device's info and then bindDevice to send the bind request. Timed
 * Runnables on one Handler either start the scan, show a "no device" dialog or end the scan after
 * a timeout, and the scanning flags keep them from acting out of turn.
 */
package app.client.feature.device.presenter.bind

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.Log
import java.util.Date
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.user.model.UserManager
import com.dravanex.qnble.scanner.ScanResult
import com.dravanex.qnble.scanner.ScanConfigManager
import com.dravanex.qnble.scanner.ScannerController
import app.scale.core.measure.ble.BleCase
import app.core.main.network.request.DeviceBindRequest
import com.google.gson.JsonObject
import sdk.core.height.util.HeightUtils
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils
import app.core.common.base.util.log.LogUtils

class BindHeightDevicePresenter(view: BindHeightDeviceView) : BasePresenter<BindHeightDeviceView>(view) {

    /**
     * Must be assigned before onCreate's receiver gets a start or stop broadcast and before any
     * scan call, since reading an unset lateinit throws.
     */
    lateinit var scan_id: String
    /**
     * Set by onResume and cleared by onPause; while false, the receiver ignores scan-failure and
     * device-found broadcasts.
     */
    var isVisible = false
    /**
     * Set true by the delayed start in startBleScan or by a matching start broadcast, and set
     * false only by a matching stop broadcast; found devices are handled only while it is true.
     */
    private var isScanning: Boolean = false
    /**
     * Checked by the delayed start in startBleScan so that a stopBleScan within the 500 ms delay
     * cancels the start.
     */
    private var isStopScan: Boolean = false
    private val TAG = "BindHeightDevicePresenter"

    var bleCase = BleCase()
    /**
     * Keyed by MAC address; holds devices whose lookup is pending or that passed it.
     */
    private val scanDevices = HashMap<String, ScanDevice>()
    /**
     * With no Looper given, the Handler uses the looper of the thread that creates the presenter,
     * and its callback handles no messages.
     */
    val uiHandler = Handler { false }
    /**
     * Read on each startBleScan, so a change takes effect at the next start.
     */
    var SCAN_KEEP_INTERVAL_SECOND: Long = 30 * 1000

    /**
     * Posted only when the scan fails with type 6, and removed when a device appears, on a
     * matching stop broadcast, or on any start or stop.
     */
    private val noneDeviceFoundAction: Runnable by lazy {
        Runnable {
            LogUtils.i("没有扫描到任何设备,弹出对话框")
            stopBleScan()
            view.showDialog()
        }
    }

    /**
     * Unlike stopBleScan, this neither sets isStopScan nor removes noneDeviceFoundAction.
     */
    private val endScanAction = Runnable {
        ScannerController.stopScan(view.ctx, scan_id)
        LogUtils.i("未发现设备")
        view.showDialog()
    }

    private val mScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
            //　蓝牙扫描失败
                "action_scan_fail" -> {
                    if (!isVisible) return
                    val code = intent.getIntExtra("extra_scan_fail_type", 0)
                    LogUtils.d(javaClass.simpleName, "code:$code")
                    // Any other failure type is only logged.
                    if (code == 6) {
                        uiHandler.post(noneDeviceFoundAction)
                    }
                }
            //　蓝牙连接设备出现
                "action_device_appear" -> {
                    if (!isVisible) return
                    if (isScanning) {
                        val scanResult = intent.getParcelableExtra<ScanResult>("extra_device_appear")
                        scanResult?.let { handleScanResult(it) }
                    }
                }
                "action_start_scan" -> {
                    // Comparing scan IDs ignores start and stop broadcasts from other scans.
                    if (intent.getStringExtra("extra_scan_id") == scan_id) {
                        isScanning = true
                    }
                }
                "action_stop_scan" -> {
                    if (intent.getStringExtra("extra_scan_id") == scan_id) {
                        uiHandler.removeCallbacks(noneDeviceFoundAction)
                        isScanning = false
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun handleScanResult(result: ScanResult) {
        // Any device seen, height meter or not, cancels the pending no-device dialog.
        uiHandler.removeCallbacks(noneDeviceFoundAction)
        val address = result.mac
        // An address enters scanDevices when its info lookup starts, so repeat advertisements
        // from the same address are skipped while the lookup is pending.
        if (scanDevices[address] == null && HeightUtils.isHeightDevice(result)) {
            LogUtils.d(TAG, "设备:" + result.mac + "  内部型号:" + result.name)
            val device = ScanDevice()
            device.mac = address
            // For example, a type-0 result keeps its advertised name with type "0001"; every other
            // type is renamed "Height-Meter" with "0002".
            if (HeightUtils.getDeviceType(result) == 0) {
                device.name = result.name
                device.type = "0001"
            } else {
                device.name = "Height-Meter"
                device.type = "0002"
            }
            scanDevices[address] = device
            loadDeviceInfo(device)
        }
    }

    /**
     * Attaches a fixed "Height-Meter"/"0002" model with deviceType 3, the same info that a
     * second-type device is looked up with.
     */
    private fun fillDeviceInfo(device: ScanDevice) {
        device.deviceInfo = DeviceInfoModel.create("Height-Meter", "0002").also { it.deviceType = 3 }
    }

    private fun doResumeScan() {
        LogUtils.i("doResumeScan")
        // Clearing means devices seen before a pause are looked up again after resume.
        clearScanDevices()
        if (BleUtils.isBluetoothEnabled(view.ctx)) {
            startBleScan()
        } else {
            // With Bluetooth off, no scan or timeout is posted, so no dialog appears.
            uiHandler.removeCallbacks(noneDeviceFoundAction)
            stopBleScan()
        }
    }

    fun startBleScan() {
        // Both timers are cleared so a restart does not leave an earlier timeout pending.
        uiHandler.removeCallbacks(noneDeviceFoundAction)
        uiHandler.removeCallbacks(endScanAction)
        LogUtils.i("启动蓝牙扫描")
        isStopScan = false
        // The scan starts 500 ms later. It is skipped when a stop was requested before then.
        uiHandler.postDelayed({
            if (isStopScan) {
                return@postDelayed
            }
            ScannerController.startScan(view.ctx, scan_id, ScanConfigManager.getInstance().config)
            isScanning = true
        }, 500)
        // The value is in milliseconds: 30 * 1000 = 30000 ms. A new start or a completed bind removes this
        // callback.
        uiHandler.postDelayed(endScanAction, SCAN_KEEP_INTERVAL_SECOND)
    }

    fun stopBleScan() {
        LogUtils.i("停止蓝牙扫描")
        // Setting the flag first keeps a pending delayed start from running after this stop.
        isStopScan = true
        uiHandler.removeCallbacks(noneDeviceFoundAction)
        ScannerController.stopScan(view.ctx, scan_id)
    }

    fun clearScanDevices() {
        scanDevices.clear()
    }

    fun loadDeviceInfo(scanDevice: ScanDevice) {
        bleCase
                .findDevices(scanDevice.name, scanDevice.type, false)
                .subscribe(object : BaseSubscriber<DeviceInfoModel>() {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // A failed fetch attaches default info, but the device is removed from
                        // scanDevices and not bound.
                        scanDevices.remove(scanDevice.mac)
                        fillDeviceInfo(scanDevice)
                        LogUtils.i("初始化设备信息出错")
                    }

                    override fun onNext(t: DeviceInfoModel) {
                        super.onNext(t)
                        scanDevice.deviceInfo = t
                        // a model the catalogue does not list is a height meter's, of the type fillDeviceInfo gives it
                        if (t.deviceType == null) t.deviceType = 3
                        // A null result gets default info but is removed from scanDevices and not bound.
                        if (scanDevice.deviceInfo == null) {
                            LogUtils.i("当前设备不支持")
                            scanDevices.remove(scanDevice.mac)
                            fillDeviceInfo(scanDevice)
                        } else {
                            LogUtils.i("当前设备支持")
                            // Putting the device back keeps its address in the map, so later
                            // advertisements from it skip a second lookup and bind.
                            scanDevices.put(scanDevice.mac, scanDevice)
                            bindDevice(scanDevice.mac, scanDevice.deviceInfo)
                        }
                    }
                })
    }


    /**
     * Throws if no user is signed in, because of the non-null assertion. Only completion is
     * handled here: it shows success and cancels the scan timeout; errors go only to
     * BaseSubscriber.
     */
    fun bindDevice(mac: String, model: DeviceInfoModel?) {
        val deviceModel = TorraVelDeviceModel()
        deviceModel.mac = mac
        deviceModel.internalModel = model?.internalModel
        deviceModel.scaleName = model?.scaleName
        deviceModel.deviceType = model?.deviceType
        val user = UserManager.currentUser!!
        deviceModel.bindUserId = user.serverId
        deviceModel.bindTime = Date()
        Log.e(TAG, model?.scaleName + "======" + model?.internalModel + "===" + mac)
        DeviceBindRequest().bindRequest(deviceModel, user.serverId, true).subscribe( object : BaseSubscriber<JsonObject>() {
            override fun onComplete() {
                super.onComplete()
                view.showBindSuccess()
                uiHandler.removeCallbacks(endScanAction)
            }
        })
    }

    /**
     * Registration happens once here, so broadcasts sent before onCreate are not received.
     */
    override fun onCreate() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_scan_fail")
        intentFilter.addAction("action_device_appear")
        intentFilter.addAction("action_start_scan")
        intentFilter.addAction("action_stop_scan")
        LogUtils.d(TAG, "注册扫描监听")
        LocalBroadcastManager.getInstance(view.ctx).registerReceiver(mScanReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering is wrapped so that a failure there still lets the scan stop and the
        // callbacks clear.
        try {
            LocalBroadcastManager.getInstance(view.ctx).unregisterReceiver(mScanReceiver)
            LogUtils.d(TAG, "注销扫描监听")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stopBleScan()
        // Passing null removes every pending callback and message, including the delayed start and
        // both timeouts.
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        isVisible = false
        // Stopping here keeps the scan from running while the screen is not shown; onResume starts
        // a fresh one.
        stopBleScan()
    }

    override fun onResume() {
        isVisible = true
        doResumeScan()
    }
}
