/*
 * Marks girth views as BaseHolder callbacks, adding no members of its own.
 */
package app.main.core.presentation.girth

import com.torravel.foreign.base.BaseHolder

interface GirthView : BaseHolder.Callback {

}
