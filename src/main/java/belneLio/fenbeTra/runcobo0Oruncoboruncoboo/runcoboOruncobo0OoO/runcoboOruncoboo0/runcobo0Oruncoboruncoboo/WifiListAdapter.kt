/*
 * Shows a list of strings, one row per entry inflated from item_wifi, and hands the tapped row's
 * string to the listener if one is set. addWifi, getItemCount and onBindViewHolder all work on the
 * same list.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.runcobo.R

class WifiListAdapter(private var wifiList: ArrayList<String>) : RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>() {

    var listener: OnWifiClickListener? = null

    interface OnWifiClickListener {
        fun onWifiClick(wifi: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false)
        return WifiViewHolder(view)
    }

    /**
     * Appends only when no equal string is already in the list, so adding "a" twice leaves one
     * entry. The check scans the whole list.
     */
    fun addWifi(wifi: String) {
        if (!wifiList.contains(wifi)) {
            wifiList.add(wifi)
        }
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        holder.tvWifi.text = wifiList[position]
        holder.itemView.setOnClickListener {
            // Looks up the list at the position captured when the row was bound. With no listener
            // set, a tap does nothing.
            listener?.onWifiClick(wifiList[position])
        }
    }

    override fun getItemCount(): Int {
        return wifiList.size
    }

    inner class WifiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvWifi: TextView = itemView.findViewById(R.id.tv_wifi)
    }
}
