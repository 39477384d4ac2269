/*
 * Supplies theme colour values: the current colour from the application object, a colour resource
 * picked by a saved palette index, an alpha-adjusted copy, and an uppercase #RRGGBB string. The
 * resource lookup and its default index share one twelve-entry hex palette, and the index is read
 * through SpHelper under sp_key_theme_color_index.
 */
package app.core.common.settings.config

import android.content.Context

import com.torravel.foreign.base.BaseApplication
import com.dravanex.runcobo.R

import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper

object ThemeColorHelper {
    /** The theme colour the app shows now. */
    fun getThemeColor(context: Context): Int = (context.applicationContext as BaseApplication).themeColor

    // Resolves the saved theme color to a "theme_<hex>" color resource, falling back to white
    fun getThemeColorRes(context: Context): Int {
        var themeColorRes: Int = R.color.white
        // The default index is the position of #52cc62 in the palette, which is 0.
        val indexOf = listOf(
            *"#52cc62,#0FBFEF,#89ce5c,#D14683,#EE5B45,#9B539C,#00C99D,#FFA827,#8582A4,#F64B73,#F093BC,#2F2F89"
            .split(",")
            .toTypedArray()
        ).indexOf("#52cc62")
        val j =
            SpHelper.getInt(
                "sp_key_theme_color_index",
                indexOf
            )
        // A saved index outside 0..11 throws inside the try, so it is logged and white is
        // returned.
        try {
            val str = listOf(
                *"#52cc62,#0FBFEF,#89ce5c,#D14683,#EE5B45,#9B539C,#00C99D,#FFA827,#8582A4,#F64B73,#F093BC,#2F2F89"
                .split(",")
                .toTypedArray()
            )[j]
            val lowerCase = str.lowercase()
            // E.g. index 1 gives #0FBFEF, which becomes theme_0fbfef; getIdentifier returns 0 when
            // no such colour resource exists.
            themeColorRes = context.resources.getIdentifier(lowerCase.replace("#", "theme_"), "color", context.packageName)
            if (themeColorRes == 0) {
                themeColorRes = R.color.white
            }
            return themeColorRes
        } catch (e: Exception) {
            LogUtils.e(
                ThemeColorHelper::class.java.simpleName,
                e.toString()
            )
            return themeColorRes
        }
    }

    fun withAlpha(themeColor: Int, alpha: Int): Int {
        // Keeps the RGB channels and replaces the alpha; e.g. alpha 128 on 0xFF52CC62 gives
        // 0x8052CC62.
        return android.graphics.Color.argb(
            alpha,
            android.graphics.Color.red(themeColor),
            android.graphics.Color.green(themeColor),
            android.graphics.Color.blue(themeColor)
        )
    }

    fun getThemeColorHex(): String {
        val i = BaseApplication.getInstance().getThemeColor()
        val red = android.graphics.Color.red(i)
        val green = android.graphics.Color.green(i)
        val blue = android.graphics.Color.blue(i)
        var hexString: String =
            Integer.toHexString(red)
        var hexString2: String =
            Integer.toHexString(green)
        var hexString3: String =
            Integer.toHexString(blue)
        // toHexString drops the leading zero, so a channel value of 5 gives "5", which is padded
        // to "05".
        if (hexString.length == 1) {
            hexString = "0$hexString"
        }
        if (hexString2.length == 1) {
            hexString2 = "0$hexString2"
        }
        if (hexString3.length == 1) {
            hexString3 = "0$hexString3"
        }
        // Alpha is dropped; e.g. red 82, green 204, blue 98 gives #52CC62.
        return "#" + hexString.uppercase() + hexString2.uppercase() + hexString3.uppercase()
    }
}
