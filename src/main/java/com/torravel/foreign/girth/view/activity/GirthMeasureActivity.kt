package com.torravel.foreign.girth.view.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.core.module.girth.adapter.GirthMeasureAdapter
import app.core.module.girth.dialog.GirthRecordDialog
import app.core.module.girth.model.GirthTypeResources
import app.health.core.domain.data.repository.DeviceRepository
import com.dravanex.runcobo.R
import com.dravanex.tape.model.TapeUser
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import org.jetbrains.anko.dip
import sdk.device.tape.ble.TapeConnection

/**
 * The girth input of the home menu: the sites to measure, one row each. A tapped site opens its
 * record dialog, fed by the user's bound girth tape or set by
 * hand on the dialog's ruler. The tape is connected once a site is opened, until the screen closes.
 */
class GirthMeasureActivity : BaseActivity() {

    lateinit var girthTypeLl: LinearLayout

    /** The tape of the signed-in user: its bound device's address, or none. */
    val tapeUser: TapeUser by lazy {
        val user = UserManager.currentUser
        val tape = DeviceRepository().listDevices(UserManager.userId).firstOrNull { it.deviceType == DEVICE_TYPE_TAPE }
        TapeUser(tape?.mac ?: "", tape?.scaleName ?: "", tape?.internalModel ?: "", UserManager.userId.toString(),
            user?.gender ?: 1, user?.birthday, (user?.height ?: 0).toDouble())
    }

    /** The site last opened (0 neck ... 11 right calf). */
    private var lastType = 0

    /** The record dialog last opened, null before a site is tapped. */
    var recordDialog: GirthRecordDialog? = null
        private set

    override val resId: Int
        get() = R.layout.activity_girth_measure

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.circumference_input))
        // the sites' goals: set one, see how far each has come
        titleBar?.setRightText(getString(R.string.girth_goal_title))
        titleBar?.setRightClickAction { startActivity(GirthGoalActivity.newIntent(this)) }
        girthTypeLl = findViewById(R.id.girthTypeLl)
        // the records of the site last opened (the neck before any), by day or month
        findViewById<TextView>(R.id.girthHistoryTv).setOnClickListener { startActivity(GirthListActivity.newIntent(this, lastType)) }
        GirthTypeResources.nameResMap.forEach { (type, nameRes) ->
            girthTypeLl.addView(TextView(this).apply {
                setText(nameRes)
                gravity = Gravity.CENTER_VERTICAL
                textSize = 16f
                setPadding(dip(16), dip(14), dip(16), dip(14))
                setOnClickListener { openRecord(type) }
            })
        }
    }

    private fun openRecord(type: Int) {
        recordDialog?.dismissIfShowing()
        val adapter = GirthMeasureAdapter(this, tapeUser, type)
        recordDialog = GirthRecordDialog(this, adapter).also {
            it.setThemeColor(getThemeColor())
            it.reset()
            // the tape's length fills the site's value and ruler (unit 0 cm, 1 inch)
            adapter.onTapeReading = { reading -> it.setDefaultValue(reading.length.toFloat(), if (reading.unit == 0) "cm" else "inch") }
        }
        lastType = type
        // the tape's readings go to the site's dialog from now on
        if (tapeUser.mac.isNotEmpty() && !TapeConnection.isConnected(this)) {
            TapeConnection.startConnect(this, tapeUser)
        }
    }

    override fun onDestroy() {
        recordDialog?.dismissIfShowing()
        if (tapeUser.mac.isNotEmpty()) {
            TapeConnection.disconnect(this)
        }
        super.onDestroy()
    }

    companion object {
        /** The device type of a bound girth tape (1 wristband, 2 Wi-Fi scale, 3 height meter). */
        const val DEVICE_TYPE_TAPE = 4

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, GirthMeasureActivity::class.java)
    }
}
