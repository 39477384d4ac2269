package com.torravel.foreign.base

/** A flag of the health module: a value of type T, unset (null) until one is given. */
open class BaseFlag<T> {
    var value: T? = null
}
