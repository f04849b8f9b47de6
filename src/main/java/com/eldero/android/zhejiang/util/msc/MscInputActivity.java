package com.eldero.android.zhejiang.util.msc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.eldero.android.zhejiang.application.control.activity.SearchActivity;

import java.util.ArrayList;

/**
 * Voice input of the home page: the words spoken (the device's speech recogniser) are searched
 * with SearchActivity. Where the device has no recogniser, it says so and closes.
 */
public class MscInputActivity extends Activity {

	static final int SPEECH = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent speak = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		speak.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		speak.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
		try {
			startActivityForResult(speak, SPEECH);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "本机不支持语音输入", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ArrayList<String> words = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		if (requestCode == SPEECH && resultCode == RESULT_OK && words != null && !words.isEmpty()) {
			Intent search = new Intent(this, SearchActivity.class);
			search.putExtra("from", getIntent().getStringExtra("from"));
			search.putExtra("keyword", words.get(0));
			startActivity(search);
		}
		finish();
	}
}
