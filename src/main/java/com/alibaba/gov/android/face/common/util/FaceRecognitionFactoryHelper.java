/*
 * Turns a recognition type string into a service instance chosen by configuration. The configured
 * item whose type matches supplies an implementation class name. When that field is blank, a
 * built-in name for one of the two known types is used instead. The class is then loaded and
 * created through its no-argument constructor. No match, an unknown class or any reflection error
 * shows a toast and returns null, while an empty type returns null with no toast.
 */
package com.alibaba.gov.android.face.common.util;

import android.text.TextUtils;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class FaceRecognitionFactoryHelper {
    public FaceRecognitionFactoryHelper() {
    }


    /**
     * Returns null when the type is empty or no instance could be made, so callers must check the
     * result before use.
     */
    @Nullable
    public IFaceRecognitionService getFaceRecognitionService(String recognitionType){
        if(!TextUtils.isEmpty(recognitionType)){
            try {
                FaceRecognitionItem item = getCurrentRecognitionItem(recognitionType);
                if(item!=null){
                    String className = item.getImplClass();
                    // The fallback only covers the ZIM and CTID types. Any other type with a blank
                    // implClass gets no class name, so Class.forName throws and the toast path
                    // runs.
                    if(TextUtils.isEmpty(className)){
                        className = getDefaultImplClass(recognitionType);
                    }
                    Class<?> clazz = Class.forName(className);
                    return (IFaceRecognitionService) clazz.newInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtil.showToast("抱歉，暂不支持该认证方式");
        }
        return null;
    }

    /**
     * Scans the cached config list and returns the first item whose type equals the argument, or
     * null if none does.
     */
    private FaceRecognitionItem getCurrentRecognitionItem(String payType) {
        List<FaceRecognitionItem> recognitionItemList = FaceRecognitionUtil.getFaceRecognitionItems();
        FaceRecognitionItem defaultItem = null;
        for (FaceRecognitionItem item : recognitionItemList) {
            if (payType.equals(item.getType())) {
                defaultItem = item;
                break;
            }
        }
        return defaultItem;
    }

    /**
     * 如果没有在配置文件中添加认证信息，则使用SDK自己默认的设置
     */
    private String getDefaultImplClass(String recognitionType){
        String className = "";
        if(FaceRecognitionType.TYPE_ZIM_RECOGNITION.equals(recognitionType)){
            className = "com.alibaba.gov.android.face.service.zim.ZimRecognitionService";
        }else if(FaceRecognitionType.TYPE_CTID_RECOGNITION.equals(recognitionType)){
            className = "com.alibaba.gov.android.face.service.ctid.CtidRecognitionService";
        }
        return className;
    }


}
