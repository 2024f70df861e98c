/*
 * Plays one looping audio URL at a time through a single MediaPlayer on the music stream. play()
 * resets and prepares the player for a new URL, and the prepared listener starts playback and sets
 * the prepared flag that pause(), resume() and stop() check before touching the player. The
 * completion and error listeners clear that flag and the current URL, so the next play() prepares
 * again. After release(), a preparation that finishes later releases the player instead of
 * starting it.
 */
package com.pelbelia.video.helper;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * 音频播放工具类
 */
public class AudioPlayer {


    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // A preparation that completes after release() must not start sound, so it releases
            // again instead.
            if (released) {
                release();
            } else {
                mediaPlayer.start();
                prepared = true;
            }
        }
    };
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            prepared = false;
            currentUrl = null;
        }
    };
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            prepared = false;
            currentUrl = null;
            // Returning false lets MediaPlayer go on to call the completion listener as well.
            return false;
        }
    };
    private MediaPlayer mediaPlayer;
    private String currentUrl;
    private boolean prepared;
    private boolean released;
    /**
     * Set by pause() and cleared by resume() even when nothing was playing, so resume() only calls
     * start() after a matching pause().
     */
    private boolean paused;

    public AudioPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    public void resume() {
        if (prepared && !released && paused) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        paused = false;
    }

    public void stop() {
        if (prepared && !released) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            currentUrl = null;
        }
        prepared = false;
    }

    public void pause() {
        if (prepared && !released) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
        paused = true;
    }

    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // With no prepared source any URL is loaded; once prepared, the same URL is ignored and a
        // different one replaces the current source.
        if (!prepared) {
            currentUrl = url;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!url.equals(currentUrl)) {
            currentUrl = url;
            // Cleared before the switch so pause, resume and stop leave the player alone until the
            // new source reports prepared.
            prepared = false;
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        if (prepared) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        prepared = false;
        currentUrl = null;
        released = true;
    }
}
