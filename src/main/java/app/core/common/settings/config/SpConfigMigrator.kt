/*
 * Copies every entry of the config and persistent preference stores back through SpHelper.put,
 * passing 0 as the last argument for config entries and 1 for persistent ones, then commits once.
 * Keys starting with a listed prefix are stored under the bare prefix, with their numeric suffix
 * as the third argument.
 */
package app.core.common.settings.config

import app.library.base.domain.util.sp.SpHelper

object SpConfigMigrator {
    private val keyArray = arrayOf("key_sp_last_syn_time_", "key_sp_previous_time_", "key_measure_fragment_vs_id_")

    fun getKeyArray(): Array<String> {
        return keyArray
    }

    // Keys that start with a known prefix carry a numeric suffix; maps prefix -> suffix
    private fun getTimeMap(key: String): Map<String, Long> {
        val map = HashMap<String, Long>()
        for (replace in keyArray) {
            // Both the match and the replace ignore case; e.g. key_sp_previous_time_42 yields the
            // entry key_sp_previous_time_ → 42.
            if (key.startsWith(replace, true)) {
                val time = key.replace(replace, "", true)
                map[replace] = time.trim().toLong()
            }
        }
        return map
    }

    private fun saveEntries(map: Map<String, *>, removable: Int) {
        for ((k, value) in map) {
            val timeMap = getTimeMap(k)
            if (timeMap.isNotEmpty()) {
                for ((key, value1) in timeMap) {
                    if (value != null) {
                        SpHelper.put(key, value, value1.toLong(), removable)
                    }
                }
            } else {
                if (value != null) {
                    // A key with no listed prefix keeps its full name and gets 0 as the third
                    // argument.
                    SpHelper.put(k, value, 0, removable)
                }
            }
        }
    }

    fun migrate() {
        val configSp =
            SpHelper.initConfigSp()
        val all = configSp.all
        val persistentSp =
            SpHelper.initPersistentSp()
        val all2 = persistentSp.all
        // Config entries are passed first and persistent ones second, and all of them before the
        // single commit.
        saveEntries(all, 0)
        saveEntries(all2, 1)
        SpHelper.commit()
    }
}
