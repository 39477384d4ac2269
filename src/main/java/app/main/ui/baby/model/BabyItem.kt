package app.main.ui.baby.model

import com.torravel.foreign.user.model.BabyDetailModel

/** One row of a baby's record list: the list's sub title, a growth record, or the row saying there is none. */
class BabyItem(val type: Int, val detail: BabyDetailModel? = null) {
    companion object {
        const val TYPE_SUB_TITLE = 0
        const val TYPE_DATA = 1
        const val TYPE_EMPTY = 2
    }
}
