/*
 * Describes a multipart upload of one image file to the portal server's image-add endpoint. The
 * request built here is typed to a String response by ZWBaseApi.
 */
package com.ali.zw.foundation.jupiter.hybrid.network;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.io.File;

public class ImageUploadApi extends ZWBaseApi<String> {

    private File imageFile;

    /**
     * The file is kept as given and is only read when request() builds the body.
     */
    public ImageUploadApi(File imageFile) {
        this.imageFile = imageFile;
    }

    @Override
    public ZWRequest request() {
        ZWRequest.Builder builder = new ZWRequest.Builder(BuildConfig.PORTAL_SERVER + "/zwfw/img/add");
        ZWMultipartRequestBody mRequestBody = new ZWMultipartRequestBody();
        // The file always goes in part "imgsfile" labelled image/png, whatever its real format.
        mRequestBody.addFile("imgsfile", "image/png", imageFile);
        builder.requestBody(mRequestBody);
        return builder.build();
    }
}
