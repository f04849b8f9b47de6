/*
 * Forwards legal-person certificate requests to whichever ICertIdService the ServiceManager has
 * registered, and looks the service up again on every call. setInfo turns a LegalInfo into a
 * string-keyed parameter map for init. qrLogin, processData and openCertPage pass the activity and
 * arguments through and relay the service's answer to the caller's own callback type. When no
 * service is registered, each method returns without doing anything, so the caller's callback
 * never fires.
 */
package com.alibaba.gov.external.cert;

import android.app.Activity;

import com.alibaba.gov.android.external.certid.service.ICertIdService;
import com.alibaba.gov.android.external.certid.service.IOpenCertPageCallback;
import com.alibaba.gov.android.external.certid.service.IProcessDataCallback;
import com.alibaba.gov.android.external.certid.service.IQrLoginCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class LegalCertHelper {
    public interface Callback {
        void onResult(boolean success);
    }
    public interface ProcessDataCallback {
        void onCallback(Map<String,Object> result);
    }


    /**
     * Plain holder for the identity fields sent to init. The constructor does not check its
     * arguments, so any field may be null, and getParam copies it into the map as is.
     */
    public static class LegalInfo{
        public String userId;
        public String phone;
        public String idNum;
        public String name;
        public String userType;

        public LegalInfo(String userId,String phone,String idNum,String name,String userType){
            this.userId = userId;
            this.phone = phone;
            this.idNum = idNum;
            this.name = name;
            this.userType = userType;
        }
    }

    public static void setInfo(LegalInfo legalInfo) {
        ICertIdService service = (ICertIdService) ServiceManager.getInstance().getService(ICertIdService.class.getName());
        // A null service makes setInfo do nothing. A null legalInfo still reaches init, as the
        // null map that getParam returns for it.
        if (service != null) {
            service.init(getParam(legalInfo));
        }
    }
    public static void qrLogin(Activity activity,String qrCodeLoginArgs,Callback callback) {
        ICertIdService service = (ICertIdService) ServiceManager.getInstance().getService(ICertIdService.class.getName());
        if (service != null) {
            service.qrLogin(activity,qrCodeLoginArgs,new IQrLoginCallback() {
                @Override
                public void onResult(boolean success) {
                    // The caller's callback is optional, and a null one means the service result
                    // is dropped.
                    if(callback != null){
                        callback.onResult(success);
                    }
                }
            });
        }
    }

    public static void processData(Activity activity, String viewType, String actionType, ProcessDataCallback callback) {
        ICertIdService service = (ICertIdService) ServiceManager.getInstance().getService(ICertIdService.class.getName());
        if (service != null) {
            service.processData(activity, viewType, actionType, new IProcessDataCallback() {
                @Override
                public void onResult(Map map) {
                    if (callback != null){
                        callback.onCallback(map);
                    }
                }
            });
        }
    }

    public static void openCertPage(Activity activity,Callback callback){
        ICertIdService service = (ICertIdService) ServiceManager.getInstance().getService(ICertIdService.class.getName());
        if( service != null){
            service.openCertPage(activity, new IOpenCertPageCallback() {
                @Override
                public void onResult(boolean success) {
                    if(callback != null){
                        callback.onResult(success);
                    }
                }
            });
        }
    }
    private static Map<String,Object> getParam(LegalInfo legalInfo) {
        if (legalInfo == null){
            return null;
        }
        Map<String, Object> initParams = new HashMap<>();
        initParams.put("userId", legalInfo.userId);
        initParams.put("name", legalInfo.name);
        initParams.put("userType", legalInfo.userType);
        // env is always "0", whatever the LegalInfo holds.
        initParams.put("env", "0");
        initParams.put("idNum", legalInfo.idNum);
        initParams.put("phone", legalInfo.phone);
        return initParams;
    }
}
