/*
 * Represents one message-center entry, carries it through a Parcel and turns it into a link that
 * can be opened. getLink joins host, path and messageId into a URI. openMessage fires an
 * ACTION_VIEW intent for that URI with the content, time and id as extras, and shows a toast when
 * nothing can start it. isNotice and isFeedback classify the message by host, and isActive checks
 * status and readFlag.
 */
package com.torravel.foreign.user.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.runcobo.R;

import common.support.core.widget.toast.ToastUtils;
import com.app.base.common.utils.date.DateUtils;

public class MessageModel implements Parcelable {
    public long messageId;
    public String host;
    public String path;
    public int messageType;
    public int readFlag;
    public int status;
    public long createTime;
    public String content;
    public String time;
    
    /**
     * This field is set by its initializer in both constructors and is never written to the
     * Parcel, so an unparceled copy still compares host against "feedbacks".
     */
    public String feedbackType = "feedbacks";

    public MessageModel() {
    }
    
    public String getFormattedTime(Context context) {
        return DateUtils.formatDateTimeLocalized(
                DateUtils.parseDateTime(time, DateUtils.DATE_TIME_PATTERN), 1, 2
        );
    }

    public String getLink() {
        return "kitnew://" + host + "/" + path + "?msg_id=" + messageId;
    }

    public boolean isActive() {
        return (status == 0) && (readFlag == 1);
    }

    public boolean isNotice() {
        // The constant is compared first, so a null host gives false rather than throwing.
        return "notices".equals(host);
    }

    public boolean isFeedback() {
        return host.equals(feedbackType);
    }

    public boolean openMessage(Context context) {
        Uri uri = Uri.parse(getLink());
        try {
            Intent act = new Intent(Intent.ACTION_VIEW, uri);
            act.putExtra("message_content", content);
            act.putExtra("message_time", time);
            act.putExtra("message_id", messageId);
            context.startActivity(act);
            return true;
        } catch (Exception e) {
            ToastUtils.show(context, context.getResources().getString(R.string.messageCenter_no_hand));
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.messageId);
        dest.writeString(this.host);
        dest.writeString(this.path);
        dest.writeInt(this.messageType);
        dest.writeInt(this.readFlag);
        dest.writeInt(this.status);
        dest.writeLong(this.createTime);
        dest.writeString(this.content);
        dest.writeString(this.time);
    }

    protected MessageModel(Parcel in) {
        this.messageId = in.readLong();
        this.host = in.readString();
        this.path = in.readString();
        this.messageType = in.readInt();
        this.readFlag = in.readInt();
        this.status = in.readInt();
        this.createTime = in.readLong();
        this.content = in.readString();
        this.time = in.readString();
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
