package app.core.main.message.view.contract;

import android.content.Context;
import android.content.Intent;

import com.torravel.foreign.user.model.MessageModel;

import java.util.List;

/**
 * The system-message list as SystemMessagePresenter drives it.
 */
public interface SystemMessageView {
    Context getContext();

    void startActivity(Intent intent);

    void startActivityAndFinish(Intent intent);

    void finish();

    void showMessages(List<MessageModel> messages);

    /** The list has changed on the server (read, deleted): load it again. */
    void showEmptyMessages();
}
