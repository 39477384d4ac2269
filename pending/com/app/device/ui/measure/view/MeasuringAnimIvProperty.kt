/*
 * Wraps the measuringAnimIv view of one MeasureScreen as a bound, writable property reference; get
 * and set cast the stored receiver back to MeasureScreen.
 */
package com.app.device.ui.measure.view

import android.widget.ImageView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MeasuringAnimIvProperty(receiver: MeasureScreen) :
    MutablePropertyReference0Impl(
        receiver,
        MeasureScreen::class.java,
        "measuringAnimIv",
        "getMeasuringAnimIv()Landroid/widget/ImageView;",
        0
    ) {

    override fun get(): Any? {
        return (receiver as MeasureScreen).measuringAnimIv
    }

    /**
     * The cast rejects null or non-ImageView values.
     */
    override fun set(value: Any?) {
        (receiver as MeasureScreen).measuringAnimIv = value as ImageView
    }
}
