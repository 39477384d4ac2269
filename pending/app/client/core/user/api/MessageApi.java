package app.client.core.user.api;

import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.MessageModel;

import java.util.List;

import app.client.core.net.api.base.BaseApi;
import app.client.core.net.message.service.MessageService;

import fenbeTra.runcobo0Oruncoboruncoboo.OooO00o;

/**
 * Each method passes one MessageService call through request(). Only deleteMessages builds its own
 * argument.
 */
public class MessageApi extends BaseApi {
    MessageService api=new MessageService();

    public OooO00o getMessage(Long messageId){
        // A null messageId throws NullPointerException before any request is made.
        return request(api.handleMessageIds(messageId.toString()));
    }

    public OooO00o getMessagesByIds(String ids){
        return request(api.getMessagesByIds(ids));
    }

    public OooO00o deleteMessagesByIds(String ids){
        return request(api.deleteMessagesByIds(ids));
    }

    public OooO00o<JsonObject> getMessagesAfter(Long lastId){
        return request(api.getMessagesAfter(lastId));
    }


    public  OooO00o<JsonObject> getMessageDetail(String id){
        return request(api.getMessageDetail(id));
    }


    public OooO00o updateStatus(String id, int status){
        return request(api.updateStatus(id,status));
    }


    /**
     * Unlike getMessagesAfter, lastId is a primitive here, so it can never be null.
     */
    public OooO00o<JsonObject> getMessageList(long lastId, int limit){
        return request(api.getMessageList(lastId,limit));
    }


    public OooO00o getUnreadCount(){
        return request(api.getUnreadCount());
    }

    // Joins the message ids with commas; a null or empty list sends an empty string
    public OooO00o deleteMessages(List<MessageModel> messageModels){
        StringBuilder builder=new StringBuilder("");

        if (messageModels!=null&&messageModels.size()!=0){
            for (int i=0;i<messageModels.size();i++){

                // A null element in the list throws NullPointerException here.
                builder.append(messageModels.get(i).messageId);

                // No comma is added after the last id, so ids 3, 7 and 9 give "3,7,9".
                if (i<messageModels.size()-1){
                    builder.append(",");
                }

            }
        }

        return request(api.handleMessageIds(builder.toString()));
    }



}
