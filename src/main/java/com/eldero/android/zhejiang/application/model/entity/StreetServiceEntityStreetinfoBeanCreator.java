/*
 * Implements Parcelable.Creator for StreetServiceEntity.StreetinfoBean and is installed as that
 * bean's CREATOR, which readParcelable reaches when the outer entity's Parcel constructor rebuilds
 * the street details.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

final class StreetServiceEntityStreetinfoBeanCreator implements Parcelable.Creator {
    // native method bodies are bound by fixHelper
    static {
        fixHelper.fixfunc(new int[]{11559, 11560, 11561, 11562, 11563});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    StreetServiceEntityStreetinfoBeanCreator() {
    }

    /**
     * Declared native.
     */
    public native StreetServiceEntity.StreetinfoBean createFromParcel(Parcel source);

    public native StreetServiceEntity.StreetinfoBean[] newArray(int size);
}
