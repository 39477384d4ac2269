/*
 * Adapts BaseSectionDataSource to SectionDataHolder, exposing its section list as the held data.
 * Callers pass sections to setData: a refresh replaces the list, while any other call appends at
 * the end. Rows, view types and default state come from the constructor lambdas given to the base.
 */
package app.ui.recycler.section

import app.ui.data.holder.SectionDataHolder

/**
 * 按Section分组展示数据，每个Section通过rows取得其下的Row列表
 */
class SectionDataSource<Section : Any, Row : Any>(
    sectionHolderConverterFactory: ((state: Int) -> SectionHolderConverter<Section>),
    sectionViewTypeFactory: ((data: Section, groupIndex: Int) -> Int) = { _, _ ->
        BaseSectionDataSource.defaultSectionViewType()
    },
    defaultState: ((data: Section, groupIndex: Int) -> Boolean) = { _, _ -> true },
    rows: ((Section, Int) -> List<Row>) = { _, _ -> emptyList() },
    rowHolderConverterFactory: ((state: Int) -> RowHolderConverter<Section, Row>) = { RowHolder<Section, Row>() },
    rowViewTypeFactory: ((section: Section, sectionIndex: Int, row: Row, rowIndex: Int) -> Int) = { _, _, _, _ ->
        BaseSectionDataSource.defaultRowViewType()
    },
) : BaseSectionDataSource<Section, Row>(
    emptyList(),
    sectionHolderConverterFactory,
    sectionViewTypeFactory,
    defaultState,
    rows, rowHolderConverterFactory,
    rowViewTypeFactory
),
    SectionDataHolder<List<Section>> {

    // Returns the same mutable list that setData clears and fills.
    override val data: ArrayList<Section>
        get() = sectionList()

    override val isEmpty: Boolean
        get() = sectionList().isEmpty()

    override fun setData(data: List<Section>, isRefresh: Boolean) {
        // A refresh with an empty list leaves no sections; otherwise insertSections appends at
        // index sectionCount().
        if (isRefresh) {
            sectionList().clear()
            sectionList().addAll(data)
            // The list is edited in place, so the rebuild and full notify follow it.
            rebuild()
            notifyDataSetChanged()
        } else {
            //非刷新时直接插入到整个底部即可
            insertSections(data, -1, sectionCount())
        }
    }
}
