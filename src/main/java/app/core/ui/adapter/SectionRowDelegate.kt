/*
 * Forwards view creation and row click and long-click to an optional HolderConverter. Only the row
 * and row index reach it, and the section arguments are dropped.
 */
package app.core.ui.adapter

import android.content.Context
import android.view.View

class SectionRowDelegate<Section : Any, Row : Any>(val holderConverter: HolderConverter<Row>? = null) :
    SectionRowBase<Section, Row>() {
    override fun createView(context: Context): View {
        // Without a converter, every row gets a bare empty View.
        return holderConverter?.createView(context) ?: View(context)
    }

    override fun onRowClick(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
        // With no converter, clicks do nothing.
        holderConverter?.onClick(row, rowIndex)
    }

    override fun onRowLongClick(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
        holderConverter?.onLongClick(row, rowIndex)
    }
}
