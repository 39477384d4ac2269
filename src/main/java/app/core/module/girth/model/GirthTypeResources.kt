package app.core.module.girth.model

import com.dravanex.runcobo.R

/**
 * What the girth screens show of each girth type (0 neck ... 11 right calf; left and right are named
 * apart, "L-"/"R-" as TargetDialog named them, and share their site's other texts): its name,
 * figure, how to prepare and how to measure.
 */
object GirthTypeResources {
    private val names = intArrayOf(R.string.girth_neck, R.string.girth_shoulder, R.string.girth_chest,
        R.string.girth_waist, R.string.girth_abdomen, R.string.girth_hip, R.string.girth_left_arm, R.string.girth_right_arm,
        R.string.girth_left_thigh, R.string.girth_right_thigh, R.string.girth_left_calf, R.string.girth_right_calf)
    private val methods = intArrayOf(R.string.girth_method_neck, R.string.girth_method_shoulder,
        R.string.girth_method_chest, R.string.girth_method_waist, R.string.girth_method_abdomen,
        R.string.girth_method_hip, R.string.girth_method_arm, R.string.girth_method_arm,
        R.string.girth_method_thigh, R.string.girth_method_thigh, R.string.girth_method_calf,
        R.string.girth_method_calf)

    val nameResMap: Map<Int, Int> = names.indices.associateWith { names[it] }
    val imageResMap: Map<Int, Int> = names.indices.associateWith { R.drawable.girth_figure }
    val preparationResMap: Map<Int, Int> = names.indices.associateWith { R.string.girth_preparation }
    val methodResMap: Map<Int, Int> = names.indices.associateWith { methods[it] }
}
