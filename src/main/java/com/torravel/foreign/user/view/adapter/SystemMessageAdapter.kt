/*
 * Keeps one list of messages that setData either replaces or appends to, and binds each entry to
 * an inflated row through Holder. Taps on a row or its delete button go to the listener registered
 * with setOnItemActionListener.
 */
package com.torravel.foreign.user.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.core.widget.recycler.RecyclerViewHelper
import com.dravanex.runcobo.R
import com.torravel.foreign.user.model.MessageModel

/**
 * The system messages, newest first: each row shows the message, its time and, while unread, a
 * dot. A tap on the row or on its delete button goes to the OnItemActionListener.
 */
class SystemMessageAdapter(private val context: Context) : RecyclerView.Adapter<SystemMessageAdapter.Holder>(),
    RecyclerViewHelper.DataAdapter<List<MessageModel>> {

    /**
     * onItemClick receives the whole bound model, while onDelete receives only its messageId.
     */
    interface OnItemActionListener {
        fun onItemClick(messageModel: MessageModel)

        fun onDelete(m: Long)
    }

    /**
     * Entries stay in the order setData receives them, because the adapter never sorts or removes
     * duplicates.
     */
    private val messages = ArrayList<MessageModel>()
    /**
     * Stays null until setOnItemActionListener is called, and until then the safe calls make every
     * tap do nothing.
     */
    private var listener: OnItemActionListener? = null

    fun setOnItemActionListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    /**
     * Returns a new animator on each call, so the caller still has to attach it to the
     * RecyclerView.
     */
    fun createItemAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()

    /**
     * With isRefresh true the list is replaced, and with false it is extended. For example, 10
     * rows plus setData(5 items, false) gives 15, while setData(5 items, true) gives 5. Both paths
     * redraw every row.
     */
    override fun setData(data: List<MessageModel>, isRefresh: Boolean) {
        if (isRefresh) {
            messages.clear()
        }
        messages.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_system_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.contentTv.text = message.content
        holder.timeTv.text = message.getFormattedTime(context)
        // Only messageType 0 shows the dot. INVISIBLE keeps the dot's space, so the other views do
        // not shift between rows.
        holder.unreadView.visibility = if (message.messageType == 0) View.VISIBLE else View.INVISIBLE
        // Listeners are set again on every bind because holders are recycled, and each lambda
        // captures the message bound at that moment.
        holder.itemView.setOnClickListener { listener?.onItemClick(message) }
        holder.deleteTv.setOnClickListener { listener?.onDelete(message.messageId) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val contentTv: TextView = view.findViewById(R.id.message_content_tv)
        val timeTv: TextView = view.findViewById(R.id.message_time_tv)
        val unreadView: View = view.findViewById(R.id.message_unread_v)
        val deleteTv: TextView = view.findViewById(R.id.message_delete_tv)
    }
}
