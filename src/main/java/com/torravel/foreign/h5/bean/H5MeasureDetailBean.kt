/*
 * Carries one measurement to the H5 report pages; Gson, as Html5Activity uses it, writes each
 * property under its name as written, so snake_case and camelCase keys sit side by side.
 */
package com.torravel.foreign.h5.bean

/**
 * A measurement as the H5 report pages read it (H5BeanMapper.convertMeasureDetail fills it; the
 * bridge hands it to the page as JSON under these field names).
 */
class H5MeasureDetailBean {
    var id: String = ""
    var user_id: String = ""
    var avatar: String = ""
    var name: String = ""
    var birthday: Long = 0
    /**
     * Nullable properties left null are omitted from Gson's default output, so a missing key means
     * the measurement has no such value.
     */
    var bmi: Float? = null
    var bmr: Float? = null
    var bodyAge: Int? = null
    /**
     * Non-null with a default, unlike most: bodyShape, muscleMass, parameter and the strings
     * always appear in the JSON, as 0 or "" when unset.
     */
    var bodyShape: Int = 0
    var bodyfat: Float? = null
    var bone: Float? = null
    var height: Int? = null
    var gender: Int? = null
    var lbm: Float? = null
    var muscleMass: Float = 0f
    var muscle: Float? = null
    var protein: Float? = null
    var score: Float? = null
    var subfat: Float? = null
    var visfat: Int? = null
    var water: Float? = null
    var weight: Float? = null
    var parameter: Int = 0
    var heart_rate: Int? = null
    var cardiac_index: Float? = null
    var timestamp: Long? = null
    var bodyfatLeftArm: Double? = null
    var bodyfatLeftLeg: Double? = null
    var bodyfatRightArm: Double? = null
    var bodyfatRightLeg: Double? = null
    var bodyfatTrunk: Double? = null
    var sinewLeftArm: Double? = null
    var sinewLeftLeg: Double? = null
    var sinewRightArm: Double? = null
    var sinewRightLeg: Double? = null
    var sinewTrunk: Double? = null
    var resistance20LeftArm: Double? = null
    var resistance20LeftLeg: Double? = null
    var resistance20RightArm: Double? = null
    var resistance20RightLeg: Double? = null
    var resistance20Trunk: Double? = null
    var resistance100LeftArm: Double? = null
    var resistance100LeftLeg: Double? = null
    var resistance100RightArm: Double? = null
    var resistance100RightLeg: Double? = null
    var resistance100Trunk: Double? = null
    var stature: Double? = null
}
