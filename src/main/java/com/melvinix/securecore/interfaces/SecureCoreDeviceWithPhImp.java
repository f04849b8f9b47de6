/*
 * Adapts ILocalDevice calls onto one shared delegate held in the static field device. getInstance
 * creates a SecureCoreDevice on first use and returns it, and each instance method here passes its
 * arguments through unchanged and returns the delegate's result as is. Every instance of this
 * class reads the same static field, so all of them act on one delegate, and reassigning device
 * redirects them all at once. An instance must not be used until getInstance, or an assignment to
 * device, has run.
 */
package com.melvinix.securecore.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;

import com.melvinix.securecore.bean.DeviceInfo;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;

import java.util.List;

public class SecureCoreDeviceWithPhImp implements ILocalDevice {
    /**
     * Shared by every instance and by getInstance. It stays null until getInstance runs or another
     * class assigns it, since the field is public.
     */
    public static ILocalDevice device=null;

    /**
     * Returns the delegate itself rather than an instance of this class, so callers holding the
     * result skip these forwarding methods. Later calls return the same object until device is
     * reassigned.
     */
    public static ILocalDevice getInstance(){
        // A new delegate is created only while the field is still null, so a delegate assigned
        // beforehand is kept.
        if(device ==null){
            device=new SecureCoreDevice();
        }
        return device;
    }
    @Override
    public ResultCode Initialize(Context context) {
        // Like every override below, this dereferences device without a null check, so calling it
        // on an instance before getInstance has run throws NullPointerException.
        return device.Initialize(context);
    }

    @Override
    public ResultCode SKF_ChangeDevAuthKey(byte[] aucBuffer) {
        return device.SKF_ChangeDevAuthKey(aucBuffer);
    }

    @Override
    public com.melvinix.securecore.interfaces.ILocalApplication SKF_CreateApplication(String strAppName, String strAdminPin, String strUserPin) {
        return device.SKF_CreateApplication(strAppName,strAdminPin,strUserPin);
    }

    @Override
    public ResultCode SKF_DeleteApplication(String strAppName, String strAdminPin) {
        return device.SKF_DeleteApplication(strAppName,strAdminPin);
    }

    @Override
    public ResultCode SKF_DevAuth(String authKey, String authData) {
        return device.SKF_DevAuth(authKey,authData);
    }

    @Override
    public IHash SKF_DigestInit(long ulAlgID, ECCPublicKeyBlob pECCPublicKeyBlob, byte[] pucID) {
        return device.SKF_DigestInit(ulAlgID,pECCPublicKeyBlob,pucID);
    }

    @Override
    public ResultCode SKF_DisconnectDev() {
        return device.SKF_DisconnectDev();
    }

    @Override
    public ResultCode SKF_ECCHashAndVerify(ECCPublicKeyBlob pECCPublicKeyBlob, byte[] pMatrix, ECCSignatureBlob pSignature) {
        return device.SKF_ECCHashAndVerify(pECCPublicKeyBlob,pMatrix,pSignature);
    }

    @Override
    public ResultCode SKF_ECCVerify(ECCPublicKeyBlob pECCPublicKeyBlob, byte[] pbData, ECCSignatureBlob pbSignature) {
        return device.SKF_ECCVerify(pECCPublicKeyBlob,pbData,pbSignature);
    }

    @Override
    public ResultCode SKF_EnumApplication(List<String> vAppNameList) {
        return device.SKF_EnumApplication(vAppNameList);
    }

    @Override
    public ResultCode SKF_ExtECCEncrypt(ECCPublicKeyBlob pECCPublicKeyBlob, byte[] pbPlainText, ECCCipherBlob pCipherData) {
        return device.SKF_ExtECCEncrypt(pECCPublicKeyBlob,pbPlainText,pCipherData);
    }

    @Override
    public byte[] SKF_GenRandom(int ulRandomLen) {
        return device.SKF_GenRandom(ulRandomLen);
    }

    @Override
    public DeviceInfo SKF_GetDevInfo() {
        return device.SKF_GetDevInfo();
    }

    @Override
    public ResultCode SKF_LockDev(long ulTimeOut) {
        return device.SKF_LockDev(ulTimeOut);
    }

    @Override
    public com.melvinix.securecore.interfaces.ILocalApplication SKF_OpenApplication(String strAppName) {
        return device.SKF_OpenApplication(strAppName);
    }

    @Override
    public ResultCode SKF_RSAVerify(RSAPublicKeyBlob pRSAPublicKeyBlob, byte[] pbData, byte[] pbSignature) {
        return device.SKF_RSAVerify(pRSAPublicKeyBlob,pbData,pbSignature);
    }

    @Override
    public ResultCode SKF_SetLabel(String strLabel) {
        return device.SKF_SetLabel(strLabel);
    }

    @Override
    public byte[] SKF_Transmit(byte[] aucUnblock) {
        return device.SKF_Transmit(aucUnblock);
    }

    @Override
    public ResultCode SKF_UnlockDev() {
        return device.SKF_UnlockDev();
    }

    @Override
    public byte[] SM2Decrypt(byte[] cipher, byte[] key) {
        return device.SM2Decrypt(cipher,key);
    }

    @Override
    public ECCKeyPairBlob generateECCKeyPair() {
        return device.generateECCKeyPair();
    }

    @Override
    public boolean setAdminPublicKey(@NonNull ECCPublicKeyBlob adminPubKey) {
        // The @NonNull on the parameter is only an annotation and nothing here checks it, so a
        // null is passed on to the delegate.
        return device.setAdminPublicKey(adminPubKey);
    }

    @Override
    public ResultCode setServerAuthInfo(String userId, String pin, List<ServerInfo> accessServers) {
        return device.setServerAuthInfo(userId,pin,accessServers);
    }

    @Override
    public ResultCode Initialize(String routername, Context context) {
        // This overload also passes the router name along with the Context, so it reaches the
        // delegate's two-argument Initialize rather than the one-argument one.
        return device.Initialize(routername,context);
    }
}
