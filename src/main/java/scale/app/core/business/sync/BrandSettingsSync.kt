/*
 * Turns a brand-status JSON reply into two per-user preferences: whether to show the brand switch,
 * and which brand mall string to keep. BrandStatusSubscriber holds the mall given at construction
 * and writes both values through SpHelper, keyed with the current user's serverId.
 * LocalStoreFactory returns the SpHelper store as a no-argument function.
 */
package scale.app.core.business.sync

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.UserManager
import app.library.base.domain.util.sp.SpHelper

class BrandSettingsSync {

    class BrandStatusSubscriber(private val brandMall: String) : BaseSubscriber<JsonObject>() {

        /**
         * Each write reads UserManager.currentUser with !!, so a current user must be set before a
         * reply arrives.
         */
        override fun onNext(t: JsonObject) {
            if (t.get("deal_status") != null) {
                // The brand switch is shown only when deal_status is "1"
                if (t.get("deal_status").toString() == "1") {
                    SpHelper.put(
                        "key_show_brand_switch",
                        true,
                        UserManager.currentUser!!.serverId,
                        1
                    )
                } else {

                    SpHelper.put(
                        "key_show_brand_switch",
                        false,
                        UserManager.currentUser!!.serverId,
                        1
                    )
                }
                // The mall is stored whenever deal_status is present, whatever its value, so a
                // status other than "1" hides the switch but still keeps the mall.
                SpHelper.put(
                    "key_show_brand_mall",
                    brandMall,
                    UserManager.currentUser!!.serverId,
                    1
                )
            } else {
                // With no deal_status, the switch is set off and the mall is cleared to an empty
                // string, so values from an earlier reply are overwritten.
                SpHelper.put(
                    "key_show_brand_switch",
                    false,
                    UserManager.currentUser!!.serverId,
                    1
                )
                SpHelper.put(
                    "key_show_brand_mall",
                    "",
                    UserManager.currentUser!!.serverId,
                    1
                )
            }

        }
    }

    /**
     * Callers invoke this object like a function to get the shared SpHelper store.
     */
    object LocalStoreFactory : () -> SpHelper{
        override fun invoke(): SpHelper {
            return SpHelper
        }
    }
}
