package com.eldero.android.platform.widget;

import android.view.View;

/**
 * Cancel button: closes the dialog without starting anything.
 */
class CameraChooseDialog$3 implements View.OnClickListener
{
    
    CameraChooseDialog dialog;
    
    
    CameraChooseDialog$3(CameraChooseDialog dialog)
    {
        this.dialog = dialog;
    }
    
    
    @Override
    public void onClick(View arg0)
    {
        this.dialog.dismiss();
    }
    
}
