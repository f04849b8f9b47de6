/*
 * Turns a base64 string of packed bits into a square QR image. Each bit is one module, read most
 * significant bit first, and each row is padded to whole bytes. The module size comes from the
 * screen width, a four-module white margin surrounds the code, and an optional logo is drawn in
 * the centre. The result is then rescaled to the requested pixel width.
 */
package cn.fenvilin.kx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;

import cn.fenvilin.kx.SDApp;

/**
 * 功能说明：将base64编码的二维码点阵数据绘制成Bitmap
 */
public class QRImgUtils {

    private static final int WIDTH_BLOCK=4;
    //画笔的颜色
    private static final int BLACK = 0xff000000;
    //背景色
    private static final  int WHITE = 0xFFFFFFFF;


    //生成
    public static Bitmap createBitmap(int bytesSize, float dpWidth,String imgBaseStr,Bitmap logoBitmap) {
        Bitmap result=null;
        if(TextUtils.isEmpty(imgBaseStr)){
            return result;
        }
        //二维码的大小---（用以计算黑色矩形的宽度）
        int dpSite = bytesSize < 1 ?101 : bytesSize;
        // A width outside 1..5000 falls back to 2000 pixels.
        dpWidth = dpWidth>5000||dpWidth<1? 2000F :dpWidth;

        //从baseStr中读取二维码的矩阵
        final byte[] pixels = Base64.decode(imgBaseStr, 0);


        // Example: a 1080 px wide screen and 101 modules give 10 px per module and a (101 + 8) *
        // 10 = 1090 px bitmap.
        WindowManager wm = (WindowManager) SDApp.getApp().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        //计算每个黑色矩形的宽度--槽满屏幕
        int eachBlackWidth = size.x / dpSite;

        //计算图片大小（这里把二维码图片留8个黑色矩形位置为background）
        int bitmapWidth = (dpSite + 8) * eachBlackWidth;
        //创建二维码图片
        Bitmap bm = null;
        try {
            bm = Bitmap.createBitmap(bitmapWidth,bitmapWidth, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        bm.eraseColor(Color.parseColor("white"));//设置画布为白色
        //创建画布
        Canvas canvas = new Canvas(bm);

        //声明画笔
        Paint paint = new Paint();

        int width = dpSite;
        //将上面从BaseStr转过来的二进制数组按位绘制成图片 bitmap
        //每行占用的字节数
        int maxColumns = (width + 7) / 8;
        // maxColumns is the number of bytes per row, rounded up: 101 modules need 13 bytes, whose
        // last 3 bits go unused, so pixels must hold at least 101 * 13 = 1313 bytes.
        for (int row = 0; row < width; row++) {
            int columns = row * maxColumns;
            for (int column = 0; column < width; column++) {
                int index = columns + column / 8;
                // Row 2, column 10 reads byte 2 * 13 + 1 = 27 with mask 1 << 5. In the drawing
                // below the row index becomes x and the column index becomes y.
                boolean colour = (pixels[index] & (1 << (7 - column % 8))) != 0;
                paint.setColor(colour ?BLACK:WHITE);
                canvas.drawRect(
                        (row+4)*eachBlackWidth,
                        (column+4)*eachBlackWidth,
                        (row+4)*eachBlackWidth+ eachBlackWidth,
                        (column+4)*eachBlackWidth+eachBlackWidth, paint);

            }
        }

        if (logoBitmap != null) {//不为空
            int logoWidth = logoBitmap.getWidth();
            int logoHeight = logoBitmap.getHeight();

            // The logo is scaled so its width is a third of the bitmap, e.g. 1090 / 3 / 200 ≈ 1.82
            // for a 200 px logo. Scaling about the centre keeps the centred logo centred.
            float scaleFactor = bitmapWidth * 1.0f / 3 / logoWidth;
            int left = (bitmapWidth - logoWidth) / 2;
            int top = (bitmapWidth - logoHeight) / 2;
            //缩放
            canvas.scale(scaleFactor, scaleFactor, bitmapWidth >> 1, bitmapWidth >> 1);
            canvas.drawBitmap(logoBitmap, left, top, null);
            canvas.save();
            canvas.restore();
        }

        //设置最终的大小
        float ratio=dpWidth/bm.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio,ratio);
        // Nearest-neighbour scaling (filter false) keeps module edges sharp, e.g. a ratio of 2000
        // / 1090 ≈ 1.83.
        result = Bitmap.createBitmap(bm,0,0,bm.getWidth(),bm.getHeight(),matrix,false);

        if (!bm.isRecycled()) {
            bm.recycle();
        }

        return result;
    }


}
