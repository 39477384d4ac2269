/*
 * Wraps the list of third-party account bindings that Gson reads from the third_accounts key and
 * makes it Parcelable. Each element is parcelled by ThirdAccountsBean itself.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ThirdAccountListModel implements Parcelable {

    @SerializedName("third_accounts")
    private List<ThirdAccountsBean> thirdAccounts;

    public ThirdAccountListModel() {
    }

    /**
     * Returns the same list object as getAccountList.
     */
    public List<ThirdAccountsBean> getThirdAccounts() {
        return thirdAccounts;
    }

    /** The account's bound third accounts, as the list screen reads them. */
    public List<ThirdAccountsBean> getAccountList() {
        return thirdAccounts;
    }

    public void setThirdAccounts(List<ThirdAccountsBean> thirdAccounts) {
        this.thirdAccounts = thirdAccounts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.thirdAccounts);
    }

    protected ThirdAccountListModel(Parcel in) {
        // A fresh ArrayList is created before reading, so an unparcelled instance always has a
        // list. The default constructor, or JSON without the key, leaves the field null.
        // ThirdAccountsBean's class loader lets readList rebuild the elements.
        this.thirdAccounts = new ArrayList<ThirdAccountsBean>();
        in.readList(this.thirdAccounts, ThirdAccountsBean.class.getClassLoader());
    }

    public static final Creator<ThirdAccountListModel> CREATOR = new Creator<ThirdAccountListModel>() {
        @Override
        public ThirdAccountListModel createFromParcel(Parcel source) {
            return new ThirdAccountListModel(source);
        }

        @Override
        public ThirdAccountListModel[] newArray(int size) {
            return new ThirdAccountListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
