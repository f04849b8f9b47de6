/*
 * Implements Parcelable.Creator for StreetServiceEntity.ServiceinfoBean and is installed as that
 * bean's CREATOR, so Android calls it when rebuilding themes, including each element that readList
 * reads in the outer entity's Parcel constructor.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

final class StreetServiceEntityServiceinfoBeanCreator implements Parcelable.Creator {
    // native method bodies are bound by fixHelper
    static {
        fixHelper.fixfunc(new int[]{5538, 5539, 5540, 5541, 5542});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    StreetServiceEntityServiceinfoBeanCreator() {
    }

    /**
     * Declared native.
     */
    public native StreetServiceEntity.ServiceinfoBean createFromParcel(Parcel source);

    public native StreetServiceEntity.ServiceinfoBean[] newArray(int size);
}
