package com.torravel.foreign.system.view.adapter

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.system.model.ThirdAccountsBean
import core.common.module.login.social.FacebookLoginHelper
import core.common.module.login.social.GoogleSignInHelper

/**
 * The linked-accounts rows: the provider's name and a switch that is on while the account is
 * bound. Tapping a bound row asks the listener to let it go; tapping an unbound one tells the
 * listener (which signs the provider out) and then signs in with the provider, whose answer the
 * screen binds.
 */
class ThirdAccountAdapter(private val context: Context) : RecyclerView.Adapter<ThirdAccountAdapter.Holder>() {

    interface OnSwitchListener {
        /** index is the row's third party; state whether it is bound now. */
        fun onSwitch(index: String, state: Boolean)
    }

    var listener: OnSwitchListener? = null

    private val rows = ArrayList<ThirdAccountsBean>()

    class Holder(val row: LinearLayout, val name: TextView, val switch: Switch) : RecyclerView.ViewHolder(row)

    fun setData(list: List<ThirdAccountsBean>) {
        rows.clear()
        rows.addAll(list)
        refreshData()
    }

    fun refreshData() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val density = parent.resources.displayMetrics.density
        val row = LinearLayout(parent.context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (56 * density).toInt())
        val name = TextView(parent.context)
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val switch = Switch(parent.context)
        // the row takes the tap, so the switch only shows the state
        switch.isClickable = false
        row.addView(switch)
        return Holder(row, name, switch)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = rows[position]
        val party = bean.thirdParty
        holder.name.text = party.replaceFirstChar { it.uppercase() }
        holder.switch.isChecked = bean.state == 1
        // -1: no account is signed in, so there is nothing to bind to
        holder.row.isEnabled = bean.state != -1
        holder.row.setOnClickListener {
            val bound = bean.state == 1
            listener?.onSwitch(party, bound)
            val activity = context as? Activity
            if (!bound && activity != null) {
                when (party) {
                    "facebook" -> FacebookLoginHelper(activity).login()
                    "google" -> GoogleSignInHelper(activity).signIn()
                }
            }
        }
    }
}
