// Stand-in for DinamicX's DXError (closed SDK, not served by any registry): the errors a render or download
// reports (one entry each), by the business that ran it.
package com.taobao.android.dinamicx;

import java.util.ArrayList;
import java.util.List;

public class DXError {
    public String biztype;
    public List<DXErrorInfo> dxErrorInfoList = new ArrayList<DXErrorInfo>();

    public DXError(String biztype) {
        this.biztype = biztype;
    }

    /** One error: where it happened and its code. */
    public static class DXErrorInfo {
        public String serviceId;
        public int code;

        public DXErrorInfo(String serviceId, int code) {
            this.serviceId = serviceId;
            this.code = code;
        }
    }
}
