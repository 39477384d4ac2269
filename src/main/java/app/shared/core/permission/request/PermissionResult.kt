package app.shared.core.permission.request

/** The answer to a permission request: whether every permission asked for was granted. */
class PermissionResult(val isAllGranted: Boolean)
