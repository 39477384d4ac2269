/*
 * Loads a JsonObject once the view exists and turns each element of its notices_ary into a
 * NotificationModel in one list. The inner adapter and hasUnread both read that list directly.
 * hasUnread is therefore false until the first response has arrived.
 */
package app.core.module.message.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.data.core.user.repository.UserRepository
import com.app.base.common.utils.date.DateUtils
import com.dravanex.runcobo.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.NotificationModel
import java.util.Date

/** The inbox's notices tab: the notices the backend sent the account, newest first, unread ones marked. */
class NotificationFragment : Fragment() {

    /**
     * Filled only by the subscriber in onViewCreated, which clears it on each response so rows are
     * not doubled.
     */
    private val notifications = ArrayList<NotificationModel>()
    private val adapter = NotificationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.notification_rv)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        // A new subscription starts on every view creation, so a recreated view loads again.
        NoticeCase().load().subscribe(object : BaseSubscriber<JsonObject>() {
            override fun onNext(t: JsonObject) {
                val gson = Gson()
                notifications.clear()
                // Gson's getAsJsonArray returns null for a missing key, so a response without
                // notices_ary leaves the list empty.
                t.getAsJsonArray("notices_ary")?.forEach {
                    notifications.add(gson.fromJson(it, NotificationModel::class.java))
                }
                // The whole list was replaced, so every row is redrawn.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /** Whether a notice shown is still unread. */
    fun hasUnread(): Boolean = notifications.any { it.readFlag == 0 }

    private class NoticeCase : BaseUseCase() {
        /**
         * Always asks for page 0 with PAGE_SIZE items, so this tab shows at most 20 entries.
         */
        fun load() = wrap(UserRepository().fetchUsersPage(0, PAGE_SIZE))
    }

    private inner class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = notifications.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notification, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val notice = notifications[position]
            holder.itemView.findViewById<TextView>(R.id.notification_title_tv).text = notice.title
            // sendAt is in seconds and Date takes milliseconds, so 90 becomes 90000.
            holder.itemView.findViewById<TextView>(R.id.notification_time_tv).text =
                DateUtils.formatDateTimeLocalized(Date(notice.sendAt * 1000), 1, 2)
            // INVISIBLE keeps the marker's space, so read and unread rows lay out alike.
            holder.itemView.findViewById<View>(R.id.notification_unread_v).visibility =
                if (notice.readFlag == 0) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        /**
         * The arguments bundle is empty, and nothing in this class reads it.
         */
        fun newInstance(): NotificationFragment = NotificationFragment().apply { arguments = Bundle() }
    }
}
