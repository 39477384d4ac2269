/*
 * Supplier that builds a new default ShareInfo on every call.
 */
package app.module.main.measure.menu

import app.module.main.model.share.ShareInfo

/**
 * 描述:        分享信息
 */
class ShareInfoFactory : () -> ShareInfo {
    override fun invoke(): ShareInfo {
        return ShareInfo()
    }
}
