package com.dravanex.plus.qnlogutils

/**
 * A file logger: the lines of each category go to log files in rootPath/logger/<category>, of
 * which at most maxCacheNum are kept.
 */
interface Logger {

    val maxCacheNum: Int

    val rootPath: String

    /** Whether each line is also shown in Logcat. */
    var isShowLog: Boolean

    fun log(category: String, vararg msg: Any)

    /** Packs the folder of [category] (the whole log root when empty) into the zip at [path]. */
    fun compress(path: String, category: String, complete: (Boolean) -> Unit)

    /** Deletes the expired log files of [category] (of all categories when empty). */
    fun clear(category: String)
}
