package app.feature.core.h5.view.fragment

import android.os.Bundle
import app.health.core.extra.discover.ui.DiscoverFragment
import com.torravel.foreign.h5.bean.H5TabItem

/** The H5 page of a tab item, shown as the web tabs show theirs. */
class H5Fragment : DiscoverFragment() {

    override val pagePath: String
        get() = (arguments?.getSerializable(KEY_ITEM) as? H5TabItem)?.url ?: ""

    companion object {
        private const val KEY_ITEM = "h5_tab_item"

        fun newInstance(item: H5TabItem): H5Fragment = H5Fragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_ITEM, item) }
        }
    }
}
