/*
 * Static holder for the application's manifest meta-data Bundle, null until MetaDataParse stores
 * it.
 */
package com.alibaba.gov.android.launch.config.data;

import android.os.Bundle;

public class MetaDataInfo {

    private static Bundle sMetaData;

    public static void setMetaData(Bundle metaData) {
        sMetaData = metaData;
    }

    public static Bundle getMetaData() {
        return sMetaData;
    }
}
