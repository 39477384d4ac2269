package app.core.ui.adapter

import android.content.Context
import android.view.View

/** The rows of a section: their view, and what a tap or long tap on one does. */
abstract class SectionRowBase<Section : Any, Row : Any> {
    abstract fun createView(context: Context): View

    open fun onRowClick(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {}

    open fun onRowLongClick(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {}
}
