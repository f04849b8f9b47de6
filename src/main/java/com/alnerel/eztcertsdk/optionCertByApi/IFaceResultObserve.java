package com.alnerel.eztcertsdk.optionCertByApi;

import android.app.Activity;

import java.util.Map;

/**
 * 人脸识别结果回调: the page's face-check request, with the page the check is to run over (the
 * form the host, CertIdServiceImpl, implements).
 */
public interface IFaceResultObserve {

    void a(Map<String, Object> map, Activity activity);

}
