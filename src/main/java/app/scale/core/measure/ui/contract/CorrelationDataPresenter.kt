/*
 * Turns a user's stored measurements into a flat, typed row list for the correlation view. The
 * list holds one type 0 row, then for each date group a type 1 title row followed by type 2 rows
 * carrying that group's measurements. The repository is queried synchronously, and the finished
 * list reaches the view in a single call.
 */
package app.scale.core.measure.ui.contract

import app.core.data.repository.measure.MeasuredDataRepository
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel

class CorrelationDataPresenter(view: CorrelationDataView) : BasePresenter<CorrelationDataView>(view) {
    fun loadCorrelationData(userId: Long) {
        val items = MeasuredDataRepository.queryByUserId(userId)

        val data = ArrayList<CorrelationDataModel>()

        // With no measurements the type 0 row is skipped, and an empty list still reaches the
        // view.
        if (!items.isEmpty()) {
            val summary = CorrelationDataModel()
            summary.setItemType(0)
            data.add(summary)

            // group the measurements by their formatted date, keeping the query order
            val itemMap = LinkedHashMap<String, ArrayList<MeasuredDataModel>>()
            for (item in items) {
                val monthStr = DateUtils.formatDateWithPattern(item.date, DateUtils.YYYY_MMM_PATTERN)
                var itemList = itemMap[monthStr]
                if (itemList === null) {
                    itemList = ArrayList()
                    itemMap[monthStr] = itemList
                }
                itemList.add(item)
            }

            // Keys A, A, B yield rows 0, 1(A), 2, 2, 1(B), 2.
            for ((monthStr, itemList) in itemMap) {
                val monthItem = CorrelationDataModel()
                monthItem.setItemType(1)
                monthItem.setTitle(monthStr)
                data.add(monthItem)
                for (item in itemList) {
                    val dateItem = CorrelationDataModel()
                    dateItem.setItemType(2)
                    dateItem.setMeasuredData(item)
                    data.add(dateItem)
                }
            }
        }

        view.showCorrelationData(data)
    }
}
