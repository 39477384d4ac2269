package app.common.ui.widget.drawable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import org.jetbrains.anko.dip

/** A list section's background: white, with a light grey line along its top and its bottom. */
class SectionBackground(context: Context) : LayerDrawable(
    arrayOf(ColorDrawable(Color.LTGRAY), ColorDrawable(Color.WHITE))
) {
    init {
        val line = context.dip(1)
        setLayerInset(1, 0, line, 0, line)
    }
}
