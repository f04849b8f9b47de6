package com.eldero.android.platform.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.eldero.platform.R;

import java.io.File;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

/**
 * Dialog that lets a Cordova plugin pick an image from the album or take a photo; results come
 * back to the plugin through the request codes below.
 */
public class CameraChooseDialog extends AlertDialog{
	public static int IMAGE_CODE;
	public static int CAPTURE_CODE;
	
	static 
	{
		// The request codes are set once at class load: album is 1, camera is 2. The plugin's
		// result handling must match them.
		initCodes();
	}
	
	static void initCodes()
	{						
		IMAGE_CODE = 1;
		CAPTURE_CODE =2;	
	}

	private TextView cancleTxt;
	private TextView albumTxt;
	private TextView takephotoTxt;
	private Context context;
	private CordovaPlugin cordovaPlugin;
	private CordovaInterface cordova;
	
	/**
	 * Static, so only the latest capture target is kept, and the plugin can read it after this
	 * dialog is gone.
	 */
	public static  File mTmpFile;

	static Context contextOf(CameraChooseDialog dialog) {
		return dialog.context;
	}

	static CordovaPlugin pluginOf(CameraChooseDialog dialog) {
		return dialog.cordovaPlugin;
	}

	static CordovaInterface cordovaOf(CameraChooseDialog dialog) {
		return dialog.cordova;
	}

	/**
	 * This constructor leaves the context and Cordova fields null, so the click handlers cannot
	 * start activities from it.
	 */
	public CameraChooseDialog(Context context, int theme) {
		super(context, theme);
	}

	public CameraChooseDialog(Context context, CordovaPlugin cordovaPlugin, CordovaInterface cordova) {
		super(context);
		this.context = context;
		this.cordovaPlugin = cordovaPlugin;
		this.cordova = cordova;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_cameraeffect_choose);
		initView();
	}
	
	
	public void initView()
	{
		cancleTxt = (TextView) findViewById(R.id.dialog_cameraeffect_cancle_txt);
		albumTxt = (TextView) findViewById(R.id.dialog_cameraeffect_album_txt);
		takephotoTxt = (TextView) findViewById(R.id.dialog_cameraeffect_takephoto_txt);
		albumTxt.setOnClickListener(new CameraChooseDialog$1(this));
		
		takephotoTxt.setOnClickListener(new CameraChooseDialog$2(this));
		
		cancleTxt.setOnClickListener(new CameraChooseDialog$3(this));
	}
}
