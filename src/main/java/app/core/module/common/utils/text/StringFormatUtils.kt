package app.core.module.common.utils.text

/** The app's text formatting, in the phone's locale. */
object StringFormatUtils {
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)
}
