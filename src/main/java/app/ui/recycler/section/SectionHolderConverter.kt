package app.ui.recycler.section

import android.content.Context
import android.view.View

/** Makes a section header's view and fills it with its section, open (expanded) or closed. */
abstract class SectionHolderConverter<Section> {
    abstract fun createView(context: Context): View

    abstract fun bind(view: View, section: Section, sectionIndex: Int, expanded: Boolean)
}
