package com.eldero.android.platform.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera button: the photo is written to a timestamped file that the plugin reads after the result
 * arrives.
 */
class CameraChooseDialog$2 implements View.OnClickListener
{
    
    CameraChooseDialog dialog;
    
    
    CameraChooseDialog$2(CameraChooseDialog dialog)
    {
        this.dialog = dialog;
    }
    
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        
        try
        {
            // Cleared first, so a failure below does not leave an earlier file in place for the
            // plugin.
            CameraChooseDialog.mTmpFile = null;
            
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "ExampleMedia/temp");
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            // The name is to the second, for example 20240101_120000.png; two captures in the same
            // second would share a file.
            CameraChooseDialog.mTmpFile =
                new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".png");
            
            if (CameraChooseDialog.mTmpFile != null)
            {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(CameraChooseDialog.mTmpFile));
            }
            CameraChooseDialog.cordovaOf(this.dialog).startActivityForResult(CameraChooseDialog.pluginOf(this.dialog), intent, CameraChooseDialog.CAPTURE_CODE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (CameraChooseDialog.pluginOf(this.dialog) != null)
            {
                CameraChooseDialog.pluginOf(this.dialog).onActivityResult(CameraChooseDialog.CAPTURE_CODE, Activity.RESULT_CANCELED, null);
            }
        }
        // The dialog is dismissed even when starting the camera failed.
        this.dialog.dismiss();
    }
    
}
