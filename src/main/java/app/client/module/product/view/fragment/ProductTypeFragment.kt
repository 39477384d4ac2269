/*
 * Shows a vertical list of product types and routes a tapped item either to a web link or to a
 * next-level product screen. createView inflates the layout, binds the views and adds the divider,
 * then calls initView. initView attaches the adapter and click handler, shows a progress dialog
 * and asks the presenter to load. The presenter reports back through showProductTypes or
 * showLoadFailed, and both close the dialog.
 */
package app.client.module.product.view.fragment

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.BaseMvpFragment
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.product.view.activity.ProductActivity
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.runcobo.R
import org.jetbrains.anko.dip
import app.client.module.product.adapter.ProductTypeAdapter
import app.module.product.catalog.presenter.ProductTypeListPresenter
import app.module.product.catalog.presenter.ProductTypeListView
import app.common.ui.support.util.DensityUtils
import app.common.ui.support.helper.list.decoration.DividerDecoration

class ProductTypeFragment : BaseMvpFragment<ProductTypeListPresenter, ProductTypeListView>(), ProductTypeListView {

    lateinit var recyclerView: RecyclerView
    /**
     * Built on first access, which is in initView, so the fragment must already be attached or
     * requireContext throws.
     */
    val adapter by lazy { ProductTypeAdapter(requireContext()) }
    val manager by lazy { LinearLayoutManager(requireContext()) }
    lateinit var productSource: TextView
    lateinit  var mTitleBar: TitleBar

    /**
     * Must run after createView assigns recyclerView and productSource, because reading a lateinit
     * property before assignment throws.
     */
    private fun initView() {
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object :ProductTypeAdapter.OnItemClickListener{
            override fun onItemClick(data: ProductTypeModel) {
                jumpTo(data) //产品跳转
            }
        })
        productSource.text = "More from " + getString(R.string.app_name)
        // Shown before the load starts so that either result callback can close it.
        mDialogog?.show()
        presenter.loadProductTypes()
    }

    /**
     * 获取到jumpLink,就直接根据jumpLink跳转到某个网页.
     * 否则,就跳到下一级产品列表.
     */
    private fun jumpTo(data: ProductTypeModel) {
        if (data.jumpLink.isNotEmpty()) {
            // An implicit ACTION_VIEW intent lets the system pick an app that can open the link's
            // URI.
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(data.jumpLink)
            requireContext().startActivity(intent)
        } else {
            requireContext().startActivity(ProductActivity.newIntent(requireContext(), data)) //跳转到下一级产品列表
        }
    }

    /**
     * Created on first access, in initView; the initializer always returns a dialog, so the safe
     * calls on it never see null.
     */
    private val mDialogog: ProgressDialog? by lazy {
        ProgressDialog(requireContext())
    }

    /**
     * Closes the dialog here too, so it is not left open if neither load callback has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDialogog?.dismiss()
    }

    override fun createView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.product_fragment, null)
        recyclerView = view.findViewById(R.id.product_type_rv)
        productSource =  view.findViewById(R.id.productSource)
        // Draws 3dp dividers, inset 20dp from both the start and the end of each row.
        recyclerView.addItemDecoration(
            DividerDecoration.Builder()
                .setSize(requireActivity().dip(3))
                .setColor(resources.getColor(R.color.list_divider_color))
                .setStartPadding(DensityUtils.dpToPx(20f))
                .setEndPadding(DensityUtils.dpToPx(20f))
                .build()
        )
        mTitleBar = view.findViewById(R.id.titleBar)
        initListeners()
        initView()
        return view
    }

    // Each access creates a new presenter
    override val presenter: ProductTypeListPresenter
        get() = ProductTypeListPresenter(this)

    override fun showProductTypes(list: List<ProductTypeModel>) {
        mDialogog?.dismiss()
        // The dialog is closed before the adapter receives the loaded list.
        adapter.setData(list as ArrayList<ProductTypeModel>)

    }

    override fun showLoadFailed() {
        mDialogog?.dismiss()
    }
    /**
     * The qualified super call selects BaseMvpFragment's implementation of startActivity.
     */
    override fun startActivity(intent: Intent) = super<BaseMvpFragment>.startActivity(intent)

    private fun initListeners() {
    }
    /**
     * Reads the title bar from the host activity, so the host must be a BaseActivity or the cast
     * throws.
     */
    override val titleBar: TitleBar?
        get() = (activity as BaseActivity).titleBar

}
