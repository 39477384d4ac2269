/*
 * Holds the header above the alarm list; setTitle writes the given text into the one text view,
 * which is looked up once at construction.
 */
package app.main.modules.bracelet.alarm.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.runcobo.R

/** The text above the alarm list. */
class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleTv: TextView = itemView.findViewById(R.id.alarm_head_tv)

    fun setTitle(title: String) {
        titleTv.text = title
    }
}
