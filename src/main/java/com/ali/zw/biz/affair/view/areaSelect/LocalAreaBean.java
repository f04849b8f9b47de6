package com.ali.zw.biz.affair.view.areaSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * One area of the local area tree (localParsedData.json): its code (value), its name (label.zh_CN)
 * and its sub-areas. position is the row picked among the children (-1 for none) and select marks
 * this area as the picked row of its list.
 */
public class LocalAreaBean {

    private String value;
    private Label label = new Label();
    private List<LocalAreaBean> children = new ArrayList<>();
    private int position = -1;
    private boolean select;

    public LocalAreaBean() {
    }

    public LocalAreaBean(String value, String name) {
        this.value = value;
        this.label.setZh_CN(name);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public List<LocalAreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<LocalAreaBean> children) {
        this.children = children;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The area's name by language; the picker shows the Chinese one. */
    public static class Label {
        private String zh_CN;

        public String getZh_CN() {
            return zh_CN;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }
    }
}
