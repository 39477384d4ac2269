/*
 * Wraps the bleIv view of one MeasureScreen as a bound, writable property reference whose reads
 * and writes reach that screen's field directly.
 */
package com.app.device.ui.measure.view

import android.widget.ImageView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BleIvProperty(receiver: MeasureScreen) :
    MutablePropertyReference0Impl(
        receiver,
        MeasureScreen::class.java,
        "bleIv",
        "getBleIv()Landroid/widget/ImageView;",
        0
    ) {

    override fun get(): Any? {
        return (receiver as MeasureScreen).bleIv
    }

    /**
     * A null or non-ImageView value fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as MeasureScreen).bleIv = value as ImageView
    }
}
