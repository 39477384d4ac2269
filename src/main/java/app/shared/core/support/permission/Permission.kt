package app.shared.core.support.permission

/** The answer to a permission request: which permission and whether it was granted. */
class Permission(val name: String, private val granted: Boolean) {
    fun isGranted() = granted
}
