package app.core.common.presentation.update

/** The consent screen shown after an upgrade or at sign-up. */
interface UpdateWarnView
