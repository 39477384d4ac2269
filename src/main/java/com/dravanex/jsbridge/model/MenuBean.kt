package com.dravanex.jsbridge.model

import org.json.JSONObject

/**
 * A menu an H5 page puts in the native title bar through the JS bridge: its title and its entries,
 * each a title and the page's function to call when it is tapped. A menu of one entry is tapped
 * directly; one with several opens a list of them.
 */
class MenuBean(val title: String, private val entries: List<Pair<String, () -> Unit>>) {

    constructor(title: String, action: () -> Unit) : this(title, listOf(title to action))

    val entryTitles: List<String>
        get() = entries.map { it.first }

    fun invoke() = entries.first().second()

    fun invokeIndex(index: Int) = entries[index].second()

    companion object {
        /**
         * Reads the page's {"title": ..., "callback": ...}, or {"title": ..., "items": [{"title",
         * "callback"}, ...]} for a menu of several entries; tapping an entry calls the page's
         * callback function through callJs.
         */
        fun fromJson(json: String, callJs: (String) -> Unit): MenuBean {
            val obj = JSONObject(json)
            fun action(callback: String): () -> Unit = { if (callback.isNotEmpty()) callJs("$callback()") }
            val items = obj.optJSONArray("items")
                ?: return MenuBean(obj.optString("title"), action(obj.optString("callback")))
            return MenuBean(obj.optString("title"), (0 until items.length()).map { i ->
                val item = items.getJSONObject(i)
                item.optString("title") to action(item.optString("callback"))
            })
        }
    }
}
