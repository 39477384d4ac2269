/*
 * Loads a user's girth records and keeps those with a positive value for the chosen body
 * measurement. Neighbouring records in the same day, or the same month, are then collapsed, and
 * the result goes to the view. The index type picks the measurement field and the time index picks
 * day or month grouping. The view is the only output.
 */
package app.core.main.girth.presenter

import com.app.base.common.utils.date.DateUtils.isSameDay
import com.app.base.common.utils.date.DateUtils.isSameMonth
import app.core.main.girth.data.GirthRepository
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.girth.model.OnGirthModel

class GirthListPresenter(view: GirthListView) : BasePresenter<GirthListView>(view) {
    fun bindGirthList(userId: Long, curIndexType: Int, curTimeIndex: Int) {
        // The cast needs the repository to return an ArrayList, or it throws ClassCastException.
        val girthList = GirthRepository.getGirthList(userId) as ArrayList<OnGirthModel>
        // Types 0 to 12 select neck through WHR in the order below, and any other value acts as
        // type 0. Records whose value for that measurement is zero or negative are dropped.
        val filter = when (curIndexType) {
            0 -> {
                girthList.filter {
                    it.neckValue > 0
                }
            }
            1 -> {
                girthList.filter {
                    it.shoulderValue > 0
                }
            }
            2 -> {
                girthList.filter {
                    it.chestValue > 0
                }
            }
            3 -> {
                girthList.filter {
                    it.waistValue > 0
                }
            }
            4 -> {
                girthList.filter {
                    it.abdomenValue > 0
                }
            }
            5 -> {
                girthList.filter {
                    it.hipValue > 0
                }
            }
            6 -> {
                girthList.filter {
                    it.leftArmValue > 0
                }
            }
            7 -> {
                girthList.filter {
                    it.rightArmValue > 0
                }
            }
            8 -> {
                girthList.filter {
                    it.leftThighValue > 0
                }
            }
            9 -> {
                girthList.filter {
                    it.rightThighValue > 0
                }
            }
            10 -> {
                girthList.filter {
                    it.leftCalfValue > 0
                }
            }
            11 -> {
                girthList.filter {
                    it.rightCalfValue > 0
                }
            }
            12 -> {
                girthList.filter {
                    it.whrValue > 0
                }
            }
            else -> {
                girthList.filter {
                    it.neckValue > 0
                }
            }
        }
        val realGirthList = ArrayList<OnGirthModel>()
        // 相邻记录属于同一天（按月时为同一月）时只保留后一条
        (filter.indices).forEach {
            // An index is skipped when the next record is in the same period, so each run keeps
            // only its last record. For example, dates Mon, Mon, Tue keep indices 1 and 2. The
            // last index has no successor and is always kept. Equal dates that are not adjacent
            // are both kept.
            if (it + 1 <= filter.indices.last
                && when (curTimeIndex) {
                    // Time index 2 groups by month, and every other value groups by day.
                    2 -> isSameMonth(filter[it + 1].date, filter[it].date)
                    else -> isSameDay(filter[it + 1].date, filter[it].date)
                }
            ) {
                return@forEach
            } else {
                realGirthList.add(filter[it])
            }
        }
        // The view is called even when the list is empty.
        view.showGirthList(realGirthList)
    }
}
