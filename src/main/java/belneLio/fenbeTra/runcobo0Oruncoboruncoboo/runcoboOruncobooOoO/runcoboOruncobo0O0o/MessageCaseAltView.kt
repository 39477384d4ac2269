/*
 * Declares a marker view interface that inherits everything from BasePresenter's nested BaseView.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o

import com.torravel.foreign.base.BasePresenter.BaseView

interface MessageCaseAltView: BaseView
