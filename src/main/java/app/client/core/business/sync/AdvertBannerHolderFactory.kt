/*
 * Singleton function object that builds a new AdvertBannerHolder on each invocation.
 */
package app.client.core.business.sync

import app.client.core.common.data.holder.AdvertBannerHolder

object AdvertBannerHolderFactory : () -> AdvertBannerHolder {
    override fun invoke(): AdvertBannerHolder {
        return AdvertBannerHolder()
    }
}
