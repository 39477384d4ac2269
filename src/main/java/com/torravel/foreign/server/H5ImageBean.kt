package com.torravel.foreign.server

/**
 * The "data" of an upload answer: where the saved image or PDF lies on the phone.
 */
class H5ImageBean {
    var filePath: String? = null
}
