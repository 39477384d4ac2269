package app.core.module.user.view.contract;

import android.content.Context;

/**
 * The detail of a message that asks the user for a decision: who sent it, and the screen to close
 * once the answer is given.
 */
public interface MessageDetailView {
    Context getContext();

    void finish();

    void showUserInfo(String avatarUrl, String email, String accountName, int gender);
}
