/*
 * Shows a sectioned alarm list in a RecyclerView from one mixed list. getItemViewType picks a row
 * kind from each element's runtime class, onCreateViewHolder builds the holder for that kind, and
 * onBindViewHolder casts the element back by holder class, so all three must keep the same
 * mapping. Alarm rows sit in a swipeable container that reports slides to the given listener.
 * updateList refills the list in place and redraws every row.
 */
package app.main.modules.bracelet.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.other.widget.itemview.OnSlideListener
import com.torravel.foreign.other.widget.itemview.SwipeItemView
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.dravanex.runcobo.R

import java.util.ArrayList

import app.source.modules.wrist.mvp.presenter.impl.AlarmClockPresenter
import app.main.modules.bracelet.alarm.adapter.holder.BodyHolder
import app.main.modules.bracelet.alarm.adapter.holder.FootHolder
import app.main.modules.bracelet.alarm.adapter.holder.HeadHolder
import app.core.common.base.util.log.LogUtils

/**
 * list is the only backing store, and updateList refills this same object, so a caller holding it
 * sees the changes.
 */
class AlarmClockAdapter(
        val context: Context,
        val list: ArrayList<Any>,
        val themeColor: Int,
        val presenter: AlarmClockPresenter,
        val itemListener: OnSlideListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_HEAD = 0
        const val ITEM_BODY = 1
        const val ITEM_FOOT = 2
    }

    fun updateList(arrayList: ArrayList<Any>) {
        // notifyDataSetChanged rebinds every row, because no per-item changes are worked out.
        list.clear()
        list.addAll(arrayList)
        LogUtils.log("alarmRefresh", "${list.size}---$list")
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = list[position]
        if (holder is HeadHolder) {
            holder.setTitle(any as String)
        } else if (holder is BodyHolder) {
            holder.bind(any as AlarmClockBean)
        } else if (holder is FootHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_HEAD -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_bracelet_alarm_head, parent, false)
                HeadHolder(inflate)
            }
            ITEM_BODY -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_bracelet_alarm_body, parent, false)
                // The layout's RelativeLayout becomes the swipe view's content, and the swipe view
                // becomes the item view, so it needs its own RecyclerView layout params.
                val rly = inflate.findViewById<RelativeLayout>(R.id.rly)
                val swipeView = SwipeItemView(context)
                swipeView.layoutParams =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                swipeView.setContentView(rly)
                swipeView.setOnSlideListener(itemListener)
                swipeView.setItemCanSlide(true)
                BodyHolder(context, swipeView, presenter, themeColor)
            }
            else -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_bracelet_alarm_foot, parent, false)
                FootHolder(inflate, presenter, themeColor)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        val any = list[position]
        LogUtils.log("getItemViewType", any.toString())
        // For example, a title string, two AlarmClockBean items and one other object give types 0,
        // 1, 1, 2.
        return when (any) {
            is String -> {
                ITEM_HEAD
            }
            is AlarmClockBean -> {
                ITEM_BODY
            }
            else -> {
                ITEM_FOOT
            }
        }
    }

}
