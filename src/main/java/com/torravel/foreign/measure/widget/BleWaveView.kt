package com.torravel.foreign.measure.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.torravel.foreign.system.model.ble.ScanDevice

/**
 * The bind screen's scan area: waves in the theme colour spread from the centre while scanning,
 * and each device found is listed as a row; tapping a row hands its device to the click listener.
 */
class BleWaveView(context: Context, private val themeColor: Int) : FrameLayout(context) {

    /** The devices listed, in the order they were found. */
    val devices = ArrayList<ScanDevice>()

    private var clickListener: ((ScanDevice) -> Unit)? = null
    private val wave = WaveView(context)
    private val deviceList = LinearLayout(context)

    init {
        addView(wave, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        deviceList.orientation = LinearLayout.VERTICAL
        deviceList.gravity = Gravity.CENTER_HORIZONTAL
        addView(deviceList, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun setClickListener(listener: (ScanDevice) -> Unit) {
        clickListener = listener
    }

    var isScanning = false
        private set

    fun startScan() {
        isScanning = true
        wave.visibility = View.VISIBLE
        if (!wave.animator.isStarted) {
            wave.animator.start()
        }
    }

    fun stopScan() {
        isScanning = false
        wave.animator.cancel()
        wave.visibility = View.INVISIBLE
    }

    /** Lists the device unless one with its MAC is listed already. */
    fun addDevice(device: ScanDevice) {
        if (devices.any { it.mac == device.mac }) return
        devices.add(device)
        val row = TextView(context)
        row.text = device.name ?: device.mac
        row.textSize = 16f
        row.setTextColor(themeColor)
        row.gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.setOnClickListener { clickListener?.invoke(device) }
        deviceList.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onDetachedFromWindow() {
        wave.animator.cancel()
        super.onDetachedFromWindow()
    }

    /** Three rings that grow from the centre and fade as they go, one after another. */
    private inner class WaveView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var phase = 0f
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2400
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
        }

        override fun onDraw(canvas: Canvas) {
            val cx = width / 2f
            val cy = height / 2f
            val maxRadius = Math.min(width, height) / 2f
            for (i in 0 until 3) {
                val progress = (phase + i / 3f) % 1f
                paint.color = themeColor
                paint.alpha = ((1f - progress) * 160).toInt()
                canvas.drawCircle(cx, cy, maxRadius * progress, paint)
            }
            paint.color = themeColor
            paint.alpha = 255
            canvas.drawCircle(cx, cy, maxRadius / 6f, paint)
        }
    }
}
