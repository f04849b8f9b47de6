package com.eldero.android.platform.thirdgit.audioRecoder;

/** What the recorder dialog's Player reports: the file is ready, or it has played to the end. */
public interface MyPlayerCallback {
	void onPrepared();

	void onCompletion();
}
