/*
 * Presenter bound to a MessageCaseView that passes message-case deletions by id to a MessageCase
 * domain object.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o

import app.core.module.message.domain.MessageCase
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber

class MessageCasePresenter(view: MessageCaseView) : BasePresenter<MessageCaseView>(view) {
    /**
     * Mutable, so callers can replace the MessageCase that deleteMessageCase uses.
     */
    var messageCase: MessageCase = MessageCase()
    fun deleteMessageCase(id: Long){
        // The result of the delete is not used
        messageCase.delete(id).subscribe(object: BaseSubscriber<Any>(){})
    }
}
