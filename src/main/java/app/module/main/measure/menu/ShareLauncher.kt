package app.module.main.measure.menu

import android.content.Context
import app.module.main.share.target.ShareTarget
import app.module.common.units.UnitUtils
import com.app.base.common.utils.date.DateUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.activity.ShareImageActivity

/** Opens the share screen of a measurement's report. */
object ShareLauncher {
    /** The report shared as an image (ShareImageActivity), the one kind of share the menu offers. */
    const val SHARE_TYPE = 1

    fun share(type: Int, context: Context, compareData: CompareResultData, target: ShareTarget) {
        val info = ShareInfoFactory().invoke()
        val md = target.reportData.md
        info.title = DateUtils.formatDateTimeLocalized(md.date, 1, 3)
        info.rows.add("${context.getString(R.string.weight)}: ${UnitUtils.formatWeightWithSuffix(md.weight ?: 0f, context)}")
        // the weight's item (type 2) is the row above
        target.reportData.items.filter { it.isMeasured && !it.isHidden && it.type != 2 }
            .forEach { info.rows.add("${it.title}: ${it.valueText}${it.unit}") }
        if (compareData.hasLastMd) {
            info.rows.add("${context.getString(R.string.come_from)} ${DateUtils.formatDateTimeLocalized(compareData.lastDate, 1, 3)}: "
                    + "${if (compareData.weightDif > 0) "+" else ""}${compareData.weightDif}kg")
        }
        context.startActivity(ShareImageActivity.newIntent(context, info, type))
    }
}
