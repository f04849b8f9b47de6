/*
 * Records a tap on a home-page service item as the "_msgClickInHomePage" analytics event, with
 * title and type as _itemName and _itemType.
 */
package com.midanor.dtview.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ali.zw.framework.analysis.DataAnalysisManager;

public class TrackUtil {


    public static void logServiceClickByMPaaS( @NonNull String title , @NonNull String type){
        Bundle b = new Bundle();
        b.putString("_itemName",title);
        b.putString("_itemType",type);
        DataAnalysisManager.INSTANCE.logEvent("_msgClickInHomePage",b);
    }



}
