/*
 * Plays raw-resource audio clips through a single MediaPlayer, tracking a mute flag and the last
 * requested resource id. play returns at once when muted, and skips when the same clip is already
 * playing. For a different clip it waits up to about one second for the current one to end, then
 * loads the resource through an AssetFileDescriptor, prepares, starts it and returns its duration.
 * The descriptor field is shared by play, the completion listener and destroy, and each of them
 * closes it. Failures are recorded through RecordService and yield 0.
 */
package com.alibaba.security.biometrics.face.auth.service.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.model.RecordService;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 语音播放的实现
 */

public class MediaService implements IMediaService {
    protected MediaPlayer mMediaPlayer;
    protected AssetFileDescriptor mlocalAssetFileDescriptor;
    protected boolean isMute = false;
    /**
     * Compared only while the player is playing, and it is updated before loading, so a failed
     * load still counts as the last id.
     */
    protected int lastMediaResourceID;
    protected ArrayList<Integer> playList = new ArrayList<Integer>();
    protected Context mContext;

    public MediaService(Context context) {
        this.mContext = context;
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * Detaches the listener so a pending completion callback is not delivered, then releases the
     * player and leaves it null. Calling it again does nothing. Below API 19, play never recreates
     * the player, so every later play returns 0.
     */
    public void destroy() {
        if (mlocalAssetFileDescriptor != null) {
            try {
                mlocalAssetFileDescriptor.close();
            } catch (IOException ex) {
                LogUtil.e(ex.toString());
            }
            mlocalAssetFileDescriptor = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * reset always returns the player to idle, so the next play must set a data source again,
     * which play does. The open descriptor is left for play or destroy to close.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
        }
    }

    @Override
    public int play(int resid) {
        return play(resid, null);
    }

    /**
     * Returns the clip length in milliseconds, or 0 when muted, when skipped, or on any failure.
     * The callback runs at once when muted, else when the clip finishes playing.
     */
    public int play(final int resid, final MediaCallBack mediaCallBack) {
        LogUtil.d("play:resid=" + resid);
        int t = 0;
        try {
            if (isMute) {
                LogUtil.d("isMuted");
                if (mediaCallBack != null) {
                    mediaCallBack.onComplete();
                }
            } else {
                // Skipping a repeat happens only while a clip is still playing; the same id is
                // played again once the earlier clip has ended.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    LogUtil.d("isPlaying");
                    if (lastMediaResourceID == resid) {
                        LogUtil.d("same as last");
                        return t;
                    }
                    // Polls up to 10 times, 100 ms apart, blocking the calling thread. For
                    // example, a clip that ends 350 ms from now is seen as stopped on the fifth
                    // check, after four sleeps.
                    for (int i = 0; i < 10; i++) {
                        if (!mMediaPlayer.isPlaying()) {
                            break;
                        }
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                        }
                    }
                    if (mMediaPlayer.isPlaying()) {
                        LogUtil.d("still isPlaying after 1 seconds");
                        return t;
                    }
                }
                this.lastMediaResourceID = resid;
                // On API 19 and above, destroy also closes the current descriptor before a fresh
                // player is created. MediaPlayer.create returns null on failure; in that case
                // nothing plays and 0 is returned.
                if (Build.VERSION.SDK_INT >= 19) {
                    destroy();
                    mMediaPlayer = MediaPlayer.create(mContext, resid);
                }
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                    // reset moves the player to idle so setDataSource is allowed, including for a
                    // player that MediaPlayer.create has already prepared.
                    mMediaPlayer.reset();
                    try {
                        if (mlocalAssetFileDescriptor != null) {
                            mlocalAssetFileDescriptor.close();
                        }
                        // The previous descriptor is closed first, so only one stays open. This
                        // one is held until completion, the next play or destroy.
                        mlocalAssetFileDescriptor = mContext.getResources().openRawResourceFd(resid);
                        mMediaPlayer.setDataSource(mlocalAssetFileDescriptor.getFileDescriptor(), mlocalAssetFileDescriptor.getStartOffset(),
                                mlocalAssetFileDescriptor.getLength());
                        // On completion the descriptor is closed before the caller's callback
                        // runs. If play fails before completion, this callback never fires.
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                try {
                                    if (mlocalAssetFileDescriptor != null) {
                                        mlocalAssetFileDescriptor.close();
                                        mlocalAssetFileDescriptor = null;
                                    }
                                } catch (IOException ex) {
                                    LogUtil.e(ex.toString());
                                }
                                if (mediaCallBack != null) {
                                    mediaCallBack.onComplete();
                                }
                            }
                        });
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                        // The duration in milliseconds, read after start; getDuration can return
                        // -1 when the length is unknown.
                        t = mMediaPlayer.getDuration();
                        LogUtil.i("media time t:" + t);
                    } catch (Throwable playError) {
                        Bundle p = new Bundle();
                        p.putString("msg", "MeidaService.play");
                        p.putString("stack", RecordService.getStack(playError) + ("rid=" + resid));
                        RecordService.i().record("10099", p);
                        LogUtil.e("faild to play " + playError.toString());
                    }
                }
            }
            return t;
        } catch (Throwable error) {
            Bundle p = new Bundle();
            p.putString("msg", "MeidaService.play");
            p.putString("stack", RecordService.getStack(error) + " resid=" + resid);
            RecordService.i().record("10099", p);
            LogUtil.e("faild to play:resid=" + resid);
            return 0;
        }
    }


    /**
     * 设置静音状态
     *
     * @param state 静音状态
     */
    @Override
    public void setMute(boolean state) {
        // Muting stops the current clip; unmuting does not resume it.
        this.isMute = state;
        if (isMute) {
            stop();
        }
    }


    /**
     * 获取静音状态
     *
     * @return 静音状态
     */
    @Override
    public boolean isMute() {
        return this.isMute;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }


}
