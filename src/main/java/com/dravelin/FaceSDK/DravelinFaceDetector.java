/*
 * Adapts a native face detector to the LivenessDetector callbacks. doDetect rotates or flips a YUV
 * preview frame in place, runs native detection over the whole frame, wraps the result in a
 * MyFaceFrame with the first face's rectangle (or a centred placeholder), and passes it to the
 * registered listener. Each MyFaceFrame computes a normalized position and a fast quality score as
 * soon as its face position is set; it can later give a full quality score or a JPEG crop around
 * the face. init must run before doDetect, because it creates the native handle and the reusable
 * rectangle slots that detection fills.
 */
package com.dravelin.FaceSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.matching.UvcInputAPI;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class DravelinFaceDetector extends LivenessDetector {
	private final String TAG = "FaceDetectSDK";
	 private int MAX_FACE=10;
	 /**
	  * One-element array so the native call can write back the face count; doDetect resets it to
	  * capacity before every call.
	  */
	 private int [] m_faceNum=new int[]{MAX_FACE};
	 private FaceDetect.THIDFaceRect[] m_faceDetcRect=new FaceDetect.THIDFaceRect[MAX_FACE];
	 private FaceDetect faceDetectProc=null;

	 /**
	  * Overwritten on every doDetect with the raw, unrotated preview size.
	  */
	 private int preWidth=480,preHeight=640;
	
	private Context per_context=null;
	private int m_ProcessedCount;
	Rect detectROI=new Rect();
	/**
	 * Minimum face size passed to native detection: 120 unless a config supplies its own value,
	 * which is truncated to int.
	 */
	int nMinFace=120;
	/**
	 * Counts multi-face frames whose second face is more than half as wide as the first; only a
	 * single-face frame, reset or init sets it back to zero.
	 */
	int nMulitFaceCnt=0;
	DetectConfig curConfig;

	public DravelinFaceDetector(DetectConfig cfg) {
		super(cfg);
		if(null != cfg){
			curConfig = cfg;
			nMinFace = (int)curConfig.getMinFaceSize();
		}
	}


	@Override
	public String getVersion() {
		// The native call fills four version parts, which are joined with dots, e.g. 1.2.0.5.
		long [] pVerInfo= new long[4];
		FaceDetect.THIDGetFaceDetectSDKVersion(pVerInfo);
		
		String version = pVerInfo[0]+"."+pVerInfo[1]+"."
						+pVerInfo[2]+"."+pVerInfo[3];
		
		return version;
	}

	@Override
	public String getLog() {
		// Always reports NONE, since getCurrentDetectType is fixed.
		return  "CurrentDetectType=" + getCurrentDetectType().name();
	}

	@Override
	public boolean init(Context context, HashMap<String, String> hashMap) {
		faceDetectProc=FaceDetect.getInstance(context);
		// Fresh rectangle slots are created on every init, so detection must not run before it.
		for(int i=0;i<MAX_FACE;i++) m_faceDetcRect[i]=new FaceDetect.THIDFaceRect();
		per_context=context;
		nMulitFaceCnt=0;
		
		// Succeeds only when native initialization returns 0.
		return faceDetectProc.THIDInitFaceDetect()==0;
	}

	@Override
	public void release() {
		if(null != faceDetectProc){
			faceDetectProc.THIDUninitFaceDetect();
		}
	}

	@Override
	public void reset() {
		nMulitFaceCnt=0;
		// Clears the list returned by getValidFrame and restarts multi-face counting.
		m_FrameList.clear();
	}

	@Override
	public void setDetectListener(DetectListener detectListener) {
		m_detectListener = detectListener;
	}
	
	LivenessDetector.DetectListener m_detectListener;
	
	@Override
	public void changeDetectType(DetectType detectType) {
		// The requested type is not stored; only the processed counter restarts.
		m_ProcessedCount=0;
	}

	@Override
	public DetectType getCurrentDetectType() {
		
		return DetectType.NONE;
	}
	
	  
	/**
	 * getValidFrame returns this same list instance, so reset also empties any list a caller
	 * holds.
	 */
	ArrayList<FaceFrame> m_FrameList = new ArrayList<FaceFrame>();
	
	@Override
	public boolean doDetect(byte[] yuv, int previewWidth, int previewHeight, int previewOrientation) {
		preWidth=previewWidth;
		preHeight=previewHeight;
		
		if(null==yuv) return false;
		
		int width= previewWidth;
		int height= previewHeight;
		// A 4:2:0 frame needs width*height*3/2 bytes, e.g. 640x480 needs 460800; shorter buffers
		// are rejected before any in-place change.
		if(yuv.length< previewWidth*previewHeight*3/2) return false;
		
		// The buffer is rotated in place, so width and height swap for everything below, including
		// the image size stored in the frame.
		if(previewOrientation==270||previewOrientation==90){
			int sampling=1;
			UvcInputAPI.UVCYuvSPMirror(previewWidth,previewHeight,yuv,90,sampling);
			width= previewHeight;	//rotation
			height= previewWidth;
		}
		// Orientation 90 is both rotated and flipped; 180 is only flipped.
		if(previewOrientation==90||previewOrientation==180){
			UvcInputAPI.UVCYuvFlip(previewWidth,previewHeight,yuv);
		}
		detectROI.left=0;
		detectROI.top=0;
		detectROI.right=width;
		detectROI.bottom=height;
		// The shorter side of the full-frame ROI, e.g. 480 for a 480x640 frame.
		int roi_size=Math.min(detectROI.right-detectROI.left, detectROI.bottom-detectROI.top);
		
		// The native call overwrites this with the number found, so capacity must be restored each
		// time.
		m_faceNum[0]=MAX_FACE;
		faceDetectProc.THIDFaceDetectVer(1, yuv, width, height,  detectROI, nMinFace,roi_size, m_faceDetcRect, m_faceNum);

		MyFaceFrame frame = new MyFaceFrame();
		// Must come before setFacePos, which needs the image size and the DetectInfo created here.
		frame.setYUVData(yuv, width,height);
		frame.faceNum = m_faceNum[0];
		  if( m_faceNum[0]>0)
			  {
			  	if( m_faceNum[0]>1){
			  		
			  		// With a first face 200 wide, a second face 120 wide counts (200 < 240), but a
			  		// second face 90 wide does not (200 < 180 is false).
			  		if( (m_faceDetcRect[0].right-m_faceDetcRect[0].left) < 2*(m_faceDetcRect[1].right-m_faceDetcRect[1].left)  )
			  			nMulitFaceCnt++;
			  		// Until three qualifying frames have been counted, a multi-face frame is
			  		// reported as one face; from the third on, the real count passes through.
			  		if( nMulitFaceCnt < 3)  frame.faceNum=1;  //change to singleface
			  	}
			  	else{
			  		nMulitFaceCnt=0;
			  	}
			  	// The reported position always comes from the first slot.
			  	frame.setFacePos(new RectF(m_faceDetcRect[0].left,m_faceDetcRect[0].top
			  	, m_faceDetcRect[0].right,m_faceDetcRect[0].bottom));
			  }  else{
			  	  // no face: centered square with a side of a third of the width
			  	  float w = width;
			  	  float h = height;
			  	  // For a 480x640 frame, side is 160, giving the rectangle (160,240,320,400).
			  	  float side = w/3.0f;
			  	  frame.setFacePos(new RectF((w-side)/2.0f,(h-side)/2.0f,(w+side)/2.0f,(h+side)/2.0f));
			  }
			  
		if (null != m_detectListener){
			// Delivered on the calling thread, with 0 as the first argument.
			m_detectListener.onFrameDetected(0L, frame);
		}
		
		// Returns true for any frame that passes the size check, even when no face was found.
		return true;
	}

	@Override
	public ArrayList<FaceFrame> getValidFrame() {
		return m_FrameList;
	}
	
	
	/**
	 * Converts the YUV frame to an ARGB bitmap, crops around the face, detects the face again
	 * inside the crop and returns the crop as a quality-100 JPEG; outRt receives the face
	 * rectangle in crop coordinates.
	 */
	private byte[] getCroppedImageData(byte[] curYUVData,Rect faceSize,int m_imageWidth,int m_imageHeight,int scaledMaxWidthOrHeight,Rect outRt){
		int bytesPerPixel = 3;
		int padding = 0;

		int widthWithPadding = (m_imageWidth * bytesPerPixel);
		if((widthWithPadding % 4) != 0){
		padding = 4 - (widthWithPadding % 4);
		}
		widthWithPadding = m_imageWidth * 4 + padding;
		int height = m_imageHeight;
		int width = m_imageWidth;

		// copyPixelsFromBuffer reads width*height*4 bytes, which this buffer covers because each
		// row is width*4 plus padding.
		byte[] DIB = new byte[widthWithPadding * height];

		UvcInputAPI.UVCYuvtoRgb(width, height, curYUVData, DIB);
		
		ByteBuffer buf = ByteBuffer.wrap(DIB);
		
		Bitmap bm = Bitmap.createBitmap(m_imageWidth,m_imageHeight, Bitmap.Config.ARGB_8888);
		bm.copyPixelsFromBuffer(buf);
		
		Bitmap faceBm = getFaceCutImageBitmap(bm ,m_imageWidth,m_imageHeight,faceSize,scaledMaxWidthOrHeight,outRt);
		
		FaceDetect.THIDFaceRect pNewFaceRc=null;
		// Runs detection again on the crop; the result is used only to refine outRt below.
		pNewFaceRc= checkFaceQuality(faceBm);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		faceBm.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
		
		byte[] tempData = baos.toByteArray();
		
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The re-detected rectangle replaces outRt only when all four coordinates are nonzero;
		// otherwise outRt keeps the scaled rectangle from getFaceCutImageBitmap.
		if(outRt!=null && pNewFaceRc.left!=0 && pNewFaceRc.top!=0
				&& pNewFaceRc.right!=0 && pNewFaceRc.bottom!=0)
		{	outRt.left=pNewFaceRc.left;
			outRt.top=pNewFaceRc.top;
			outRt.right=pNewFaceRc.right;
			outRt.bottom=pNewFaceRc.bottom;
		}
		bm.recycle();
		faceBm.recycle();
		return tempData;
	}
	
	/**
	 * Example: face (200,200,300,300) gives a 160x210 crop, with cutTop 135, cutBottom 345,
	 * cutLeft 170 and cutRight 330, so the window sits 10 pixels higher than centred.
	 */
	private Bitmap getFaceCutImageBitmap(Bitmap img,int imgWidth,int imgHeight,Rect faceSize,int scaledMaxWidthOrHeight,Rect outRt){
		
		if(img==null || faceSize==null) return null;
		
		int faceTop = faceSize.top;
		int faceBottom = faceSize.bottom;
		int faceLeft = faceSize.left;
		int faceRight = faceSize.right;
		int faceHeight = faceBottom - faceTop;
		int faceWidth = faceRight - faceLeft;
		
		//扩张尺寸，包含部分背景
		double zoomRtio=1.6;
		int cutWidth=(int)(faceWidth*zoomRtio);
		zoomRtio=2.1;
		int cutHeight=(int)(faceHeight*zoomRtio);
		
		//top, 包含部分头发
		int zoomAddV = (cutHeight - faceHeight)/2;
		int cutTop = faceTop - zoomAddV-10;  //纵向向上扩展10个像素
		int cutBottom = faceBottom+zoomAddV-10; //下边界同样上移10个像素
		
		// left and right,
		int zoomAddH = (cutWidth - faceWidth)/2;
		int cutLeft = faceLeft-zoomAddH;
		int cutRight = faceRight+zoomAddH;
		
		// A window clipped at one edge is slid inward to keep its size; if it is larger than the
		// image, the second check clamps it to the whole dimension.
		if(cutTop<0){
			cutTop=0;
			cutBottom=cutHeight;			
		}
		
		if(cutBottom>imgHeight){
			cutBottom=imgHeight;
			cutTop=imgHeight-cutHeight;
			if(cutTop<0)
			{
				cutTop=0;
			}
		}
		
		if(cutLeft<0){
			cutLeft=0;
			cutRight=cutWidth;			
		}
		
		if(cutRight>imgWidth){
			cutRight=imgWidth;
			cutLeft=imgWidth-cutWidth;
			if(cutLeft<0)
			{
				cutLeft=0;
			}
		}
		Bitmap bi = Bitmap.createBitmap(img, cutLeft, cutTop, cutRight-cutLeft , cutBottom-cutTop);
		
		
		float targetScale=1;
		if (scaledMaxWidthOrHeight > 0) {
			int w = bi.getWidth(), h = bi.getHeight();
			// Only downscales, using the longer side: a 160x210 crop with a limit of 100 gets
			// scale 100/210, about 0.476.
			if (w > scaledMaxWidthOrHeight || h > scaledMaxWidthOrHeight) {// 仅处理大于指定值的
				if(w >= h){
					targetScale= scaledMaxWidthOrHeight*1f / w;
				}else{
					targetScale= scaledMaxWidthOrHeight*1f / h;
				}
				bi = resizeImage(bi, targetScale);
			}
		}
		if(null != outRt){
			// This is the face rect relative to the crop, times the scale.
			outRt.left = (int)((faceLeft-cutLeft)*targetScale);
			outRt.top = (int)((faceTop-cutTop)*targetScale);
			outRt.right = (int)((faceRight-cutLeft)*targetScale);
			outRt.bottom = (int)((faceBottom-cutTop)*targetScale);
		}
		return bi;
	}
	
	
	/**
	 * Scales both axes by the same factor, with filtering.
	 */
	public Bitmap resizeImage(Bitmap bitmap, float scale) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
	
	/**
	 * Copies the crop's ARGB pixels, converts them to gray and detects faces of size 80 or more
	 * over the whole crop; slot 0 is returned whatever count comes back, and the caller decides
	 * whether to use it.
	 */
	private FaceDetect.THIDFaceRect  checkFaceQuality(Bitmap img ){

		int imgWidth= img.getWidth();
		int imgHeight=img.getHeight();
		
		ByteBuffer dst = ByteBuffer.allocate(imgWidth * imgHeight * 4);
		img.copyPixelsToBuffer(dst);
		byte[] rgb_array =dst.array();
		byte[] gray_array=new byte[imgWidth*imgHeight];	
		faceDetectProc.ARGBtoGray(rgb_array,gray_array,imgWidth,imgHeight);
		
		Rect detectROI=new Rect();
		detectROI.left=0;
		detectROI.top=0;
		detectROI.right=imgWidth;
		detectROI.bottom=imgHeight;
		
		int [] pFaceNum=new int[]{20};
		FaceDetect.THIDFaceRect pNewFaceRC[]=new FaceDetect.THIDFaceRect[20];
		for(int id=0;id<20;id++){
			pNewFaceRC[id]=new FaceDetect.THIDFaceRect();
		}
		
		faceDetectProc.THIDFaceDetectVer(1, gray_array, imgWidth, imgHeight,  detectROI, 80, imgWidth,pNewFaceRC, pFaceNum);
		
		return pNewFaceRC[0];
	}
	
	
	/**
	 * Per-frame result; it shares the outer detector's native handle for its quality calls.
	 */
	public class MyFaceFrame extends FaceFrame {

		byte[] curYUVData=null;
		int  m_imageWidth=0;
		int  m_imageHeight=0;
		/**
		 * The face rectangle shrunk by a tenth on each side; it is the region scored for quality.
		 */
		RectF faceSmallSize=new RectF();
		Rect faceSize=new Rect();
		
		int  faceNum=0;
		FaceDetect.THIDFaceQualityScore  szQualityScore=null;
		
		/**
		 * On null data or a non-positive size it returns -99 and leaves the earlier state
		 * unchanged.
		 */
		public int  setYUVData(byte[] yuv,int w,int h){
			if(yuv==null || w<=0 || h<=0){
				return -99;
			}
			curYUVData=yuv;
			m_imageWidth=w;
			m_imageHeight=h;
			detectInfo = new DetectInfo();
			return 0;
		}
		
		@Override
		public byte[] getImageData() {
			
			return curYUVData;
		}
		
		public int  setFacePos(RectF pos){
			if(pos==null) return -99;
			
			faceSize.left=(int)(pos.left);
			faceSize.top=(int)(pos.top);
			faceSize.right=(int)(pos.right);
			faceSize.bottom=(int)(pos.bottom);
			
			detectInfo.setFaceSize(faceSize);
			
			
			RectF faceRet=new RectF();
			// Coordinates are normalized by image size, e.g. left 160 in a 480-wide image becomes
			// 0.333.
			if(m_imageWidth>0 && m_imageHeight>0){
				faceRet.left=pos.left/m_imageWidth;
				faceRet.right=pos.right/m_imageWidth;
				faceRet.top=pos.top/m_imageHeight;
				faceRet.bottom=pos.bottom/m_imageHeight;
				detectInfo.setPosition(faceRet);
			}
			// A face 100 wide is inset by 10 on each side, leaving 80.
			float faceOffsetX=( pos.right-pos.left)/10f;
			float faceOffsetY=(pos.bottom-pos.top)/10f;
			faceSmallSize.left=pos.left+faceOffsetX;
			faceSmallSize.right=pos.right-faceOffsetX;
			faceSmallSize.top=pos.top+faceOffsetY;
			faceSmallSize.bottom=pos.bottom-faceOffsetY;
			
			// The fast score is computed at once, so detectInfo holds quality values as soon as
			// the frame reaches the listener.
			innerFaceQuality(true);
			
			return 0;
		}

		@Override
		public RectF getFacePos() {
			return detectInfo.getPosition();
		}

		@Override
		public Rect getFaceSize() {
			return detectInfo.getFaceSize();
		}

		@Override
		public int facesDetected() {
			return faceNum;
		}
		
		private float innerFaceQuality(boolean fast){
			if( curYUVData==null){
				return -1;
			}
			
			// Returns -1, without touching detectInfo, when the region lies past the right or
			// bottom edge or is degenerate.
			if(faceSmallSize.right<=0.1 || faceSmallSize.bottom<=0.1 ||
			faceSmallSize.right>m_imageWidth || faceSmallSize.bottom>m_imageHeight){
				return -1;
			}
			
			// Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel.
			int [] rect={(int)(faceSmallSize.left+0.5),(int)(faceSmallSize.top+0.5),
					(int)(faceSmallSize.right+0.5),(int)(faceSmallSize.bottom+0.5)};
			 // Created once and reused on later calls.
			 if(szQualityScore==null)
				 szQualityScore=new FaceDetect.THIDFaceQualityScore(); 
			 
			 int result=0;
			 if(fast){
				 result=faceDetectProc.THIDGetFaceQualityFast(curYUVData,rect,szQualityScore,m_imageWidth,m_imageHeight);//yuv w,h
			 }else{
				 result=faceDetectProc.THIDGetFaceQuality(curYUVData,rect,szQualityScore,m_imageWidth,m_imageHeight);//yuv w,h
			 }
			 if(result!=0)
				 return -1;
			 
			 // The quality score becomes a percentage; sharpness and blur are stored as one minus
			 // their native values.
			 float ret=szQualityScore.finalQualityScore*100f;
			 
			 detectInfo.setFaceQuality(ret);
			 detectInfo.setBrightness(szQualityScore.brightMean);
			 detectInfo.setGaussianBlur(1-szQualityScore.sharpness);
			 detectInfo.setMotionBlur(1-szQualityScore.blur);
			 return ret;
		}

		@Override
		public float getFaceQuality() {
			
			// Runs the full scorer on every call and overwrites the fast values in detectInfo.
			return innerFaceQuality(false);
		}

		
		@Override
		public byte[] getCroppedFaceImageData() {
			
			// The limit is the image's longer side, and the crop always fits inside the image, so
			// no resizing happens here.
			int scaledMaxWidthOrHeight = (m_imageWidth>m_imageHeight? m_imageWidth:m_imageHeight);
			
			return getCroppedImageData(curYUVData,faceSize,m_imageWidth,m_imageHeight,scaledMaxWidthOrHeight,null);
		}

		@Override
		public byte[] getCroppedFaceImageData(int maxWidthOrHeight) {
			
			int scaledMaxWidthOrHeight = maxWidthOrHeight;
			return getCroppedImageData(curYUVData,faceSize,m_imageWidth,m_imageHeight,scaledMaxWidthOrHeight,null);
		}
		@Override
		public byte[] getCroppedFaceImageData(Rect outRt) {
			int scaledMaxWidthOrHeight = (m_imageWidth>m_imageHeight? m_imageWidth:m_imageHeight);
			
			return getCroppedImageData(curYUVData,faceSize,m_imageWidth,m_imageHeight,scaledMaxWidthOrHeight,outRt);
		}
		@Override
		public byte[] getCroppedFaceImageData(int maxWidthOrHeight, Rect outRt) {
			
			int scaledMaxWidthOrHeight = maxWidthOrHeight;
			return getCroppedImageData(curYUVData,faceSize,m_imageWidth,m_imageHeight,scaledMaxWidthOrHeight,outRt);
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
	
	@Override
	public boolean doDetect(byte[] yuv, int previewWidth, int previewHeight,
			int previewOrientation, Bundle extra) {
		
		// Extra data is ignored.
		return doDetect(yuv,previewWidth,previewHeight,previewOrientation);
	}

}
