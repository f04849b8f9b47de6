package com.eldero.android.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Click handler built by textClickListener; it holds its arguments for later use.
 */
class DefaultImageText$1 implements View.OnClickListener
{
    
    Context context;
    
    String classt_name;
    
    String getintent_name;
    
    Bundle bundle;
    
    DefaultImageText defaultImageText;
    
    
    DefaultImageText$1(DefaultImageText defaultImageText, Context context, String classt_name, String getintent_name, Bundle bundle)
    {
        this.defaultImageText = defaultImageText;
        this.context = context;
        this.classt_name = classt_name;
        this.getintent_name = getintent_name;
        this.bundle = bundle;
    }
    
    
    @Override
    public void onClick(View v)
    {
        
        // Implicit intent: some activity must declare this action, or startActivity throws.
        Intent intent = new Intent(this.classt_name);
        // The bundle is copied into the intent as extras.
        this.context.startActivity(intent.putExtras(this.bundle));
        
    }
    
}
