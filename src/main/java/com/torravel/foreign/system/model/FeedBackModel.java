/*
 * Holds one feedback message or reply, with helpers that turn its raw fields into display values:
 * image URLs built from a base URL plus file names, a localized time from a seconds timestamp, and
 * the sender's avatar. It is Parcelable, writing and reading its seven fields in one fixed order.
 */
package com.torravel.foreign.system.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.health.clubcircle.apiresult.ImageData;
import com.dravanex.runcobo.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.app.base.common.utils.date.DateUtils;

public class FeedBackModel implements Parcelable {
    public long senderId; //发信者id
    public long replyId; //回复id
    public String content;
    public String contact; //联系方式
    public String createTime;

    public String imageBaseUrl;

    public String[] imageNames;

    public List<ImageData> getImageList() {
        List<ImageData> imgs = new ArrayList<>();
        if (imageNames != null && imageNames.length > 0) {
            for (String name : imageNames) {
                // Each URL is imageBaseUrl followed directly by the name, and the same URL is used
                // for both ImageData arguments. A null or empty imageNames yields an empty list.
                imgs.add(new ImageData(imageBaseUrl + name, imageBaseUrl + name));
            }
        }
        return imgs;
    }

    public String getCreateTimeText(Context context) {
        if (createTime == null) return "";
        // createTime holds seconds as a decimal string, so "60" becomes 60000 ms. A non-numeric
        // value makes parseLong throw NumberFormatException.
        Date date = new Date(Long.parseLong(this.createTime) * 1000);
        return DateUtils.formatDateTimeLocalized(date, 1, 2);
    }

    public void showSenderAvatar(ImageView imageView) {
        // A nonzero senderId is treated as the current user, whose avatar is shown. Otherwise the
        // URL passed is null, together with the launcher icon resource.
        String url = senderId != 0 ? UserManager.INSTANCE.getCurrentUser().avatar : null;
        ImageUtils.displayImage(url, imageView, R.mipmap.ic_launcher);
    }

    public boolean isServiceReply() {
        // A service reply has no sender (id 0) and a positive replyId.
        return senderId == 0 && replyId > 0;
    }

    public FeedBackModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.senderId);
        dest.writeLong(this.replyId);
        dest.writeString(this.content);
        dest.writeString(this.contact);
        dest.writeString(this.createTime);
        dest.writeString(this.imageBaseUrl);
        dest.writeStringArray(this.imageNames);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misaligns every later field.
     */
    protected FeedBackModel(Parcel in) {
        this.senderId = in.readLong();
        this.replyId = in.readLong();
        this.content = in.readString();
        this.contact = in.readString();
        this.createTime = in.readString();
        this.imageBaseUrl = in.readString();
        this.imageNames = in.createStringArray();
    }

    public static final Creator<FeedBackModel> CREATOR = new Creator<FeedBackModel>() {
        @Override
        public FeedBackModel createFromParcel(Parcel source) {
            return new FeedBackModel(source);
        }

        @Override
        public FeedBackModel[] newArray(int size) {
            return new FeedBackModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
