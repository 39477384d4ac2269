package core.common.lib.util.session

import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.user.model.User
import com.torravel.foreign.user.model.UserManager

/** The stored session of the signed-in account; null ends it on this phone. */
object SessionHolder {
    @JvmStatic
    fun setCurrent(session: String?) {
        SpHelper.put(User.KEY_TOKEN, session)
        UserManager.release()
    }

    @JvmStatic
    fun setSession(session: String?) = setCurrent(session)

    @JvmStatic
    fun setCurrentSession(session: String?) = setCurrent(session)
}
