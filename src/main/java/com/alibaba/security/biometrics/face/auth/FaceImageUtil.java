/*
 * Turns a camera frame into compressed upload bytes. The frame's YUV data becomes an ARGB_8888
 * bitmap, and a region around the detected face rect is cropped with margins sized by the face
 * width. The crop is shrunk when the face is too wide, then compressed. getUploadImage drives the
 * chain through extractUploadImage, getImageFromFaceFrame, toBitmap and resizeFaceImage in that
 * order; all methods are static and share no state.
 */
package com.alibaba.security.biometrics.face.auth;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.alibaba.security.biometrics.face.auth.util.BitmapUtil;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;
import com.dravelin.matching.UvcInputAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FaceImageUtil {

    /**
     * 获取上传用的图片字节
     * 
     * @param faceFrame
     * @param comFormat
     * @param compressRate
     * @return
     */
    public static byte[] getUploadImage(FaceFrame faceFrame, Bitmap.CompressFormat comFormat,
            int compressRate) {
        // Left outside the try, so a failure while building the crop propagates to the caller
        // instead of becoming a null return.
        Bitmap im = extractUploadImage(faceFrame);
        try {
            byte[] bytes = BitmapUtil.toBytes(im, comFormat, compressRate);
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (im != null) {
                // A compression failure returns null, and either way the crop is recycled here, so
                // only the byte array leaves this method.
                im.recycle();
            }
        }
    }

    /**
     * 根据FaceFrame返回原始Bitmap
     * 
     * @param faceFrame
     * @return
     */
    public static Bitmap getImageFromFaceFrame(FaceFrame faceFrame) {
        byte[] curYUVData = faceFrame.getImageData();
        int imageWidth = faceFrame.getImageWidth();
        int imageHeight = faceFrame.getImageHeight();
        return toBitmap(curYUVData, imageWidth, imageHeight);
    }

    /**
     * YUV格式图片流转换成Bitmap格式
     * @param curYUVData
     *            byte[] 从Camera中获取的YUV数据
     * @param imageWidth
     *            int 图片宽度
     * @param imageHeight
     *            int 图片高度
     * @return
     */
    public static Bitmap toBitmap(byte[] curYUVData, int imageWidth, int imageHeight) {

        // needW pads each row: width 640 gives 640*3 % 4 = 0 and needW = 2560, while width 641
        // gives 1923 % 4 = 3 and needW = 2564 + 1 = 2565.
        int padding = imageWidth * 3 % 4;
        // RGB图像系统会自动填充为4的倍数,
        int needW = imageWidth * 4 + (padding != 0 ? 4 - padding : 0);
        // 转换后的RGB图像
        byte[] curRgbData_f1 = new byte[needW * imageHeight];

        UvcInputAPI.UVCYuvtoRgb(imageWidth, imageHeight, curYUVData, curRgbData_f1);

        ByteBuffer bb = ByteBuffer.wrap(curRgbData_f1);

        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer needs at least width*height*4 bytes, and needW is never below
        // width*4, so the array is large enough.
        bitmap.copyPixelsFromBuffer(bb);
        return bitmap;
    }

    public static Bitmap resizeFaceImage(Bitmap orignalImage, Rect faceRect, float leftRate,
            float topRate, float rightRate, float bottomRate, int maxWidth) {
        // 按照一定的比例来剪裁
        int faceWidth = faceRect.width();
        int imageWidth = orignalImage.getWidth();
        int imageHeight = orignalImage.getHeight();
        // All four margins scale with the face width and are then clamped to the image. A face
        // from x=200 to 300 with leftRate 0.5 starts the crop at 150, and topRate 1.0 with top 80
        // gives -20, clamped to 0.
        int left = Math.max((int) (faceRect.left - faceWidth * leftRate), 0);
        int right = Math.min(imageWidth, (int) (faceRect.right + faceWidth * rightRate));

        int top = Math.max((int) (faceRect.top - faceWidth * topRate), 0);
        int bottom = Math.min(imageHeight, (int) (faceRect.bottom + faceWidth * bottomRate));

        // 人脸太宽就缩小
        float scale = 1.0f;
        // Only the face width sets the scale: a 400-pixel-wide face with maxWidth 256 gives 0.64,
        // while faces at or under the limit keep 1.0.
        if (faceWidth > maxWidth) {
            scale = ((float) maxWidth) / faceWidth;
        }
        LogUtil.d("resizing," + "w=" + imageWidth + ",h=" + imageHeight + ",left=" + faceRect.left
                + ", top=" + faceRect.top + ",right=" + faceRect.right + ", bottom"
                + faceRect.bottom);
        LogUtil.d("resizing left=" + left + ", top=" + top + ",right=" + right + ", bottom="
                + bottom + ",scale=" + scale);
        return BitmapUtil.transfer(orignalImage, left, top, right - left, bottom - top, scale);
    }


    /**
     * 从帧中裁剪出上传用的人脸图片
     * 
     * @return Bitmap
     */
    public static Bitmap extractUploadImage(FaceFrame orignalFrame) {
        ByteArrayOutputStream baos = null;
        ByteArrayOutputStream baos2 = null;
        try {

            Bitmap orignalImage = getImageFromFaceFrame(orignalFrame);
            // Margins are half a face width left, right and below, and a full face width above;
            // faces over 256 pixels wide are shrunk.
            return resizeFaceImage(orignalImage, orignalFrame.getDetectInfo().getFaceSize(), 0.5f,
                    1.0f, 0.5f, 0.5f, 256);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                    baos = null;
                } catch (IOException e) {
                }
            }
            if (baos2 != null) {
                try {
                    baos2.close();
                    baos2 = null;
                } catch (IOException e) {
                }
            }
        }
    }

}
