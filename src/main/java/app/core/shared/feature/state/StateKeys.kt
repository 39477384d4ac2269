package app.core.shared.feature.state

object StateKeys {
    /** The setting that holds the id of the user's product. */
    @JvmStatic
    fun productIdKey() = "key_product_id"
}
