package app.core.feature.model.food

/**
 * A row of the kitchen scale's food list (FoodAdapter): the list's title, a food weighed with its
 * load, the row that adds the load on the scale as a food, or the footer with the foods' total.
 */
class FoodItem(val name: String, val weight: Double = 0.0, private val title: Boolean = false,
               private val footer: Boolean = false, private val addItem: Boolean = false) {
    fun isTitle() = title

    fun isFooter() = footer

    fun isAddItem() = addItem
}
