/*
 * Plays one voice clip at a time through a single static MediaPlayer. play releases the previous
 * player before it creates and prepares a new one. release clears the field before freeing the
 * player.
 */
package com.seldanix.finger.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放：同一时间只播放一条，新的 play 会先释放上一条
 */
public class MediaPlayerHelper {

    private static MediaPlayer mMediaPlayer;

    /**
     * 异步准备后播放 path（本地路径或网址）。播放结束或出错都回调 listener（出错时由
     * MediaPlayer 在错误回调返回 false 后转到完成回调）。
     */
    public static void play(String path, MediaPlayer.OnCompletionListener listener) {
        release();
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(listener);
        player.setOnErrorListener((mp, what, extra) -> false);
        player.setOnPreparedListener(mp -> {
            // The identity check skips a player that was replaced or released while still
            // preparing, so an old clip cannot start after a new one.
            if (mp == mMediaPlayer) {
                mp.start();
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad path or source fails here, before any player callback runs, so the listener is
            // called directly to let the caller reset its state.
            if (listener != null) {
                listener.onCompletion(player);
            }
        }
    }

    /**
     * 判断是否正在播放
     */
    public static boolean isPlaying() {
        try {
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 停止并释放播放器
     */
    public static void release() {
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.release();
        }
    }
}
