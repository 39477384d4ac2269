/*
 * Declares what a report screen must offer, beyond BaseContract.View, so other code can drive it
 * without knowing its class: read the current ReportData, display a report, show a comparison,
 * list unknown data.
 */
package app.scale.core.measure.report

import androidx.fragment.app.Fragment

import com.torravel.foreign.base.BaseContract
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.result.UnKnownData

import java.util.ArrayList

import app.scale.core.report.model.ReportData

interface ReportView: BaseContract.View {

    fun refresh()

    fun fragment(): Fragment

    val curReportData: ReportData?

    fun displayReport(reportData: ReportData)

    /**
     * The report may be null here, but the comparison result must always be given.
     */
    fun showCompareResult(reportData: ReportData?, compareResultData : CompareResultData)

    /**
     * The flag and the list travel together, so callers pass a list even when show is false.
     */
    fun showUnknownData(show: Boolean, unknownList: ArrayList<UnKnownData>)

}
