/*
 * Runs a screen that scans for nearby Bluetooth devices through BindDevicePresenter and binds the
 * one the user taps in BleWaveView. The presenter drives scanning and permissions and calls back
 * through the BindDeviceView methods here: onDeviceFound adds a device to the wave view,
 * onPermissionGranted and onPermissionDenied start or stop its scan, and onBindSuccess leaves the
 * screen. While Bluetooth is not ready, a full-size tips overlay covers the wave view and the
 * title bar is stripped down; updateTitleBar swaps between the two states. Local broadcasts can
 * re-search, show a timeout dialog or close the screen. When the intent asks for a check,
 * Bluetooth state changes and each resume route the user to whichever switch or permission screen
 * is needed.
 */
package com.torravel.foreign.measure.view.view

import com.torravel.foreign.main.view.activity.MainActivity
import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import app.core.data.repository.measure.MeasuredDataRepository
import com.torravel.foreign.measure.view.activity.InitialDataActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenGpsSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenLocationPermissionActivity
import com.torravel.foreign.measure.widget.BleWaveView
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.runcobo.R
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils
import core.common.device.state.BleStateUtils
import app.library.base.domain.util.sp.SpHelper
import core.common.module.measure.bind.BindDevicePresenter
import core.common.module.measure.bind.BindDeviceView
import core.common.module.measure.permission.PermissionHelper
import app.common.ui.support.util.DensityUtils
import common.support.core.widget.toast.ToastUtils
import com.app.core.ext.generateViewId
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.base.view.activity.MvpActivity
import app.base.ui.ext.font4
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import io.reactivex.Observable

/**
 * 绑定设备
 */
class BindDeviceActivity : MvpActivity<BindDevicePresenter, BindDeviceView>(), BindDeviceView {
    /**
     * The presenter is configured before initData starts it: scanning on, SCAN_ID as its scan id,
     * no device found yet (onDeviceFound later sets this to true) and bind mode on.
     */
    override val presenter = BindDevicePresenter(this).apply {
        setScanEnabled(true)
        setScanId(SCAN_ID)
        setDeviceFound(false)
        setBindMode(true)
    }
    lateinit var bleWaveView: BleWaveView
    lateinit var tipsTv: TextView
    lateinit var tipsLayout: LinearLayout
    /**
     * Set once the overlay fade has started or the full title bar has been restored, so
     * updateTitleBar starts the fade-out at most once until the not-ready branch clears the flag
     * again.
     */
    private var isShowScanWave = false
    var isFromMain = true //返回时是否回到主页面
    var hasBleCheck = false //page回来是否需要检测蓝牙和定位
    private var fromType = 0  //0是默认,1为绑定宝宝

    /**
     * False until the first onResume that has the check enabled. After that, handleBleState
     * finishes the screen on a bad state instead of opening a screen where the user can fix it.
     */
    private var isBleReady = false

    /**
     * Registered in initData and unregistered in onDestroy under the same hasBleCheck test;
     * unregistering a receiver that was never registered throws.
     */
    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    // Only the turning-off transition is handled. Passing false makes
                    // handleBleState open the fix-up screen for the state it then reports. The
                    // flag is reset to true so that a later resume with the problem still present
                    // finishes the screen.
                    if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                        isBleReady = false
                        this@BindDeviceActivity.handleBleState(this@BindDeviceActivity.isBleReady)
                        isBleReady = true
                    }
                }
            }
        }
    }

    //动态广播的接受
    private val mReceiver = object : BroadcastReceiver() {
        // Registered with LocalBroadcastManager, so only in-app broadcasts whose action strings
        // appear in initData's filter reach it.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return

            when (intent.action) {
                "broadcast_scan_over_time" -> {
                    //超时停止会发送广播
                    this@BindDeviceActivity.startActivity(GlobalDialogActivity.newIntent(this@BindDeviceActivity, 2))
                }
                "broadcast_re_search" -> this@BindDeviceActivity.presenter.reSearch()
                "broadcast_ble_detection" -> {
                    // The help screen is started before finish, so leaving it does not return to
                    // this bind screen.
                    this@BindDeviceActivity.startActivity(BleDetectionDescActivity.newIntent(this@BindDeviceActivity))
                    finish()
                }
                "broadcast_ble_finish" -> finish()
                "broadcast_measure_tips_finish" -> finish()
                "broadcast_measure_finish" -> finish()
            }
        }
    }

    /**
     * Reads the launch extras, which default to returning to the main screen on back, fromType 0
     * and no Bluetooth check. The "bind_device_form_type" key has to match the one
     * createFormIntent writes. The from-main flag is also stored in SpHelper under the same key.
     */
    override fun initData() {
        fromType = intent.getIntExtra("bind_device_form_type", 0)
        isFromMain = intent.getBooleanExtra("key_is_from_main", true)
        hasBleCheck = intent.getBooleanExtra(HAS_BLE_CHECK, false)

        presenter.setHasBleCheck(hasBleCheck)
        presenter.setCheckBleState(hasBleCheck)
        SpHelper.put("key_is_from_main", isFromMain)
        val intentFilter = IntentFilter()
        intentFilter.addAction("broadcast_scan_over_time")
        intentFilter.addAction("broadcast_re_search")
        intentFilter.addAction("broadcast_ble_detection")
        intentFilter.addAction("broadcast_ble_finish")
        intentFilter.addAction("broadcast_measure_tips_finish")
        intentFilter.addAction("broadcast_measure_finish")
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter)

        if (hasBleCheck) { //需要检测
            val i = IntentFilter()
            i.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(mBluetoothReceiver, i)
        }
        // The presenter starts only after both receivers are registered, so the listed broadcasts
        // can be received from the first scan onward.
        presenter.start()

        // If Bluetooth is not ready at launch, the overlay is shown and the stripped title bar is
        // used right away.
        updateTitleBar(isDeviceNotReady())
    }

    /**
     * A baby-binding launch (fromType 1) notifies through a local broadcast and closes. Any other
     * launch clears back to main tab 0 before finishing.
     */
    override fun onBindSuccess() {
        if (fromType == 1) {   //绑定宝宝进入，结束界面
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_baby_bind_device"))
            finish()
        } else {
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing main screen instead
            // of stacking a second one.
            val intent = MainActivity.createTabIntent(this, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // a user with no measurement yet is asked for their initial value
            if (MeasuredDataRepository.queryByUserId(UserManager.userId).isEmpty()) startActivity(InitialDataActivity.newIntent(this))
            finish()
        }
    }

    //初始化界面
    override fun initViews() {
        // Builds the layout in code with Anko. A header holding the title bar and tip text sits on
        // top. The wave view fills the area below it. The tips overlay is added last over that
        // same area, so it draws on top; it is white and stays hidden until updateTitleBar shows
        // it.
        relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            backgroundColor = Color.WHITE

            val header = verticalLayout {
                // A generated id is needed because the wave view and the overlay are placed with
                // below(header), and RelativeLayout rules refer to views by id.
                id = generateViewId()

                //标题栏
                val bar = ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                    setTitle(context.resources.getString(R.string.bind_device))
                    setOnBackListener { finish() }
                }
                bar.id = R.id.titleBar
                bar.setThemeColor(getThemeColor())
                bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
                // When the bar does not handle its own back button, this listener is attached so
                // that back still closes the screen.
                if (!bar.backBtnFlag) {
                    bar.backBtn.setOnClickListener {
                        finish()
                    }
                }
                // Kept in the inherited titleBar property, which updateTitleBar reads with
                // null-safe calls.
                titleBar = bar

                //提示语
                tipsTv = textView {
                    id = generateViewId()
                    text = getString(R.string.step_or_light)
                    font4()
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(20)
                    bottomMargin = dip(10)
                }
            }.lparams(matchParent, wrapContent)

            // Aligning it to the parent bottom as well as below the header stretches it over
            // exactly the space under the header.
            bleWaveView = BleWaveView(context, getThemeColor()).lparams(matchParent, matchParent) {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                below(header)
            }
            // Tapping a listed device hands it to the presenter to bind, and a successful bind
            // comes back through onBindSuccess.
            bleWaveView.setClickListener { device ->
                presenter.bindDevice(device)
            }
            addView(bleWaveView)

            //请上秤的提示界面
            tipsLayout = verticalLayout {
                backgroundColor = Color.WHITE
                visibility = View.GONE
                textView {
                    text = context.getString(R.string.device_weightup_title)
                    textSize = 30f
                    textColor = resources.getColor(R.color.color1)
                }.lparams {
                    topMargin = DensityUtils.dpToPx(80f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                imageView {
                    // The drawable is cast to AnimationDrawable and started at once, so this
                    // resource has to be a frame animation.
                    imageResource = R.drawable.anim_plz_weight
                    (drawable as AnimationDrawable).start()
                }.lparams {
                    topMargin = DensityUtils.dpToPx(45f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }.lparams(matchParent, matchParent) {
                below(header)
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        super.initViews()
    }

    /**
     * Resets the screen to its scanning start. Either the overlay or the title bar is chosen by
     * current readiness, and devices listed earlier are dropped from the wave view.
     */
    override fun initView() {
        updateTitleBar(isDeviceNotReady())
        bleWaveView.devices.clear()
    }

    /**
     * True shows the overlay and cuts the title bar down to a close button. False fades the
     * overlay out if Bluetooth is still not ready; otherwise it hides the overlay at once and
     * restores the full bar. Example: a device found while not ready calls this with false, and
     * the overlay fades once. A second call skips the fade because isShowScanWave is set, and
     * after the fade ends it returns early because the overlay is GONE.
     */
    private fun updateTitleBar(isInvisible: Boolean) {
        if (isInvisible) { //蓝牙不可用,隐藏标题和LOGO区域
            // Cleared so that the next false call may fade the overlay out again.
            isShowScanWave = false

            tipsLayout.visibility = View.VISIBLE

            titleBar?.run {
                setTitle("")
                bottomLineView.visibility = View.GONE
                rightIv.visibility = View.GONE
                backBtn.imageResource = R.drawable.icon_back_x
                // On the stripped bar, back only finishes the screen and does not take the
                // main-screen route in onBackPressed.
                backBtn.setOnClickListener { finish() }
            }
        } else { //恢复标题和LOGO区域
            // This evaluates to isDeviceNotReady(). The tips overlay fades out only while
            // Bluetooth is still not ready. Otherwise the title bar is restored and the overlay is
            // hidden.
            if (!isDeviceNotReady().not()) {  //此时蓝牙不可用
                if (tipsLayout.visibility == View.GONE) {
                    return
                }
                if (!isShowScanWave) {
                    isShowScanWave = true
                    // animateView sets fillAfter, so the overlay stays faded until onAnimationEnd
                    // sets it to GONE.
                    animateView(tipsLayout, R.anim.alpha_out, object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            tipsLayout.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
            } else {
                if (tipsLayout.visibility == View.VISIBLE) {
                    tipsLayout.visibility = View.GONE
                }

                titleBar?.run {
                    setTitle(context.resources.getString(R.string.bind_device))
                    bottomLineView.visibility = View.VISIBLE
                    rightIv.visibility = View.VISIBLE
                    backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
                    setOnBackListener { finish() }
                }

                if (!isShowScanWave) {
                    isShowScanWave = true
                }
            }
        }


    }

    //获得需要动画的view、动画添、动画结束该做什么
    private fun animateView(view: View, animRes: Int, listener: Animation.AnimationListener) {
        // A GONE view is left alone. Its listener then never fires, so the end action is skipped.
        if (view.visibility == View.GONE)
            return
        val animation = AnimationUtils.loadAnimation(this, animRes)
        // fillAfter keeps the last frame after the animation ends, so a fade-out does not snap
        // back to full opacity before the listener hides the view.
        animation.fillAfter = true
        animation.setAnimationListener(listener)
        view.animation = animation
        view.startAnimation(animation)
    }

    /**
     * A found device first switches to the scanning layout, then marks the presenter as having
     * found one, then adds the device to the wave view list.
     */
    override fun onDeviceFound(result: ScanDevice) {
        updateTitleBar(false)
        presenter.setDeviceFound(true)
        bleWaveView.addDevice(result)
    }

    /**
     * Returns false if either coarse or fine location is missing.
     */
    override fun hasLocationPermission(): Boolean {
        return PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Negates BleUtils.isBleReady for this context; initData, initView and updateTitleBar use it
     * to choose between the overlay and the title bar.
     */
    fun isDeviceNotReady(): Boolean {
        return !BleUtils.isBleReady(this)
    }

    override fun requestPermissions(): Observable<Boolean> =
            PermissionHelper.request(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    override fun onPermissionDenied() {
        bleWaveView.stopScan()
    }

    /**
     * The first grant turns Bluetooth on directly; the KEY_BLE_OPEN_ALERT flag in SpHelper records
     * that this has happened. A device with no adapter gets a toast and returns before the flag is
     * stored and before scanning starts, so the next grant tries again. Later grants only start
     * the scan.
     */
    override fun onPermissionGranted() {
        //未提示过时直接打开蓝牙
        if (!SpHelper.getBoolean("KEY_BLE_OPEN_ALERT", false)) {
            val adapter = BleUtils.getBluetoothAdapter(ctx)
            if (adapter == null) {
                ToastUtils.show(ctx, R.string.current_device_not_support_bluetooth)
                return
            }
            adapter.enable()
            SpHelper.put("KEY_BLE_OPEN_ALERT", true)
        }
        bleWaveView.startScan()
    }

    override fun onDetectionLayoutReady() {
    }

    /**
     * After the inherited back handling, a launch from the main screen brings MainActivity
     * forward, and the flags assignment leaves CLEAR_TOP as its only flag. Other launches call
     * finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isFromMain) {
            val intent = MainActivity.createIntent(this)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } else
            finish()
    }

    /**
     * Maps the state from BleStateUtils to a fix-up screen for each of four problems: Bluetooth
     * closed, Bluetooth not enabled, location off and no location permission. The flag picks the
     * outcome: false opens that screen, and true finishes this one. Any other state does nothing.
     */
    fun handleBleState(isBleReady: Boolean) {
        val bleState = BleStateUtils.checkState(ctx)

        when (bleState) {
            BleStateUtils.STATE_BLE_CLOSED -> {  //蓝牙关闭
                if (isBleReady) {
                    finish()
                } else {
                    startActivity(OpenBleSwitchActivity.newIntent(ctx))
                }
            }
            BleStateUtils.STATE_BLE_NOT_ENABLED -> {  //没打开蓝牙开关
                if (isBleReady) {
                    finish()
                } else {
                    startActivity(OpenBleSwitchActivity.newIntent(ctx))
                }
            }
            BleStateUtils.STATE_LOCATION_OFF -> { //定位未打开
                if (isBleReady) {
                    finish()
                } else {
                    startActivity(OpenGpsSwitchActivity.createIntent(ctx))
                }
            }
            BleStateUtils.STATE_NO_LOCATION_PERMISSION -> { //没开位置权限
                if (isBleReady) {
                    finish()
                } else {
                    startActivity(OpenLocationPermissionActivity.createIntent(ctx))
                }
            }
        }
    }

    /**
     * Unregisters under the same hasBleCheck condition that initData used to register.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (hasBleCheck) {
            unregisterReceiver(mBluetoothReceiver)
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
    }

    override fun onPause() {
        super.onPause()
        // The presenter is paused after the base call and resumed after the base call in onResume.
        presenter.onPause()
    }

    /**
     * With the check on, the first resume sees isBleReady false and opens any needed fix-up
     * screen; every later resume passes true. Example: with Bluetooth off at launch,
     * OpenBleSwitchActivity opens. If the user returns with Bluetooth still off, this screen
     * closes.
     */
    override fun onResume() {
        super.onResume()
        if (hasBleCheck) {
            handleBleState(isBleReady)
            isBleReady = true
        }

        presenter.onResume()
    }

    override fun createDialog(listener: BaseDialog.OnButtonClickListener): Dialog {
        return PermissionHelper.createPermissionDialog(this, listener)
    }

    /**
     * This activity is the context exposed to the view interface; handleBleState and
     * onPermissionGranted use it.
     */
    override val ctx: Context
        get() = this

    /**
     * Sends BindDeviceView's startActivity and startActivityAndFinish to the MvpActivity
     * implementations.
     */
    override fun startActivity(intent: Intent) = super<MvpActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<MvpActivity>.startActivityAndFinish(intent)

    companion object {
        // Passed to the presenter's setScanId for this screen's scans.
        const val SCAN_ID = "bind_device_activity_scan"
        // Intent extra read in initData; when it is true, the Bluetooth receiver and the
        // resume-time state checks are active.
        const val HAS_BLE_CHECK = "has_ble_check"

        /**
         * 创建Intent
         * @param context   上下文
         * @param isFromMain    是否能按返回按钮回到主菜单
         */
        fun newIntent(context: Context, isFromMain: Boolean = true): Intent {
            // The Bluetooth check and fromType are left at their initData defaults, false and 0.
            val intent = Intent(context, BindDeviceActivity::class.java)
            intent.putExtra("key_is_from_main", isFromMain)
            return intent
        }



        /**
         *  是否有蓝牙用途检测
         * @param hasBleCheck 是否检测
         */
        fun createIntent(context: Context, hasBleCheck: Boolean = false, isFromMain: Boolean = true): Intent {
            // Sets both flags, and fromType stays 0.
            val intent = Intent(context, BindDeviceActivity::class.java)
            intent.putExtra("key_is_from_main", isFromMain)
            intent.putExtra(HAS_BLE_CHECK, hasBleCheck)
            return intent
        }

        /**
         * @param fromType 0：默认类型 1：绑定宝宝类型
         * @param hasBleCheck 是否检测蓝牙和定位
         */
        fun createFormIntent(context: Context, fromType: Int = 0, hasBleCheck: Boolean = false): Intent {
            // Does not set key_is_from_main, so initData falls back to true and back returns to
            // the main screen.
            val intent = Intent(context, BindDeviceActivity::class.java)
            intent.putExtra("bind_device_form_type", fromType)
            intent.putExtra(HAS_BLE_CHECK, hasBleCheck)
            return intent
        }

        /** The bind screen as the add-device screens and the home menu open it. */
        fun start(context: Context): Intent = newIntent(context)

        // Same as start: newIntent with its defaults.
        fun buildIntent(context: Context): Intent = newIntent(context)

        // Same as createFormIntent with the Bluetooth check off, and so is fromType below.
        fun buildIntentFromType(context: Context, fromType: Int): Intent = createFormIntent(context, fromType)

        fun fromType(context: Context, fromType: Int = 0): Intent = createFormIntent(context, fromType)

        /** A height and weight scale binds through the same scan as a scale. */
        fun buildHeightScaleIntent(context: Context, isFromMain: Boolean = true): Intent = newIntent(context, isFromMain)
    }
}
