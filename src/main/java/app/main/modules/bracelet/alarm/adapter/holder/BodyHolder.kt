package app.main.modules.bracelet.alarm.adapter.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.source.modules.wrist.mvp.presenter.impl.AlarmClockPresenter
import com.dravanex.runcobo.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.AlarmClockBean

/**
 * An alarm row: its time, title and switch. A tap opens the alarm, the switch turns it on or off;
 * the row's tag is the alarm id, which its delete action reports.
 */
class BodyHolder(val context: Context, itemView: View, val presenter: AlarmClockPresenter, val themeColor: Int) :
    RecyclerView.ViewHolder(itemView) {

    private val timeTv: TextView = itemView.findViewById(R.id.alarm_time_tv)
    private val titleTv: TextView = itemView.findViewById(R.id.alarm_title_tv)
    private val switchBtn: SwitchButton = itemView.findViewById(R.id.alarm_switch)

    fun bind(bean: AlarmClockBean) {
        itemView.tag = bean.id.toString()
        timeTv.text = String.format("%02d:%02d", bean.hour, bean.minute)
        titleTv.text = bean.title
        switchBtn.setThemeColor(themeColor)
        switchBtn.isChecked = bean.enabled
        switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                presenter.updateState(bean, isChecked)
            }

            override fun onPositionChanged(position: Int, isChecking: Boolean) {}
        })
        itemView.findViewById<View>(R.id.rly).setOnClickListener { presenter.save(bean) }
    }
}
