/*
 * On click, opens the history screen only when the comparison has a previous measurement, after
 * logging an analytics event. The screen gets the mapped last data, the report's md and the last
 * data's user id.
 */
package app.core.feature.measure.view.fragment

import android.app.Activity
import android.content.Context
import android.view.View
import app.core.feature.measure.mapper.MeasuredDataMapper
import app.core.feature.report.bean.ReportData
import app.core.feature.stats.analysis
import com.torravel.foreign.history.view.NewHistoryActivity
import com.torravel.foreign.measure.bean.CompareResultData

class LastReportClickListener(private val data: CompareResultData, private val context: Context,private val report: ReportData?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With hasLastMd true, lastData and report must be non-null, or the !! below throws.
        if(data.hasLastMd){
            analysis(context,"app_jiance_xuanze")
            // The context must be an Activity, because the screen is started for a result with
            // request code 0.
            val mapper = MeasuredDataMapper()
            (context as Activity).startActivityForResult(NewHistoryActivity.newInstance(context,mapper.transform(data.lastData)!!, report!!.md,data.lastData!!.userId),0)
        }
    }
}
