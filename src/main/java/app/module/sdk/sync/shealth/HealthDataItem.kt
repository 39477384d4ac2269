package app.module.sdk.sync.shealth

/**
 * One value of a record for Samsung Health: the field name, its value as text and how the value is
 * stored ([TYPE_LONG] or [TYPE_FLOAT]; any other type is kept as text).
 */
data class HealthDataItem(val type: Int, val key: String, val value: String) {
    companion object {
        const val TYPE_LONG = 1
        const val TYPE_FLOAT = 4
    }
}
