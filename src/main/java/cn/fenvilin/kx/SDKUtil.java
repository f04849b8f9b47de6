/*
 * Entry point the host app uses to set up and launch the network card flow. Calls must come in
 * order: init stores the four credentials in SDGlobal and sets the static isInit flag, setInfo
 * stores the name and ID number, and startSDK checks both before it keeps the callback in a static
 * field and opens NetworkCardActivitySD. Later screens reach the host through getSDCallBack.
 */
package cn.fenvilin.kx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;

import cn.fenvilin.kx.activity.NetworkCardActivitySD;
import cn.fenvilin.kx.global.SDGlobal;
import cn.fenvilin.kx.util.SDSPUtil;
import cn.fenvilin.kx.util.SDToastUtil;
import cn.fenvilin.kx.util.xlog.SdXAndroidDelege;
import cn.fenvilin.kx.util.xlog.SdXLog;

public class SDKUtil {

    /**
     * 上下文引用
     */
    private  Context mContext;
    /**
     * Static so that activities started by startSDK can read it through getSDCallBack; each
     * startSDK call replaces the previous callback.
     */
    private static SDCallBack mSDCallBack;

    public static boolean isInit = false;

    public SDKUtil(Context context){
        this.mContext = context;
    }

    @SuppressLint("WrongConstant")
    private void init(){
        initPacaya();
        // On API 24 and later, any VM policy is replaced with one built with no detections or
        // penalties set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * 初始化
     *
     * */
    public boolean init(String APP_ID, String ORGANIZE_ID, String APP_SECRET_KEY, String APP_KEY){

        SDGlobal.APP_ID = APP_ID;
        SDGlobal.ORGANIZE_ID = ORGANIZE_ID;
        SDGlobal.APP_SECRET_KEY = APP_SECRET_KEY;
        SDGlobal.APP_KEY = APP_KEY;
        // The values are stored in SDGlobal before this check, so an empty key still overwrites
        // earlier settings while isInit becomes false. Only the empty string is rejected here;
        // null passes the check.
        if ("".equals(APP_ID) || "".equals(ORGANIZE_ID) || "".equals(APP_SECRET_KEY) || "".equals(APP_KEY)) {
            isInit = false;
            SDToastUtil.showToast("请配置初始化参数");
            return isInit;
        }
        init();
        isInit = true;
        return isInit;
    }

    /**
     * 设置基本信息
     *
     * @param uname 用户名称
     * @param ucard 用户身份证
     */
    public void setInfo(String uname,String ucard){

        if ("".equals(uname) || "".equals(ucard)) {
            return;
        }
        SDGlobal.uname = uname;
        SDGlobal.ucard = ucard;

        // A stored ID that matches keeps the saved card; a new ID replaces it and clears
        // NET_CARD_INFO, so card data saved for the previous ID number is not reused.
        String cardno = (String)SDSPUtil.get("ID_CARD","");
        if ((!cardno.isEmpty()) && cardno.equals(ucard)) {

        } else {
            SDSPUtil.put("ID_CARD",ucard);
            SDSPUtil.put("NET_CARD_INFO","");
        }
    }

    /**
     * 启动网证SDK
     * @param mSDCallBack SDK回调
     */
    public void startSDK(SDCallBack mSDCallBack){

        if (!isInit) {
            SDToastUtil.showToast("配置信息不完整");
            return;
        }

        if ("".equals(SDGlobal.APP_ID)
                || "".equals(SDGlobal.ORGANIZE_ID)
                || "".equals(SDGlobal.APP_SECRET_KEY)
                || "".equals(SDGlobal.APP_KEY)) {
            SDToastUtil.showToast("配置信息不完整");
            return;
        }

        if ("".equals(SDGlobal.uname) || "".equals(SDGlobal.ucard)) {
            SDToastUtil.showToast("姓名和身份证必传");
            return;
        }

        SDKUtil.mSDCallBack = mSDCallBack;
        Intent intent = new Intent(mContext,NetworkCardActivitySD.class);
        // The host hands in its Application, which can start an activity only in a new task.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 获取SDK回调
     * @return SDK回调
     */
    public static SDCallBack getSDCallBack(){
        return mSDCallBack;
    }

    /**
     * 初始化加强版日志
     */
    private void initPacaya() {
        SdXAndroidDelege xAndroidDelege = new SdXAndroidDelege();
        SdXLog.initLog(xAndroidDelege);
    }


}
