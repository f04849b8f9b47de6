package com.alnerel.eztcertsdk.optionCertByApi.interfaceimp;

import android.os.Bundle;

import com.alnerel.eztcertsdk.netapi.HttpResponseBase;
import com.alnerel.eztcertsdk.netapi.OnTaskListener;

public class EZTUseCertByAPI$8 implements OnTaskListener {
    // Both outcomes end in an exception; on success the business order is put into a bundle first.
    @Override
    public void taskExecuteRes(HttpResponseBase httpResponse) {
        if (httpResponse.isSuccess()) {
            new Bundle().putString("businessOrder", httpResponse.value);
            throw null;
        }
        throw null;
    }
}
