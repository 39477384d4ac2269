package shared.core.common.data.util.unit

/**
 * Weight conversions between kg, lb, st and the st-lb ruler value (whole stones plus the pounds
 * as fourteenths: 10 st 7 lb is 10.5).
 */
object UnitUtil {
    private const val LB_PER_KG = 2.2046226f
    private const val LB_PER_ST = 14f

    fun kgToLb(kg: Float): Float = kg * LB_PER_KG

    fun lbToKg(lb: Float): Float = lb / LB_PER_KG

    fun kgToSt(kg: Float): Float = kgToLb(kg) / LB_PER_ST

    fun stToKg(st: Float): Float = lbToKg(st * LB_PER_ST)

    /** A value to one decimal, as the rulers show it. */
    fun roundToFloat(value: Double): Float = Math.round(value * 10) / 10f

    fun kgToStLb(kg: Float): Float = stToStLb(kgToSt(kg).toDouble())

    /** Stones as the st-lb ruler reads them: the pounds over whole stones in fourteenths, to 1 lb. */
    fun stToStLb(st: Double): Float {
        val stones = Math.floor(st)
        val pounds = Math.round((st - stones) * LB_PER_ST)
        return (stones + pounds / LB_PER_ST).toFloat()
    }
}
