/*
 * Runnable that downloads the image at its given URL when run.
 */
package app.client.core.business.sync

import com.torravel.foreign.other.image.ImageUtils

class ImageDownloadRunnable(private val url: String) : Runnable {
    override fun run() {
        ImageUtils.downloadImage(url)
    }
}
