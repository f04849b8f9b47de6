/*
 * Bundles one street's details with a list of service themes and makes all three types Parcelable.
 * writeToParcel sends the street bean as a nested Parcelable and then the theme list with
 * writeList. The Parcel constructor reads them back in that same order, passing each bean's class
 * loader so Android can locate the bean's CREATOR. The two bean CREATOR fields point to separate
 * creator classes, while the outer CREATOR builds instances through the protected constructor.
 */
package com.eldero.android.zhejiang.application.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StreetServiceEntity implements Parcelable {


    private StreetinfoBean streetinfo;
    /**
     * The setter stores the list reference it is given, and the getter returns that same
     * reference, so callers share one list.
     */
    private List<ServiceinfoBean> serviceinfo;

    public StreetinfoBean getStreetinfo() {
        return streetinfo;
    }

    public void setStreetinfo(StreetinfoBean streetinfo) {
        this.streetinfo = streetinfo;
    }

    public List<ServiceinfoBean> getServiceinfo() {
        return serviceinfo;
    }

    public void setServiceinfo(List<ServiceinfoBean> serviceinfo) {
        this.serviceinfo = serviceinfo;
    }

    public static class StreetinfoBean implements Parcelable {
        /**
         * streetid : 08
         * streetallname : 清水镇
         */

        private String streetid;
        private String streetallname;
        private String streetlocation;
        private String streetphone;
        /**
         * Kept as a string rather than a boolean and copied through parcelling unchanged.
         */
        private String ishavevillage;

        public String getStreetid() {
            return streetid;
        }

        public void setStreetid(String streetid) {
            this.streetid = streetid;
        }

        public String getStreetallname() {
            return streetallname;
        }

        public void setStreetallname(String streetallname) {
            this.streetallname = streetallname;
        }

        public String getStreetlocation() {
            return streetlocation;
        }

        public void setStreetlocation(String streetlocation) {
            this.streetlocation = streetlocation;
        }

        public String getStreetphone() {
            return streetphone;
        }

        public void setStreetphone(String streetphone) {
            this.streetphone = streetphone;
        }

        public String getIshavevillage() {
            return ishavevillage;
        }

        public void setIshavevillage(String ishavevillage) {
            this.ishavevillage = ishavevillage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match StreetinfoBean(Parcel): id, full name, location, phone,
            // village flag. A new field has to be added at the same position on both sides.
            dest.writeString(this.streetid);
            dest.writeString(this.streetallname);
            dest.writeString(this.streetlocation);
            dest.writeString(this.streetphone);
            dest.writeString(this.ishavevillage);
        }

        public StreetinfoBean() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them; any field written as null reads
         * back as null.
         */
        protected StreetinfoBean(Parcel in) {
            this.streetid = in.readString();
            this.streetallname = in.readString();
            this.streetlocation = in.readString();
            this.streetphone = in.readString();
            this.ishavevillage = in.readString();
        }

        /**
         * Android reads this field to rebuild a StreetinfoBean, which includes the call made by
         * readParcelable in the outer constructor.
         */
        public static final Parcelable.Creator<StreetinfoBean> CREATOR = new StreetServiceEntityStreetinfoBeanCreator();
    }

    public static class ServiceinfoBean implements Parcelable {
        /**
         * themename : 热点专题
         * themeid : 33
         */

        private String themename;
        private String themeid;

        public String getThemename() {
            return themename;
        }

        public void setThemename(String themename) {
            this.themename = themename;
        }

        public String getThemeid() {
            return themeid;
        }

        public void setThemeid(String themeid) {
            this.themeid = themeid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name is written before id, and ServiceinfoBean(Parcel) reads them in that same
            // order.
            dest.writeString(this.themename);
            dest.writeString(this.themeid);
        }

        public ServiceinfoBean() {
        }

        protected ServiceinfoBean(Parcel in) {
            this.themename = in.readString();
            this.themeid = in.readString();
        }

        public static final Parcelable.Creator<ServiceinfoBean> CREATOR = new StreetServiceEntityServiceinfoBeanCreator();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the bean's class name, which readParcelable uses to find
        // StreetinfoBean.CREATOR. A null streetinfo is written as a null marker and comes back as
        // null.
        dest.writeParcelable(this.streetinfo, flags);
        // writeList writes the size and then each element with a type tag, so two themes become a
        // count of 2 followed by two tagged beans. A null list is written as -1.
        dest.writeList(this.serviceinfo);
    }

    public StreetServiceEntity() {
    }

    protected StreetServiceEntity(Parcel in) {
        // The class loader lets the Parcel resolve the recorded StreetinfoBean class name.
        this.streetinfo = in.readParcelable(StreetinfoBean.class.getClassLoader());
        // readList appends into an existing list, so one is created first. If the other side wrote
        // a null list, readList reads -1 and adds nothing, so serviceinfo becomes an empty list
        // rather than null.
        this.serviceinfo = new ArrayList<ServiceinfoBean>();
        in.readList(this.serviceinfo, ServiceinfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<StreetServiceEntity> CREATOR = new Parcelable.Creator<StreetServiceEntity>() {
        @Override
        public StreetServiceEntity createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads fields in writeToParcel order.
            return new StreetServiceEntity(source);
        }

        @Override
        public StreetServiceEntity[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new StreetServiceEntity[size];
        }
    };
}
