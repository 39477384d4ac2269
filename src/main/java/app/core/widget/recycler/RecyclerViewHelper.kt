package app.core.widget.recycler

import androidx.recyclerview.widget.RecyclerView
import app.core.common.base.util.log.LogUtils
import app.core.paging.callback.Cancelable
import app.core.paging.callback.DataCallback
import app.core.paging.callback.IPaging

/**
 * Loads a RecyclerView's data from a paged source: refresh() asks for the first page, scrolling
 * to the end asks for the next one while the source has more. Each page goes to the adapter, then
 * to the load listener.
 */
open class RecyclerViewHelper<DATA>(protected val recyclerView: RecyclerView) : LoadHelper<DATA> {

    /** An adapter that takes the pages: a refreshed page replaces what it shows, a next page adds to it. */
    interface DataAdapter<DATA> {
        fun setData(data: DATA, isRefresh: Boolean)
    }

    private var dataSource: IPaging<DATA>? = null
    private var loadListener: LoadListener<DATA>? = null
    private var dataAdapter: DataAdapter<DATA>? = null
    private var task: Cancelable? = null

    override var isLoading = false
        protected set

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore()
                }
            }
        })
    }

    fun setDataSource(source: IPaging<DATA>) {
        dataSource = source
    }

    fun setLoadListener(listener: LoadListener<DATA>) {
        loadListener = listener
    }

    fun <A> setAdapter(adapter: A) where A : RecyclerView.Adapter<*>, A : DataAdapter<DATA> {
        dataAdapter = adapter
        recyclerView.adapter = adapter
    }

    override fun refresh() {
        load(true)
    }

    override fun loadMore() {
        if (!isLoading && dataSource?.hasMore() == true) {
            load(false)
        }
    }

    private fun load(isRefresh: Boolean) {
        val source = dataSource ?: return
        task?.cancel()
        isLoading = true
        onLoadStart(isRefresh)
        val callback = object : DataCallback<DATA> {
            override fun onSuccess(data: DATA) {
                dataAdapter?.setData(data, isRefresh)
                finish()
                loadListener?.onLoadComplete(this@RecyclerViewHelper, data)
            }

            override fun onError(e: Exception) {
                LogUtils.e("RecyclerViewHelper", "load failed: ${e.message}")
                finish()
                loadListener?.onLoadFailed(this@RecyclerViewHelper)
            }
        }
        try {
            // A source that starts no load (null) ends it here.
            task = if (isRefresh) source.refresh(callback) else source.loadMore(callback)
            if (task == null) {
                finish()
            }
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    private fun finish() {
        isLoading = false
        onLoadEnd()
    }

    protected open fun onLoadStart(isRefresh: Boolean) {
    }

    protected open fun onLoadEnd() {
    }
}
