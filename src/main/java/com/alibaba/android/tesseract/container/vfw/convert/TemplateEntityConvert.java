package com.alibaba.android.tesseract.container.vfw.convert;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.ArrayList;
import java.util.List;

/** Converts between the page's template entries and DinamicX template items. */
public class TemplateEntityConvert {

    /** A version that is not a number gives 0, which DinamicX does not manage. */
    public static DXTemplateItem convertToDXTemplateItem(DynamicTemplate template) {
        DXTemplateItem item = new DXTemplateItem();
        item.name = template.name;
        item.templateUrl = template.url;
        try {
            item.version = Long.parseLong(template.version);
        } catch (Exception e) {
            item.version = 0;
        }
        return item;
    }

    public static ArrayList<DynamicTemplate> convertToDynamicTemplateList(List<DXTemplateItem> items) {
        ArrayList<DynamicTemplate> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (DXTemplateItem item : items) {
            if (item == null) {
                continue;
            }
            DynamicTemplate template = new DynamicTemplate();
            template.name = item.name;
            template.version = String.valueOf(item.version);
            template.url = item.templateUrl;
            list.add(template);
        }
        return list;
    }
}
