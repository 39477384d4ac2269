/*
 * Describes a notification as received in JSON and passed between Android components. The
 * @SerializedName keys tell Gson which JSON field fills each member, for example notice_id into
 * notificationId and send_at into sendAt. The Parcel methods write and read the same five fields
 * in one fixed order, and toString lists every field.
 */
package com.torravel.foreign.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationModel implements Parcelable {
    /**
     * Gson matches JSON keys by these names rather than by the Java field names. A field can
     * therefore be renamed without changing what it reads, while changing a key changes which JSON
     * value fills it.
     */
    @SerializedName("notice_id")
    private long notificationId;
    @SerializedName("picture")
    private String picture;
    @SerializedName("title")
    private String title;
    @SerializedName("send_at")
    private long sendAt;
    @SerializedName("read_flag")
    private int readFlag;

    public NotificationModel() {
    }

    public long getNotificationId() {
        return notificationId;
    }

    public String getPicture() {
        return picture;
    }

    public long getSendAt() {
        return sendAt;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSendAt(long sendAt) {
        this.sendAt = sendAt;
    }

    @Override
    public String toString() {
        return "NotificationModel{" +
                "notificationId=" + notificationId +
                ", picture='" + picture + '\'' +
                ", title='" + title + '\'' +
                ", sendAt=" + sendAt +
                ", readFlag=" + readFlag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, picture, title, sendAt, readFlag, and the Parcel constructor reads
        // the same sequence. Reordering only one side shifts values into the wrong fields, since a
        // Parcel stores no field names.
        dest.writeLong(this.notificationId);
        dest.writeString(this.picture);
        dest.writeString(this.title);
        dest.writeLong(this.sendAt);
        dest.writeInt(this.readFlag);
    }

    protected NotificationModel(Parcel in) {
        this.notificationId = in.readLong();
        this.picture = in.readString();
        this.title = in.readString();
        this.sendAt = in.readLong();
        this.readFlag = in.readInt();
    }

    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
