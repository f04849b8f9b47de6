/*
 * Handles an HTTP task result: on success it stores the response value under "businessOrder" in a
 * new Bundle, then both branches execute throw null.
 */
package com.alnerel.eztcertsdk.optionCertByApi.interfaceimp;

import android.os.Bundle;

import com.alnerel.eztcertsdk.netapi.HttpResponseBase;
import com.alnerel.eztcertsdk.netapi.OnTaskListener;

public class BusinessOrderListener implements OnTaskListener {

    @Override
    public void taskExecuteRes(HttpResponseBase base) {
        if(base.isSuccess()){
            Bundle bundle =new Bundle();
            bundle.putString("businessOrder",base.value);
            // throw null raises a NullPointerException, so the Bundle is never passed on.
            throw null;
        }else{
            throw null;
        }
    }
}
