/*
 * Turns a recognition type string into a service instance by reflection. It finds the configured
 * item with that type and uses the item's `implClass`, or a built-in default class name for the
 * two known types. It then instantiates that class. An unknown type or any failure shows a toast
 * and returns null, while an empty type returns null without a toast.
 */
package com.alibaba.gov.android.facerecognition.util;

import android.text.TextUtils;

import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class EPFaceRecognitionFactoryHelper {
    @Nullable
    public static IEPFaceRecognitionService getFaceRecognitionService(String payType) {
        if (!TextUtils.isEmpty(payType)) {
            try {
                EPFaceRecognitionItem item = getCurrentRecognitionItem(payType);
                if (item != null) {
                    String implClass = item.getImplClass();
                    // A configured `implClass` takes precedence; the built-in default is used only
                    // when it is null or empty.
                    if (TextUtils.isEmpty(implClass)) {
                        implClass = getDefaultImplClass(payType);
                    }

                    // An empty default name makes `Class.forName` throw, which is caught and leads
                    // to the toast. The target class needs an accessible no-argument constructor
                    // and must implement `IEPFaceRecognitionService`.
                    Class<?> clazz = Class.forName(implClass);
                    return (IEPFaceRecognitionService) clazz.newInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached both when no configured item matches and after any exception above.
            ToastUtil.showToast("抱歉，暂不支持该认证方式");
        }
        return null;
    }

    private static EPFaceRecognitionItem getCurrentRecognitionItem(String payType) {
        List<EPFaceRecognitionItem> payItemList = EPFaceRecognitionUtil.getFaceRecognitionItems();
        for (EPFaceRecognitionItem item : payItemList) {
            // Calling `equals` on `payType` tolerates items whose type is null; the first match in
            // configuration order wins.
            if (payType.equals(item.getType())) {
                return item;
            }
        }

        return null;
    }

    private static String getDefaultImplClass(String payType) {
        if (EPFaceRecognitionType.TYPE_ZIM_RECOGNITION.equals(payType)) {
            return "com.alibaba.gov.android.facerecognition.service.zim.ZimFaceRecognitionService";
        } else if (EPFaceRecognitionType.TYPE_CTID_RECOGNITION.equals(payType)) {
            return "com.alibaba.gov.android.face.service.ctid.CtidRecognitionService";
        }

        return "";
    }
}
