package health.app.core.baby.presenter

import app.core.main.baby.presenter.BabyDetailPresenterImpl
import app.core.main.baby.view.detail.BabyDetailView
import com.torravel.foreign.user.model.UserModel

/** The baby detail screen's presenter (BabyDetailPresenterImpl), under the names the screen calls. */
class BabyDetailPresenter {
    private val impl = BabyDetailPresenterImpl()

    fun attachView(view: BabyDetailView) = impl.attachView(view)

    /** Brings the baby's growth records from the backend and sends the ones it lacks. */
    fun loadUserDetail(baby: UserModel) = impl.syncBabyRecords(baby)

    fun loadMeasureData(baby: UserModel) = impl.loadBabyDetails(baby)

    fun deleteMeasureData(babyId: Long, recordId: Long, timestamp: Long) = impl.deleteRecord(babyId, recordId, timestamp)
}
