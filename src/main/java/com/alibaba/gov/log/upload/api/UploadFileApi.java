/*
 * Builds the HTTP request that uploads the current log file as a multipart POST to the address
 * from LogConfigUtil.getUploadFileApi. UploadFileService passes an instance to the HTTP service
 * and reads the upload result from the response.
 */
package com.alibaba.gov.log.upload.api;

import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.log.util.LogConfigUtil;

import java.io.File;

public class UploadFileApi extends ZWBaseApi{
    public UploadFileApi() {
        super();
    }

    @Override
    public ZWRequest request() {
        // The lookup result is used without a null check, so IZWLogUtil must already be
        // registered, as loadModule does.
        IZWLogUtil izwLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        String filePath = izwLogUtil.getLogFilePath();
        File file = new File(filePath);

        String url = LogConfigUtil.getUploadFileApi();

        ZWRequest.Builder builder = new ZWRequest.Builder(url);
        ZWMultipartRequestBody zwMultipartRequestBody = new ZWMultipartRequestBody();
        zwMultipartRequestBody.addFile("file", "*/*", file);
        builder.requestBody(zwMultipartRequestBody);
        builder.post();
        return builder.build();
    }
}
