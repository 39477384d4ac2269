/*
 * Shows a value and its unit as one styled string. The value's colour span covers only its own
 * characters, and the unit's colour and size spans cover only what follows it.
 */
package app.core.widget.text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Shows value in valueColor followed by its unit in unitColor at unitSize sp. */
fun TextView.setValueText(value: String, valueColor: Int, unitColor: Int, unit: String, unitSize: Int) {
    val text = SpannableString(value + unit)
    text.setSpan(ForegroundColorSpan(valueColor), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // An empty unit would give zero-length spans, so they are skipped. For example, "72.5" with
    // "kg" gives spans 0–4 and 4–6.
    if (unit.isNotEmpty()) {
        text.setSpan(ForegroundColorSpan(unitColor), value.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(AbsoluteSizeSpan(unitSize, true), value.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(text)
}
