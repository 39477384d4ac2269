/*
 * Extends the base navigator with a title setter that takes a string resource ID.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0O0o.runcoboOruncobo00o

import androidx.annotation.StringRes

import com.torravel.foreign.base.BaseNavigation

interface IntentNavigator : BaseNavigation.Navigator {
    fun setTitle(@StringRes resId: Int)
}
