package ph.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.interfaces.ILocalApplication;
import com.melvinix.securecore.interfaces.ILocalContainer;
import com.melvinix.securecore.interfaces.ILocalDevice;
import java.util.Date;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.core.FileAction;
import ph.core.SafeCoreListen;
import ph.callback.BusinessHandle;
import ph.callback.CallbackHandle;
import ph.callback.ResultHandle;
import ph.callback.ThirdHandle;

public class SafeCallHandler {
    private static ILocalApplication mApp;
    private static ILocalDevice mSecureCoreDevice;
    private static ILocalContainer mContainer;
    private static ECCPublicKeyBlob encPubKeyBlobs;
    private static SafeCoreListen safeCoreListen;
    protected static String ip;
    private static Integer port;
    private static String appAuthInfo;
    private static String secrets;
    private static ThirdHandle thirdHandle;
    private static FileAction fileAction = new FileAction();
    private static Activity context;
    private static BusinessHandle businessHandle;
    private static ResultHandle resultHandle;
    public static Integer REQUEST_IMAGE = 30003;

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // the context is expected to be an Activity
        Activity activity = (Activity) context;
        TelephonyManager telephonyManager = TelephonyManager.class.cast(context.getSystemService(context.TELEPHONY_SERVICE));
        return telephonyManager.getDeviceId() != null ?
                telephonyManager.getDeviceId() :
                Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public void initSDK(String args0,Activity context,CallbackHandle callbackHandle) {
        try {
            JSONObject jObj = (JSONObject) new JSONTokener(args0).nextValue();
            String syscode = jObj.getString("syscode");
            String authcode = jObj.getString("authcode");
            this.context = context;
            new SafeCoreListen() {
                @Override
                public void received(String msg) {

                }
            }.initData(args0,context);

            long ts = new Date().getTime();
            String prefix = "http://licence.example:8080/Lis/index.html?dates="+ts+"/#/others/licenceRouters";
            String params = "?authcode="+authcode+"&syscode="+syscode+"&sign=999&webviewVersion=1";
            callbackHandle.receivedURL(prefix + params);

        }catch (Exception e){
            e.printStackTrace();
            callbackHandle.receivedURL(e.getMessage());
        }
    }


    private void callEndHandle(String msg) {
        if(context != null){
            context.runOnUiThread(new Thread(){
                @Override
                public void run() {
                    resultHandle.end(msg);
                }
            });
        }
    }

    private void callBusinessHandle(String msg) {
        if(context != null){
            context.runOnUiThread(new Thread(){
                @Override
                public void run() {
                    businessHandle.receive(msg);
                }
            });
        }
    }



    public void setThirdHandle(ThirdHandle thirdHandle) {
        this.thirdHandle = thirdHandle;
    }

    public void setBusinessHandle(BusinessHandle businessHandle) {
        this.businessHandle = businessHandle;
    }

    public void setResultHandle(ResultHandle resultHandle) {
        this.resultHandle = resultHandle;
    }
}
