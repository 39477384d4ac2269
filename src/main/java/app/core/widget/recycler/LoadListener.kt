package app.core.widget.recycler

/** Told when a load of a LoadHelper has ended. */
interface LoadListener<DATA> {
    fun onLoadComplete(helper: LoadHelper<DATA>?, data: DATA?)

    fun onLoadFailed(helper: LoadHelper<DATA>?)
}
