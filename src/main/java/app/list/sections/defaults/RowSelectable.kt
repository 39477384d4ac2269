package app.list.sections.defaults

/**
 * Given a section and row position, determine if it can be selected.
 */
internal object RowSelectable : (Any, Int) -> Boolean {
  /**
   * Arguments are unused; every row in every section is selectable.
   */
  override fun invoke(section: Any, position: Int): Boolean {
    return true
  }
}
