/*
 * Splits a string into runs of number characters (digits and dots) and runs of other characters,
 * and gives each run its own size in sp. It then lays one style over the whole text and sets the
 * colour on the view.
 */
package com.ixrivio.widget.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Shows text in textView with its numbers at size sp and the rest (the units) at sp sp, in color.
 */
fun spanText(textView: TextView, text: String, size: Int, color: Int, sp: Int) =
    spanStyledText(textView, text, size, color, Typeface.NORMAL, sp)

fun spanStyledText(textView: TextView, text: String, size: Int, color: Int, fontStyle: Int, sp: Int) {
    val spannable = SpannableString(text)
    var start = 0
    // Each pass sizes one longest run: "65.3kg" gives "65.3" at size and "kg" at sp.
    while (start < text.length) {
        val isNumber = text[start].isDigit() || text[start] == '.'
        var end = start
        while (end < text.length && (text[end].isDigit() || text[end] == '.') == isNumber) end++
        spannable.setSpan(AbsoluteSizeSpan(if (isNumber) size else sp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = end
    }
    spannable.setSpan(StyleSpan(fontStyle), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The colour goes on the view rather than a span, so every run shares it.
    textView.setTextColor(color)
    textView.text = spannable
}
