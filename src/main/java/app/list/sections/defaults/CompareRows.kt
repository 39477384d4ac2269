package app.list.sections.defaults

/**
 * Returns the default order value for a row within a section.
 */
internal object CompareRows : (Any, Int, Any, Int) -> Int {
  /**
   * All four arguments are ignored, so every pair gets the same Section.rowOrder() value.
   */
  override fun invoke(s: Any, pos1: Int, r: Any, pos2: Int) = Section.rowOrder()
}
