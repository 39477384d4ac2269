/*
 * Use case that exposes message operations as Observables. Each method makes one MessageService
 * call and returns it through the inherited wrap. Ids travel as strings: getMessage sends one id
 * and markRead sends a comma-joined list, both through handleMessageIds.
 */
package app.client.core.user.api;

import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.MessageModel;

import java.util.List;

import app.client.core.net.message.service.MessageService;

import app.module.lib.common.core.usecase.BaseUseCase;
import io.reactivex.Observable;

public class MessageApi extends BaseUseCase {
    /**
     * Each MessageApi instance builds its own service instead of sharing one.
     */
    MessageService api=new MessageService();

    public Observable getMessage(Long messageId){
        // Calling toString on the boxed id means a null messageId throws NullPointerException
        // before any request is made.
        return wrap(api.handleMessageIds(messageId.toString()));
    }

    public Observable getMessagesByIds(String ids){
        return wrap(api.getMessagesByIds(ids));
    }

    public Observable deleteMessagesByIds(String ids){
        return wrap(api.deleteMessagesByIds(ids));
    }

    public Observable<JsonObject> getMessagesAfter(Long lastId){
        return wrap(api.getMessagesAfter(lastId));
    }


    public  Observable<JsonObject> getMessageDetail(String id){
        return wrap(api.getMessageDetail(id));
    }


    public Observable updateStatus(String id, int status){
        return wrap(api.updateStatus(id,status));
    }


    public Observable<JsonObject> getMessageList(long lastId, int limit){
        return wrap(api.getMessageList(lastId,limit));
    }


    public Observable getUnreadCount(){
        return wrap(api.getUnreadCount());
    }

    // Joins the message ids with commas; a null or empty list sends an empty string
    public Observable markRead(List<MessageModel> messageModels){
        StringBuilder builder=new StringBuilder("");

        if (messageModels!=null&&messageModels.size()!=0){
            for (int i=0;i<messageModels.size();i++){

                builder.append(messageModels.get(i).messageId);

                // A comma follows every id except the last, so ids 3, 5 and 8 give "3,5,8" with no
                // trailing comma.
                if (i<messageModels.size()-1){
                    builder.append(",");
                }

            }
        }

        return wrap(api.handleMessageIds(builder.toString()));
    }



}
