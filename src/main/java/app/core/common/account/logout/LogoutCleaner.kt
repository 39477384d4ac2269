package app.core.common.account.logout

import android.content.Context
import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.user.model.UserManager

/** Forgets on the phone what the signed-out account left: its cached user and saved password. */
object LogoutCleaner {
    @JvmStatic
    fun clear(context: Context) {
        UserManager.release()
        SpHelper.put("KEY_ACCOUNT_PSD", "", 0L, 0)
    }

    @JvmStatic
    fun clearAccount(context: Context) = clear(context)
}
