package app.core.widget.recycler

/** A list that loads its data from a paged source: the first page again, or the next one. */
interface LoadHelper<DATA> {
    fun refresh()

    fun loadMore()

    val isLoading: Boolean
}
