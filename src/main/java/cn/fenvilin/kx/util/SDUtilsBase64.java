/*
 * Helpers that move images and QR data between bitmaps, bytes and base64 text. BitmapToBytes and
 * ThumbileBmps encode a bitmap to PNG bytes or to size-limited JPEG bytes, and base64Encode2String
 * turns bytes into text. analyzeBitmap goes the other way: it renders a base64 bit matrix with
 * QRImgUtils.createBitmap and reads it back with ZXing.
 */
package cn.fenvilin.kx.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.fenvilin.kx.gazxing.camera.BitmapLuminanceSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import cn.fenvilin.kx.gazxing.decoding.DecodeFormatManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class SDUtilsBase64 {
    /**
     * PNG is lossless, so the quality 100 argument has no effect.
     */
    public static byte[] BitmapToBytes(Bitmap bm) {
        // 声明字节数组输出流对象
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩位图图像
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static String base64Encode2String(byte[] input) {

        if (input == null || input.length == 0) {
            return "";
        }

        // DEFAULT inserts a line break every 76 characters and ends the text with one.
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    public static byte[] ThumbileBmps(Bitmap bitmapQb, int wantedSize) {
        Bitmap bitmap = bitmapQb;// 根据位置获取图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Log.e("TAG", "baos length = " + baos.toByteArray().length);
        // wantedSize is in kilobytes and is compared by integer division: for 300, up to 308223
        // bytes pass.
        if (baos.toByteArray().length / 1024 > wantedSize)  // 判断如果图片大于参数大小则进行压缩
        {
            // The reset is needed because compress appends to whatever the stream already holds.
            baos.reset();// 重置baos即清空baos
            // 这里以质量90压缩，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            int options = 90;
            // Qualities are tried in this order: 100, then 90, then 90 again, then 80 and on down
            // to 10. After the pass at 10, the result is always replaced by a quality-1 encoding,
            // whatever its size.
            while (baos.toByteArray().length / 1024 > wantedSize) {

                // 循环判断如果压缩后图片(多少)kb大于wantedmaxSize则继续
                // 压缩
                baos.reset();// 重置baos即清空baos
                // 这里以质量options压缩，把压缩后的数据存放到baos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // 每次都减少10
                options -= 10;
                Log.e("photo", "0->" + baos.toByteArray().length);
                if (options <= 0) {
                    baos.reset();// 重置baos即清空baos
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 1, baos);
                    break;
                }
            }
        }

        byte[] bitmapByte = baos.toByteArray();
        Log.e("photo", "0->" + bitmapByte.length);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapByte;
    }
    /*
    * 将二维码的base64数据生成bitmap后解析，返回其中的文本
    * */
    public static String analyzeBitmap(int bytesSize, String imgBaseStr, int widthDpValue) {

        String  result = null;

        // Empty or null input returns null without decoding.
        if(TextUtils.isEmpty(imgBaseStr)){
            return result;
        }else {
            // widthDpValue is used as the final pixel width, and bytesSize as the module count per
            // side.
            float dpWidth =widthDpValue;

            try{
                //调用工具类生成Bitmap
                Bitmap bitmap= QRImgUtils.createBitmap(bytesSize,dpWidth,imgBaseStr,null);
                //将该图片作为参数进行解析
                MultiFormatReader multiFormatReader = new MultiFormatReader();

                Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
                Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
                decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
                hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                // PURE_BARCODE expects an unrotated code with a clean margin, which the
                // four-module white border of the rendered image supplies.
                hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                multiFormatReader.setHints(hints);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap)));
                // decodeWithState keeps the hints set above, whereas decode without hints would
                // reset them.
                Result rawResult = multiFormatReader.decodeWithState(binaryBitmap);

                //将最终的结果取出来
                result=rawResult.getText();

            } catch (Exception e)
            {
                // Any failure, such as no code being found, leaves the result null.
                e.printStackTrace();
            }
        }
        return result;

    }
}
