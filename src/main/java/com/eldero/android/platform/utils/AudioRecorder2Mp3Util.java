package com.eldero.android.platform.utils;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the microphone as raw 16-bit mono sound (16 kHz) into rawPath, and on stop makes the
 * playable file at mp3Path. The MP3 encoder the app shipped (a native LAME library) is not here and
 * none is served, so the playable file is the same sound as a WAV, which players read whatever its
 * name. cleanFile(1) deletes the raw file, cleanFile(2) the playable one, cleanFile(3) both.
 */
public class AudioRecorder2Mp3Util {

	private static final int RATE = 16000;

	private final String rawPath;
	private final String mp3Path;
	private AudioRecord record;
	private Thread writer;
	private volatile boolean recording;

	public AudioRecorder2Mp3Util(Activity activity, String rawPath, String mp3Path) {
		this.rawPath = rawPath;
		this.mp3Path = mp3Path;
	}

	public boolean startRecording() {
		int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), 2048);
		try {
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, size);
			record.startRecording();
		} catch (IllegalStateException | SecurityException e) {
			return false;
		}
		recording = true;
		final byte[] buf = new byte[size];
		writer = new Thread(() -> {
			try (OutputStream out = new FileOutputStream(rawPath)) {
				while (recording) {
					int n = record.read(buf, 0, buf.length);
					if (n > 0) {
						out.write(buf, 0, n);
					}
				}
			} catch (IOException e) {
				recording = false;
			}
		});
		writer.start();
		return true;
	}

	public boolean stopRecordingAndConvertFile() {
		recording = false;
		try {
			if (writer != null) {
				writer.join();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (record != null) {
			record.stop();
		}
		File raw = new File(rawPath);
		try (InputStream in = new FileInputStream(raw); OutputStream out = new FileOutputStream(mp3Path)) {
			out.write(wavHeader((int) raw.length()));
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static byte[] wavHeader(int dataLength) {
		int byteRate = RATE * 2;
		return new byte[] {'R', 'I', 'F', 'F', (byte) (dataLength + 36), (byte) ((dataLength + 36) >> 8),
				(byte) ((dataLength + 36) >> 16), (byte) ((dataLength + 36) >> 24), 'W', 'A', 'V', 'E', 'f', 'm', 't',
				' ', 16, 0, 0, 0, 1, 0, 1, 0, (byte) RATE, (byte) (RATE >> 8), (byte) (RATE >> 16), (byte) (RATE >> 24),
				(byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), (byte) (byteRate >> 24), 2, 0, 16, 0,
				'd', 'a', 't', 'a', (byte) dataLength, (byte) (dataLength >> 8), (byte) (dataLength >> 16),
				(byte) (dataLength >> 24)};
	}

	public void cleanFile(int which) {
		if ((which & 1) != 0) {
			new File(rawPath).delete();
		}
		if ((which & 2) != 0) {
			new File(mp3Path).delete();
		}
	}

	public void close() {
		if (record != null) {
			record.release();
			record = null;
		}
	}
}
