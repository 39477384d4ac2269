package com.torravel.foreign.main.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.library.base.domain.util.sp.SpHelper;

/**
 * The newest app release the server reports: its message, content, download address and revision,
 * and whether the message and the update prompt are to be shown. It travels to the upgrade screen
 * as a Parcelable.
 */
public class VersionData implements Parcelable {
    public String message;
    /** What the release brings, shown on the upgrade screen. */
    public String content;
    public String downloadUrl;
    public boolean messageFlag;
    public boolean showFlag;
    public String appRevision;
    /** The release must be installed: the prompt offers no way past it. */
    public boolean forceUpdate;

    public VersionData() {
    }

    protected VersionData(Parcel in) {
        message = in.readString();
        content = in.readString();
        downloadUrl = in.readString();
        messageFlag = in.readByte() != 0;
        showFlag = in.readByte() != 0;
        appRevision = in.readString();
        forceUpdate = in.readByte() != 0;
    }

    /** Whether this release was offered already: each revision is its own global preference key. */
    public boolean isSkipped() {
        return appRevision != null && SpHelper.getBoolean(appRevision, false);
    }

    /** The user passes this release by: it is not offered again (unless forced). */
    public void skip(Context context) {
        SpHelper.put(appRevision, Boolean.TRUE, 0L, 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(content);
        dest.writeString(downloadUrl);
        dest.writeByte((byte) (messageFlag ? 1 : 0));
        dest.writeByte((byte) (showFlag ? 1 : 0));
        dest.writeString(appRevision);
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VersionData> CREATOR = new Creator<VersionData>() {
        @Override
        public VersionData createFromParcel(Parcel in) {
            return new VersionData(in);
        }

        @Override
        public VersionData[] newArray(int size) {
            return new VersionData[size];
        }
    };
}
