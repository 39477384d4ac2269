package com.torravel.foreign.server

import android.net.Uri
import app.shared.core.h5.store.H5UrlStore
import com.yanzhenjie.andserver.http.HttpResponse

object ResponseHelper {

    /**
     * Lets the app's H5 pages, served from another origin than this server (H5UrlStore's address),
     * read the answer; pages of any other site may not.
     */
    fun prepare(response: HttpResponse) {
        val h5 = Uri.parse(H5UrlStore.getH5Url())
        response.setHeader("Access-Control-Allow-Origin", "${h5.scheme}://${h5.encodedAuthority}")
    }
}
