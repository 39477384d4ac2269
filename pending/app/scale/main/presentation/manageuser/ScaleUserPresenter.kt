package app.scale.main.presentation.manageuser

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import app.scale.main.data.remote.ScaleApi
import app.scale.main.common.store.user.ScaleUserStore
import app.scale.main.common.utils.log.AppLog

/**
 * Loads and unbinds the users of one scale, identified by mac, and reports each outcome to the
 * view.
 */
class ScaleUserPresenter(mView: ManageScaleUserView) : BasePresenter<ManageScaleUserView>(mView) {

    val view = mView

    fun loadScaleUsers(mac: String) {
        ScaleApi.queryScaleUsers(mac)
            .subscribe(object : BaseSubscriber<ManageScaleUserBean>(view) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    AppLog.log("ManageScaleUserPresenterImpl", "获取秤端用户失败-----" + e.localizedMessage)
                    view.onLoadFailed()
                }

                override fun onNext(t: ManageScaleUserBean) {
                    super.onNext(t)
                    // A response without a user list is reported the same way as a failed request.
                    if (t.scaleUsers != null) {
                        AppLog.log("ManageScaleUserPresenterImpl", "获取秤端用户成功")
                        view.showScaleUsers(t.scaleUsers)
                    } else {
                        view.onLoadFailed()
                    }
                }
            })
    }


    fun unbindScaleUser(mac: String, userId: String) {
        ScaleApi.unbindScaleUser(mac, userId).subscribe(object : BaseSubscriber<JsonObject>(view.context) {
            override fun onError(e: Throwable) {
                super.onError(e)
                AppLog.log("ManageScaleUserPresenterImpl", "解绑秤端用户失败-----" + e.localizedMessage)
                view.onUnbindFailed()
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                AppLog.log("ManageScaleUserPresenterImpl", "解绑秤端用户成功")
                // Drop the local record of the binding once the scale confirms the unbind
                ScaleUserStore.removeBinding(mac, userId)
                // Runs only after the local binding is removed, and passes the userId so the view
                // knows which user went.
                view.onUnbindSuccess(userId)
            }
        })
    }
}
