package com.torravel.foreign.product.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.client.module.product.view.fragment.ProductTypeFragment
import app.core.shared.feature.product.ProductRepository
import app.core.shared.feature.state.StateKeys
import app.library.base.domain.util.sp.SpHelper
import app.scale.foreign.setting.view.ProductView
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.product.model.FirstProductModel
import app.feature.core.product.view.fragment.NewProductFragment
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * The product page: the catalog's product types (ProductTypeFragment), or the mall
 * (NewProductFragment) when opened by the link MALL_LINK, which a product type's jump link may name.
 * The account's newest product is kept as the one last seen, which turns the discover tab's
 * product dot off.
 */
class ProductHomeActivity : BaseActivity(), ProductView {

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override val resId: Int
        get() = R.layout.activity_product_home

    override fun initViews() {
        val mall = intent?.data?.toString() == MALL_LINK
        val fragment = if (mall) NewProductFragment() else ProductTypeFragment()
        if (supportFragmentManager.findFragmentById(R.id.product_home_fl) == null) {
            supportFragmentManager.beginTransaction().add(R.id.product_home_fl, fragment).commit()
        }
        ProductRepository.fetchFirstProduct().subscribe(object : BaseSubscriber<FirstProductModel>() {
            override fun onNext(t: FirstProductModel) {
                showProduct(t)
            }
        })
    }

    override fun showProduct(bean: FirstProductModel) {
        SpHelper.put(StateKeys.productIdKey(), bean.productId)
    }

    companion object {
        const val MALL_LINK = "kitnew://products/mall"

        fun newIntent(context: Context): Intent = Intent(context, ProductHomeActivity::class.java)

        fun mallIntent(context: Context): Intent = newIntent(context).setData(Uri.parse(MALL_LINK))
    }
}
