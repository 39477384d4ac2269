/*
 * Shows a full-size vertical list in a fragment whose view is built in code with Anko rather than
 * inflated from XML. newInstance stores the adapter in a lateinit field before the fragment is
 * attached, and onCreateView binds it only if that field has been set.
 */
package app.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

/**
 * The adapter is set through newInstance. A fragment the system recreates has none, and its list
 * stays empty until one is set.
 */
class RecyclerFragment : Fragment() {
    lateinit var adapter: RecyclerView.Adapter<*>

    companion object Factory {
        fun newInstance(adapter: RecyclerView.Adapter<*>): RecyclerFragment {
            val oo = RecyclerFragment()
            oo.adapter = adapter
            return oo
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 在这里以编码方式为Fragment生成视图。
        val context = inflater.context
        val recyclerView = context.recyclerView {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            // LinearLayoutManager with no orientation given lays items out vertically.
            layoutManager = LinearLayoutManager(this.context)
            // Reading an unset lateinit property throws, so a fragment recreated without the
            // factory keeps a RecyclerView with no adapter instead of crashing.
            if (this@RecyclerFragment::adapter.isInitialized) adapter = this@RecyclerFragment.adapter
        }

        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
