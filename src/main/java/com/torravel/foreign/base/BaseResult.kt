package com.torravel.foreign.base

/**
 * The local server's JSON answer: code 20000 on success, 10000 with the message on failure.
 */
class BaseResult<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
}
