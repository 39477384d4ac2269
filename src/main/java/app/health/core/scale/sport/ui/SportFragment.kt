package app.health.core.scale.sport.ui

import android.content.Intent
import android.widget.TextView
import app.module.data.bracelet.convert.day.BraceletDayConverter
import com.dravanex.runcobo.R
import com.health.app.data.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.ui.fragment.BaseFragment
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.ui.activity.BraceletActiveActivity

/**
 * The sport tab: the activity totals of the latest day (steps, calories, distance); a tap opens
 * the activity screen.
 */
open class SportFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_sport_tab

    /** The views are found once the base has inflated the layout and handed it on. */
    override fun initViews() {
    }

    override fun onViewCreated(root: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val day = WristDataRepositoryImpl.getLatestData(UserManager.userId)?.let { BraceletDayConverter.toHeader(it) }
        root.findViewById<TextView>(R.id.sport_summary_tv).apply {
            text = getString(R.string.sport_tab_summary, day?.steps ?: 0, day?.calories ?: 0, day?.distance ?: 0.0)
            setOnClickListener { startActivity(Intent(context, BraceletActiveActivity::class.java)) }
        }
    }
}
