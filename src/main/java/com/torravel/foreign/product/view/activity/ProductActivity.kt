/*
 * Shows the products of one product type handed over in the launching Intent. initView inflates
 * the layout and binds the lateinit views, so it has to run before initData uses them. initData
 * reads the type, wires the back button, sets up the list with a divider, shows the type name,
 * opens the progress dialog and asks the presenter to load. The presenter answers through
 * showProducts, which closes the dialog and fills the adapter.
 */
package com.torravel.foreign.product.view.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.view.activity.MvpActivity
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.model.ProductTypeModel
import app.module.product.catalog.presenter.ProductListPresenter
import app.module.product.catalog.presenter.ProductListView
import com.torravel.foreign.product.adapter.ProductAdapter
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.runcobo.R
import org.jetbrains.anko.dip
import app.common.ui.support.helper.list.decoration.DividerDecoration
import app.common.ui.support.util.DensityUtils

class ProductActivity : MvpActivity<ProductListPresenter, ProductListView>(), ProductListView {

    /**
     * The getter builds a new ProductListPresenter, with this activity as its view, every time it
     * is read.
     */
    override val presenter: ProductListPresenter
        get() = ProductListPresenter(this)

    override val ctx: Context
        get() = this

    override fun startActivityAndFinish(intent: Intent) = super<MvpActivity>.startActivityAndFinish(intent)

    override fun startActivity(intent: Intent) = super<MvpActivity>.startActivity(intent)

    companion object {

        val productTypeModelKey = "product_type_model"

        // The model goes in under productTypeModelKey, the same key initData reads with
        // getParcelableExtra.
        fun newIntent(context: Context, model: ProductTypeModel): Intent {
            return Intent(context, ProductActivity::class.java).putExtra(productTypeModelKey, model)
        }
    }

    /**
     * Stays null when the Intent has no model under the key; initData then shows no name and loads
     * nothing.
     */
    private var productTypeModel: ProductTypeModel? = null

    lateinit var productTypeView: TextView
    lateinit var productRecyclerView: RecyclerView

    private val adapter: ProductAdapter by lazy {
        ProductAdapter(this)
    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun initData() {
        intent?.let{
            productTypeModel = it.getParcelableExtra(productTypeModelKey)
        }

        titleBar?.setLeftClickListener {
            finish()
        }

        productRecyclerView.layoutManager = layoutManager
        productRecyclerView.adapter = adapter

        productRecyclerView.addItemDecoration(
                DividerDecoration.Builder()
                        .setSize(dip(3))
                        .setColor(resources.getColor(R.color.list_divider_color))
                        .setStartPadding(DensityUtils.dpToPx(20f))
                        .setEndPadding(DensityUtils.dpToPx(20f))
                        .build()
        )

        // The progress dialog opens only when a load is really started, and showProducts closes it
        // once results arrive.
        productTypeModel?.let {
            productTypeView.text = it.name

            progressDialog.show()

            presenter.loadProducts(it)
        }
    }

    override fun initView() {
        val layoutView = LayoutInflater.from(this).inflate(R.layout.product_activity, null)
        titleBar = layoutView.findViewById<TitleBar>(R.id.titleBar)
        productTypeView = layoutView.findViewById(R.id.productType)
        productRecyclerView = layoutView.findViewById(R.id.productRv)
        setContentView(layoutView)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes the dialog if the activity is destroyed while a load is still running.
        progressDialog.dismiss()
    }

    override fun showProducts(list: List<ProductModel>) {
        progressDialog.dismiss()

        // The list is cast to ArrayList because setData is given an ArrayList here.
        adapter.setData(list as ArrayList<ProductModel>)
    }

    fun hideProgress() {
        progressDialog.dismiss()
    }
}
