/*
 * Shows a list that setData replaces as a whole, followed by a full rebind. Each row is an
 * inflated TextView showing a type's name, and the click handler set at bind time hands that row's
 * type to the listener.
 */
package app.client.module.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.runcobo.R
import com.torravel.foreign.product.model.ProductTypeModel

/** The catalog's product types, one name a row; a tap goes to the OnItemClickListener. */
class ProductTypeAdapter(private val context: Context) : RecyclerView.Adapter<ProductTypeAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(data: ProductTypeModel)
    }

    private var types: List<ProductTypeModel> = ArrayList()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setData(list: ArrayList<ProductTypeModel>) {
        types = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = types.size

    /**
     * The layout's root must be a TextView, or this cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val type = types[position]
        holder.nameTv.text = type.name
        // The listener is read when the tap happens, so one set after binding still gets clicks;
        // with none set, the tap is ignored.
        holder.nameTv.setOnClickListener { listener?.onItemClick(type) }
    }

    class Holder(val nameTv: TextView) : RecyclerView.ViewHolder(nameTv)
}
