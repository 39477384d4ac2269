/*
 * Describes a voice setting (type, name, volume, pitch) as a Parcelable, plus helpers backed by
 * SpHelper preferences. One plays a guide sound depending on a stored switch; the other stores the
 * voice type under a key chosen per category.
 */
package com.torravel.foreign.system.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.torravel.foreign.system.view.widget.SoundPlayer;
import com.dravanex.runcobo.R;

import app.library.base.domain.util.sp.SpHelper;

public class VoiceDataModel implements Parcelable {

    public static final String VOICE_TYPE_KEY = "voice_type";

    public static final int TYPE_ADD = 1;
    public static final int TYPE_STEADY = 2;
    public static final int TYPE_REDUCE = 3;
    public static boolean voiceEnabled = true;


    //声音的类型
    public int voiceType;
    //语音名称
    public String voiceName;
    //音量
    public int volume;
    //音调
    public int pitch;

    public static void playVoiceGuide(Context context) {
        // The voice_switch preference defaults to true, so the guide sound plays when the switch
        // was never saved.
        boolean isMusicEnable = SpHelper.INSTANCE.getBoolean("voice_switch", true, 0L);
        if (isMusicEnable) {
            SoundPlayer.getInstance().play(context,
                    R.raw.bai_gan_jiao_ji);
        } else {
            // With the switch off, SoundPlayer is called with resource 0 instead of the guide
            // sound.
            SoundPlayer.getInstance().play(context, 0);
        }
    }

    public void saveVoiceType(int type) {
        String key = "voice_baby_name";
        // Any type other than the three constants falls back to the voice_baby_name key.
        switch (type) {
            case TYPE_ADD:
                key = "voice_add_name";
                break;
            case TYPE_STEADY:
                key = "voice_steady_name";
                break;
            case TYPE_REDUCE:
                key = "voice_reduce_name";
                break;
        }
        // The stored value is the voiceType field, not the type argument:
        // saveVoiceType(TYPE_STEADY) with voiceType 5 saves 5 under voice_steady_name.
        SpHelper.INSTANCE.saveInt(key, voiceType, 0L, 0);
    }

    public VoiceDataModel() {
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    private VoiceDataModel(Parcel in) {
        this.voiceType = in.readInt();
        this.voiceName = in.readString();
        this.volume = in.readInt();
        this.pitch = in.readInt();
    }

    public static final Parcelable.Creator<VoiceDataModel> CREATOR = new Parcelable.Creator<VoiceDataModel>() {
        @Override
        public VoiceDataModel createFromParcel(Parcel source) {
            return new VoiceDataModel(source);
        }

        @Override
        public VoiceDataModel[] newArray(int size) {
            return new VoiceDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.voiceType);
        dest.writeString(this.voiceName);
        dest.writeInt(this.volume);
        dest.writeInt(this.pitch);
    }
}
