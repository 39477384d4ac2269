package app.scale.core.common.settings.privacy

import app.core.shared.domain.user.terms.UserTermsManager

/** The user's privacy choices: their data may be kept on the server once they agreed to the terms. */
class PrivacySettings {
    fun isServerStorageEnabled(): Boolean = UserTermsManager.isAgree()
}
