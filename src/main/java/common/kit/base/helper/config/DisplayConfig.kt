package common.kit.base.helper.config

/** Display switches of the mine page, constant like those in FeatureConfig. */
object DisplayConfig {
    /** The common-questions row of the mine page is left out. */
    fun isQuestionHidden(): Boolean = false
}
