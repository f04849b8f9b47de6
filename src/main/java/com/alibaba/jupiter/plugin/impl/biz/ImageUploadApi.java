/*
 * Describes the upload request for one image file: the URL is the configured baseHost plus
 * /portal/file/add, and the body is multipart with the file in the part named imgsfile.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.io.File;

public class ImageUploadApi extends ZWBaseApi<String> {

    private File imageFile;

    public ImageUploadApi(File imageFile) {
        this.imageFile = imageFile;
    }

    @Override
    public ZWRequest request() {
        // baseHost is read each time request() runs, so a config change applies to later uploads.
        String baseUrl = AppConfig.getString("baseHost");
        String url = baseUrl + "/portal/file/add";
        ZWRequest.Builder builder = new ZWRequest.Builder(url);
        ZWMultipartRequestBody body = new ZWMultipartRequestBody();
        body.addFile("imgsfile", "image/png", imageFile);
        builder.requestBody(body);
        return builder.build();
    }
}
