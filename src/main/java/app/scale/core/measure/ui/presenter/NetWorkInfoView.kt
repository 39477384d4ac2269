/*
 * These are the callbacks NetWorkInfoPresenter uses to give the view either the loaded network
 * info or a load failure.
 */
package app.scale.core.measure.ui.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean

interface NetWorkInfoView : BasePresenter.View {

    fun showNetWorkInfo(wspNetWorkInfoBean: WspNetWorkInfoBean)

    fun showLoadError()
}
