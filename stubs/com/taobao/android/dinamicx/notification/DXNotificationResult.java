// Stand-in for the DinamicX SDK (a closed server-driven view engine): one template download notification.
package com.taobao.android.dinamicx.notification;

import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.List;

public class DXNotificationResult {
    public List<DXTemplateItem> finishedTemplateItems;
    public List<DXTemplateItem> failedTemplateItems;
    public List<DXTemplateUpdateRequest> templateUpdateRequestList;
}
