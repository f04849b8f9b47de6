package com.eldero.android.platform.thirdgit.audioRecoder;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays a recording for listening back, showing the position (00:00) in the given view every
 * half second; tells its MyPlayerCallback when the file is ready and when it has ended.
 */
public class Player {

	private final TextView position;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer media;
	private MyPlayerCallback callback;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (media != null && media.isPlaying()) {
				position.setText(AudioTimeUtils.convertMilliSecondToMinute2(media.getCurrentPosition()));
				handler.postDelayed(this, 500);
			}
		}
	};

	public Player(TextView position) {
		this.position = position;
	}

	public void setMyPlayerCallback(MyPlayerCallback callback) {
		this.callback = callback;
	}

	/** Plays the file at path from its start. */
	public void playUrl(String path) {
		stop();
		media = new MediaPlayer();
		try {
			media.setDataSource(path);
			media.setOnPreparedListener(mp -> {
				if (callback != null) {
					callback.onPrepared();
				}
				play();
			});
			media.setOnCompletionListener(mp -> {
				handler.removeCallbacks(tick);
				if (callback != null) {
					callback.onCompletion();
				}
			});
			media.prepareAsync();
		} catch (IOException e) {
			media.release();
			media = null;
		}
	}

	public void play() {
		if (media != null) {
			media.start();
			handler.post(tick);
		}
	}

	public void pause() {
		if (media != null && media.isPlaying()) {
			media.pause();
		}
		handler.removeCallbacks(tick);
	}

	public void stop() {
		handler.removeCallbacks(tick);
		if (media != null) {
			media.release();
			media = null;
		}
	}
}
