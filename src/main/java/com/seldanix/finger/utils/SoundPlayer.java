/*
 * Plays one audio file at a time through a single MediaPlayer held in a static field, so every
 * SoundPlayer instance and the static pause, isPlaying, reset and release helpers all act on the
 * same player. playSound creates the player or resets it, installs error and completion callbacks
 * tied to the calling instance, then prepares synchronously and starts. pause and reset cooperate
 * through the isPause flag, and release drops the player so the next playSound builds a new one.
 */
package com.seldanix.finger.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class SoundPlayer {

    /**
     * Shared by all instances; null until the first playSound and null again after release.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * Set only by pause and cleared only by reset, so reset restarts only a player that pause
     * stopped.
     */
    private static boolean isPause = false;

    /**
     * 播放音乐
     */
    public void playSound(String filePath) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // A reused player must go back to the idle state before setDataSource may be called on
            // it again.
            mMediaPlayer.reset();
        }
        // Replaced on every call, so errors reach the listener of whichever instance called
        // playSound last.
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mMediaPlayer.reset();
                notifyPlayError();
                return false;
            }
        });

        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置多媒体流类型
            mMediaPlayer.setDataSource(filePath);
            // prepare blocks until the source is ready; if it throws, start is skipped and the
            // matching catch reports the error.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mp -> {
                if (mOnPlayerListener != null) {
                    mOnPlayerListener.onPlayComplete();
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            notifyPlayError();
        } catch (SecurityException e) {
            e.printStackTrace();
            notifyPlayError();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            notifyPlayError();
        } catch (IOException e) {
            e.printStackTrace();
            notifyPlayError();
        }
    }

    private void notifyPlayError() {
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onPlayError();
        }
    }

    public interface OnPlayerListener {
        void onPlayComplete();

        void onPlayError();
    }

    /**
     * Read at the moment a callback fires, so it may be set before or after playSound.
     */
    private OnPlayerListener mOnPlayerListener;

    public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
        mOnPlayerListener = onPlayerListener;
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 判断是否正在播放
     */
    public static boolean isPlaying() {
        boolean isPlaying = false;
        if (mMediaPlayer != null) {
            isPlaying = mMediaPlayer.isPlaying();
        }
        return isPlaying;
    }

    /**
     * 继续播放
     */
    public static void reset() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * 释放播放器
     */
    public static void release() {
        // Nulling the field makes the next playSound create a fresh player instead of touching a
        // released one.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
