/*
 * Declares the callbacks through which menu-related request results reach a listener: service
 * order status, points, deleting an application, adding, listing and deleting collected news, and
 * a result with no payload. Each method takes the parsed response bean for its request.
 */
package com.ali.zw.foundation.jupiter.adapter;

import com.ali.zw.foundation.jupiter.feature.jcontroller.JupiterDeleteApplicationController;
import com.midanor.zhengwuwang.bean.CollectionNewsInfo;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.bean.PointInfo;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;

/**
 * 用于统一管理会调的回调
 *
 */

public interface MenuRequestCallback {

    //select service order status
    void serviceOrderStatus(SelectServiceOrderStatusInfo result);

    //add points
    void onAddPointInfo(PointInfo result);

    //delete application
    void deleteResult(JupiterDeleteApplicationController.DeleteData result);

    void collectionSuccess(CollectionNewsInfo result);

    void getCollectionList(GetCollectionNewsInfo result);

    void deleteCollectionSuccess(DeleteCollectionNewsInfo result);

    /**
     * Receives a response that carries only status, given its NoDataReturnInfo type.
     */
    void subscribeResult(NoDataReturnInfo result);
}
