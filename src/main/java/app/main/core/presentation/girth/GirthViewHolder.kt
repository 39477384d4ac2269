/*
 * A BaseHolder bound to a GirthView, adding no behavior of its own.
 */
package app.main.core.presentation.girth

import com.torravel.foreign.base.BaseHolder

class GirthViewHolder(view: GirthView) : BaseHolder<GirthView>(view)
