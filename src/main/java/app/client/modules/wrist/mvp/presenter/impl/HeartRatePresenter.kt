/*
 * Reads an integer stored through SpHelper under the heart-rate detection key and passes it
 * unchanged to the view's setSelection whenever loadData runs; spHelper simply refers to the
 * SpHelper object.
 */
package app.client.modules.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import app.client.modules.wrist.mvp.view.HeartRateView
import app.client.modules.wrist.mvp.presenter.HeartRateContract
import app.library.base.domain.util.sp.SpHelper

class HeartRatePresenter(view: HeartRateView) : BasePresenter<HeartRateView>(view), HeartRateContract {

    val spHelper by lazy {
        SpHelper
    }


    override fun loadData() {
        var heartRateDetection = spHelper.getInt("key_heart_rate_detection",0)
        view.setSelection(heartRateDetection)
    }

}
