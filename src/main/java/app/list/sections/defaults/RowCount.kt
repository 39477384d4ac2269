package app.list.sections.defaults

/**
 * Returns the default row count for a section.
 */
internal object RowCount : (Any, Int) -> Int {
  /**
   * Both arguments are ignored, so every section gets the same Section.rowCount() value.
   */
  override fun invoke(section: Any, sectionIndex: Int) = Section.rowCount()
}
