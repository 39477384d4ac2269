/*
 * Non-null text of at least one character passes, even pure white space.
 */
package app.core.common.support.util.text

object StringUtil {
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
