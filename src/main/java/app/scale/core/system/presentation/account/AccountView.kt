package app.scale.core.system.presentation.account

import android.content.Context

/**
 * The delete-account screen: its delete button, and the account's data on the phone cleared once
 * the backend has deleted the account.
 */
interface AccountView {
    fun getContext(): Context

    /** Styles the delete button. */
    fun setupDeleteButton() {}

    fun clearAccountData()
}
