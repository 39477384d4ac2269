/*
 * Wraps the messsageLayout view group of one MeasureScreen as a bound, writable property
 * reference, so reads and writes reach that screen's field directly.
 */
package com.app.device.ui.measure.view

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MesssageLayoutProperty(receiver: MeasureScreen) :
    MutablePropertyReference0Impl(
        receiver,
        MeasureScreen::class.java,
        "messsageLayout",
        "getMesssageLayout()Landroid/view/ViewGroup;",
        0
    ) {

    override fun get(): Any? {
        return (receiver as MeasureScreen).messsageLayout
    }

    /**
     * A null value fails the ViewGroup cast.
     */
    override fun set(value: Any?) {
        (receiver as MeasureScreen).messsageLayout = value as ViewGroup
    }
}
