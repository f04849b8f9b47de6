/*
 * Mutable holder for one exhibition section: its code, name, image, color, layout type, intro, and
 * the list of ExhibitionServiceBean entries it shows. Every accessor is a plain getter or setter
 * with no checks.
 */
package com.midanor.dtdataengine.bean;

import java.util.List;

public class ExhibitionBean {

    private String code;
    private String color;
    private String exhibitionImg;
    private String exhibitionName;
    /**
     * Stays 0 unless it is set, so an unset value cannot be told apart from an explicit 0.
     */
    private int layoutType;


    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getExhibitionImg() {
        return exhibitionImg;
    }

    public void setExhibitionImg(String exhibitionImg) {
        this.exhibitionImg = exhibitionImg;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }


    private String intro;

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIntro() {
        return intro;
    }

    public String getCode() {
        return code;
    }

    public List<ExhibitionServiceBean> getExhibitionService() {
        return exhibitionService;
    }

    public void setExhibitionService(List<ExhibitionServiceBean> exhibitionService) {
        this.exhibitionService = exhibitionService;
    }

    /**
     * Declared after its accessors. It stays null until it is set or filled by deserialization, so
     * callers must not assume an empty list.
     */
    private List<ExhibitionServiceBean> exhibitionService;


}
