package app.core.module.girth.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.data.girth.store.UploadGirthsSource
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
class GirthMeasureAdapter(context: Context, private val tape: TapeUser, val selectedGirthType: Int) {

    private val girthValues = LinkedHashMap<Int, Float>()
    private val girthUnits = LinkedHashMap<Int, Int>()
    private var measureDate: Date? = null
    private var reading: TapeMeasureResult? = null

    private val tapeReadings = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getParcelableExtra<TapeMeasureResult>("com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA")
            // a length still moving is not a reading
            if (result != null && result.isSteady) {
                onGirthValueChanged(result)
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
    }

    fun onDialogDismissed() {
        reading = null
    }
}
