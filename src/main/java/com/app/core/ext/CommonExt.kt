/*
 * Extension helpers that format and parse dates, compute an age in whole years, and hand out view
 * ids; the atomic counter is shared state used only below API 17.
 */
package com.app.core.ext

import android.os.Build
import android.view.View
import com.app.base.common.utils.date.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared by every generateViewId call; starting at 1 with wraparound to 1 keeps it from returning
 * 0.
 */
val sNextGeneratedId = AtomicInteger(1)

fun Date.format(format: String) = DateUtils.formatDateWithPattern(this, format)

val Date.shortFormat: String get() = DateUtils.formatDate(this)

val String.toDate: Date
    get() = when {
        // The parse pattern is picked by the input's length alone, and any other length throws.
        this.length == DateUtils.DATE_PATTERN.length -> SimpleDateFormat(DateUtils.DATE_PATTERN).parse(this)
        this.length == DateUtils.DATE_TIME_PATTERN.length -> SimpleDateFormat(DateUtils.DATE_TIME_PATTERN).parse(this)
        else -> throw UnsupportedOperationException("转化时间出错")
    }

val Date.toAge: Int
    get() {
        val now = Date()
        // Counts whole years: born December 2000, checked January 2020, gives 19.
        var age = now.year - this.year
        if (now.month < this.month || (now.month == this.month && now.date < this.date)) {
            age--
        }
        return age
    }

fun generateViewId(): Int {
    // Below API 17 View.generateViewId() is unavailable, so ids are handed out from a wrapping counter
    if (Build.VERSION.SDK_INT < 17) {
        while (true) {
            var first = sNextGeneratedId.get()
            var newValue = first + 1
            // Past 16777215 the next stored value wraps back to 1.
            if (newValue > 16777215) {
                newValue = 1
            }
            // Loops again if another thread moved the counter between get and compareAndSet, so
            // concurrent callers get distinct ids.
            if (sNextGeneratedId.compareAndSet(first, newValue)) {
                return first
            }
        }
    } else {
        return View.generateViewId()
    }
}
