package app.main.ui.index.model.item

/** An indicator of a strip of indicator icons: its icon, its index among them, its name. */
class IndexRlyItem(val imageRes: Int, val index: Int, val name: String)
