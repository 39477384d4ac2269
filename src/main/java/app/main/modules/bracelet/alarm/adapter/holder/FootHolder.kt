/*
 * Holds the row that adds an alarm: binding tints its label with the theme color and makes a tap
 * anywhere on the row call the presenter's refresh.
 */
package app.main.modules.bracelet.alarm.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.source.modules.wrist.mvp.presenter.impl.AlarmClockPresenter
import com.dravanex.runcobo.R

/** The row that adds an alarm. */
class FootHolder(itemView: View, val presenter: AlarmClockPresenter, val themeColor: Int) : RecyclerView.ViewHolder(itemView) {
    private val addTv: TextView = itemView.findViewById(R.id.alarm_add_tv)

    fun bind() {
        addTv.setTextColor(themeColor)
        // Each bind replaces the earlier listener, so a recycled row keeps a single handler.
        itemView.setOnClickListener { presenter.refresh() }
    }
}
