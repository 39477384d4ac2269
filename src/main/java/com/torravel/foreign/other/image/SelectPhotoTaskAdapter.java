package com.torravel.foreign.other.image;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo selection: how many photos may be picked and how, and what happens with the picked
 * files (onFinish, with their paths in filenames).
 */
public abstract class SelectPhotoTaskAdapter {

    /** Picks from the photo album. */
    public static final int MODE_ALBUM = 1;

    protected final Activity activity;
    protected List<String> filenames = new ArrayList<>();
    int maxCount = 1;
    boolean needCompress = true;
    boolean multiMode;
    int mode = MODE_ALBUM;

    protected SelectPhotoTaskAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Whether the picked photos are made smaller before they are handed on. */
    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The picked photos are in filenames. */
    public abstract void onFinish();

    /** A selection for a screen of the app. */
    public abstract static class CommonSelectPhotoTaskAdapter extends SelectPhotoTaskAdapter {
        public CommonSelectPhotoTaskAdapter(Activity activity) {
            super(activity);
        }
    }
}
