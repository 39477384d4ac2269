/*
 * Holds a fixed snapshot of the user's profile, read from the health service session. fromProfile
 * asks the session for a Bundle keyed by the calling app's package name and reads each field under
 * the public KEY_ constants. It turns the image bytes into a Bitmap and builds the object through
 * the private constructor. The getters only return the stored values.
 */
package com.samsung.android.sdk.healthdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.RemoteException;

import com.samsung.android.sdk.internal.healthdata.ErrorMessages;

public class UserProfile {
    public static final String KEY_BIRTH_DATE = "birth_date";
    public static final String KEY_GENDER = "gender";
    /**
     * Int codes expected under KEY_GENDER.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    public static final int GENDER_UNKNOWN = 0;
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_WEIGHT = "weight";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_NAME = "name";
    public static final String KEY_USER_ID = "user_id";
    private final int gender;
    private final Bitmap image;
    private final float height;
    private final float weight;
    private final String userId;
    private final String name;
    private final String birthDate;

    public static UserProfile fromProfile(StoreConnection connection) {
        SessionHolder sessionHolder = StoreConnection.getSessionHolder(connection);
        try {
            Bundle profileBundle = sessionHolder.getProfileBundle(connection.getContext().getPackageName());
            // Only a null Bundle as a whole is an error; keys missing from it are not.
            if (profileBundle == null) {
                throw new IllegalStateException("profileBundle is null");
            }
            String birthDate = profileBundle.getString(KEY_BIRTH_DATE);
            // Missing numeric keys fall back to defaults: 0.0f for height and weight, and 0 for
            // gender, which equals GENDER_UNKNOWN. Missing string keys stay null.
            float height = profileBundle.getFloat(KEY_HEIGHT, 0.0f);
            float weight = profileBundle.getFloat(KEY_WEIGHT, 0.0f);
            String userId = profileBundle.getString(KEY_USER_ID);
            int gender = profileBundle.getInt(KEY_GENDER, 0);
            String name = profileBundle.getString(KEY_NAME);
            byte[] blob = profileBundle.getByteArray(KEY_IMAGE);
            Bitmap image;
            // No bytes gives a null image. decodeByteArray also returns null for bytes it cannot
            // decode, so getImage can return null in either case.
            if (blob == null) {
                image = null;
            } else {
                image = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            }
            return new UserProfile(birthDate, height, weight, userId, gender, name, image);
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    /**
     * Private, so instances are only built by fromProfile.
     */
    private UserProfile(String birthDate, float height, float weight, String userId, int gender, String name, Bitmap image) {
        this.birthDate = birthDate;
        this.height = height;
        this.weight = weight;
        this.userId = userId;
        this.gender = gender;
        this.name = name;
        this.image = image;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public int getGender() {
        return this.gender;
    }

    /**
     * May be null when the profile had no image or its bytes could not be decoded.
     */
    public Bitmap getImage() {
        return this.image;
    }

    /**
     * 0.0f here can mean the key was missing as well as a stored zero.
     */
    public float getHeight() {
        return this.height;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getName() {
        return this.name;
    }

    public float getWeight() {
        return this.weight;
    }
}
