/*
 * Declares a type that extends BaseContract.IntentHandler without adding any members.
 */
package app.core.measure.presentation.view.contract

import com.torravel.foreign.base.BaseContract

interface IntentStarter : BaseContract.IntentHandler
