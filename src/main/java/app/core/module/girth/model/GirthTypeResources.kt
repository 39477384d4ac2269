package app.core.module.girth.model

import com.dravanex.runcobo.R

/**
 * What the girth screens show of each girth type (0 neck ... 11 right calf; left and right share
 * their site's texts): its name, figure, how to prepare and how to measure.
 */
object GirthTypeResources {
    private val names = intArrayOf(R.string.girth_neck, R.string.girth_shoulder, R.string.girth_chest,
        R.string.girth_waist, R.string.girth_abdomen, R.string.girth_hip, R.string.girth_arm, R.string.girth_arm,
        R.string.girth_thigh, R.string.girth_thigh, R.string.girth_calf, R.string.girth_calf)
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
