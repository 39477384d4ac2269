/*
 * Adapts a flat list to AmazingAdapter by passing the items as its sections.
 */
package app.core.ui.adapter

open class DataAdapter<T : Any>(
    datas: List<T> = emptyList(),
    holderConverterFactory: (hashCode: Int) -> HolderConverter<out T>,
    viewTypeFactory: (data: T, position: Int) -> Int
) : AmazingAdapter<T, Nothing>(
    sections = datas,
    holderConverterFactory = holderConverterFactory,
    viewTypeFactory = viewTypeFactory
)
