/*
 * View contract with separate callbacks for an empty result and for a list of MessageModel
 * entries.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;
import com.torravel.foreign.user.model.MessageModel;

import java.util.List;

public interface MessageListView extends BaseView {
    void showEmptyMessages();

    void showMessages(List<MessageModel> messages);
}
