package sdk.common.core.device.category

object DeviceCategoryUtils {
    /**
     * Whether a Wi-Fi scale of this product category is first shown how to put it in pairing mode:
     * every category the backend names (non-zero); an unknown one goes straight to the set-up.
     */
    @JvmStatic
    fun needsPairTips(productCategory: Int): Boolean = productCategory != 0
}
