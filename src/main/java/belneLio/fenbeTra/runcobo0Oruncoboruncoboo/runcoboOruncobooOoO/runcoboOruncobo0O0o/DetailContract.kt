/*
 * Declares a detail view contract that adds nothing to the base UI-contract BaseView.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o

import com.torravel.foreign.base.ui.contract.BaseView

interface DetailContract : BaseView
