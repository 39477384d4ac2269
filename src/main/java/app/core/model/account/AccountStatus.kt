package app.core.model.account

/** The backend's answer on an account name: free for a new account or not. */
data class AccountStatus(val available: Boolean)
