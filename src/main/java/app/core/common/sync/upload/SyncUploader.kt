package app.core.common.sync.upload

import scale.app.core.business.sync.UserTermsUploader

/** Uploads the consent answers that wait on the phone (UserTermsUploader, users/agree_or_not). */
object SyncUploader {
    @JvmStatic
    fun upload() = UserTermsUploader.uploadUserTerms()
}
