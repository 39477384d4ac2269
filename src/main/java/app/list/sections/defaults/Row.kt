package app.list.sections.defaults

/** One row of a section: the section it belongs to and its data, unset until the list fills them. */
class Row<S, D>(var section: S? = null, var data: D? = null)
