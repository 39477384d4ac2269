/*
 * Presenter that loads the users stored on a scale, identified by its MAC, and unbinds one of
 * them, reporting each outcome to ManageScaleUserView. Each call subscribes to a
 * ScaleUserRepository stream through a BaseSubscriber built with the view's context. Errors, or a
 * reply without a user list, end in showLoadError. On a successful unbind, the local device
 * binding is also dropped before the view removes the user.
 */
package app.scale.main.presentation.manageuser

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import app.scale.module.wsp.repository.ScaleUserRepository
import app.health.core.domain.data.repository.DeviceRepository
import app.core.common.base.util.log.LogUtils

class ScaleUserPresenter(mView: ManageScaleUserView) : BasePresenter<ManageScaleUserView>(mView) {


    fun loadScaleUsers(mac: String) {
        ScaleUserRepository.getManageScaleUsers(mac)
            .subscribe(object : BaseSubscriber<ManageScaleUserBean>(view.ctx) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.log("ManageScaleUserPresenterImpl", "获取秤端用户失败-----" + e.localizedMessage)
                    view.showLoadError()
                }

                override fun onNext(t: ManageScaleUserBean) {
                    super.onNext(t)
                    // A reply with a null scaleUsers list is handled the same as a failed request.
                    if (t.scaleUsers != null) {
                        LogUtils.log("ManageScaleUserPresenterImpl", "获取秤端用户成功")
                        view.setUserList(t.scaleUsers)
                    } else {
                        view.showLoadError()
                    }
                }
            })
    }


    /**
     * userId goes to the scale as a string, but the local unbind below needs it as a Long.
     */
    fun unbindScaleUser(mac: String, userId: String) {
        ScaleUserRepository.unbindScaleUser(mac, userId).subscribe(object : BaseSubscriber<JsonObject>(view.ctx) {
            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtils.log("ManageScaleUserPresenterImpl", "解绑秤端用户失败-----" + e.localizedMessage)
                view.showCancelBindFailed()
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                LogUtils.log("ManageScaleUserPresenterImpl", "解绑秤端用户成功")
                // Drop the local record of the binding once the scale confirms the unbind
                userId.toLongOrNull()?.let { DeviceRepository().unbindDevice(mac, it, false).subscribe() }
                // This runs even when userId is not numeric, so the row disappears although no
                // local record was dropped.
                view.removeUser(userId)
            }
        })
    }
}
