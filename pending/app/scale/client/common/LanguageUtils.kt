package app.scale.client.common

import app.scale.client.data.local.config.LanguageConfig
import app.scale.client.data.local.prefs.SpHelper

/**
 * 语言工具
 */
object LanguageUtils {

    /**
     * 获取当前语言类型
     */
    @JvmStatic
    val language: String
        get() {
            // Reads preferences on every access and yields an empty string when no language has
            // been saved.
            return SpHelper.getString("sp_key_language", "")
        }

    @JvmStatic
    val isArabic: Boolean
        get() {
            // Matches either the configured Arabic code or plain "ar"; an unset language matches
            // neither, giving false.
            return language == LanguageConfig.LanguageType.ARABIC_TRAD_TYPE.code || language == "ar"
        }
}
