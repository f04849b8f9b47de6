/*
 * Shows a dialog for picking a gallery image or taking a new photo, and starts the chosen activity
 * through the CordovaInterface so that the result is delivered to the given CordovaPlugin.
 * IMAGE_CODE (1) and CAPTURE_CODE (2) are the request codes that tell the plugin's
 * onActivityResult which path ran. For a capture, the output file is kept in the static mTmpFile,
 * where it can still be read after the dialog is gone. Each button dismisses the dialog after
 * acting. Only the three-argument constructor sets the Cordova fields that the album and camera
 * buttons use.
 */
package com.eldero.android.platform.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.eldero.platform.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

public class CameraChooseDialog extends AlertDialog{
	public static int IMAGE_CODE;
	public static int CAPTURE_CODE;
	
	static 
	{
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
	 * Static, so it holds only the most recent capture's file. It is set to null at the start of
	 * each capture attempt.
	 */
	public static  File mTmpFile;

	/**
	 * Returns the context from the three-argument constructor; for a dialog built with the theme
	 * constructor this is null.
	 */
	static Context contextOf(CameraChooseDialog dialog) {
		return dialog.context;
	}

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
		// The layout must be set before initView, because initView looks up the three text views
		// inside it.
		setContentView(R.layout.dialog_cameraeffect_choose);
		initView();
	}
	
	
	public void initView()
	{
		cancleTxt = (TextView) findViewById(R.id.dialog_cameraeffect_cancle_txt);
		albumTxt = (TextView) findViewById(R.id.dialog_cameraeffect_album_txt);
		takephotoTxt = (TextView) findViewById(R.id.dialog_cameraeffect_takephoto_txt);
		albumTxt.setOnClickListener(new AlbumClickListener(this));
		
		takephotoTxt.setOnClickListener(new TakePhotoClickListener(this));
		
		cancleTxt.setOnClickListener(new CancelClickListener(this));
	}

	static class AlbumClickListener implements View.OnClickListener
	{

		CameraChooseDialog dialog;


		AlbumClickListener(CameraChooseDialog dialog)
		{
			this.dialog = dialog;
		}


		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			this.dialog.cordova.startActivityForResult(this.dialog.cordovaPlugin, intent, CameraChooseDialog.IMAGE_CODE);
			this.dialog.dismiss();
		}

	}

	static class TakePhotoClickListener implements View.OnClickListener
	{

		CameraChooseDialog dialog;


		TakePhotoClickListener(CameraChooseDialog dialog)
		{
			this.dialog = dialog;
		}


		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			try
			{
				CameraChooseDialog.mTmpFile = null;

				// The photo is saved in a temp folder on external storage, and mkdirs creates any
				// missing parent folders. The name comes from the current time, so a capture at
				// 09:05:03 ends in _090503.png, and two captures in the same second get the same
				// name.
				File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "ExampleMedia/temp");
				if (!dir.exists())
				{
					dir.mkdirs();
				}
				CameraChooseDialog.mTmpFile =
					new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".png");

				if (CameraChooseDialog.mTmpFile != null)
				{
					// EXTRA_OUTPUT asks the camera app to write the full image to this file URI.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(CameraChooseDialog.mTmpFile));
				}
				this.dialog.cordova.startActivityForResult(this.dialog.cordovaPlugin, intent, CameraChooseDialog.CAPTURE_CODE);
			}
			catch (Exception e)
			{
				// Any failure while preparing or launching the capture is reported to the plugin
				// as a cancelled CAPTURE_CODE result with no data, so the plugin still gets an
				// answer.
				e.printStackTrace();
				if (this.dialog.cordovaPlugin != null)
				{
					this.dialog.cordovaPlugin.onActivityResult(CameraChooseDialog.CAPTURE_CODE, Activity.RESULT_CANCELED, null);
				}
			}
			// The dialog is dismissed whether or not the launch succeeded.
			this.dialog.dismiss();
		}

	}

	static class CancelClickListener implements View.OnClickListener
	{

		CameraChooseDialog dialog;


		CancelClickListener(CameraChooseDialog dialog)
		{
			this.dialog = dialog;
		}


		@Override
		public void onClick(View v)
		{
			this.dialog.dismiss();
		}

	}
}
