package com.dravanex.jsbridge.model

import org.json.JSONObject

/**
 * A menu entry an H5 page puts in the native title bar through the JS bridge: its title and the
 * page's function to call when it is tapped.
 */
class MenuBean(val title: String, private val action: () -> Unit) {

    fun invoke() = action()

    companion object {
        /**
         * Reads the page's {"title": ..., "callback": ...}; tapping the entry calls the page's
         * callback function through callJs.
         */
        fun fromJson(json: String, callJs: (String) -> Unit): MenuBean {
            val obj = JSONObject(json)
            val callback = obj.optString("callback")
            return MenuBean(obj.optString("title")) {
                if (callback.isNotEmpty()) callJs("$callback()")
            }
        }
    }
}
