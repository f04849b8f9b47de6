package com.eldero.android.platform.widget;

import android.content.Intent;
import android.view.View;

/**
 * Album button: opens a picker for any image type.
 */
class CameraChooseDialog$1 implements View.OnClickListener
{
    
    CameraChooseDialog dialog;
    
    
    CameraChooseDialog$1(CameraChooseDialog dialog)
    {
        this.dialog = dialog;
    }
    
    
    @Override
    public void onClick(View arg0)
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The result goes to the plugin under IMAGE_CODE, so its onActivityResult must handle it.
        CameraChooseDialog.cordovaOf(this.dialog).startActivityForResult(CameraChooseDialog.pluginOf(this.dialog), intent, CameraChooseDialog.IMAGE_CODE);
        this.dialog.dismiss();
    }
    
}
