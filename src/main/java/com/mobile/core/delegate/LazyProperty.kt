package com.mobile.core.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only delegate that computes its value on the first read and returns the cached value afterwards.
 */
private class LazyProperty<T,V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    /**
     * Sentinel instead of null, so an initializer that returns null is still cached and never run
     * again.
     */
    private object UNINITIALIZED

    private var value: Any? = UNINITIALIZED

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == UNINITIALIZED) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
