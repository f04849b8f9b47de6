/*
 * Lazily created singleton that starts the push SDK with an app id read from the ALIPUSH_APPID
 * metadata entry through MPUtil.
 */
package com.mpaas.mpaasadapter.api;

import android.content.Context;

import com.alipay.pushsdk.AliPushInterface;

public class MPPush {

    private MPPush(){

    }

    private static MPPush instance=null;

    /**
     * Checks twice, the second time under the class lock, so threads racing here create one
     * instance.
     */
    public static MPPush getInstance(){
        if(instance==null){
            synchronized (MPPush.class) {
                if(instance==null){
                    instance=new MPPush();
                }
            }
        }

        return instance;
    }

    public void initPush(Context context){
        AliPushInterface.init(context,MPUtil.getMetaData(context,"ALIPUSH_APPID"));
    }



}
