package com.alnerel.eztcertsdk.optionCertByApi;

import java.util.Map;

/**
 * 人脸识别结果回调
 */
public interface IFaceResultObserve {

    void onFaceResult(Map<String, Object> map);

}
