/*
 * Fetches network info for a scale by passing the device's scale name, internal model and MAC to
 * the repository, then reports back to the view. A non-null result goes to showNetWorkInfo, while
 * an error or a null result each lead to showLoadError.
 */
package app.scale.core.measure.ui.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import app.scale.module.wsp.repository.ScaleUserRepository

//获取网络信息
class NetWorkInfoPresenter(view: NetWorkInfoView) : BasePresenter<NetWorkInfoView>(view) {

    fun loadNetWorkInfo(data: TorraVelDeviceModel) {
        val name = data.scaleName
        val internalModel = data.internalModel
        val mac = data.mac
        ScaleUserRepository.applyNetworkInfo(name, internalModel, mac).subscribe(object : BaseSubscriber<WspNetWorkInfoBean>(true) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                view.showLoadError()
            }

            override fun onNext(t: WspNetWorkInfoBean?) {
                t?.run {
                    view.showNetWorkInfo(this)
                } ?: {
                    view.showLoadError()
                }()
            }
        })
    }

}
