/*
 * Describes one third-party account binding as received from JSON: the provider name, a creation
 * value and a status, mapped by Gson through their serialized names. A transient state field
 * carries the list row's display state alongside them, and only the three JSON fields travel
 * through a Parcel.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

//第三方账户绑定管理
public class ThirdAccountsBean implements Parcelable {

        /**
         * third_party :
         * created_at : 0
         * status : 0
         */

        @SerializedName("third_party")
        private String thirdParty;
        /**
         * createdAt is an int read from the created_at key.
         */
        @SerializedName("created_at")
        private int createdAt;
        /**
         * status has no annotation, so Gson maps it from a key named status.
         */
        private int status;

        /** The list row's state: 1 bound, 0 not bound, -1 no account signed in; not sent or parcelled. */
        private transient int state;

        public int getState() {
                return state;
        }

        public void setState(int state) {
                this.state = state;
        }

        public ThirdAccountsBean() {
        }

        public int getCreatedAt() {
            return createdAt;
        }

        public int getStatus() {
            return status;
        }

        public void setCreatedAt(int createdAt) {
            this.createdAt = createdAt;
        }

        public String getThirdParty() {
            return thirdParty;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThirdParty(String thirdParty) {
            this.thirdParty = thirdParty;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.thirdParty);
            dest.writeInt(this.createdAt);
            dest.writeInt(this.status);
        }

        /**
         * Reads the three fields in writeToParcel's order. state is not read, so an unparcelled
         * bean has state 0, which the field's comment gives as not bound, until setState is called
         * again.
         */
        protected ThirdAccountsBean(Parcel in) {
            this.thirdParty = in.readString();
            this.createdAt = in.readInt();
            this.status = in.readInt();
        }

        public static final Creator<ThirdAccountsBean> CREATOR = new Creator<ThirdAccountsBean>() {
            @Override
            public ThirdAccountsBean createFromParcel(Parcel source) {
                return new ThirdAccountsBean(source);
            }

            @Override
            public ThirdAccountsBean[] newArray(int size) {
                return new ThirdAccountsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
