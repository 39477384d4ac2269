package app.common.core.model.measure

/**
 * One indicator's stages as the report's scale draws them under its icon: the stage names, the
 * boundaries between them, the value and the stage it reached, with the scale's icon and
 * indicator images. The unit type is the indicator type; display type 1 shows whole numbers.
 */
class StageData(
    val iconRes: Int,
    val indicatorRes: Int,
    val stageNames: Array<String>,
    val boundaries: FloatArray,
    val value: Float,
    val stageIndex: Int,
    val unitType: Int,
    val displayType: Int,
    val precision: Int
)
