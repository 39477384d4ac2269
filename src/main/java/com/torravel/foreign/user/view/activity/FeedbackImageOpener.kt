/*
 * Opens the photo viewer for a tapped gallery image by starting PhotoViewActivity from the host's
 * context with the collected image urls, the image views and the tapped index.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.widget.ImageView
import com.torravel.foreign.system.view.widget.PhotoViewActivity
import com.torravel.foreign.system.view.widget.gallery.GalleryView
import com.torravel.health.clubcircle.apiresult.ImageData
import kotlin.jvm.functions.Function4
import app.core.ui.widget.layout.base.HostView

//# 点击反馈图片后打开大图浏览
internal  class FeedbackImageOpener(private val host: HostView) : Function4<GalleryView, List<ImageData>, List<ImageView>, Int, Unit> {

    override fun invoke(view: GalleryView,imageData: List<ImageData>,imageViews: List<ImageView>,index: Int) {
        host.context.startActivity(
            PhotoViewActivity.newRectIntent(
                host.context, ArrayList<String>().apply {
                    // Copies urls into a new ArrayList in imageData order; an empty imageData
                    // yields an empty list.
                    imageData.forEach { this += it.url }
                }, imageViews, index
            )
        )
    }
}
