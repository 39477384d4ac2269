/*
 * Loads user details from a message's detail response into the view, and updates a message's
 * status. loadUserInfo pulls avatar, email, account name and gender out of the response.
 * updateStatus, on success, finishes the view and opens NewSystemMessageActivity from the view's
 * context.
 */
package app.core.module.user.presenter;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity;

import app.client.core.user.api.MessageApi;
import app.core.module.user.view.contract.MessageDetailView;

public class MessageDetailPresenter implements BasePresenter<MessageDetailView> {
    MessageDetailView view;
    MessageApi api = new MessageApi();

    public void loadUserInfo(String id) {
        // There is no onError override here, so failures get only BaseSubscriber's default
        // handling and no view method is called.
        api.getMessageDetail(id).subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                String url = jsonObject.get("avatar").getAsString();
                String email = jsonObject.get("email").getAsString();
                String accountName = jsonObject.get("account_name").getAsString();
                // All four members must be present, and gender must be numeric, or Gson throws
                // before showUserInfo runs.
                int gender = jsonObject.get("gender").getAsInt();

                view.showUserInfo(url, email, accountName, gender);
            }
        });
    }


    @Override
    public void attachView(MessageDetailView messageDetailView) {
        this.view = messageDetailView;
    }

    public void updateStatus(String id, int status) {
        api.updateStatus(id, status).subscribe(new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                view.finish();

                Intent intent = NewSystemMessageActivity.Companion.createIntent(view.getContext());
                view.getContext().startActivity(intent);
            }
        });
    }
}
