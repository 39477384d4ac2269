/*
 * Adds nothing to BaseContract.IntentHandler; it only gives it another type name.
 */
package app.core.measure.presentation.view.contract

import com.torravel.foreign.base.BaseContract

interface ActivityIntentStarter : BaseContract.IntentHandler
