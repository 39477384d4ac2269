package app.shared.core.h5.store

import app.library.base.domain.util.sp.SpHelper
import app.scale.core.AppConfig

/**
 * Where the app's H5 pages are served from: the address chosen on the H5 address screen (kept
 * across restarts), else the build's H5_BASE_URL.
 */
class H5UrlStore {
    companion object {
        private const val KEY_H5_URL = "key_h5_url"

        fun getH5Url(): String = SpHelper.getString(KEY_H5_URL, AppConfig.H5_BASE_URL)

        fun setH5Url(url: String) {
            SpHelper.put(KEY_H5_URL, url, 0L, 1)
        }

        /** A page path ("report.html?user_id=1") on the H5 server; a full http(s) address stays as it is. */
        fun pageUrl(path: String): String =
            if (path.startsWith("http://") || path.startsWith("https://")) path
            else getH5Url().trimEnd('/') + "/" + path.trimStart('/')
    }
}
