/*
 * Builds a fresh ShareImageHolder with its no-argument constructor on every call.
 */
package com.torravel.foreign.measure.view.activity

import app.shared.core.util.share.image.ShareImageHolder

internal object ShareImageHolderFactory : () -> ShareImageHolder {
    override fun invoke(): ShareImageHolder {
        return ShareImageHolder()
    }
}
