package app.ui.recycler.section

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over sections, each a header followed by its rows (rows(section, index))
 * while it is open. A section starts open as defaultState says; a tap on its header opens or
 * closes it. rebuild() lays the sections and their rows out again in list positions.
 */
open class BaseSectionDataSource<Section : Any, Row : Any>(
    sections: List<Section>,
    private val sectionHolderConverterFactory: (state: Int) -> SectionHolderConverter<Section>,
    private val sectionViewTypeFactory: (data: Section, groupIndex: Int) -> Int,
    private val defaultState: (data: Section, groupIndex: Int) -> Boolean,
    private val rows: (Section, Int) -> List<Row>,
    private val rowHolderConverterFactory: (state: Int) -> RowHolderConverter<Section, Row>,
    private val rowViewTypeFactory: (section: Section, sectionIndex: Int, row: Row, rowIndex: Int) -> Int
) : RecyclerView.Adapter<BaseSectionDataSource.Holder>() {

    companion object {
        fun defaultSectionViewType() = 1

        fun defaultRowViewType() = 2
    }

    class Holder(val section: SectionHolderConverter<*>?, val row: RowHolderConverter<*, *>?, view: android.view.View) :
        RecyclerView.ViewHolder(view)

    /** One list position: a section's header (rowIndex -1) or one of its rows. */
    private class Entry<Section, Row>(val sectionIndex: Int, val rowIndex: Int, val row: Row?, val viewType: Int)

    private val sections = ArrayList(sections)
    private val expanded = ArrayList<Boolean>()
    private val entries = ArrayList<Entry<Section, Row>>()
    private val sectionViewTypes = HashSet<Int>()

    init {
        rebuild()
    }

    fun sectionList(): ArrayList<Section> = sections

    fun sectionCount(): Int = sections.size

    /** Lays the sections out again; a section keeps its open state, a new one takes its default. */
    fun rebuild() {
        while (expanded.size > sections.size) expanded.removeAt(expanded.size - 1)
        for (index in expanded.size until sections.size) expanded.add(defaultState(sections[index], index))
        entries.clear()
        sectionViewTypes.clear()
        sections.forEachIndexed { sectionIndex, section ->
            val type = sectionViewTypeFactory(section, sectionIndex)
            sectionViewTypes.add(type)
            entries.add(Entry(sectionIndex, -1, null, type))
            if (expanded[sectionIndex]) {
                rows(section, sectionIndex).forEachIndexed { rowIndex, row ->
                    entries.add(Entry(sectionIndex, rowIndex, row, rowViewTypeFactory(section, sectionIndex, row, rowIndex)))
                }
            }
        }
    }

    /** Inserts sections at position (the end when past it); sectionIndex -1 is the top level. */
    fun insertSections(data: List<Section>, sectionIndex: Int, position: Int) {
        val at = position.coerceIn(0, sections.size)
        sections.addAll(at, data)
        expanded.addAll(at, data.mapIndexed { i, section -> defaultState(section, at + i) })
        rebuild()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size

    override fun getItemViewType(position: Int): Int = entries[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        if (viewType in sectionViewTypes) {
            val converter = sectionHolderConverterFactory(viewType)
            return Holder(converter, null, converter.createView(parent.context))
        }
        val converter = rowHolderConverterFactory(viewType)
        return Holder(null, converter, converter.createView(parent.context))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = entries[position]
        val section = sections[entry.sectionIndex]
        if (entry.rowIndex < 0) {
            (holder.section as SectionHolderConverter<Section>)
                .bind(holder.itemView, section, entry.sectionIndex, expanded[entry.sectionIndex])
            holder.itemView.setOnClickListener {
                expanded[entry.sectionIndex] = !expanded[entry.sectionIndex]
                rebuild()
                notifyDataSetChanged()
            }
        } else {
            (holder.row as RowHolderConverter<Section, Row>)
                .bind(holder.itemView, section, entry.sectionIndex, entry.row as Row, entry.rowIndex)
        }
    }
}
