package app.core.lib.model.param

/** One request parameter a screen hands over by name, e.g. ("password", the typed password). */
data class ParamItem(val key: String, val value: String)
