package app.health.core.main.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.health.core.domain.data.repository.DeviceRepository
import app.health.core.main.mvp.view.IMainView
import app.health.core.wrist.service.WristServiceHelper
import app.mobile.client.core.data.repository.NoticeRepository
import app.module.scale.data.notice.NoticeModel
import app.module.scale.home.presenter.MainPresenterImpl
import app.core.shared.feature.product.ProductRepository
import app.module.scale.net.config.ConfigSyncManager
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils
import com.torravel.foreign.base.BaseSubscriber
import lib.common.core.push.handler.PushHelper

/**
 * The main tab screen's work as MainActivity calls it: MainPresenterImpl does the main
 * presenter's part (area and measure method, the account's users and devices, its data and
 * settings, the unread marker, the scale users and keys, the version check, the notice); this
 * side adds the bound wristband's link and the tab dots.
 */
class MainPresenter {
    private var view: IMainView? = null
    private val impl = MainPresenterImpl()
    private val noticeRepository = NoticeRepository()

    /**
     * Whether the mine tab's dot is on, as the last unread marker said; a notice with content (its
     * entry, showNoticeEntry) keeps it on, whatever the inbox's flags say.
     */
    var mineDot = false
        set(value) {
            field = value || !noticeRepository.latestNotice?.content.isNullOrEmpty()
        }

    /** A push (notice, feedback reply, family request, ...) asks for the inbox flags again, which sets the dot. */
    private val pushReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = refreshMessages()
    }

    fun attachView(view: IMainView) {
        this.view = view
        impl.attachView(view)
        impl.initData()
        LocalBroadcastManager.getInstance(view.context).registerReceiver(pushReceiver, IntentFilter(PushHelper.ACTION_PUSH_RECEIVED))
        noticeRepository.fetchLatestNotice().subscribe(object : BaseSubscriber<NoticeModel>() {
            override fun onNext(t: NoticeModel) {
                if (this@MainPresenter.view == null) return
                impl.showNoticeDialog()
                impl.showNoticeEntry()
            }
        })
    }

    fun destroy() {
        view?.let { LocalBroadcastManager.getInstance(it.context).unregisterReceiver(pushReceiver) }
        impl.destroy()
        view = null
    }

    fun refreshData() {
        if (view == null) return
        impl.checkAppUpdate()
    }

    /** Asks the server whether a message or notice is new; the marker comes back as showRedDog. */
    fun refreshMessages() {
        if (view == null) return
        impl.checkNewMessages()
    }

    fun refreshMineDot() {
        view?.setMineRedDot(mineDot)
    }

    /** The product tab's dot: on while the server has a product newer than the one last seen. */
    fun refreshProductDot() {
        if (view == null) return
        ProductRepository.checkFabiusProduct().subscribe(object : BaseSubscriber<Boolean>() {
            override fun onNext(t: Boolean) {
                view?.setLoginEnabled(t)
            }
        })
    }

    fun refreshDevices() {
        if (view == null) return
        impl.updateDevices()
    }

    fun refreshGoals() {
        if (view == null) return
        impl.syncAccountData()
    }

    fun refreshSettings() {
        if (view == null) return
        ConfigSyncManager.start()
    }

    /** The Wi-Fi scales' users and keys: local changes go up, the server's deletions come down. */
    fun syncScaleUsers() {
        if (view == null) return
        impl.syncScaleUsers()
        impl.uploadModifiedScaleUsers()
        impl.syncNeedDeleteScaleUser()
        impl.uploadEncryptionKey()
    }

    /** Connects the bound wristband while Bluetooth is on. */
    fun checkWristService() {
        val context = view?.context ?: return
        if (BleUtils.isBluetoothEnabled(context)) {
            startWristService()
        }
    }

    fun startWristService() {
        val context = view?.context ?: return
        val wrist = DeviceRepository().currentWrist ?: return
        WristServiceHelper.connect(context, wrist.mac, false)
    }
}
