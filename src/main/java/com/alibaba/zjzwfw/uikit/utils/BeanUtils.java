/*
 * Flattens an ExhibitionWithTypeInfoBean into a new ExhibitionBean with one static method. It
 * copies the colour and layout type from the range part, the name, intro and image from the info
 * part, and the code and service list from the item itself.
 */
package com.alibaba.zjzwfw.uikit.utils;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;

public class BeanUtils {

    public static ExhibitionBean transform(ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean item) {
        ExhibitionBean exhibitionBean = new ExhibitionBean();
        // The range and info parts are each optional; when one is null its fields on the new bean
        // are simply left unset. The item itself must be non-null.
        if (item.getExhibitionRangeDo() != null) {
            exhibitionBean.setColor(item.getExhibitionRangeDo().getColor());
            exhibitionBean.setLayoutType(item.getExhibitionRangeDo().getLayoutType());
        }

        if (item.getExhibitionInfo() != null) {
            exhibitionBean.setExhibitionName(item.getExhibitionInfo().getName());
            exhibitionBean.setIntro(item.getExhibitionInfo().getIntro());
            exhibitionBean.setExhibitionImg(item.getExhibitionInfo().getImg());
        }

        exhibitionBean.setCode(item.getCode());
        exhibitionBean.setExhibitionService(item.getServiceInfo());
        return exhibitionBean;
    }
}
