package app.scale.client.common.list.item

import android.content.Context
import android.widget.LinearLayout

/** A row view of the common lists, laid out in a line; its holder is ThirdItemViewHolder. */
class ThirdItemView(context: Context) : LinearLayout(context)
