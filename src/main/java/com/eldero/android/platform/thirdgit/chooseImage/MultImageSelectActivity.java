package com.eldero.android.platform.thirdgit.chooseImage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Picks several pictures for a page's upload (the device's own picker, several at once) and
 * gives back their addresses as "select_result".
 */
public class MultImageSelectActivity extends Activity {

	public static final String EXTRA_RESULT = "select_result";
	static final int PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		startActivityForResult(pick, PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
			ArrayList<String> picked = new ArrayList<String>();
			ClipData clip = data.getClipData();
			if (clip != null) {
				for (int i = 0; i < clip.getItemCount(); i++) {
					picked.add(clip.getItemAt(i).getUri().toString());
				}
			} else if (data.getData() != null) {
				picked.add(data.getData().toString());
			}
			setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, picked));
		}
		finish();
	}
}
