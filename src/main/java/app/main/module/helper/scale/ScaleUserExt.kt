package app.main.module.helper.scale

import com.dravanex.scale.wsp.model.send.VisitUser
import com.torravel.foreign.measure.bean.OnScaleUserBean

/** The scale's own record of a user: only the slot index and key are carried over. */
fun OnScaleUserBean.toVisitUser(): VisitUser = VisitUser().also {
    it.index = index
    it.key = key.toString()
}
