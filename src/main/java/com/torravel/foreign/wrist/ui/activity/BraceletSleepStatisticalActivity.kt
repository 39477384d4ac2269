/*
 * Builds a sleep statistics screen with a styled title bar, a day/week/month tab row and a
 * SleepStatisticalFragment placed in a chart container. initData sets up the title bar, binds the
 * three tabs to this activity's onClick, reuses or adds the fragment under a fixed tag, and then
 * marks the day tab as selected. Each tab click restyles the tabs through setChosenTabColor and
 * forwards the choice to the listener stored by setOnBottomIndicatorClickListener. With no
 * listener registered, a click only changes how the tabs look.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.dravanex.runcobo.R

import feature.bracelet.sleep.statistics.ui.fragment.SleepStatisticalFragment

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletSleepStatisticalActivity : BaseActivity(), View.OnClickListener {

    /**
     * These are assigned in initData, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemDay: TextView
    private lateinit var itemMonth: TextView
    private lateinit var itemWeek: TextView



    override fun initData() {

        titleBar?.apply {

            setBackground(resources.getDrawable(R.color.color_284460))
            val title =getString(R.string.sleep_statistics)
            setTitle(title)
            titleTv.textColor = Color.WHITE
            backBtn.imageResource = R.drawable.btn_back
            setOnLeftClickListener {
                finish()
            }
        }



        itemDay = findViewById(R.id.bracelet_day) as TextView
        itemWeek = findViewById(R.id.bracelet_week) as TextView
        itemMonth= findViewById(R.id.bracelet_month) as TextView
        itemDay.setOnClickListener(this)
        itemWeek.setOnClickListener(this)
        itemMonth.setOnClickListener(this)
        // Showing or adding the fragment happens in this one transaction, which is committed
        // below.
        val ft = supportFragmentManager.beginTransaction()

        // Create and add the sleep statistics fragment when needed
        mSleepStatisticalFragment = mSleepStatisticalFragment ?: supportFragmentManager.findFragmentByTag("bracelet_sleep_statistical_detail") as? SleepStatisticalFragment
        // A new fragment is made only when neither the field nor the fragment manager holds one
        // under the tag, so a recreated activity reuses the restored fragment instead of adding a
        // second one.
        if (mSleepStatisticalFragment == null || ft.show(mSleepStatisticalFragment!!) == null) {
            val curUserModel = UserManager.currentUser
            // If there is no current user, the server id passed here is null.
            mSleepStatisticalFragment = SleepStatisticalFragment.newInstance(curUserModel?.serverId)
            ft.add(R.id.bracelet_chart_content, mSleepStatisticalFragment!!, "bracelet_sleep_statistical_detail")
        }


        ft.commit()
        // The day tab starts out selected, with the same styling as the day branch of onClick, so
        // both places must change together.
        setChosenTabColor(itemDay,itemWeek,itemMonth)
        itemDay.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_sleep_chart_active_tv_bg_chosen)
        itemWeek.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal)
        itemMonth.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal)
    }

    /**
     * The fragment is cached here and can also be found by its tag
     * "bracelet_sleep_statistical_detail".
     */
    private var mSleepStatisticalFragment: SleepStatisticalFragment? = null;

    /**
     * Only one listener is held; each new registration replaces the previous one.
     */
    private var onBottomIndicatorClickListener: OnBottomIndicatorClickListener? = null

    /**
     * The layout must contain the bracelet_day, bracelet_week and bracelet_month TextViews and the
     * bracelet_chart_content container, because initData looks them up by these ids.
     */
    override val resId: Int
        get() {
            return R.layout.activity_bracelet_sleep_statistical
        }

    companion object {
       /**
        * The intent carries no extras; the fragment takes the user id from UserManager instead.
        */
       fun newIntent(context: Context):Intent {

            return Intent(context, BraceletSleepStatisticalActivity::class.java)
        }
    }




    fun setOnBottomIndicatorClickListener(onBottomIndicatorClickListener: OnBottomIndicatorClickListener){

        this.onBottomIndicatorClickListener = onBottomIndicatorClickListener
    }

    interface OnBottomIndicatorClickListener {
        fun onMonthClick()
        fun onWeekClick()
        fun onDayClick()
    }

    /**
     * For example, picking week makes the week tab white and the day and month tabs color_c1c1c1.
     */
    private fun setChosenTabColor(chosenTv: TextView, defaultTv1: TextView, defaultTv2: TextView) {
        chosenTv.textColor = Color.WHITE
        val color = resources.getColor(R.color.color_c1c1c1)
        defaultTv1.textColor = color
        defaultTv2.textColor = color
    }

    /**
     * Each branch first gives the clicked tab its chosen background and the other two their normal
     * ones, then recolours the text, and only then notifies the listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bracelet_day -> { // 日
                itemDay.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_sleep_chart_active_tv_bg_chosen)
                itemWeek.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal)
                itemMonth.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal)

                setChosenTabColor(itemDay, itemWeek, itemMonth)
                onBottomIndicatorClickListener?.onDayClick()
            }

            R.id.bracelet_week -> { //周
                itemWeek.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_chosen)
                itemDay.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal)
                itemMonth.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal)

                setChosenTabColor(itemWeek, itemDay, itemMonth)
                onBottomIndicatorClickListener?.onWeekClick()
            }

            R.id.bracelet_month -> {// 月
                itemMonth.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_sleep_chart_heart_tv_bg_chosen)
                itemDay.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal)
                itemWeek.background = getContext().resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal)

                setChosenTabColor(itemMonth, itemDay, itemWeek)
                onBottomIndicatorClickListener?.onMonthClick()
            }

        }
    }

}
