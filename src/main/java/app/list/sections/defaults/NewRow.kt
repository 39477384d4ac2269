package app.list.sections.defaults

/**
 * Builds a new [Row] object with its default constructor arguments.
 */
internal object NewRow : (Int) -> Row<Any, Any> {
  /**
   * The row index is ignored; each call builds a new Row.
   */
  override fun invoke(row: Int) = Row<Any, Any>()
}
