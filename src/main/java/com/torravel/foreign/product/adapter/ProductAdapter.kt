/*
 * Shows each product as one text row, its name alone or with its code; setData swaps the list and
 * refreshes every row.
 */
package com.torravel.foreign.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.runcobo.R
import com.torravel.foreign.product.model.ProductModel

/** The products of a type: name and code a row. */
class ProductAdapter(private val context: Context) : RecyclerView.Adapter<ProductAdapter.Holder>() {

    private var products: List<ProductModel> = ArrayList()

    /**
     * Keeps the given list, not a copy, so later changes to it show only after another setData
     * call.
     */
    fun setData(list: ArrayList<ProductModel>) {
        products = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        // Name and code are split by two spaces: "Tea" with code "A1" reads "Tea  A1", and an
        // empty code leaves just "Tea".
        holder.nameTv.text = if (product.code.isEmpty()) product.name else "${product.name}  ${product.code}"
    }

    class Holder(val nameTv: TextView) : RecyclerView.ViewHolder(nameTv)
}
