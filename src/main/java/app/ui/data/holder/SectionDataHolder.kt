package app.ui.data.holder

/** Holds a list's data: replaced on a refresh, extended by a further page. */
interface SectionDataHolder<T> {
    val data: T

    val isEmpty: Boolean

    fun setData(data: T, isRefresh: Boolean)
}
