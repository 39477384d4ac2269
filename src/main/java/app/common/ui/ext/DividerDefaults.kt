package app.common.ui.ext

import android.content.Context
import androidx.core.content.ContextCompat
import com.dravanex.runcobo.R

/** What a divider takes when its caller gives nothing: the app's list divider colour. */
object DividerDefaults {
    fun defaultPadding(context: Context): Int = ContextCompat.getColor(context, R.color.list_divider_color)
}
