package app.core.main.report.bodyshape

import android.content.Context
import com.dravanex.runcobo.R

/**
 * The nine body shapes a body-fat and BMI reading falls into, by their level (0 to 8).
 */
object BodyShapeCalc {
    fun levelNames(context: Context): List<String> = listOf(
        R.string.userFigure_InvisibleObese, R.string.userFigure_LackEexercise, R.string.userFigure_Slim,
        R.string.userFigure_Normal, R.string.userFigure_SlimMuscle, R.string.userFigure_Obese,
        R.string.userFigure_Overweight, R.string.userFigure_NormalMuscle, R.string.userFigure_VeryMuscular
    ).map { context.getString(it) }
}
