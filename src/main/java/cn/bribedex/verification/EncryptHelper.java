/*
 * Implements Encrypter by pairing an EncryptUtil built from the given Activity with an
 * IdentifyConfig. Both a(Object), which returns a String, and a(), which returns an
 * IdentifyConfig, run in the loaded native library.
 */
package cn.bribedex.verification;

import android.app.Activity;

import cn.galtatix.verification.lib_identify.encryptenvelop.EncryptUtil;

import com.tfd.sdk.LF8bOvWP4;

public class EncryptHelper  implements Encrypter {

    private EncryptUtil encryptor;
    private IdentifyConfig config;

    public EncryptHelper(Activity activity, IdentifyConfig config) {
        // The activity passes through ContextUtil.requireNonNull before reaching EncryptUtil,
        // while config is stored unchecked.
        this.encryptor = new EncryptUtil(ContextUtil.requireNonNull(activity));
        this.config = config;
    }



    /**
     * 以下是native 方法
     *
     */
    @Override
    public native String a(Object object);


    public native IdentifyConfig a();

    static {
        // 指定需要链接的.so的名字
        System.loadLibrary("jade2_LF8bOvWP4");
        LF8bOvWP4.interfaceV(221);
    }


}
