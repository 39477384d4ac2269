/*
 * Lists the users a scale keeps, one row per ScaleUsersBean, built in code. Each row has the
 * user's name and an unbind button on a background in the theme colour. setData replaces the
 * adapter's own copy of the list. A tap on a row's button passes that user's userId to the
 * listener set through setOnDeleteListener. With no listener set, the tap does nothing.
 */
package app.shared.core.user.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.util.drawable.DrawableUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.domain.user.bean.ScaleUsersBean
import org.jetbrains.anko.dip

/** The users a scale keeps, each with a button (in the theme colour) that unbinds it. */
class ScaleUserAdapter(private val context: Context, private val themeColor: Int) :
    RecyclerView.Adapter<ScaleUserAdapter.Holder>() {

    interface OnDeleteListener {
        fun onDelete(userId: String)
    }

    /**
     * The adapter owns this list: setData copies the given items into it, so later changes to the
     * caller's list don't reach the rows.
     */
    private val users = ArrayList<ScaleUsersBean>()
    /**
     * The listener is read when the button is tapped, not when the row is bound, so one set after
     * the rows are drawn still gets the taps.
     */
    private var deleteListener: OnDeleteListener? = null

    fun setData(data: List<ScaleUsersBean>) {
        users.clear()
        users.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnDeleteListener(listener: OnDeleteListener) {
        deleteListener = listener
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dip(60))
        row.setPadding(context.dip(20), 0, context.dip(20), 0)
        val nameTv = TextView(context)
        nameTv.textSize = 16f
        nameTv.setTextColor(Color.BLACK)
        // Width 0 with weight 1 lets the name fill the room the unbind button leaves.
        row.addView(nameTv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val unbindBtn = TextView(context)
        unbindBtn.text = context.getString(R.string.unbind_device)
        unbindBtn.setTextColor(Color.WHITE)
        unbindBtn.gravity = Gravity.CENTER
        unbindBtn.background = DrawableUtils.createSolidDrawable(themeColor, context.dip(5))
        unbindBtn.setPadding(context.dip(12), context.dip(6), context.dip(12), context.dip(6))
        row.addView(unbindBtn)
        return Holder(row, nameTv, unbindBtn)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        holder.nameTv.text = user.name
        // The user is taken when the row is bound, so the id passed on is the one this row shows.
        holder.unbindBtn.setOnClickListener { deleteListener?.onDelete(user.userId) }
    }

    class Holder(row: LinearLayout, val nameTv: TextView, val unbindBtn: TextView) : RecyclerView.ViewHolder(row)
}
