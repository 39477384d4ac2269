/*
 * Declares the view type MessageCasePresenter is bound to, adding nothing to BasePresenter's
 * BaseView.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o

import com.torravel.foreign.base.BasePresenter.BaseView

interface MessageCaseView: BaseView
