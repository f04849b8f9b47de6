/*
 * A dialog pinned to the screen bottom that records audio to an MP3 through AudioRecorder2Mp3Util,
 * shows a running timer, then lets the user preview the result with Player and pass the MP3 path
 * to a RecorderCallback. The status field drives a state machine that handleRecord advances on
 * each tap of the record button. A Handler runnable ticks every 100 ms to update the timer and
 * stop at the time limit. initView picks one timestamp file name per creation, so the raw path,
 * the MP3 path and the preview all refer to the same name. Dismissing always stops playback and
 * also stops any recording in progress.
 */
package com.eldero.android.platform.thirdgit.audioRecoder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.utils.AudioRecorder2Mp3Util;
import com.eldero.platform.R;

// 根据时间戳来录音

public class AudioRecoderDialog extends AlertDialog implements
		View.OnClickListener {
	private TextView tvRecordTime;// 录音计时
	private View resetRecord, recordOver;
	private LinearLayout bottom_linear;
	private TextView recordContinue;
	private ImageView btnRecord;
	private TextView tipsTv;

	private static final int STATUS_PREPARE = 0;// 准备 、完成录音
	private static final int STATUS_RECORDING = 1;// 正在录音
	private static final int STATUS_PLAY_PREPARE = 2;// 准备播放
	private static final int STATUS_PLAY_PLAYING = 3;// 正在播放
	private static final int STATUS_PLAY_PAUSE = 4;// 暂停播放

	private int status = STATUS_PREPARE;
	private Handler handler = new Handler();
	private Runnable runnable;

	/**
	 * Static, so the count is shared by every dialog instance; it is reset to 0 when recording
	 * starts and stops.
	 */
	private static int voiceLength;// 录音时长
	/**
	 * 180000 ms is three minutes.
	 */
	private static final int MAX_LENGTH = 180000;// 最大录音时长180秒，单位:毫秒

	private Player player;
	private TextView tvPosition, tvLength;
	private LinearLayout layoutListen;

	private String audioRecordFileName; // 录音文件名
	private RecorderCallback callback;
	private Context context;
	/**
	 * Stays false until the first recording starts, so only second and later starts call
	 * cleanFile(3).
	 */
	private boolean canClean = false;

	AudioRecorder2Mp3Util util = null;

	public AudioRecoderDialog(Context context, RecorderCallback recorderCallback) {
		super(context);
		this.context = context;
		this.callback = recorderCallback;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_layout);

		// Anchors the window at the bottom and stretches it to the full display width.
		Window m = getWindow();
		m.setGravity(Gravity.BOTTOM);
		m.setWindowAnimations(R.style.DialogAnimation);
		WindowManager wmMgr = m.getWindowManager();
		Display dpy = wmMgr.getDefaultDisplay();
		WindowManager.LayoutParams wmLp = m.getAttributes();
		wmLp.width = dpy.getWidth();
		m.setAttributes(wmLp);

		// player is created in initView, which onCreate calls right after this, so it exists by
		// the time the dialog can be dismissed.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				player.stop();
				if (status == STATUS_RECORDING) {
					stopAudioRecord();
				}
			}
		});
		initView();
	}

	public void initView() {
		audioRecordFileName = AudioTimeUtils.getTimestamp();

		tvRecordTime = (TextView) findViewById(R.id.tv_time);
		btnRecord = (ImageView) findViewById(R.id.iv_btn_record);
		recordContinue = (TextView) findViewById(R.id.record_continue_txt);
		resetRecord = findViewById(R.id.btn_record_reset);
		recordOver = findViewById(R.id.btn_record_complete);
		bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);
		tipsTv = (TextView) findViewById(R.id.tipsTv);
		btnRecord.setOnClickListener(this);
		resetRecord.setOnClickListener(this);
		recordOver.setOnClickListener(this);
		// 试听
		layoutListen = (LinearLayout) findViewById(R.id.layout_listen);
		tvLength = (TextView) findViewById(R.id.tv_length);
		tvPosition = (TextView) findViewById(R.id.tv_position);
		player = new Player(tvPosition);
		player.setMyPlayerCallback(new MyPlayerCallback() {
			public void onPrepared() {
			}

			// Returning to STATUS_PLAY_PREPARE makes the next tap replay the file from the start
			// via playUrl instead of resuming.
			public void onCompletion() {
				status = STATUS_PLAY_PREPARE;
				tvPosition.setText("00:00");
				recordContinue
						.setBackgroundResource(R.drawable.record_audio_play);
			}
		});
	}

	/**
	 * 点击触发动作
	 */
	public void handleRecord() {
		// Transitions: PREPARE starts recording and goes to RECORDING; RECORDING stops and goes to
		// PLAY_PREPARE; PLAY_PREPARE plays the MP3 and goes to PLAYING; PLAYING pauses and goes to
		// PLAY_PAUSE; PLAY_PAUSE resumes and goes back to PLAYING.
		switch (status) {
		case STATUS_PREPARE: // 准备录音
			// From the first recording on, touching outside no longer dismisses the dialog.
			setCanceledOnTouchOutside(false);
			tipsTv.setText("点击完成录音");
			startmp3voice();
			btnRecord.setBackgroundResource(R.drawable.record_round_red_bg);
			status = STATUS_RECORDING;
			// Zeroed before timing() posts its first tick, so the count starts from 0.
			voiceLength = 0;

			// 计时
			timing();
			break;
		case STATUS_RECORDING: // 正在录音
			stopAudioRecord();
			break;
		case STATUS_PLAY_PREPARE: // 准备播放
			player.playUrl(AudioFileUtils.getMp3FilePath(audioRecordFileName));
			recordContinue
					.setBackgroundResource(R.drawable.record_audio_play_pause);
			status = STATUS_PLAY_PLAYING;
			break;
		case STATUS_PLAY_PLAYING: // 正在播放
			player.pause();
			recordContinue.setBackgroundResource(R.drawable.record_audio_play);
			status = STATUS_PLAY_PAUSE;
			break;
		case STATUS_PLAY_PAUSE: // 暂停播放
			player.play();
			recordContinue
					.setBackgroundResource(R.drawable.record_audio_play_pause);
			status = STATUS_PLAY_PLAYING;
			break;
		}
	}

	public void startmp3voice() {
		String rawpath = AudioFileUtils.getRawFilePath(audioRecordFileName);
		String mp3path = AudioFileUtils.getMp3FilePath(audioRecordFileName);
		// stopmp3voice sets util to null, so a new recorder is usually built for each recording.
		if (util == null) {
			util = new AudioRecorder2Mp3Util(null, rawpath, mp3path);
		}
		if (canClean) {
			util.cleanFile(3);
		}
		util.startRecording();
		canClean = true;
	}

	public void stopmp3voice() {
		if (util != null) {
			// Stops and converts first, then cleans, closes and clears the reference so the next
			// start builds a fresh recorder.
			util.stopRecordingAndConvertFile();
			util.cleanFile(1);
			util.close();
			util = null;
		}
	}

	// 停止录音
	public void stopAudioRecord() {
		stopmp3voice();

		// showListen reads voiceLength to display the recorded length, so it must run before
		// voiceLength is reset below.
		status = STATUS_PLAY_PREPARE;
		showListen();
		// Removing the pending tick ends the timer; clearing runnable lets timing() create a new
		// one next time.
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			runnable = null;
		}
		voiceLength = 0;
	}

	// 重新录音
	@SuppressLint("NewApi")
	public void resetAudioRecord() {
		player.stop();

		status = STATUS_PREPARE;
		voiceLength = 0;

		tvRecordTime.setTextColor(Color.GRAY);
		tvRecordTime
				.setText(AudioTimeUtils.convertMilliSecondToMinute2(voiceLength));

		// setBackground needs API 16, hence the NewApi suppression on this method.
		recordContinue.setBackground(null);
		recordContinue.setVisibility(View.GONE);
		layoutListen.setVisibility(View.GONE);
		tvRecordTime.setVisibility(View.VISIBLE);
		btnRecord.setBackgroundResource(R.drawable.record_round_blue_bg);
	}

	private void timing() {
		runnable = new Runnable() {
			public void run() {
				// Each tick adds 100 ms; the text turns red from 170000 ms, and the tick that
				// reaches 180100 ms exceeds MAX_LENGTH and stops recording.
				voiceLength += 100;
				if (voiceLength >= MAX_LENGTH - 10000) {// 只剩余10s，倒计时红色显示
					tvRecordTime.setTextColor(Color.parseColor("#ff7676"));
				} else {
					tvRecordTime.setTextColor(Color.GRAY);
				}
				if (voiceLength > MAX_LENGTH) {// 时间结束,停止
					stopAudioRecord();
				} else {
					tvRecordTime.setText(AudioTimeUtils
							.convertMilliSecondToMinute2(voiceLength));
					// The runnable reposts itself only on this branch, so the tick that calls
					// stopAudioRecord is the last one.
					handler.postDelayed(this, 100);
				}
			}
		};
		handler.postDelayed(runnable, 100);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_btn_record) {
			handleRecord();
		} else if (v.getId() == R.id.btn_record_reset) {
			// The reset button only dismisses; the dismiss listener then stops playback and any
			// recording in progress.
			dismiss();
		} else if (v.getId() == R.id.btn_record_complete) {
			// Hands over the MP3 path built from this dialog's timestamp name, then closes the
			// dialog.
			callback.getAudioUrl(AudioFileUtils
					.getMp3FilePath(audioRecordFileName));
			dismiss();
		}
	}

	/**
	 * 显示试听界面
	 */
	private void showListen() {
		// Replaces the running timer with the preview row and shows the reset, complete and play
		// controls.
		layoutListen.setVisibility(View.VISIBLE);
		tvLength.setText(AudioTimeUtils
				.convertMilliSecondToMinute2(voiceLength));
		tvRecordTime.setVisibility(View.GONE);

		resetRecord.setVisibility(View.VISIBLE);
		recordOver.setVisibility(View.VISIBLE);
		recordContinue.setVisibility(View.VISIBLE);
		tvPosition.setText("00:00");

		btnRecord.setBackgroundResource(R.drawable.record_round_blue_bg);
		recordContinue.setBackgroundResource(R.drawable.record_audio_play);
		bottom_linear.setVisibility(View.VISIBLE);
		tipsTv.setVisibility(View.GONE);
	}

	/**
	 * 输出录音的接口
	 * 
	 */

	public interface RecorderCallback {
		public void getAudioUrl(String audioUrl);
	}
}
