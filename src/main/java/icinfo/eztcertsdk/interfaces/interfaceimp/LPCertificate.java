/*
 * Implements the public certificate entry points as a single shared instance bound to the first
 * Context passed to getInstance. Download, scan and management requests go straight to their
 * activities, with arguments packed into Intent extras. processDataWithCert instead parses a JSON
 * request, builds a signature from its appid, time and hashdata, and posts it to the permission
 * endpoint. A "success" status then opens UseCertActivity with a JSON payload, and any other
 * status is reported through the registered ICertOperateObserve. That observer must be set with
 * certOperateObserve before a request can fail.
 */
package icinfo.eztcertsdk.interfaces.interfaceimp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import icinfo.eztcertsdk.base.ApiConstants;
import icinfo.eztcertsdk.net.ApiClient;
import icinfo.eztcertsdk.net.ApiResponse;
import icinfo.eztcertsdk.net.SignUtil;
import icinfo.eztcertsdk.interfaces.ICertOperateObserve;
import icinfo.eztcertsdk.interfaces.IEztLPCertificate;
import icinfo.eztcertsdk.modul.businessmanage.NetOrderDetailsListBean;
import icinfo.eztcertsdk.ui.certmanage.CertManageActivity;
import icinfo.eztcertsdk.ui.downloadcert.DownloadCertActivity;
import icinfo.eztcertsdk.ui.usecert.UseCertActivity;
import icinfo.eztcertsdk.utils.LogUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 对外接口实现
 */
public class LPCertificate implements IEztLPCertificate {
    private static LPCertificate instance;
    private Context mContext;
    /**
     * Set by certOperateObserve and read only on the failure branch of permissionPermit.
     */
    public ICertOperateObserve operateObserve;

    private LPCertificate(Context context){
        this.mContext =context;
    }

    /**
     * Later calls return the same instance and ignore their context argument, so every launch uses
     * the first caller's Context.
     */
    public static LPCertificate getInstance(Context context){
        if (instance == null){
            instance =new LPCertificate(context);
        }
        return instance;
    }

    @Override
    public void processDataWithCert(String operateType, String data) {
        System.out.println(data);
        // Removes leading and trailing whitespace before parsing.
        String format = data.trim();
        // Expects an object with the fields data, appid, time and hashdata. For example,
        // {"data":"d1","appid":"a1","time":"t1","hashdata":"h1"} leads to
        // permissionPermit("a1","t1","h1",operateType,"d1"). A missing key yields null from
        // getString.
        JSONObject jsonData = (JSONObject) JSONObject.parse(format);
        String orignData = jsonData.getString("data");
        String entid = jsonData.getString("appid");
        String time = jsonData.getString("time");
        String hashdata = jsonData.getString("hashdata");
        permissionPermit(entid,time,hashdata,operateType,orignData);
    }

    @Override
    public void downloadEZTCert(String entName, String orderNo,String containerId,String corpid,boolean canReApply,String businessCode,String accountId) {
        // The bean is stored as a Serializable under "businessOrder" inside a Bundle under
        // "businessManage", the two keys DownloadCertActivity must read.
        NetOrderDetailsListBean listBean =new NetOrderDetailsListBean();
        listBean.setEntName(entName);
        listBean.setOrderNo(orderNo);
        listBean.setContainerId(containerId);
        listBean.setCorpid(corpid);
        listBean.setCanReApply(canReApply);
        listBean.setBusinessCode(businessCode);
        listBean.setAccountId(accountId);
        Bundle bundle =new Bundle();
        bundle.putSerializable("businessOrder",listBean);
        Intent intent =new Intent();
        intent.setClass(mContext, DownloadCertActivity.class);
        intent.putExtra("businessManage",bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void useCertByScan(String qrcode) {
        // The regex strips every whitespace character anywhere in the string, not just at the
        // ends: "ab c\n" becomes "abc".
        String qrscanKey = qrcode.replaceAll("\\s*","");
        Intent intent =new Intent();
        Bundle bundle =new Bundle();
        // Sent as a top-level extra under the same key that certOptions uses for its JSON payload.
        bundle.putString("qrscanKey",qrscanKey);
        intent.putExtras(bundle);
        intent.setClass(mContext, UseCertActivity.class);
        mContext.startActivity(intent);

    }

    /**
     * 打开证书管理页面
     */
    @Override
    public void openMyCert() {
        mContext.startActivity(new Intent(mContext, CertManageActivity.class));
    }

    @Override
    public void certOperateObserve(ICertOperateObserve observe) {
        this.operateObserve =observe;
    }

    /**
     * 请求权限
     */
    private void permissionPermit(String entid,String time,String hashdata, final String operateType, final String orignData) {
        // The operation type is signed along with appid, time and hashdata; the payload data is
        // not sent and is kept only for the success path.
        String sign =SignUtil.buildSign(entid,time,hashdata,operateType);
        ApiClient.with(mContext).post(ApiConstants.PERMISSION_URL,sign)
                .enqueue(new ApiClient.ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // Only the exact string "success" counts; any other status, including
                        // null, takes the failure branch.
                        if ("success".equals(response.status)){
                            certOptions(operateType,orignData);
                        }else {
                            String content ="{\"rslt\": \"fail\",\"errorMsg\":\""+response.errorMsg+"\" }";
                            JSONObject result = JSONObject.parseObject(content);
                            // The failure map always holds rslt "fail", the response's errorMsg
                            // and an empty data string. operateObserve must be non-null when this
                            // runs.
                            Map<String,Object> objectMap =new HashMap<>();
                            objectMap.put("rslt","fail");
                            objectMap.put("errorMsg",response.errorMsg);
                            objectMap.put("data","");
                            operateObserve.operateResult(objectMap);
                        }
                    }
                });
    }

    /**
     * 用证操作
     */
    private void certOptions(String operateType,String data){
        // Builds an object holding operateType, the fixed type "useCert" and the caller's data as
        // hashData. It goes to UseCertActivity under qrscanKey, as in the scan path, so that
        // activity receives either raw QR text or this JSON in one extra.
        JSONObject json =new JSONObject();
        json.put("operateType",operateType);
        json.put("type","useCert");
        json.put("hashData",data);
        String object = json.toJSONString();
        LogUtil2.d(object);
        Intent intent =new Intent();
        Bundle bundle =new Bundle();
        bundle.putString("qrscanKey",object);
        intent.putExtras(bundle);
        intent.setClass(mContext, UseCertActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * These helpers all route through permissionPermit; verifyPin passes null data, so the later
     * payload carries a null hashData.
     */
    private void verifyPin(String entid,String time,String hashdata, String operateType) {
        permissionPermit(entid,time,hashdata,operateType,null);
    }
    private void digestSign(String entid,String time,String hashdata, String operateType,String data){
        permissionPermit(entid,time,hashdata,operateType,data);
    }
    private void certDecrypt(String entid,String time,String hashdata, String operateType,String data){
        permissionPermit(entid,time,hashdata,operateType,data);
    }
    private void certEncryt(String entid,String time,String hashdata, String operateType,String data){
        permissionPermit(entid,time,hashdata,operateType,data);
    }

}
