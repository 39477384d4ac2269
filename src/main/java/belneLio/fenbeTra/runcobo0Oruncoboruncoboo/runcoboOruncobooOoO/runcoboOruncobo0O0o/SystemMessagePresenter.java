/*
 * Pages system messages from MessageApi for a SystemMessageView and for an IPaging caller. refresh
 * asks for messages after id 0 and loadMore asks for messages after the stored lastId. Both parse
 * the JSON reply into MessageModel lists, update lastId, hasMore and the messages field, then
 * report to the view and the DataCallback. refresh also saves the first returned message id to
 * preferences when it exceeds the saved one. deleteMessage and markAsRead reset lastId to 0, and
 * every delete or mark-read call shows the empty state on success. attachView must come first,
 * because each request builds its subscriber from view.getContext().
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;
import app.library.base.domain.network.state.NetworkState;
import com.torravel.foreign.user.model.MessageModel;
import com.dravanex.runcobo.R;

import java.util.ArrayList;
import java.util.List;

import com.torravel.foreign.user.model.UserSession;
import app.library.base.domain.util.sp.SpHelper;
import app.client.core.user.api.MessageApi;
import app.core.main.message.view.contract.SystemMessageView;
import app.core.feature.util.rx.subscription.wrapper.SubscriptionWrapper;
import common.support.core.widget.toast.ToastUtils;
import app.core.paging.callback.Cancelable;
import app.core.paging.callback.DataCallback;
import app.core.paging.callback.IPaging;

public class SystemMessagePresenter implements BasePresenter<SystemMessageView>,IPaging<List<MessageModel>> {
    SystemMessageView view;
    MessageApi api=new MessageApi();
    /**
     * Starts true so the first page is requested; it turns false on an empty page or when the
     * login guard stops paging.
     */
    boolean hasMore=true;
    /**
     * Paging cursor: each reply's last_id becomes the starting point of the next loadMore.
     */
    Long lastId =0l;
    List<MessageModel> messages =new ArrayList<>();

    @Override
    public void attachView(SystemMessageView iSystemMessageView) {
        this.view = iSystemMessageView;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }


    @Override
    public Cancelable loadMore(final DataCallback<List<MessageModel>> callback) throws Exception {
        // When the network reports available and no user is logged in, paging stops and null is
        // returned instead of a Cancelable, so callers must handle null.
        if(new NetworkState().isAvailable()&&!UserSession.isLoggedIn()){
            hasMore=false;
            return null;
        }

        BaseSubscriber<JsonObject> observer = new BaseSubscriber<JsonObject>(view.getContext()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error reaches the paging callback wrapped in a RuntimeException, after the
                // base subscriber's own handling.
                callback.onError(new RuntimeException(e));
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                lastId = jsonObject.get("last_id").getAsLong();
                List<MessageModel> messages = parseMessages(jsonObject.get("messages_ary").getAsJsonArray());
                if (messages.size() == 0)
                    hasMore = false;
                SystemMessagePresenter.this.messages =messages;
                // An empty page sets hasMore to false, so the view is not updated, but the
                // callback still receives the empty list.
                if (hasMore) {
                    view.showMessages(messages);
                }
                callback.onSuccess(messages);
            }
        };
        // The subscription is wrapped so the paging caller can cancel the request.
        return new SubscriptionWrapper(api.getMessagesAfter(lastId)
                .subscribe(observer::onNext, observer::onError, observer::onComplete));
    }


    @Override
    public Cancelable refresh(final DataCallback<List<MessageModel>> callback) throws Exception {
        if(new NetworkState().isAvailable()&&!UserSession.isLoggedIn()){
            hasMore=false;
            return null;
        }

        BaseSubscriber<JsonObject> observer = new BaseSubscriber<JsonObject>(view.getContext()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onError(new RuntimeException(e));
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                lastId = jsonObject.get("last_id").getAsLong();
                // The saved id defaults to 0 when nothing has been stored yet.
                long systemLastId = SpHelper.getLong("key_system_last_id",0l,0l);
                List<MessageModel> messages = parseMessages(jsonObject.get("messages_ary").getAsJsonArray());
                if (messages.size() == 0){
                    hasMore = false;
                    // On an empty reply the id is saved only if none is stored yet. Example: saved
                    // 0 and last_id 42 stores 42; saved 42 leaves it at 42.
                    if(systemLastId ==0l)
                    SpHelper.put("key_system_last_id",lastId,0l,0);
                }
                //判断新消息id是否大于上次已读消息id
                if(messages.size()>0){
                    // Any non-empty reply turns paging back on, even after an earlier empty page.
                    hasMore = true;

                    JsonArray messages_ary = jsonObject.get("messages_ary").getAsJsonArray();
                    JsonObject asJsonObject = messages_ary.get(0).getAsJsonObject();
                    long id = asJsonObject.get("id").getAsLong();
                    // Only the first element of messages_ary is compared, so its order matters.
                    // Example: saved 42 and first id 57 stores 57; a first id of 30 leaves 42.
                    if(id>systemLastId){
                        SpHelper.put("key_system_last_id",id,0l,0);
                    }
                }
                SystemMessagePresenter.this.messages =messages;
                // Unlike loadMore, the view is updated even when the list is empty.
                view.showMessages(messages);
                callback.onSuccess(messages);
            }
        };
        // refresh always starts from id 0, whatever lastId holds.
        return new SubscriptionWrapper(api.getMessagesAfter(0l)
                .subscribe(observer::onNext, observer::onError, observer::onComplete));
    }


    public void deleteMessage(long messageId ){
        api.deleteMessagesByIds(String.valueOf(messageId)).subscribe(new BaseSubscriber(view.getContext()) {
            @Override
            public void onNext(Object o) {
                // Resets the cursor so the next loadMore starts from the beginning.
                lastId =0l;
                view.showEmptyMessages();
            }
        });
    }

    public void deleteMessages(List<MessageModel> messageModels){
        // Joins the ids with commas. Example: ids 5, 8 and 13 give "5,8,13". A null or empty list
        // sends an empty string.
        StringBuilder sb=new StringBuilder("");
        if(messageModels==null||messageModels.size()==0){
        }else{
            for(int i=0;i<messageModels.size();i++){
                sb.append(messageModels.get(i).messageId);
                if(i<messageModels.size()-1){
                    sb.append(",");
                }
            }
        }

        api.deleteMessagesByIds(sb.toString()).subscribe(new BaseSubscriber(view.getContext()) {
            @Override
            public void onNext(Object o) {
                ToastUtils.show(view.getContext(),view.getContext().getResources().getText(R.string.messageCenter_deletedAllMessage).toString());
                view.showEmptyMessages();
            }
        });
    }



    /**
     * Builds one MessageModel per array element. Each element must have every field read here,
     * because Gson's get returns null for a missing key and the getAs call would then throw.
     */
    public List<MessageModel> parseMessages(JsonArray jsonElements){
        List<MessageModel> messages =new ArrayList<>();
        for(int i=0;i<jsonElements.size();i++){
            JsonObject asJsonObject = jsonElements.get(i).getAsJsonObject();
            MessageModel messageModel =new MessageModel();
            messageModel.messageId=asJsonObject.get("id").getAsLong();
            messageModel.host=asJsonObject.get("host_name").getAsString();
            messageModel.path=asJsonObject.get("path_name").getAsString();
            messageModel.messageType=asJsonObject.get("view_flag").getAsInt();
            messageModel.readFlag=asJsonObject.get("operate_flag").getAsInt();
            messageModel.status=asJsonObject.get("operate_status").getAsInt();
            messageModel.createTime=asJsonObject.get("relation_id").getAsLong();
            messageModel.content=asJsonObject.get("content").getAsString();
            messageModel.time=asJsonObject.get("created_at").getAsString();
            messages.add(messageModel);
        }
        return messages;
    }

    public void markAsRead(final List<MessageModel> messageList) {
        api.markRead(messageList).subscribe(new BaseSubscriber(view.getContext()) {
            @Override
            public void onNext(Object o) {
                // A null list is the only case that shows the all-read toast; in every case the
                // cursor is reset and the empty state is shown.
                if(messageList==null){
                    ToastUtils.show(view.getContext(),view.getContext().getResources().getText(R.string.messageCenter_allReal).toString());
                }
                lastId =0l;
                view.showEmptyMessages();
            }
        });
    }
}
