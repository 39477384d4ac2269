package app.client.core.girth.constant

/**
 * The girth types by index: 0 neck, 1 shoulder, 2 chest, 3 waist, 4 abdomen, 5 hip, 6/7 left/right
 * arm, 8/9 left/right thigh, 10/11 left/right calf.
 */
object GirthConst {
    /** The name a goal of each type carries to the backend (girth_type). */
    val typeStrValues = arrayOf("neck", "shoulder", "chest", "waist", "abdomen", "hip", "left_arm",
        "right_arm", "left_thigh", "right_thigh", "left_calf", "right_calf")

    /** Where the goal ruler starts for a type no goal has been set for, in cm. */
    val typeDefaultValues = floatArrayOf(36f, 40f, 90f, 75f, 80f, 95f, 28f, 28f, 52f, 52f, 36f, 36f)
}
