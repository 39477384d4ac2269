/*
 * Screen callbacks for a height measurement: progress, measuring state, final result, and live
 * value updates carrying a change amount.
 */
package app.feature.device.height.measure.view

import com.torravel.foreign.base.BaseContract.BaseActivityView
import com.dravanex.qnheightdecoder.model.HeightMeasureResult

interface HeightMeasureView : BaseActivityView {
    fun showProgress()
    fun showMeasuring()
    fun showHeightResult(bean: HeightMeasureResult)
    fun hideMeasuring()
    fun updateHeightValue(bean: HeightMeasureResult, changeValue: Double)
}
