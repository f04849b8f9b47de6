package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The streets of an area (street services): one InfolistBean per street.
 */
public class StreetListEntity implements Serializable {
    private List<InfolistBean> infolist;

    public List<InfolistBean> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<InfolistBean> infolist) {
        this.infolist = infolist;
    }

    /** One street: its name. */
    public static class InfolistBean implements Serializable {
        private String streetname;

        public String getStreetname() {
            return streetname;
        }
    }
}
