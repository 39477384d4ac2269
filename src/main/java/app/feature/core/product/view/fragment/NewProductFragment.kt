/*
 * Hosts a web mall page inside this screen's container. createView inflates the layout and calls
 * initFragment, which builds an H5TabItem URL and adds an H5Fragment through the activity's
 * fragment manager. The curFragment field, set there, is hidden in onPause, shown again in
 * onResume and removed in onDestroyView, so createView must run before those callbacks.
 */
package app.feature.core.product.view.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.torravel.foreign.base.BaseMvpFragment
import com.torravel.foreign.base.config.AppConfig
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.h5.bean.H5TabItem
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.UserStore
import com.dravanex.runcobo.R

import app.library.base.domain.util.sp.SpHelper as PrefsStore
import app.feature.core.h5.view.fragment.H5Fragment
import app.feature.core.product.presenter.ProductPresenter
import app.feature.core.product.presenter.ProductView
import com.gyf.immersionbar.ImmersionBar as StatusBarHelper

class NewProductFragment : BaseMvpFragment<ProductPresenter, ProductView>(), ProductView {
    lateinit var mTitleBar: TitleBar
    lateinit var contentFl: FrameLayout

    private lateinit var curFragment: Fragment

    override fun createView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.new_product_fragment, null)
        mTitleBar = view.findViewById(R.id.titleBar)
        contentFl = view.findViewById(R.id.fragmentContainer)
        initViews()
        initFragment()
        return view
    }

    private fun initFragment() {
        // Uses the activity-level manager rather than a child manager, so the child is not removed
        // with this fragment automatically; onDestroyView removes it explicitly.
        val fm = activity!!.supportFragmentManager
        val trans = fm.beginTransaction()
        val item = H5TabItem()
        // App type 4 opens the mall filtered by the brand saved for the current user
        if (AppConfig.getAppType() == 4) {
            // Throws if no user is logged in while the app type is 4.
            val user = UserStore.getCurrentUser()!!
            // The brand id is stored per user, keyed by the user's serverId.
            val serverId = PrefsStore.getString("key_show_brand_mall", "", user.serverId)
            item.url = "MallHome.html?brand=$serverId"
        } else {
            item.url = "MallHome.html"
        }
        item.title = "商城"
        curFragment = H5Fragment.newInstance(item)
        trans.add(R.id.fragmentContainer, curFragment)
        trans.commit()
    }

    override fun onResume() {
        super.onResume()
        // Only re-shows the child after onPause hid it, avoiding an empty transaction on first
        // resume.
        if (curFragment.isHidden) {
            val fm = activity!!.supportFragmentManager
            val trans = fm.beginTransaction()
            trans.show(curFragment)
            trans.commit()
        }
        // Status bar styling is reapplied on every resume: white background, dark icons, content
        // fitted below the system bars.
        StatusBarHelper.with(this).reset()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true).keyboardEnable(true).init()
    }

    override fun onPause() {
        super.onPause()
        val fm = activity!!.supportFragmentManager
        val trans = fm.beginTransaction()
        // Hides the child only if it is visible, so repeated pauses commit nothing extra.
        if (!curFragment.isHidden) {
            trans.hide(curFragment)
            trans.commit()
        }
    }

    private fun initViews() {

    }

    override fun onLoadData() {

    }

    override fun onDestroyView() {
        // Removal tolerates an already saved state, and is skipped when the fragment is detached
        // from its activity.
        activity?.supportFragmentManager?.beginTransaction()?.remove(curFragment)?.commitAllowingStateLoss()
        super.onDestroyView()
    }

    override fun showProductTypes(list: List<ProductTypeModel>) {

    }

    override fun startActivity(intent: Intent) = super<BaseMvpFragment>.startActivity(intent)

    override val presenter: ProductPresenter
        get() = ProductPresenter(this)

    override val titleBar: TitleBar?
        get() = (activity as BaseActivity).titleBar

}
