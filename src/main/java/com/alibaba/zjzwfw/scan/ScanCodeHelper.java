/*
 * Starts the scan-code service found through the service bus; the one-argument form supplies a
 * default listener that passes each result to ScanCodeResultHelper.
 */
package com.alibaba.zjzwfw.scan;

import android.app.Activity;
import android.content.Context;

import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ScanCodeHelper {
    public static void start(final Context context) {
        //默认扫码结果处理
        start(context, new IScanCodeListener() {
            @Override
            public void onResult(String result) {
                // The cast requires the context given to start to be an Activity.
                new ScanCodeResultHelper((Activity) context).handleResult(result);
            }
        });
    }


    public static void start(Context context, IScanCodeListener iScanCodeListener) {
        IScanCodeService service = (IScanCodeService) ServiceManager.getInstance()
                .getService(IScanCodeService.class.getName());
        // With no registered scan service the call does nothing and the listener never fires.
        if (service != null) {
            service.start(context, iScanCodeListener);
        }
    }
}
