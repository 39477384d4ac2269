package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the app's short voice prompts (raw sound resources), one at a time: a new prompt stops
 * the one still playing, and a prompt of resource id 0 only stops it.
 */
public class SoundPlayer {

    private static final SoundPlayer INSTANCE = new SoundPlayer();

    private MediaPlayer player;
    private int playingResId;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Context context, int resId) {
        stop();
        if (resId == 0) {
            return;
        }
        player = MediaPlayer.create(context.getApplicationContext(), resId);
        if (player == null) {
            return;
        }
        playingResId = resId;
        player.setOnCompletionListener(mp -> stop());
        player.start();
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingResId = 0;
    }

    /** The sound playing now; 0 when none is. */
    public int getPlayingResId() {
        return playingResId;
    }
}
