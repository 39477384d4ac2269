package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView holder of a row: its view, made by the BaseViewHolder that binds it.
 */
class ItemHolder(view: View, val holder: BaseViewHolder<Any?>) : RecyclerView.ViewHolder(view)
