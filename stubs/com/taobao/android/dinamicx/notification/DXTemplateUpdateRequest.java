// Stand-in for the DinamicX SDK (a closed server-driven view engine): a request to refresh a template.
package com.taobao.android.dinamicx.notification;

import com.taobao.android.dinamicx.template.download.DXTemplateItem;

public class DXTemplateUpdateRequest {
    public DXTemplateItem item;
    public int reason;

    @Override
    public String toString() {
        return "DXTemplateUpdateRequest{item=" + item + ", reason=" + reason + "}";
    }
}
