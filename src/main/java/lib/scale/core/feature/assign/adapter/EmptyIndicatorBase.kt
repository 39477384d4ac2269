/*
 * Adds a selected-flag alias to UserModel and a RecyclerView adapter that lists users as plain
 * text rows built in code. Each bind colours a row from its user's flag; a tap clears every user's
 * flag but the tapped one's and redraws the whole list, so after a tap exactly that user is
 * picked.
 */
package lib.scale.core.feature.assign.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.user.model.UserModel

/** Whether the list that picks users has this one picked (its selected flag). */
var UserModel.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

/** The users to pick one from: a tap picks that user alone, shown in chooseColor. */
class EmptyIndicatorBase(private val context: Context, private val users: List<UserModel>,
                         private val chooseColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(context).apply {
            // 55 and 15 are dp, turned into pixels with the screen density; for example, at
            // density 3 a row is 165 px tall.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (55 * context.resources.displayMetrics.density).toInt())
            gravity = Gravity.CENTER_VERTICAL
            textSize = 15f
            setPadding((15 * context.resources.displayMetrics.density).toInt(), 0, 0, 0)
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun getItemCount() = users.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = users[position]
        (holder.itemView as TextView).apply {
            text = user.displayName
            setTextColor(if (user.isSelected) Color.WHITE else Color.BLACK)
            setBackgroundColor(if (user.isSelected) chooseColor else Color.WHITE)
            setOnClickListener {
                // Identity comparison (===) marks only this instance, even if another model equals
                // it.
                users.forEach { it.isSelected = it === user }
                notifyDataSetChanged()
            }
        }
    }
}
