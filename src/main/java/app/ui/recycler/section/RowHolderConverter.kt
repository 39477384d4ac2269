package app.ui.recycler.section

import android.content.Context
import android.view.View

/** Makes a row's view and fills it with the row and the section it stands in. */
abstract class RowHolderConverter<Section, Row> {
    abstract fun createView(context: Context): View

    abstract fun bind(view: View, section: Section, sectionIndex: Int, row: Row, rowIndex: Int)
}

/** The row converter of a list that gives none: an empty view, nothing bound. */
open class RowHolder<Section, Row> : RowHolderConverter<Section, Row>() {
    override fun createView(context: Context): View = View(context)

    override fun bind(view: View, section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {}
}
