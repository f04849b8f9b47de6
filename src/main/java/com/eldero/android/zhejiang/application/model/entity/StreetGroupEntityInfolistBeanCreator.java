/*
 * Implements Parcelable.Creator for StreetGroupEntity.InfolistBean and is installed as that bean's
 * CREATOR, so Android calls it to rebuild beans from parcel data or to allocate bean arrays.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

final class StreetGroupEntityInfolistBeanCreator implements Parcelable.Creator {
    // native method bodies are bound by fixHelper
    static {
        fixHelper.fixfunc(new int[]{5334, 5335, 5336, 5337, 5338});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    StreetGroupEntityInfolistBeanCreator() {
    }

    /**
     * Declared native.
     */
    public native StreetGroupEntity.InfolistBean createFromParcel(Parcel source);

    public native StreetGroupEntity.InfolistBean[] newArray(int size);
}
