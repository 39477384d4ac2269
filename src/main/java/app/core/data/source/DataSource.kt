package app.core.data.source

/** The data a list shows: read, asked whether empty, and replaced (refresh) or extended by a page. */
interface DataSource<T> {
    fun getData(): T

    fun isEmpty(): Boolean

    fun update(data: T, isRefresh: Boolean)
}
