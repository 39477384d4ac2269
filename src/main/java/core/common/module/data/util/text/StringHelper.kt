package core.common.module.data.util.text

/**
 * The sign-up form's text checks and formatting.
 */
object StringHelper {
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    private val PASSWORD = Regex("^\\S{6,20}$")

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isEmail(text: String): Boolean = EMAIL.matches(text)

    /** 6 to 20 characters, none of them blank. */
    @JvmStatic
    fun isValidPassword(text: String): Boolean = PASSWORD.matches(text)

    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)

    /** The string formatRes with the string argRes in its place. */
    @JvmStatic
    fun formatWithRes(context: android.content.Context, formatRes: Int, argRes: Int): String =
            context.getString(formatRes, context.getString(argRes))

    @JvmStatic
    fun formatWithArgs(context: android.content.Context, formatRes: Int, vararg args: String): String =
            context.getString(formatRes, *args)

    /** The string resource with its styling (bold, links) kept. */
    @JvmStatic
    fun getStyledText(context: android.content.Context, resId: Int): CharSequence = context.getText(resId)
}
