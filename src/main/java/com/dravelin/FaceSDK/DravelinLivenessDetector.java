/*
 * Adapts a native face-liveness engine to the LivenessDetector base class, which feeds it camera
 * frames and reports results to a DetectListener. Callers construct it with a DetectConfig, call
 * init, set a listener, then call doDetect once per semi-planar YUV frame; changeDetectType picks
 * the action to check and release frees the engine. Each doDetect aligns the frame's orientation,
 * runs the engine, builds a MyFaceFrame with face position and quality, may run an extra 3D pass,
 * keeps the two best frames and fires success, failure and per-frame callbacks. The int array
 * methodIdx is the shared channel to the engine: it carries the action and thresholds and is
 * rewritten by the constructor, reset, changeDetectType and doDetect. MyFaceFrame crops the face
 * to JPEG on demand through the outer detector's helpers and compression quality.
 */
package com.dravelin.FaceSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;

import com.THID.SDKUtilty.SDKUtilty;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.dravelin.FaceSDK.LiveDetectSmallWrapper.LiveDetectParamStruct;
import com.dravelin.FaceSDK.LiveDetectSmallWrapper.RetValueFromAlgo;
import com.dravelin.facedetectv1small.EyeLocate;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.FaceDetect.THIDFaceQualityScore;
import com.dravelin.facedetectv1small.FaceDetect.THIDFaceRect;
import com.dravelin.facedetectv1small.LiveDetect;
import com.dravelin.facedetectv1small.LiveDetect.THIDMovementLiveState;
import com.dravelin.facedetectv1small.LiveDetect.THIDMovementType;
import com.dravelin.matching.UvcInputAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class DravelinLivenessDetector extends LivenessDetector {

	private final String TAG = "FaceLiveDetectSDK";
	private LiveDetectSmallWrapper liveDetProc = null;

    private int MAX_FACE = 10;
    /**
     * Output slots the engine fills with face boxes; init puts an object in each slot before any
     * detection, and doDetect reads only slot 0.
     */
    private THIDFaceRect[] faceDetcRect = new THIDFaceRect[MAX_FACE];
    private EyeLocate.THIDEyePointF[] eyePointF = new EyeLocate.THIDEyePointF[2];
    /**
     * Frame size and limits passed to the engine at init; doDetect rewrites the width and height
     * and re-initializes the engine whenever the incoming frame size changes.
     */
    LiveDetectParamStruct paramData = new LiveDetectParamStruct();
    private FaceDetect faceDetectProc = null;

	int m_ProcessedCount = 0;
    int m_ProcessMaxFrames = 40;
    /**
     * Timeout in milliseconds; when the engine gives no verdict, doDetect reports TIMEOUT once
     * this much time has passed since the last reset or action change.
     */
    float m_ProcessMaxTime = 4000;
    LivenessDetector.DetectType m_CurrentDetectType = LivenessDetector.DetectType.AIMLESS;
	DetectListener m_detectListener;
	
	long m_currentSystemTime;
    
    Context per_context = null;
    
    /**
     * Frames still to run as Idle before the chosen action is applied again; set by
     * changeDetectType and counted down by doDetect.
     */
    int m_AIMLESSWaitCount = 0;
    int m_MaxNoFaceCount = 10;
    /**
     * Consecutive frames without a face; any frame with a face sets it back to zero.
     */
    int m_NoFaceWaitCount = 0;
    /**
     * Consecutive frames the engine flags as NotSingleFace, checked against the same limit as
     * missing faces, m_MaxNoFaceCount.
     */
    int nMulitFaceCnt = 0;
    
    DetectConfig curConfig = null;
    private THIDMovementLiveState statusSign3D = THIDMovementLiveState.NoError;  
    /**
     * reset does not clear is3D, so the last 3D verdict is carried into later frames until the
     * engine reports a new one.
     */
    private boolean is3D = false;
    private float thresholdActive = 1.2f; 
    private float thresholdNotActive = 1.4f;  
    private int photoCompressQuality = 80;

    
    /**
     * The field initializer reads m_ProcessMaxFrames and both thresholds, which works only because
     * those fields are declared above it; with defaults it starts as 6, 40, 80, 120, 140, 10, 0,
     * 10, 10.
     */
    int[] methodIdx = {
    		6,    	//活体检测动作类型 
    		m_ProcessMaxFrames,     	//活体检测超时帧数
    		80,     				//最少需要帧数（包括错帧和坏2D帧）
			(int) (thresholdActive*100),   //主动动作阈值
			(int) (thresholdNotActive*100),   //非主动动作阈值
    		m_MaxNoFaceCount,		//连续最大无人脸帧数
			0,     				//调试
			10,					//俯仰角度阈值，默认0.1，设置了后生效
			10					//左右摇头角度阈值，默认0.1，设置了后生效
    };
    
    /**
     * Holds at most two frames, the best by face quality since the last success; getValidFrame
     * hands out this same list, so later frames can change it.
     */
    ArrayList<FaceFrame> m_FrameList = new ArrayList<FaceFrame>();
    
	public DravelinLivenessDetector(DetectConfig setting){
		super(setting);
				
		// Default frame size; the first doDetect with a different size triggers an engine re-init.
		paramData.imageWidth = 432;
		paramData.imageHeight = 768;
		
		if(setting !=null){
			curConfig = setting;
			
			//最长超时时间及对应帧数
			m_ProcessMaxTime = setting.getTimeout();  
			m_currentSystemTime = System.currentTimeMillis();
			// The timeout is turned into a frame budget at 15 frames per second, e.g. 10000 ms
			// gives 10000 * 15 / 1000 = 150 frames.
			m_ProcessMaxFrames =  (int) (setting.getTimeout() * 15 / 1000);
			paramData.ProcessMaxFrames = m_ProcessMaxFrames;
			methodIdx[1] = m_ProcessMaxFrames;
			    
			//最小检测人脸大小
			paramData.MaxEyeDis = (int) setting.getMinFaceSize();
			
			//判断主动阈值
			thresholdActive = curConfig.getActiveThreshold();
			thresholdNotActive = curConfig.getNotActiveThreshold();
			//secure check value
			if(thresholdActive > 2) {
				thresholdActive = 2.0f;
			}
			if(thresholdNotActive > 2) {
				thresholdNotActive = 2.0f;
			}
			methodIdx[3] = (int) (thresholdActive * 100);
			methodIdx[4] = (int) (thresholdNotActive * 100);
			
			//最大连续无人脸帧数
			m_MaxNoFaceCount = setting.getNotFaceThreshold();
			// The field keeps whatever the config gives, but only values from 0 to 100 reach the
			// engine; the Java-side no-face and multi-face counters still compare against the raw
			// value.
			if(m_MaxNoFaceCount >= 0 && m_MaxNoFaceCount <= 100) {
				methodIdx[5] = m_MaxNoFaceCount;
			}
			
			//debug模式下，输出调试信息
			boolean isDebug = setting.isDebug();
			if(isDebug){
				methodIdx[6] = 1;
				Log.i(TAG , "Debug On， Version Build@20151222_1");
			}
			
			//俯仰角度阈值，默认0.1，设置了后生效
			float pitchAngle = setting.getPitchAngle();
			// Only values strictly between 0 and 1 are applied, scaled to an int percentage, e.g.
			// 0.15 becomes 15; anything else keeps the default 10.
			if(0 < pitchAngle && 1 > pitchAngle) {
				methodIdx[7] = (int)(pitchAngle*100);
			}
			//左右摇头角度阈值，默认0.1，设置了后生效
			float yawAngle = setting.getYawAngle();
			if(0 < yawAngle && 1 > yawAngle) {
				methodIdx[8] = (int)(yawAngle*100);
			}
			
			//照片压缩质量，默认80
			int compressQuality = setting.getPhotoCompressQuality();
			// Only qualities from 1 to 100 replace the default 80 used for JPEG output.
			if(compressQuality > 0 && compressQuality <= 100) {
				photoCompressQuality = compressQuality;
			}
		}
	}
	
	@Override
	public String getVersion(){
		long[] sdkVersion = new long[4];
		FaceDetect.THIDGetFaceDetectSDKVersion(sdkVersion);
		return sdkVersion[0] + "."+ sdkVersion[1] + "." +sdkVersion[2] + "."+ sdkVersion[3];

	}
	
	@Override
	public String getLog(){
		String log = "CurrentDetectType=" + getCurrentDetectType().name();
		return log;
	}
	
	/**
	 * 拷贝assets文件,并检测文件大小.如大小不一致,重新拷贝.
	 * @param context 上下文
	 * @param filePathName 保存路径
	 * @param assetsFileName 待拷文件名
	 * @return  拷贝结果
	 */
	public Boolean CopyCheckAssetsFiles(Context context, String filePathName , String assetsFileName) {
		// Returns true only when a copy ran and succeeded; when the sizes already match nothing is
		// copied and false is returned.
		boolean copyRes= false;
		try {
			InputStream is = context.getAssets().open(assetsFileName);
			is.available();
			long oldFileLen = 0;
			// The asset length is taken from available() on the freshly opened stream and compared
			// with the existing file's length; a missing file counts as length 0, so it is always
			// copied.
			long newFileLen = is.available();
	    	//是否已经存在该文件
			if(SDKUtilty.fileIsExists(filePathName)) {
				File oldFile = new File(filePathName);
				oldFileLen = oldFile.length();
			}

			if(oldFileLen != newFileLen) {
				copyRes = SDKUtilty.copyInputStream(is, filePathName); //copy 文件
				Log.d(TAG, "CopyAssetsFiles：" + assetsFileName + " oldFileLen="  + oldFileLen + " newFileLen" + newFileLen + "ret=" + copyRes);
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "CopyAssetsFiles ：" +  filePathName + " IOException!");
			copyRes = false;
		}
		return copyRes;
	}
    
	private void CheckFaceSDKFiles(Context context, String DestDirPath){
		
        String[] strAssetsFiles = null;
		try {
			// Every entry under the assets folder "sdkdata" is copied into DestDirPath under the
			// same file name.
			strAssetsFiles = context.getAssets().list("sdkdata");
			
			Log.d(TAG, "getAssets ：" + strAssetsFiles.length);
		    
		} catch (IOException e1) {
		}
		
		if(strAssetsFiles.length == 0) return;
		
	    if( SDKUtilty.dirIsExists(DestDirPath, true))
	    {
	    	Log.d(TAG, "Destination dir Is Exists ：" + DestDirPath);
	    	String destFileName = null;
	    	
		    for (String strFileName : strAssetsFiles) {

				destFileName = DestDirPath + "/" + strFileName;
				String strAssetPath = "sdkdata" + "/" + strFileName;
                
				CopyCheckAssetsFiles(context, destFileName, strAssetPath );
            }
	    }
	}
	
	@Override
	public boolean init(Context context ,  HashMap<String, String> param){
		int ret;
		
		// The wrapper's debug switch is static, so turning it on here affects every wrapper
		// instance.
		if(curConfig !=null && curConfig.isDebug()) {
			LiveDetectSmallWrapper.isDebug = true;
		}
		liveDetProc = new LiveDetectSmallWrapper();
		// The engine reads frame size and limits from paramData and the action and thresholds from
		// methodIdx; any non-zero code aborts init before the face detector is obtained.
		ret = liveDetProc.liveDetectInit(context, paramData, methodIdx);
		if(ret != 0){
			if(curConfig !=null && curConfig.isDebug()) {
				Log.e(TAG, "liveDetectInit Error nRet = " + ret);
			}
			return false;
		}
		
    	faceDetectProc = FaceDetect.getInstance(context);
    	if(faceDetectProc == null) {
    		if(curConfig !=null && curConfig.isDebug()) {
				Log.e(TAG, "faceDetectProc = null");
			}
    		return false;
    	}
    	
    	// The native calls write into these objects, so every slot must hold an object before
    	// doDetect runs.
    	for (int i = 0; i < MAX_FACE; i++) {
        	faceDetcRect[i] = new THIDFaceRect();
        }
    	
        for (int i = 0; i < eyePointF.length; i++) {
        	eyePointF[i] = new EyeLocate.THIDEyePointF();
        }

		// The context is kept so doDetect can re-initialize the engine when the frame size
		// changes.
		this.per_context = context;

        CheckFaceSDKFiles(context, "/sdcard/");
		
    	// reset calls into the wrapper, so it can run only after liveDetectInit has succeeded.
    	reset();
    	
		if(curConfig !=null && curConfig.isDebug()) {
			Log.e(TAG, "liveDetectInit Width=" + paramData.imageWidth + " Height=" + paramData.imageHeight);
			Log.i(TAG, "NativeHeapSizeTotal:" + Debug.getNativeHeapSize()+"bytes");  
			Log.i(TAG, "NativeAllocatedHeapSize:" + Debug.getNativeHeapAllocatedSize()+"bytes");  
			Log.i(TAG, "NativeAllocatedFree:" + Debug.getNativeHeapFreeSize()+"bytes"); 
		}
		return ret == 0;
	}

	@Override
	public void release(){

		// reset runs first because it still calls into the wrapper, which would no longer be
		// usable after uninit.
		reset();
		liveDetProc.liveDetectUninit();
	}	
	
	@Override
	public void reset(){
		
		 // Clears the kept frames, counters and timer and puts the engine back to Idle; the
		 // current detect type is kept, so a later changeDetectType or doDetect decides the next
		 // action.
		 m_FrameList.clear();
		 m_ProcessedCount = 0;
		 m_currentSystemTime = System.currentTimeMillis() ;
		 m_AIMLESSWaitCount = 0;
		 m_NoFaceWaitCount = 0;
		 nMulitFaceCnt = 0;
	     statusSign3D = THIDMovementLiveState.NoError;
	     
		 methodIdx[0] = THIDMovementType.Idle.ordinal();
		 liveDetProc.liveDetectResetMethod(methodIdx); 
	}	
	
	@Override
	public void setDetectListener(DetectListener listener){
		 m_detectListener = listener;
	}	
	
	@Override
	public void changeDetectType(DetectType type){		
		
		// The previous action is saved so the switch below can decide whether to insert an idle
		// pause.
		int befAction = methodIdx[0];
		m_ProcessedCount = 0;
		m_currentSystemTime = System.currentTimeMillis() ;
		m_CurrentDetectType = type;

		switch (type) {
			case BLINK:
				methodIdx[0] = THIDMovementType.BlinkEye.ordinal();
				break;

			case POS_YAW:
				methodIdx[0] = THIDMovementType.ShakeHead.ordinal();
				break;

			case POS_PITCH:
			case POS_PITCH_DOWN:
			case POS_PITCH_UP:
				methodIdx[0] = THIDMovementType.NodHead.ordinal();
				break;

			case MOUTH:
				methodIdx[0] = THIDMovementType.OpenMouth.ordinal();
				break;

			case POS_YAW_LEFT:
				methodIdx[0] = THIDMovementType.LeftShakeHead.ordinal();
				break;

			case POS_YAW_RIGHT:
				methodIdx[0] = THIDMovementType.RightShakeHead.ordinal();
				break;

			case KEEP_STILL:
				methodIdx[0] = THIDMovementType.KeepStill.ordinal();
				break;

			case NONE:
			case DONE:
			case AIMLESS:
				methodIdx[0] = THIDMovementType.Idle.ordinal();
				break;

			default:
				methodIdx[0] = THIDMovementType.Idle.ordinal();
				break;
		}

		//切换动作时先空闲若干帧再开始检测新动作
		if(befAction != methodIdx[0] && methodIdx[0] != THIDMovementType.OpenMouth.ordinal()
				&& methodIdx[0] != THIDMovementType.BlinkEye.ordinal()
				&& methodIdx[0] != THIDMovementType.Idle.ordinal()
				&& befAction != THIDMovementType.KeepStill.ordinal()
				&& befAction != THIDMovementType.Idle.ordinal()
				&& type != DetectType.NONE) {
			// A switch to a different head action (shake, nod or keep still) from a non-idle,
			// non-keep-still action runs 10 idle frames first; blink and open mouth start at once.
			m_AIMLESSWaitCount = 10;
		} else if(befAction == methodIdx[0]) {
			// Choosing the same action again inserts a shorter pause of 5 idle frames.
			m_AIMLESSWaitCount = 5;
		}

		liveDetProc.liveDetectSetMethod(methodIdx);
	}	
	
	@Override
	public DetectType getCurrentDetectType(){

		return m_CurrentDetectType;
	}	
	
	@Override
	public boolean doDetect(byte[] curYUVData, int m_imageWidth, int m_imageHeight, int rotation ) {
		 if(curConfig !=null && curConfig.isDebug()) {
			 Log.e(TAG, "doDetect Enter...");
		 }
		// Semi-planar YUV 4:2:0 needs width * height * 3 / 2 bytes, e.g. 432 x 768 needs 497664;
		// anything shorter is rejected without touching the engine.
		if(curYUVData == null || curYUVData.length < (m_imageWidth*m_imageHeight*3/2)){
			return false;
		}
		
		boolean changeV = false;
        int nRet = 0;
        // For 90 and 270 degrees the image is turned on its side, so the engine's width and height
        // are the camera's height and width swapped.
        if (rotation == 270 || rotation == 90) {
            if (m_imageWidth != paramData.imageHeight || m_imageHeight != paramData.imageWidth) {  
            	paramData.imageWidth = m_imageHeight;
        		paramData.imageHeight = m_imageWidth;
        		changeV = true;
            }
        } else {
            if (m_imageWidth != paramData.imageWidth || m_imageHeight != paramData.imageHeight) {  
            	paramData.imageWidth = m_imageWidth;
        		paramData.imageHeight = m_imageHeight;
        		changeV = true;
            }
        }

        // Re-init order matters: release uninits the old engine, init uses the new size, reset
        // restores Idle, and changeDetectType puts the current action back.
        if(changeV){
            release();

    		nRet = liveDetProc.liveDetectInit(per_context, paramData, methodIdx);
        	if(nRet != 0){
        		return false;
    		}
        	
    		reset();
    		
    		changeDetectType(m_CurrentDetectType); 
    		if(curConfig !=null && curConfig.isDebug()) {
        		Log.e(TAG, "liveDetectInit ChangeV Width=" + paramData.imageWidth + " Height=" + paramData.imageHeight);
    		}
        }
        
        Log.d(TAG, "Befor UVCYuvSPMirror");
      
        // 90 and 270 degrees get a rotate-and-mirror pass in place, and 90 and 180 then get a
        // flip, so 90 goes through both passes and 0 through neither.
        if (rotation == 270 || rotation == 90) 
		{
			int mirrorDirection = 1;
			int rotateDegree = 90;	
			nRet = UvcInputAPI.UVCYuvSPMirror_Safe(m_imageWidth, m_imageHeight, curYUVData, rotateDegree, mirrorDirection);
			if(nRet != 0){  
		        return false; 
			}
		}
        
        if (rotation == 90 || rotation == 180) {
        	nRet = UvcInputAPI.UVCYuvFlip_Safe(m_imageWidth, m_imageHeight, curYUVData);  
			if(nRet != 0){  
		        return false; 
			} 
        }
    
        Log.d(TAG, "After UVCYuvSPMirror");

        // Countdown example: starting at 10, frames one to nine run as Idle and bring the count to
        // 1, and the tenth frame sets it to 0 and applies the stored action again.
        if(m_AIMLESSWaitCount > 1){
        	m_AIMLESSWaitCount--;
        	methodIdx[0] = THIDMovementType.Idle.ordinal();
        	nRet = liveDetProc.liveDetectSetMethod(methodIdx);
        }else if(m_AIMLESSWaitCount == 1){
        	
        	m_AIMLESSWaitCount = 0;
        	changeDetectType(m_CurrentDetectType);
        	nRet = liveDetProc.liveDetectSetMethod(methodIdx);
        }
        
        // At this point nRet holds only the result of setting the engine method, since earlier
        // failures have already returned.
        if(nRet != 0){
        	return false;
        }
		
        RetValueFromAlgo algoRet = new RetValueFromAlgo();
      
		// The engine writes its verdict into algoRet and face boxes into faceDetcRect; the YUV
		// buffer was already transformed in place above.
		liveDetProc.liveDetecting(curYUVData, algoRet, faceDetcRect, null);
		
		final MyFaceFrame frame = new MyFaceFrame();
		// Uses the engine's size, which after a 90 or 270 rotation is the swapped camera size.
		frame.setYUVData(curYUVData, paramData.imageWidth, paramData.imageHeight); 

        if(algoRet.faceNum>0){
        	
            m_NoFaceWaitCount = 0;

            // Too many consecutive multi-face frames set statusSign to 6.
            if(THIDMovementLiveState.NotSingleFace == algoRet.movementLiveState) {
            	nMulitFaceCnt++;
            	if(nMulitFaceCnt >= m_MaxNoFaceCount) {
					//连续多帧出现多张人脸
            		algoRet.statusSign = 6;
            	}
            } else {
            	nMulitFaceCnt = 0;
			}

			if(curConfig !=null && curConfig.isDebug()) {
				Log.i(TAG, "faceDetcRect[0].confidence=" + faceDetcRect[0].confidence);
			}
			// Face boxes with confidence at or below 0.1 leave the frame's face count at 0,
			// although the box is still used as the face position.
			if(faceDetcRect[0].confidence > 0.1) {
				frame.faceNum = algoRet.faceNum;
			}
            frame.setFacePos(
					new RectF(
							(float) faceDetcRect[0].left,
							(float) faceDetcRect[0].top,
							(float) faceDetcRect[0].right,
							(float) faceDetcRect[0].bottom) );
        }else{

        	if(curConfig !=null && curConfig.isDebug()) {
				Log.i(TAG, "m_NoFaceWaitCount=" + m_NoFaceWaitCount);
			}
			// Once the count reaches the limit, each further face-less frame sets statusSign 5,
			// which leads to a NOTVIDEO failure below.
			if(m_NoFaceWaitCount < m_MaxNoFaceCount){
				m_NoFaceWaitCount++;
			}else{
				algoRet.statusSign = 5;
			}
			
			//无人脸时取图像中心区域
			float faceSize = ((float)paramData.imageWidth/3);
        	// Example: in a 432 x 768 frame the box is 144 pixels wide, from (144, 312) to (288,
        	// 456).
        	frame.setFacePos(new RectF(((float)(paramData.imageWidth-faceSize))/2,((float)(paramData.imageHeight-faceSize))/2,((float)(paramData.imageWidth+faceSize))/2,((float)(paramData.imageHeight+faceSize))/2));
        }
        
        int leftTs = (int)((m_ProcessMaxFrames - m_ProcessedCount)/15);
        long detectTime = System.currentTimeMillis() - m_currentSystemTime;
        
         if(algoRet.faceNum > 0)
		{
			float fMouthHWRatio, fquality, fquality2, fMoveTmp;
			DetectInfo detectInfo = frame.getDetectInfo();

			// For the open-mouth action the engine's first confidence is used when above 0.01 and
			// its third otherwise; other actions use only the third.
			if(methodIdx[0] == THIDMovementType.OpenMouth.ordinal()) {
                if(algoRet.fConfidence[0] > 0.01f) {
                    fMouthHWRatio = algoRet.fConfidence[0];
                }else {
                    fMouthHWRatio = algoRet.fConfidence[2];
				}
            }else{
				fMouthHWRatio = algoRet.fConfidence[2];
			}
			fquality = detectInfo.getFaceQuality();
			fquality2 = fquality - fquality*fMouthHWRatio*0; //参数可调
			if(fquality2 < 0) fquality2 = 0;

			// The engine's frame-to-frame motion is reduced to its length, e.g. moves of 3 and 4
			// give 5, and replaces the motion-blur value set during quality scoring.
			fMoveTmp = (float)Math.sqrt(algoRet.fMoveXTmp*algoRet.fMoveXTmp+algoRet.fMoveYTmp*algoRet.fMoveYTmp);

			detectInfo.setMotionBlur(fMoveTmp);
            detectInfo.setMouthHWRatio(fMouthHWRatio);
            detectInfo.setFaceQuality(fquality2);

			if(curConfig !=null && curConfig.isDebug()) {
				Log.i(TAG, "fMouthHWRatio=" + fMouthHWRatio + "fMoveTmp=" +fMoveTmp);
			}
		} 
		
        // statusSign3D is an int and is compared with enum ordinals; a direct 3D verdict from the
        // engine takes priority over the extra pass below.
        if(LiveDetect.THIDMovementLiveState.IsLive.ordinal() == algoRet.statusSign3D) 		
		{
            statusSign3D = THIDMovementLiveState.IsLive;
            is3D = true;
		}
		else if(LiveDetect.THIDMovementLiveState.Bad3DStructure.ordinal() == algoRet.statusSign3D) 
		{
            statusSign3D = THIDMovementLiveState.Bad3DStructure;
            is3D = false;
		}
		else if( 
                (THIDMovementLiveState.IsLive == algoRet.movementLiveState) && 
                        ((methodIdx[0] ==  THIDMovementType.ShakeHead.ordinal()) || methodIdx[0] == THIDMovementType.NodHead.ordinal()))
		{
			//摇头/点头动作完成后再做一次3D检测
			methodIdx[0] = THIDMovementType.Movement3D.ordinal();
			// The engine is switched to Movement3D and run again on the same frame and result
			// object, so algoRet now holds the 3D pass's output.
			liveDetProc.liveDetectSetMethod(methodIdx);
			liveDetProc.liveDetecting(curYUVData, algoRet, faceDetcRect, null);
			            
			if(LiveDetect.THIDMovementLiveState.IsLive.ordinal() == algoRet.statusSign3D)
	        {
	            statusSign3D = THIDMovementLiveState.IsLive;	
	            is3D = true;
				algoRet.movementLiveState = THIDMovementLiveState.IsLive;
	        }
	        else
	        {
	            // A failed 3D pass still leaves the movement marked IsLive but sets statusSign 7
	            // and records Bad3DStructure.
	            statusSign3D = THIDMovementLiveState.Bad3DStructure;
	            is3D = false;
	            algoRet.movementLiveState = THIDMovementLiveState.IsLive;
	            algoRet.statusSign = 7;
	        }
			if(curConfig !=null && curConfig.isDebug()) {
				Log.i(TAG, "动作完成之后取的3D结果：" + is3D);
			}
		}

		// Overrides the 3D flag that setFacePos wrote with the value left in the detector's is3D
		// field.
		frame.set3DStatus(is3D);
           
        THIDMovementLiveState tempStatus = THIDMovementLiveState.BadContinuity;
		THIDMovementLiveState gotStatus = algoRet.movementLiveState;

        // Frame keeping and all callbacks run only when a listener is set.
        if(m_detectListener != null) {

			//保留质量最高的两帧
			if(m_FrameList.size() < 2) {
				m_FrameList.add(frame);
			} else {
				// Replaces whichever kept frame has the lower quality if the new one beats it,
				// e.g. kept 50 and 40 with a new 45 replaces the 40.
				float minQuality = m_FrameList.get(0).getFaceQuality();
				int idx = 0;
				if(minQuality > m_FrameList.get(0+1).getFaceQuality()) {
					minQuality =  m_FrameList.get(0+1).getFaceQuality();
					idx = 0+1;
				}
				if(minQuality < frame.getFaceQuality()) {
					m_FrameList.set(idx, frame);
				}
		    }

        	// In NONE and DONE states no success or failure is reported; only onFrameDetected
        	// fires.
        	if(m_CurrentDetectType == LivenessDetector.DetectType.NONE || m_CurrentDetectType == LivenessDetector.DetectType.DONE) {

        	} else {
				// statusSign 4 is a failure whose cause comes from the movement state; any state
				// other than the three checked counts as ACTIONBLEND.
				if(4 == algoRet.statusSign) {
					if(LiveDetect.THIDMovementLiveState.BadContinuity == algoRet.movementLiveState) {
						m_detectListener.onDetectFailed(DetectFailedType.NOTVIDEO);
                    } else if(LiveDetect.THIDMovementLiveState.Bad3DStructure == algoRet.movementLiveState) {
						m_detectListener.onDetectFailed(DetectFailedType.BAD3D);
                    } else if(LiveDetect.THIDMovementLiveState.BadColor == algoRet.movementLiveState) {
						m_detectListener.onDetectFailed(DetectFailedType.BADCOLOR);
                    } else {
						m_detectListener.onDetectFailed(DetectFailedType.ACTIONBLEND);
                    }
				}else if(5 == algoRet.statusSign){
                    if(m_NoFaceWaitCount >= m_MaxNoFaceCount){
                        m_detectListener.onDetectFailed(DetectFailedType.NOTVIDEO);
                    }
                }else if(LiveDetect.THIDMovementLiveState.IsLive == algoRet.movementLiveState) {

					// The listener returns the next action, which is applied at once; the kept
					// frames are then dropped so the next action collects its own.
					changeDetectType(m_detectListener.onDetectSuccess(frame, m_CurrentDetectType));
					m_FrameList.clear();

                }else if(LiveDetect.THIDMovementLiveState.NotLive == algoRet.movementLiveState) {
                	//time out
					m_detectListener.onDetectFailed(DetectFailedType.TIMEOUT);
				}else{
                	// When the engine gives no verdict the wall-clock timeout is checked against
                	// the time since the last action change or reset.
                	if(m_ProcessMaxTime < (System.currentTimeMillis()-m_currentSystemTime)  ) {
						m_detectListener.onDetectFailed(DetectFailedType.TIMEOUT);
                    }
				}
        	}
			// Called for every frame, after any success or failure callback.
			m_detectListener.onFrameDetected(detectTime, frame);
        }
        
        
         if(curConfig !=null && curConfig.isDebug()) {
    		 Log.e(TAG, "doDetect Exit...");
        }
		return (0 == nRet);
	}

	@Override
	public ArrayList<FaceFrame> getValidFrame() {
		return m_FrameList;
	}
		

	////////////////////////////////////////////////////////////////////////////////////
	public class MyFaceFrame extends FaceFrame{

		/**
		 * A per-frame view holding the YUV buffer as passed in, plus the face box and quality; the
		 * inner class uses the outer detector's face detector and cropping helpers.
		 */
		byte[] curYUVData = null;
	    int m_imageWidth = 0;
	    int m_imageHeight = 0;
		RectF faceSmallSize = new RectF();
        Rect faceSize = new Rect();
		int faceNum = 0;
		THIDFaceQualityScore szQualityScore = null;
        boolean isNotVideo = false;
		boolean is3D = false;

        public int setYUVData(byte[] curYUVData, int width, int height) {

        	if(curYUVData == null || width <= 0 || height <= 0){
            	return -99;
            }

        	this.curYUVData = curYUVData;
        	m_imageWidth = width;
        	m_imageHeight = height;

        	// Each frame gets a fresh DetectInfo here, so setYUVData must be called before
        	// setFacePos or any quality call.
        	detectInfo = new DetectInfo();
        	
        	return 0;
        }
       
        @Override
        public byte[] getImageData() {
        	byte[] ret = curYUVData; 

        	return ret;
        }

		public int setFacePos(RectF curPos) {
			if(curPos == null) {
            	return -99;
            }
			
        	// The pixel box is truncated to ints and stored in DetectInfo; cropping reads faceSize
        	// from here.
        	faceSize.left = (int) curPos.left;
        	faceSize.top = (int) curPos.top;
        	faceSize.right = (int) curPos.right;
        	faceSize.bottom = (int) curPos.bottom;
        	detectInfo.setFaceSize(faceSize);
        	detectInfo.setPitch3d(is3D);
        	
            RectF curPos3 = new RectF();
        	
        	// The position is also stored as fractions of the image, e.g. a left edge of 144 in a
        	// 432-wide frame becomes 0.333.
        	if(m_imageWidth >0 && m_imageHeight > 0){
        		curPos3.left = (float) (curPos.left/m_imageWidth);
        		curPos3.right = (float) (curPos.right/m_imageWidth);
            	curPos3.top = (float) (curPos.top/m_imageHeight);
            	curPos3.bottom = (float) (curPos.bottom/m_imageHeight);

            	detectInfo.setPosition(curPos3);
            }

            //四周各缩进十分之一，用于质量评估
            float DELTA = 10;
            // Example: a 100 x 120 box is shrunk by 10 pixels on each side and 12 on top and
            // bottom before quality scoring.
            float faceSizeDeltaX = (curPos.right - curPos.left)/DELTA;
            float faceSizeDeltaY = (curPos.bottom - curPos.top)/DELTA;

            faceSmallSize.left = curPos.left + faceSizeDeltaX;
            faceSmallSize.right = curPos.right - faceSizeDeltaX;
            faceSmallSize.top = curPos.top + faceSizeDeltaY;
            faceSmallSize.bottom = curPos.bottom - faceSizeDeltaY;

            // Quality is computed when the face position is set, so getFaceQuality reflects the
            // last box given.
            innerFaceQuality(true);
            
        	return 0;
		}

		public void set3DStatus(boolean isCA3D) {
			detectInfo.setPitch3d(isCA3D);
		}

		public boolean get3DStatus() {
			return detectInfo.isPitch3d();
		}

		@Override
		public RectF getFacePos() {
			RectF ret = detectInfo.getPosition();
			return ret;
		}

		@Override
		public Rect getFaceSize() {
			Rect ret = detectInfo.getFaceSize();
			return ret;
		}

		@Override
		public int facesDetected() {

			return faceNum;
		}

		private float innerFaceQuality(boolean isFast) {
			
	         if(curYUVData == null){

	            return -1;
	        }

            // Boxes whose right or bottom edge is outside the image or not above 0.1 are skipped
            // and leave the quality unset.
            if(faceSmallSize.right <= 0.1 || faceSmallSize.bottom <= 0.1 ||
	           faceSmallSize.right > m_imageWidth || faceSmallSize.bottom > m_imageHeight) {
				return -1;
			}

            // Edges are rounded to the nearest pixel by adding 0.5 before truncating.
            int[] rectBorder =
			{
				((int)(faceSmallSize.left  + 0.5)),
				((int)(faceSmallSize.top   + 0.5)),
				((int)(faceSmallSize.right + 0.5)),
				((int)(faceSmallSize.bottom+ 0.5)),
			};

			int errNo = 0;
			if(szQualityScore == null){
				szQualityScore = new FaceDetect.THIDFaceQualityScore();
			}
			if(isFast) {
				// The fast scorer is used for every frame because setFacePos always passes true.
				errNo = faceDetectProc.THIDGetFaceQualityFast(curYUVData, rectBorder, szQualityScore, m_imageWidth, m_imageHeight);
			} else {
				errNo = faceDetectProc.THIDGetFaceQuality(curYUVData, rectBorder, szQualityScore, m_imageWidth, m_imageHeight);
			}
			if(errNo != 0){
				return -1;
			} else{
				// Sharpness is turned into a blur value clamped at 0, and the score is scaled to a
				// percentage, e.g. 0.85 becomes 85.
				float gaussianBlur = 1 - szQualityScore.sharpness;
				if(gaussianBlur < 0) {
					gaussianBlur = 0;
				}
				float finalQualityScore = 100*szQualityScore.finalQualityScore;
				detectInfo.setFaceQuality(finalQualityScore);
				detectInfo.setBrightness(szQualityScore.brightMean);
                detectInfo.setGaussianBlur(gaussianBlur);
                detectInfo.setMotionBlur(1-szQualityScore.blur);
				return finalQualityScore;
			}
		}

		@Override
        public float getFaceQuality() {
			float fQuality = detectInfo.getFaceQuality();
            return fQuality;
        }

		@Override
        public byte[] getCroppedFaceImageData() {
        	// With no explicit size the limit is the larger image side, e.g. 768 for 432 x 768, so
        	// the crop is not downscaled.
        	int maxOutWH = m_imageWidth > m_imageHeight ? m_imageWidth : m_imageHeight;

        	return  getCroppedImageData(curYUVData, faceSize, m_imageWidth, m_imageHeight, maxOutWH, null);
		}

		@Override
        public byte[] getCroppedFaceImageData(int outWHSize) {
			return getCroppedImageData(curYUVData, faceSize, m_imageWidth, m_imageHeight, outWHSize, null);
        }

        @Override
        public byte[] getCroppedFaceImageData(Rect faceCurPos) {
            // faceCurPos is an output: it receives the face box relative to the cropped image.
            int maxOutWH = m_imageWidth > m_imageHeight ? m_imageWidth : m_imageHeight;

    	    return getCroppedImageData(curYUVData, faceSize, m_imageWidth, m_imageHeight,maxOutWH, faceCurPos);
        }

		@Override
        public byte[] getCroppedFaceImageData(int maxOutWH, Rect faceCurPos) {
			return  getCroppedImageData(curYUVData, faceSize, m_imageWidth, m_imageHeight, maxOutWH, faceCurPos);
		}
		
		@Override
        public int getImageWidth() {
            return m_imageWidth;
        }
    	        
        @Override
        public int getImageHeight() {
            return m_imageHeight;
        }
        
	}

	private byte[] getCroppedImageData(byte[] curYUVData, Rect faceSize, int m_imageWidth, int m_imageHeight, int maxOutWH, Rect faceCurPos) {
		
		// Returns null for missing data or a zero height.
		if(curYUVData == null || (faceSize == null && m_imageWidth == 0) || m_imageHeight == 0){
            return null;
        }
		
		byte[] BmpRawData = null;

        //alloc memory
        if((m_imageWidth * 3) % 4 != 0) {
        	// The buffer is sized for 4 bytes per pixel with extra padding per row when width * 3
        	// is not a multiple of 4, e.g. width 431 gives (1724 + 3) * height bytes.
        	BmpRawData = new byte[(m_imageWidth * 4 + (4 - (m_imageWidth * 3) % 4)) * m_imageHeight];
        } else {
        	BmpRawData = new byte[m_imageWidth * m_imageHeight * 4];
        }
 
		// The YUV frame is converted to RGB bytes and copied into an ARGB_8888 bitmap so it can be
		// cropped and encoded.
		UvcInputAPI.UVCYuvtoRgb(m_imageWidth, m_imageHeight, curYUVData, BmpRawData);
		ByteBuffer pixelbuffer = ByteBuffer.wrap(BmpRawData);

		Bitmap capBitmap = Bitmap.createBitmap(m_imageWidth, m_imageHeight, Bitmap.Config.ARGB_8888);
		capBitmap.copyPixelsFromBuffer(pixelbuffer);

		Bitmap faceBitmap = getFaceCutImageBitmap(capBitmap, m_imageWidth, m_imageHeight, faceSize,  maxOutWH, faceCurPos);

		if(curConfig !=null && curConfig.isDebug()) {
			Log.i(TAG, "裁剪后的width："  +  faceBitmap.getWidth() + "--裁剪后的height：" +  faceBitmap.getHeight());
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encodes with the quality from the config, 80 by default.
		faceBitmap.compress( Bitmap.CompressFormat.JPEG, photoCompressQuality, baos);
		byte bitmapByte[] = baos.toByteArray(); 
		
	    try {
	      baos.close();
        } catch (Exception e) {
          e.printStackTrace();
        }

	    // Both bitmaps are recycled after encoding because only the JPEG bytes are returned.
	    capBitmap.recycle();
        faceBitmap.recycle();
         
		return bitmapByte;
	}

	private Bitmap getFaceCutImageBitmap(
			Bitmap bmp, int width, int height, Rect faceCurPos, int outWHSize, Rect faceCurPos2) {

		if (bmp == null || faceCurPos == null)
              return null;
           
          int top    = faceCurPos.top;
          int bottom = faceCurPos.bottom;
          int left   = faceCurPos.left;
          int right  = faceCurPos.right;
          int faceW = right - left;
          int faceH = bottom - top;
          //裁剪区域相对人脸框放大
          int scaleW = (int) (faceW * 1.32);
          int scaleH = (int) (faceH * 1.76);

          double fScalTop     = (double)top;
          double fScalBottom  = (double)bottom;
          double changedValue = (double)(scaleH - faceH);

          // Extra height goes 60% above and 40% below the face; e.g. a box with top 300 and bottom
          // 400 becomes 254 to 430.
          top = (int) ((fScalTop - changedValue * 0.6));
          bottom = (int) ((fScalBottom + changedValue * 0.4));

          // Extra width is split evenly, e.g. a 100-wide box at left 200 becomes 184 to 316.
          int offsetX = (scaleW - faceW)/2;
          left = left - offsetX;
          right = right + offsetX;
          
          // A crop that runs past an edge is shifted back inside at its enlarged size, and is
          // clamped to 0 when the image is smaller than the crop.
          if(top < 0) {
        	  top = 0;
        	  bottom = scaleH;
          } if(bottom > height) {
        	  top = height-scaleH;
        	  bottom = height;
        	  if(top < 0) {
        		  top = 0;
           	  } 
          }
          
          if(left < 0) {
        	  left = 0;
        	  right = scaleW;
          } if(right > width) {
        	  left = width-scaleW;
        	  right = width;
        	  if(left < 0) {
        		  left = 0;
           	  } 
          }

          // The crop is taken from the full bitmap with the adjusted bounds.
          Bitmap faceBitmap = Bitmap.createBitmap(bmp, left, top , right-left, bottom - top);
          
          float scaleBilter = 1;
          if(outWHSize >0){
              int W = faceBitmap.getWidth();
              int H = faceBitmap.getHeight();
              // Only crops larger than outWHSize are scaled, by their longer side, e.g. a 132 x
              // 176 crop with limit 100 is scaled by 100 / 176.
              if(W > outWHSize || H > outWHSize)
              {
            	  if(W >= H )
            		  scaleBilter = (float)outWHSize/W;
            	  else
            		  scaleBilter = (float)outWHSize/H;
            	  Bitmap scaleBmp = resizeImage(faceBitmap, scaleBilter);
            	  // The resize can hand back the source bitmap itself, so the original is recycled
            	  // only when a new bitmap was made.
            	  if(scaleBmp.hashCode()!=faceBitmap.hashCode()){
	                  faceBitmap.recycle();
	                  faceBitmap = scaleBmp;
            	  } else {
            		  faceBitmap = scaleBmp;
            	  }
          	}  
          }

          if(faceCurPos2 != null) {
	          // The face box is moved into crop coordinates and scaled, e.g. face (200, 300, 300,
	          // 400) in a crop at (184, 254) with scale 1 gives (16, 46, 116, 146).
	          faceCurPos2.left = (int) ((faceCurPos.left-left)*scaleBilter);
	          faceCurPos2.top = (int) ((faceCurPos.top-top)*scaleBilter);
	          faceCurPos2.right = (int) ((faceCurPos.right-left)*scaleBilter);
	          faceCurPos2.bottom = (int) ((faceCurPos.bottom-top)*scaleBilter);	
          }	

        return faceBitmap;
      }

	public Bitmap resizeImage(Bitmap bitmap, float scale)
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		   // 创建操作图片用的Matrix对象 
		Matrix matrix = new Matrix();
		// 缩放图片动作 
		matrix.postScale(scale, scale); 
		// Scales both sides by the same factor with filtering on; the returned bitmap replaces the
		// local reference only.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return bitmap;
	}

	private THIDFaceRect checkFaceQuality(Bitmap bmp)
    { 
    	int width = bmp.getWidth();
    	int height = bmp.getHeight();
    	int nImageSize = width * height;
    	// The buffer assumes 4 bytes per pixel, matching an ARGB_8888 bitmap.
    	ByteBuffer pixelbuffer  = ByteBuffer.allocate(nImageSize * 4);    
		bmp.copyPixelsToBuffer(pixelbuffer);
    	byte [] bmpData = pixelbuffer.array();
    	
    	byte [] grayDada = new byte[nImageSize];
    	faceDetectProc.ARGBtoGray(bmpData, grayDada, width, height);
		
    	android.graphics.Rect MaxEyeDis = new android.graphics.Rect();
    	MaxEyeDis.left  = 0;
    	MaxEyeDis.top   = 0;
    	MaxEyeDis.right = width;
    	MaxEyeDis.bottom = height;
    	
    	int[] pnFaceSize = new int[1];
    	
    	int MAX_FACE = 20;
    	THIDFaceRect[] faceDetcRect = new THIDFaceRect[MAX_FACE];

        for (int i = 0; i < MAX_FACE; i++) {
        	faceDetcRect[i] = new THIDFaceRect();
        }
        
        pnFaceSize[0] = MAX_FACE;
        
    	// Runs face detection on a grayscale copy of the whole bitmap with room for 20 faces and
    	// returns the first slot, which is only an empty rectangle when nothing was found.
    	faceDetectProc.THIDFaceDetectVer(1, grayDada,  width, height, MaxEyeDis, 80, 
    			width, faceDetcRect, pnFaceSize);
    	
    	return  faceDetcRect[0] ;
    }

	@Override
	public boolean doDetect(byte[] rawData, int width, int height, int rotation, Bundle bundle) {
		// The Bundle is ignored; the call goes to the four-argument doDetect.
		return doDetect(rawData, width, height, rotation);
	}


}
