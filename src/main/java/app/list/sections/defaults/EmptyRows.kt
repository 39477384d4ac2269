package app.list.sections.defaults

/**
 * Returns an empty list of rows for a section.
 */
internal object EmptyRows : (Any, Int) -> List<Any> {
  /**
   * Both arguments are ignored; n never sizes the result, which is always empty.
   */
  override fun invoke(section: Any, n: Int) = listOf<Any>()
}
