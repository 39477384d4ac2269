package app.main.core.water.mvp.view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.water.bean.WaterTypeBean

/** The water record list: a header with the day's total, then the drinks or an empty row. */
interface WaterTypeView : BasePresenter.BaseView {
    fun showWaterTypes(list: ArrayList<WaterTypeBean>)
}
