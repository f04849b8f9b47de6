/*
 * Carries a list of village groups and lets both the list holder and each group cross Android
 * component or process boundaries as Parcelables. Each InfolistBean holds a group code and a
 * village name, writes them in a fixed order and reads them back in that same order in its Parcel
 * constructor. The bean's CREATOR is the separate StreetGroupEntityInfolistBeanCreator class. The
 * outer class's accessors and writeToParcel are native, and its own CREATOR builds instances
 * through the protected Parcel constructor.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

import java.util.List;

public class StreetGroupEntity implements Parcelable {


    private List<InfolistBean> infolist;

    // native method bodies are bound by fixHelper
    static {
        fixHelper.fixfunc(new int[]{1764, 1765, 1766, 1767, 1768, 1769});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    public native List<InfolistBean> getInfolist();

    public native void setInfolist(List<InfolistBean> infolist);

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    public StreetGroupEntity() {
    }

    public static class InfolistBean implements Parcelable {
        /**
         * villagegroupcode : 330521140506
         * villagename : 汪家自然村片区
         */

        private String villagegroupcode;
        private String villagename;

        public String getVillagegroupcode() {
            return villagegroupcode;
        }

        public void setVillagegroupcode(String villagegroupcode) {
            this.villagegroupcode = villagegroupcode;
        }

        public String getVillagename() {
            return villagename;
        }

        public void setVillagename(String villagename) {
            this.villagename = villagename;
        }

        @Override
        public int describeContents() {
            // Zero means the bean holds no file descriptors for Android to track.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match InfolistBean(Parcel): code first, then name; swapping one side
            // alone would load the village name into villagegroupcode.
            dest.writeString(this.villagegroupcode);
            dest.writeString(this.villagename);
        }

        public InfolistBean() {
        }

        /**
         * Reads the two strings in the order writeToParcel wrote them; a null written by
         * writeString comes back as null.
         */
        protected InfolistBean(Parcel in) {
            this.villagegroupcode = in.readString();
            this.villagename = in.readString();
        }

        /**
         * Android finds this static field by name when it rebuilds an InfolistBean from a Parcel.
         */
        public static final Parcelable.Creator<InfolistBean> CREATOR = new StreetGroupEntityInfolistBeanCreator();
    }


    /**
     * createFromParcel passes the Parcel to the protected constructor; newArray only allocates an
     * array of the given size, filled with nulls.
     */
    public static Creator<StreetGroupEntity> CREATOR = new Creator<StreetGroupEntity>() {
        @Override
        public StreetGroupEntity createFromParcel(Parcel source) {
            return new StreetGroupEntity(source);
        }

        @Override
        public StreetGroupEntity[] newArray(int size) {
            return new StreetGroupEntity[size];
        }
    };

    protected StreetGroupEntity(Parcel in) {
    }
}
