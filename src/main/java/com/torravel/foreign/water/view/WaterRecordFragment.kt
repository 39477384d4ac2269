/*
 * Acts as WaterTypeView for WaterTypePresenter. loadWaterTypes answers through showWaterTypes,
 * which fills records, and the inner adapter draws each record by its dataType. A local broadcast
 * receiver lives as long as the view: it is registered in onViewCreated, removed in onDestroyView,
 * and reloads on any of three actions. The header row is bound with the goal from WaterGoalStore
 * and with buttons that open the cup dialog, the cup size screen and the goal screen.
 */
package com.torravel.foreign.water.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.util.drawable.DrawableUtils
import app.core.modules.water.history.adapter.WaterRecordViewHolder
import app.health.core.water.dialog.WaterCupDialog
import app.main.core.water.mvp.presenter.WaterTypePresenter
import app.main.core.water.mvp.view.WaterTypeView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.system.view.activity.CupTypeSelectActivity
import com.torravel.foreign.system.view.activity.WaterGoalSetActivity
import com.torravel.foreign.water.bean.WaterTypeBean
import lib.health.common.water.store.WaterGoalStore

/**
 * The day's drinks of water: a header with the total against the water goal (where a drink is
 * added, the cup sizes and the goal are set), then the drinks, newest first, or an empty row. The
 * list is loaded again whenever a drink is added or deleted or the goal changes.
 */
class WaterRecordFragment : Fragment(), WaterTypeView {

    /**
     * The presenter is created with the fragment, but it reaches a Context only through ctx, so
     * loads may start only once the fragment is attached.
     */
    private val presenter = WaterTypePresenter(this)
    /**
     * This list is shared by showWaterTypes and the adapter, and each load replaces it as a whole.
     */
    private val records = ArrayList<WaterTypeBean>()
    private val adapter = WaterRecordAdapter()

    /**
     * requireContext throws when the fragment is detached, so every presenter call and reload goes
     * through this getter.
     */
    override val ctx: Context get() = requireContext()

    /**
     * Settles the clash between Fragment.startActivity and the view interface's method by using
     * the Fragment version.
     */
    override fun startActivity(intent: Intent) = super<Fragment>.startActivity(intent)

    private val receiver = object : BroadcastReceiver() {
        // The intent's action is not checked, so any of the three registered actions triggers a
        // full reload.
        override fun onReceive(context: Context, intent: Intent) {
            presenter.loadWaterTypes(ctx)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_water_record, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.waterRecordRv)
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        recyclerView.adapter = adapter
        // Local broadcasts stay inside the app's process, and registering with each new view is
        // paired with unregistering in onDestroyView.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, IntentFilter().apply {
            addAction("action_add_water")
            addAction("action_delete_water")
            addAction("action_target_water_update")
        })
        presenter.loadWaterTypes(ctx)
    }

    override fun onDestroyView() {
        // Without this step, a broadcast arriving after the view is gone would still call
        // loadWaterTypes through ctx, which throws once the fragment is detached.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    override fun showWaterTypes(list: ArrayList<WaterTypeBean>) {
        records.clear()
        records.addAll(list)
        // The whole data set is redrawn because the list has been replaced rather than edited.
        adapter.notifyDataSetChanged()
    }

    private inner class WaterRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = records.size

        /**
         * The bean's dataType is the view type itself, and onCreateViewHolder maps it to a layout.
         */
        override fun getItemViewType(position: Int) = records[position].dataType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 0 gives the header and 1 gives a drink; any other value, such as 2 or -1, gives the
            // empty row.
            val layout = when (viewType) {
                0 -> R.layout.item_water_record_header
                1 -> R.layout.item_water_record
                else -> R.layout.item_water_record_empty
            }
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            // Only drink rows get WaterRecordViewHolder, while the header and empty rows use plain
            // holders.
            return if (viewType == 1) WaterRecordViewHolder(parent.context, view) else object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is WaterRecordViewHolder) {
                // The drink holder receives the whole list and its position rather than a single
                // bean.
                holder.bind(records, position)
            } else if (getItemViewType(position) == 0) {
                bindHeader(holder.itemView, records[position])
            }
        }

        private fun bindHeader(view: View, header: WaterTypeBean) {
            val themeColor = BaseApplication.getInstance().themeColor
            // toInt truncates, so a total of 350.7 is shown as "350".
            view.findViewById<TextView>(R.id.waterTotalTv).text = header.waterWeight.toInt().toString()
            view.findViewById<TextView>(R.id.waterGoalTv).text =
                getString(R.string.water_goal_total, WaterGoalStore.getWaterGoal().toString())
            view.findViewById<TextView>(R.id.addWaterBtn).apply {
                // A theme-coloured background is built again on every bind.
                background = DrawableUtils.createButtonBackground(themeColor)
                setOnClickListener { WaterCupDialog(ctx, themeColor).show() }
            }
            view.findViewById<TextView>(R.id.cupTypeTv).setOnClickListener {
                startActivity(CupTypeSelectActivity.newIntent(ctx))
            }
            view.findViewById<TextView>(R.id.waterGoalSetTv).setOnClickListener {
                startActivity(WaterGoalSetActivity.createIntent(ctx))
            }
        }
    }

    companion object {
        fun newInstance() = WaterRecordFragment()
    }
}
