package common.lib.ui.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

/** Sets a value's text in parts of their own sizes (in dp) and one colour. */
object TextStyler {
    private fun SpannableStringBuilder.add(text: String, sizeDp: Int): SpannableStringBuilder {
        val start = length
        append(text)
        setSpan(AbsoluteSizeSpan(sizeDp, true), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    private fun TextView.show(text: CharSequence, color: Int) {
        setTextColor(color)
        this.text = text
    }

    /** The integer part, the decimal part and the unit, e.g. "12" ".35" "kg". */
    fun setStyledTextWithSuffix(tv: TextView, integer: String, integerSize: Int, decimal: String, decimalSize: Int,
                                color: Int, unit: String, unitSize: Int) =
        tv.show(SpannableStringBuilder().add(integer, integerSize).add(decimal, decimalSize).add(unit, unitSize), color)

    /** A signed difference and its unit. */
    fun setStyledTextCompare(tv: TextView, text: String, size: Int, color: Int, unit: String, unitSize: Int) =
        tv.show(SpannableStringBuilder().add(text, size).add(unit, unitSize), color)

    /** Stones and pounds with the separator between them. */
    fun setStyledTextSt(tv: TextView, stones: String, stonesSize: Int, pounds: String, poundsSize: Int,
                        separator: String, color: Int, separatorSize: Int) =
        tv.show(SpannableStringBuilder().add(stones, stonesSize).add(separator, separatorSize).add(pounds, poundsSize), color)

    fun setStyledTextSimple(tv: TextView, text: String, size: Int, color: Int, unitSize: Int) =
        tv.show(SpannableStringBuilder().add(text, size), color)
}
