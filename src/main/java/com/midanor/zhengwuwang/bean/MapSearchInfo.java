/*
 * Pairs an integer type with its own copy of a list of Parcelable items; instances sort by type
 * and are equal when both type and list contents match.
 */
package com.midanor.zhengwuwang.bean;

import android.os.Parcelable;

import java.util.ArrayList;

public class MapSearchInfo implements Comparable {

    public int type;
    public ArrayList<? extends Parcelable> obj;


    public MapSearchInfo(int type, ArrayList<? extends Parcelable> obj) {
        this.type = type;
        // ArrayList.clone copies shallowly, so later changes to the caller's list don't reach this
        // one, though the elements are shared.
        this.obj = (ArrayList<? extends Parcelable>) obj.clone();
    }

    @Override
    public int compareTo(Object another) {
        MapSearchInfo other = (MapSearchInfo) another;
        // For type 1 against type 3 this returns -2, so lower types sort first.
        return this.type - other.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MapSearchInfo that = (MapSearchInfo) o;

        if (type != that.type) return false;
        return obj.equals(that.obj);

    }

    @Override
    public int hashCode() {
        int result = type;
        // Uses the same fields as equals, keeping equal objects' hash codes equal.
        result = 31 * result + obj.hashCode();
        return result;
    }
}
