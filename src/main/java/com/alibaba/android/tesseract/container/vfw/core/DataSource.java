package com.alibaba.android.tesseract.container.vfw.core;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.ArrayList;
import java.util.List;

/** The components of a page split by area (header, body, footer, sticky), and its templates. */
public class DataSource {
    private List<IDMComponent> headerList = new ArrayList<>();
    private List<IDMComponent> bodyList = new ArrayList<>();
    private List<IDMComponent> footerList = new ArrayList<>();
    private List<IDMComponent> stickyTopList = new ArrayList<>();
    private List<IDMComponent> stickyBottomList = new ArrayList<>();
    private List<DynamicTemplate> dynamicTemplateList = new ArrayList<>();

    public List<IDMComponent> getHeaderList() { return headerList; }

    public void setHeaderList(List<IDMComponent> headerList) { this.headerList = headerList; }

    public List<IDMComponent> getBodyList() { return bodyList; }

    public void setBodyList(List<IDMComponent> bodyList) { this.bodyList = bodyList; }

    public List<IDMComponent> getFooterList() { return footerList; }

    public void setFooterList(List<IDMComponent> footerList) { this.footerList = footerList; }

    public List<IDMComponent> getStickyTopList() { return stickyTopList; }

    public void setStickyTopList(List<IDMComponent> stickyTopList) { this.stickyTopList = stickyTopList; }

    public List<IDMComponent> getStickyBottomList() { return stickyBottomList; }

    public void setStickyBottomList(List<IDMComponent> stickyBottomList) { this.stickyBottomList = stickyBottomList; }

    public List<DynamicTemplate> getDynamicTemplateList() { return dynamicTemplateList; }

    public void setDynamicTemplateList(List<DynamicTemplate> dynamicTemplateList) { this.dynamicTemplateList = dynamicTemplateList; }

    /** Header, body and footer together, in that order. */
    public List<IDMComponent> getAllList() {
        List<IDMComponent> all = new ArrayList<>();
        all.addAll(headerList);
        all.addAll(bodyList);
        all.addAll(footerList);
        return all;
    }
}
