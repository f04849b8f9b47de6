/*
 * Callback-style subscription operations mirroring SubscribeService: each takes the same arguments
 * and delivers a result or an ErrorMessage through IRequestCallback.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.body.AdvanceSortSubscribe;

public interface SubscribeData {

    void getSubscribeService(String token, String cityCode, IRequestCallback<SubscribeExhibitionInfo> iRequestCallback);

    /**
     * This overload adds exhibitionIdArr, matching the second getSubscribeExhibition request.
     */
    void getSubscribeService(String token, String cityCode, String exhibitionIdArr, IRequestCallback<SubscribeExhibitionInfo> iRequestCallback);

    void addSubscribeService(String token, String serviceId, String img, IRequestCallback<CommonInfo> iRequestCallback);

    void deleteSubscribeService(String token, String serviceId, IRequestCallback<CommonInfo> iRequestCallback);

    void sortSubscribeService(String token, String serviceIdList, IRequestCallback<CommonInfo> iRequestCallback);

    /**
     * Unlike the other methods, the ordering data arrives as an AdvanceSortSubscribe object rather
     * than a string.
     */
    void advanceSortSubscribeService(String token, AdvanceSortSubscribe advanceSortSubscribe, IRequestCallback<CommonInfo> iRequestCallback);

}
