package app.list.sections.defaults

/** The defaults a sectioned list gives a section whose owner sets none. */
class Section {
    /** What a row handler is told of the section it runs in. */
    class Scope(val section: Any, val sectionIndex: Int)

    companion object {
        /** Rows keep the order they came in. */
        fun rowOrder() = 0

        /** A section shows no rows until it is told how many. */
        fun rowCount() = 0
    }
}
