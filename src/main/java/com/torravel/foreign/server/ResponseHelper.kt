package com.torravel.foreign.server

import com.yanzhenjie.andserver.http.HttpResponse

object ResponseHelper {

    /** Lets H5 pages loaded from another origin than this server read the answer. */
    fun prepare(response: HttpResponse) {
        response.setHeader("Access-Control-Allow-Origin", "*")
    }
}
