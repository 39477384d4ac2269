/*
 * Each time BaseAdapter invokes the wrapping lambda, the holder factory is called again.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio

class HolderAdapter<T>(datas: List<T> = emptyList(),holderConverterFactory:()-> BaseViewHolder<T>) : BaseAdapter<T, Nothing>(datas, { holderConverterFactory() })
