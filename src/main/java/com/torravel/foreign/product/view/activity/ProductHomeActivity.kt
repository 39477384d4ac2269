package com.torravel.foreign.product.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.client.module.product.view.fragment.ProductTypeFragment
import app.feature.core.product.view.fragment.NewProductFragment
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * The product page: the catalog's product types (ProductTypeFragment), or the mall
 * (NewProductFragment) when opened by the link MALL_LINK, which a product type's jump link may name.
 */
class ProductHomeActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_product_home

    override fun initViews() {
        val mall = intent?.data?.toString() == MALL_LINK
        val fragment = if (mall) NewProductFragment() else ProductTypeFragment()
        supportFragmentManager.beginTransaction().add(R.id.product_home_fl, fragment).commit()
    }

    companion object {
        const val MALL_LINK = "kitnew://products/mall"

        fun newIntent(context: Context): Intent = Intent(context, ProductHomeActivity::class.java)

        fun mallIntent(context: Context): Intent = newIntent(context).setData(Uri.parse(MALL_LINK))
    }
}
