/*
 * Lists the devices the signed-in user has bound and lets each one be unbound. The list is filled
 * from BleCase's device list on every onResume, so it is fresh again after returning from the
 * add-device screen. A swipe on a row reaches onDelete through the adapter, because this activity
 * is passed in as its swipe listener. onDelete asks DeviceRepository to unbind that device's MAC
 * for the current user and reloads the list when the request completes. The source type read from
 * the intent is only passed on to AddBindDeviceActivity.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.DeviceListAdapter
import com.dravanex.runcobo.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.itemview.SwipeOnItemListener
import com.torravel.foreign.user.model.UserManager
import app.health.core.domain.data.repository.DeviceRepository
import app.scale.core.feature.ble.BleCase
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

/**
 * The devices bound to the signed-in user. The bar's add button opens the add-device list
 * (AddBindDeviceActivity, with the source this screen was opened from); the unbind button of a
 * row, shown by swiping it left, unbinds that device on the backend and on the phone.
 */
class MyDeviceActivity : BaseActivity(), SwipeOnItemListener {
    private var fromType = 0 //来源，0默认来源，1绑定宝宝
    lateinit var deviceListView: RecyclerView
    /**
     * Passing this activity as swipeOnItemListener is what routes row swipes to onDelete.
     */
    val deviceAdapter by lazy { DeviceListAdapter(this, swipeOnItemListener = this) }

    override fun initViews() {
        // Read before the layout is built; the add button's listener uses the field when it is
        // tapped.
        fromType = intent.getIntExtra(KEY_FROM_TYPE, 0)
        verticalLayout {
            backgroundColor = 0xfff2f2f2.toInt()
            val bar = ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                setTitle(getString(R.string.my_device))
            }
            bar.id = R.id.titleBar
            bar.setThemeColor(getThemeColor())
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            bar.backBtn.setOnClickListener { finish() }
            bar.setRightText(getString(R.string.add_device))
            bar.rightTv.setOnClickListener {
                startActivity(AddBindDeviceActivity.newIntent(this@MyDeviceActivity, fromType))
            }
            titleBar = bar

            deviceListView = recyclerView {
                layoutManager = LinearLayoutManager(context)
                adapter = deviceAdapter
            }
            deviceListView.layoutParams.width = matchParent
            deviceListView.layoutParams.height = matchParent
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, including the first one, so initViews does not
        // fill it itself.
        loadDevices()
    }

    fun loadDevices() {
        // reset swaps in the whole new list, so positions always refer to the list the user sees
        // now.
        deviceAdapter.reset(BleCase().getDeviceList(true))
    }

    override fun onDelete(position: Int) {
        // The position indexes the adapter's current items, so it must come from the list as it is
        // shown now.
        val device = deviceAdapter.items[position]
        DeviceRepository().unbindDevice(device.mac, UserManager.userId, true)
            .subscribe(object : BaseSubscriber<JsonObject>(this as Context) {
                override fun onComplete() {
                    super.onComplete()
                    // The reload happens only in onComplete, after the unbind request finishes.
                    loadDevices()
                }
            })
    }

    companion object {
        private const val KEY_FROM_TYPE = "bind_device_form_type"

        /** @param fromType 0: the default source, 1: binding for a baby */
        fun newIntent(context: Context, fromType: Int = 0): Intent =
            Intent(context, MyDeviceActivity::class.java).putExtra(KEY_FROM_TYPE, fromType)
    }
}
