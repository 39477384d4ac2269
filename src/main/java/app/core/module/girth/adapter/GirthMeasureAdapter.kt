package app.core.module.girth.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.client.core.girth.constant.GirthConst
import app.client.domain.core.common.network.helper.ApiHelper
import app.core.data.girth.store.UploadGirthGoalsSource
import app.core.data.girth.store.UploadGirthsSource
import app.core.main.girth.data.GirthRepository
import app.core.module.girth.dialog.TargetDialog
import app.scale.sdk.ble.common.util.NumberUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import app.main.core.store.girth.GirthMeasuredDataDaoProvider
import app.scale.main.girth.helper.GirthMeasuredDataHelper
import app.shared.core.girth.convert.GirthConverter
import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.tape.model.TapeUser
import com.torravel.foreign.user.model.UserSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * One girth site (selectedGirthType, 0 neck ... 11 right calf) measured for the tape's user: the
 * steady lengths the tape sends, or the ones set by hand on the ruler, until the record dialog is
 * closed. A confirmed length becomes a girth record, kept in the database and, while someone is
 * signed in, sent to the backend.
 */
class GirthMeasureAdapter(private val context: Context, private val tape: TapeUser, val selectedGirthType: Int) {

    private val girthValues = LinkedHashMap<Int, Float>()
    private val girthUnits = LinkedHashMap<Int, Int>()
    private var measureDate: Date? = null
    private var reading: TapeMeasureResult? = null

    /** Shows a steady length from the tape on the site's dialog. */
    var onTapeReading: ((TapeMeasureResult) -> Unit)? = null

    private val tapeReadings = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getParcelableExtra<TapeMeasureResult>("com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA")
            // a length still moving is not a reading
            if (result != null && result.isSteady) {
                onGirthValueChanged(result)
                onTapeReading?.invoke(result)
            }
        }
    }

    init {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(tapeReadings, IntentFilter("com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA"))
    }

    fun onGirthValueChanged(result: TapeMeasureResult) {
        reading = result
    }

    /** The time the record is for; now when none is set. */
    fun setMeasureDate(date: Date) {
        measureDate = date
    }

    /** confirmed: the last length is recorded; otherwise it is dropped. */
    fun onDialogClosed(confirmed: Boolean) {
        val result = reading ?: return
        reading = null
        if (!confirmed) {
            return
        }
        girthValues[selectedGirthType] = result.length.toFloat()
        girthUnits[selectedGirthType] = result.unit
        val record = GirthConverter.fromGirthMaps(girthValues, girthUnits, tape, measureDate ?: Date(), 0f)
        GirthMeasuredDataDaoProvider().insert(record)
        if (UserSession.isLoggedIn()) {
            val sent = listOf(record)
            Observable.create(UploadGirthsSource(sent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GirthMeasuredDataHelper.UploadGirthObserver(sent))
        }
        checkGoal(result)
    }

    /**
     * The user's open goal of this site, reached by the length recorded: a goal below its starting
     * length is reached at or below it, one above at or above it (both in cm). A reached goal is
     * finished with this length, sent to the backend while someone is signed in, and told in the
     * goal dialog.
     */
    private fun checkGoal(result: TapeMeasureResult) {
        val goal = GirthRepository.findGirth(tape.userId.toLong(), GirthConst.typeStrValues[selectedGirthType]) ?: return
        if (goal.status == 1 || (goal.finishGoalAt ?: 0L) > 0L) return
        val target = toCm(goal.goalUnit, goal.goalValue ?: return)
        val start = toCm(goal.initialUnit, goal.initialValue ?: return)
        val length = toCm(result.unit, result.length.toFloat())
        if (if (target < start) length > target else length < target) return
        goal.finishGoalAt = (measureDate ?: Date()).time / 1000
        goal.finishValue = result.length.toFloat()
        goal.finishUnit = result.unit
        GirthRepository.save(goal)
        if (UserSession.isLoggedIn()) {
            Observable.create(UploadGirthGoalsSource(ApiHelper.toJson(listOf(goal))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GirthMeasuredDataHelper.UploadFinishedTargetObserver(listOf(goal)))
        }
        val builder = TargetDialog.Builder()
        builder.context(context).buttonTextResIds(R.string.sure)
        builder.setThemeColor((context as? BaseActivity)?.getThemeColor() ?: 0).setType(selectedGirthType)
        builder.build().show()
    }

    /** A girth length in cm: unit 0 is cm, any other inches. */
    private fun toCm(unit: Int?, value: Float) = if (unit == null || unit == 0) value else NumberUtils.inchToCm(value)

    fun onDialogDismissed() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(tapeReadings)
        reading = null
    }
}
