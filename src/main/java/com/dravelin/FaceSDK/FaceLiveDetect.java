/*
 * Exposes a native liveness library through static methods. The class initializer tries the x86
 * build on x86 devices and otherwise the default build; getInstance retries through a
 * Context-based loader if that failed. The init methods build a twelve-slot parameter array, call
 * native init once and record success in isInited. Processing is refused until the library is
 * loaded and init has succeeded. Init, process and uninit also drive the LiveDetect 3D-working
 * hooks, and a Throwable from native init or processing becomes return code 8.
 */
package com.dravelin.FaceSDK;

import android.content.Context;
import android.os.Build;

import com.alibaba.security.biometrics.util.SoLoader;
import com.dravelin.facedetectv1small.LiveDetect;

public class FaceLiveDetect {
	public static final String noteInfos_CN[] = { //中文提示信息
			"请靠近",
			"请远离",
			"检测通过", 
			"检测未通过", 
			"检测失败", 
			"没有找到人脸", 
			"没有找到眼睛",
			"请点头",
			"请保证仅一人使用",
			"请摇头",
			"请看屏幕",
	};
	public static final String noteInfos_EN[] = { //英文提示信息
			"move closer", 
			"move farther",
			"live",
			"not live", 
			"failure", 
			"no face", 
			"no eye",
			"wait...",
			"not single face",
			"Shake Head",
			"Open/Close Mouth",
	};
	
	/**
	 * Method ids 0 to 4; THID_METHOD_NUM is their count.
	 */
	public static final int THID_METHOD_GAZE_EXTEND=0; 
	public static final int THID_METHOD_SHAKE=1;
	public static final int THID_METHOD_NOD=2;
	public static final int THID_METHOD_LeftHead=3;
	public static final int THID_METHOD_RightHead=4;
	public static final int THID_METHOD_NUM=5;
	
	/**
	 * Static flags shared by every caller and by the singleton.
	 */
	private static boolean isSoLoaded = false;
	private static boolean isInited = false;
	
	public static FaceLiveDetect _instance=null;
	
	
	static {
		if(!isSoLoaded && isCpuX86()){
			isSoLoaded = TryLoadso("FaceLiveDetect_x86");
		}
		if(!isSoLoaded){
			isSoLoaded = TryLoadso("FaceLiveDetect");
		}
	}
	
	/**
	 * Creates the singleton on first call and retries library loading on every call until one load
	 * succeeds.
	 */
	public synchronized static FaceLiveDetect getInstance(Context context)
	{
		if(null == _instance)
		{
			_instance = new FaceLiveDetect();
		}
		
		if(!isSoLoaded && isCpuX86()){
			isSoLoaded = SoLoader.getInstance(context).loadSo("FaceLiveDetect_x86");
		}
		if(!isSoLoaded){
			isSoLoaded = SoLoader.getInstance(context).loadSo("FaceLiveDetect");
		}
		
		return _instance;
	}

	public synchronized native int THIDGetLiveParam(int nParamType,int[] pParamVal);
	public synchronized native int THIDSetLiveParam(int nParamType,int[] pParamVal);

	/**
	 * Catches any Throwable, including link errors, prints it and reports false.
	 */
	public static boolean TryLoadso(String libname) {
		try {
			System.loadLibrary(libname);
		} catch (Throwable e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
	
	/**
	 * Checks the legacy ABI fields for an exact "x86", then on API 21 and above any supported ABI
	 * containing x86, which also matches x86_64.
	 */
	public static boolean isCpuX86(){
		if( "x86".equalsIgnoreCase(Build.CPU_ABI) ||
				"x86".equalsIgnoreCase(Build.CPU_ABI2)){
			return true;
		}
		
		if(Build.VERSION.SDK_INT < 21){
			return false;
		}
		String[] stringArray = Build.SUPPORTED_ABIS;
		if( null != stringArray){
			for(String str : stringArray ){
				if(null != str && str.toLowerCase().contains("x86") ){
					return true;
				}
			}
			return false;
		}
		
		return false;
	}
	
	private static synchronized native int jniInitLiveDetect(int[] pParam); //0:success, other error
	public static native int jniLiveDetectProcess(byte[] pYuvData,int[] pResultCode);
	public static synchronized native int jniUninitLiveDetect();
	
	public static synchronized native int THIDInitLiveDetectChannel(int nChannel, int[] pParam);
	public static synchronized native int THIDUninitLiveDetectChannel(int nChannel);
	
	public static synchronized native int THIDSetNextObjPositionEx(int nNowBlinkCnt, int nType,int nTotalBlinkCnt);

	public static synchronized native int THIDSetMethod(int nMethodID,int[] pParams, int nParamNum);
	
	public static synchronized native String jniGetSDKVersionInfo( long[] pVersionInfo); 
	public static synchronized native int jniGetHardwardInfo( byte[] pBuffer); 
	
	//0:success, other error
	public static int InitLiveDetect(int LiveWidth, int LiveHeight)
	{		
		// The frame size in slots 2 and 3 is replaced only when both values reach 320x240; 160x120
		// keeps the defaults.
		int[] init_flag = {1,120,640,480,80,60,70,6,2,5,60,100}; 
		if (LiveWidth >= 320 && LiveHeight >= 240)
		{
			init_flag[2] = LiveWidth;
			init_flag[3] = LiveHeight;
		}
		
		if (!isSoLoaded)
		{
			return 8;
		}
		
		// A second call returns 0 without reinitializing, so a new size has no effect.
		if(isInited) //have init before
		{
			return 0;
		}
		
		int res = 0;
		try
		{
			res = jniInitLiveDetect(init_flag);
		}
		catch (Throwable e)
		{
			return 8;
		}
		
		if( 0 == res)
		{
			isInited = true;
		}
		// Runs whether or not native init succeeded.
		LiveDetect.THIDStart3DWorking();
		return res;
	}
	
	public static int THIDLiveDetectProcess(byte[] pYuvData,int[] pResultCode)
	{
		// Returns 18 without calling native code.
		if ((false == isSoLoaded) || (false == isInited)) //not init
		{
			return 18;
		}
		else
		{			
			int res = 0;
			try
			{
				res = jniLiveDetectProcess(pYuvData, pResultCode);
			}
			catch (Throwable e)
			{
				return 8;
			}
			// Called after each native call that does not throw, whatever the result.
			LiveDetect.THIDWeakUp3DWorking();
			
			return res;
		}
	}

	//0:success, other error
	public static int THIDInitLiveDetect(int LiveWidth, int LiveHeight,int[] pParams)
	{
		int[] init_flag = {1,120,640,480,80,60,70,6,2,5,60,100}; 
		if (!isSoLoaded)
		{
			return 8;
		}
		
		if(isInited) //have init before
		{
			return 0;
		}
		
		// Width and height go to the frame-size slots 2 and 3, and pParams fills from slot 2. With
		// 12 slots, more than 10 entries throws IndexOutOfBoundsException.
		init_flag[2] = LiveWidth;
		init_flag[3] = LiveHeight;
		
		if(null != pParams){
			// Entries overwrite from slot 2, so a two-entry pParams replaces the width and height
			// just set.
			System.arraycopy(pParams, 0, init_flag, 2, pParams.length);
		}
		
		int res = 0;
		try
		{
			res = jniInitLiveDetect(init_flag);
		}
		catch (Throwable e)
		{
			return 8;
		}
		
		if( 0 == res)
		{
			isInited = true;
		}
		
		LiveDetect.THIDStart3DWorking();
		return res;
	}
	
	
	
	public static int THIDUninitLiveDetect()
	{
		if (!isSoLoaded)
		{
			return 8;
		}
		
		// Ended before native uninit; isInited is cleared only when uninit returns 0.
		LiveDetect.THIDEnd3dWorking();
		
		int nRet = jniUninitLiveDetect();
		if(0 == nRet){
			isInited = false;
		}
		return 	nRet;
	}
	
	public static String THIDGetHardwardInfo(){
		
		if (!isSoLoaded)
		{
			return null;
		}
		// Fixed 100-byte buffer decoded one byte per character; trim drops the trailing zero
		// bytes, since they fall at or below U+0020.
		byte[] pBuffer = new byte[100];

		String string = null;
		try
		{
			int nRet = jniGetHardwardInfo(pBuffer);
			if (0 == nRet) {
				string = new String(pBuffer,"ISO-8859-1");
			}
		}
		catch (Throwable e)
		{
			return null;
		}

		if(null == string){
			return null;
		}else{
			return string.trim();
		}
	}
	
	public static String GetSDKVersionInfo( long[] pVersionInfo){
		if (!isSoLoaded)
		{
			return null;
		}

		String string = null;
		try
		{
			string = jniGetSDKVersionInfo(pVersionInfo);
		}
		catch (Throwable e)
		{
			return null;
		}
		
		// The native string is trimmed before it is returned.
		return string.trim();
	}

	public static synchronized native int EncData(byte[] pData, int nDataLen, byte[] pKey, byte[] pOutput);

}
