package app.core.main.util.format.span

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** text, all of it in color. */
fun spanColor(text: CharSequence, color: Int): CharSequence = SpannableString(text).apply {
    setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** spanColor of a text given as a String. */
fun spanColorOf(text: String, color: Int): CharSequence = spanColor(text, color)
