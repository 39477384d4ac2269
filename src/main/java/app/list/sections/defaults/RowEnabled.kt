/*
 * Reports every row of every section as enabled, whatever the arguments.
 */
package app.list.sections.defaults

internal object RowEnabled : (Any, Int) -> Boolean {
  override fun invoke(section: Any, row: Int) = true
}
