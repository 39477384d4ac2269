/*
 * On save, reads three number fields and builds a BabyMeasureDataModel for the baby. It maps the
 * model to a record and stores it through MeasureRecordStore. When a user is signed in, it asks
 * GrowthRepository to sync; it then broadcasts the model and closes.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.main.baby.repository.GrowthRepository
import app.core.main.data.user.repository.local.MeasureRecordStore
import app.core.measure.presentation.mapper.BabyMeasureDataMapper
import com.app.base.common.utils.date.DateUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import java.util.Date

/**
 * A growth record entered by hand for the baby: weight (kg), height and head circumference (cm),
 * any of them. It is kept on the phone and, while signed in, sent to the backend with the baby's
 * other unsent records.
 */
class BabyRecordActivity : BaseActivity() {

    lateinit var baby: UserModel

    override val resId: Int
        get() = R.layout.activity_baby_record

    override fun initViews() {
        baby = intent.getParcelableExtra(BabyDetailActivity.BABY_USER_MODEL) ?: UserModel()
        titleBar?.setTitle(getString(R.string.baby_record))
        findViewById<android.view.View>(R.id.babyRecordSaveBtn).setOnClickListener { save() }
    }

    /**
     * Empty or unparseable text counts as 0: "" or "12,5" give 0f, while "12.5" gives 12.5f.
     */
    private fun value(id: Int): Float = findViewById<EditText>(id).text.toString().toFloatOrNull() ?: 0f

    private fun save() {
        val model = BabyMeasureDataModel()
        model.weight = value(R.id.babyRecordWeightEt)
        model.height = value(R.id.babyRecordHeightEt)
        model.headline = value(R.id.babyRecordHeadEt)
        // If all three values are zero or below, nothing is saved and the screen stays open. One
        // positive value is enough; the others are stored as 0.
        if (model.weight <= 0f && model.height <= 0f && model.headline <= 0f) return
        model.userId = baby.serverId
        model.gender = baby.gender
        // timestamp is the current time in seconds. recordTimestamp is the start of today in
        // seconds, as DateUtils gives it.
        model.timestamp = System.currentTimeMillis() / 1000
        model.recordTimestamp = DateUtils.getDayStartSeconds(Date())
        val record = BabyMeasureDataMapper.fromModel(model)
        record.state = 0
        MeasureRecordStore.save(record)
        if (UserManager.currentUser != null) {
            GrowthRepository.instance.syncRecords(baby.serverId, this)
        }
        // The entered values travel with the broadcast under extra_baby_measure_data.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_baby_measure_data_update").putExtra("extra_baby_measure_data", model))
        finish()
    }

    companion object {
        fun newIntent(context: Context, baby: UserModel): Intent =
            Intent(context, BabyRecordActivity::class.java).putExtra(BabyDetailActivity.BABY_USER_MODEL, baby)
    }
}
