/*
 * Row handler that ignores every argument it receives and produces no result.
 */
package app.list.sections.defaults

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Default section row handler; does nothing.
 */
internal object NoOpRowHandler : (Section.Scope, Any, Int, View, RecyclerView) -> Nothing? {
  override fun invoke(
      scope: Section.Scope,
      data: Any,
      position: Int,
      view: View,
      parent: RecyclerView
  ): Nothing? {
    // Null is the only value a Nothing? return type permits.
    return null
  }
}
