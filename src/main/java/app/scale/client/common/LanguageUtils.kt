/*
 * Reads the saved language code from preferences and tells whether it is Arabic.
 */
package app.scale.client.common

import app.core.common.base.util.language.LanguageUtils.LanguageType
import app.library.base.domain.util.sp.SpHelper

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
            return SpHelper.getString("sp_key_language", "")
        }

    @JvmStatic
    val isArabic: Boolean
        get() {
            // Accepts either the ARABIC_TRAD_TYPE code or plain "ar", and each comparison reads
            // the preference again.
            return language == LanguageType.ARABIC_TRAD_TYPE.languageCode || language == "ar"
        }
}
