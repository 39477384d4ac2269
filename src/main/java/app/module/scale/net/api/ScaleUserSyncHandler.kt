package app.module.scale.net.api

import app.module.scale.data.db.dao.WspUserDao
import com.torravel.foreign.measure.bean.OnScaleUserBean

/** Applies the server's scale-user changes to the Wi-Fi scale users kept on the phone. */
object ScaleUserSyncHandler {

    /** The users the server has deleted from their scales are removed here too. */
    fun handleDeletedScaleUsers(deleted: List<OnScaleUserBean>) {
        for (bean in deleted) {
            WspUserDao.find(bean.userId, bean.mac)?.let { WspUserDao.delete(it) }
        }
    }
}
