package app.core.module.girth.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

object GirthValueTextUtils {
    /** The value followed by its unit, each in its own size (dp). */
    fun buildValueText(value: String, unit: String, valueSize: Int, unitSize: Int): CharSequence {
        val text = SpannableString(value + unit)
        text.setSpan(AbsoluteSizeSpan(valueSize, true), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(AbsoluteSizeSpan(unitSize, true), value.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
