package shared.lib.core.report.model

/**
 * One indicator's stages as the report's bar draws them: the level names (one per segment), the
 * boundaries between them, the colour of each segment, the scale's lower and upper ends, and the
 * value with the level it reached. The unit is the indicator type (UnitUtils names its unit);
 * value type 1 shows whole numbers, others [precision] decimals. A bar image, when given, is
 * drawn in place of the coloured segments.
 */
class ReportBarData(
    val levelNames: Array<String>,
    val boundaries: FloatArray,
    val colors: IntArray,
    val lowerLimit: Float,
    val upperLimit: Float,
    val value: Float,
    val levelIndex: Int,
    val unit: Int,
    val valueType: Int,
    val precision: Int,
    val imageRes: Int = 0
) {
    val isImageBar: Boolean
        get() = imageRes != 0
}
