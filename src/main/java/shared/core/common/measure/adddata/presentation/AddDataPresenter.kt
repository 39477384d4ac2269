package shared.core.common.measure.adddata.presentation

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.data.repository.measure.MeasuredDataRepository
import app.health.core.data.sync.DataSyncManager
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.CurUser
import java.util.Date

/**
 * Stores a measurement entered by hand for the current user (the baby user while one is active),
 * with its BMI from the user's height: on the phone as not yet on the server, then hands it to the measurement sync; a baby's weight page is told.
 */
class AddDataPresenter(private val view: AddDataView) {

    /** A time later than now is refused; 0 stands for now. */
    fun checkMeasureTime(timeMillis: Long): Boolean = timeMillis <= System.currentTimeMillis()

    /** Weight in kg; a body fat of 0 is not entered. Refused when a measurement of the same minute is stored. */
    fun saveData(weight: Float, bodyfat: Float, timeMillis: Long) {
        val user = CurUser.babyUser ?: CurUser.mainUser ?: return
        val minute = timeMillis / 60000
        if (MeasuredDataRepository.queryByUserIdAndDay(user.serverId, Date(timeMillis)).any { it.timeStamp / 60000 == minute }) {
            view.clearInput()
            return
        }
        val model = MeasuredDataModel()
        model.userId = user.serverId
        model.weight = weight
        if (bodyfat > 0) {
            model.bodyfat = bodyfat
        }
        model.timeStamp = timeMillis
        // typed in by hand: the scale name and model DeviceInfoProvider knows a hand entry by
        model.scaleName = "MANUALINPUT"
        model.internalModel = "0000"
        model.height = user.height
        model.calculateBmi()
        model.gender = user.gender
        model.birthday = user.birthday?.let { DateUtils.formatDate(it) }
        model.serverId = 0L
        model.onlineType = 1
        MeasuredDataRepository.save(model)
        DataSyncManager.startMeasureSync()
        // a baby's weight page refreshes on the broadcast when it carries the data
        if (user.isSpecialUser) LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(Intent("broadcast_baby_measure_data_update")
            .putExtra("extra_baby_measure_data", BabyMeasureDataModel().apply { userId = user.serverId; this.weight = weight; timestamp = timeMillis / 1000 }))
        view.closeView()
    }
}
