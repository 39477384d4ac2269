package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message to show on the band (command 2006). WristCommander hands it to the band's command service as a
 * Parcelable extra; it carries the message type (1 SMS), its title and its text.
 */
public class WristMsg implements Parcelable {

    private int type;
    private String title;
    private String content;

    public WristMsg() {
    }

    protected WristMsg(Parcel in) {
        type = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<WristMsg> CREATOR = new Creator<WristMsg>() {
        @Override
        public WristMsg createFromParcel(Parcel in) {
            return new WristMsg(in);
        }

        @Override
        public WristMsg[] newArray(int size) {
            return new WristMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(content);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
