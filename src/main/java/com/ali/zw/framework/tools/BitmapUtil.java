/*
 * Decodes, crops, compresses and loads bitmaps. compressImageFromFile reads the bounds first and
 * subsamples the decode to about 1024 px on the longer side. getFileFromBitmap then writes a JPEG
 * to a sibling .tmp file, copies EXIF via saveExif and renames the result over the source. The
 * load methods go through Glide: loadImageUrl crops each result with getRoundBitmap, and
 * loadFitCenterImage sizes its view to Settings.DISPLAY_WIDTH, optionally shrinking the bitmap
 * through ratio.
 */
package com.ali.zw.framework.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.zw.biz.common.Settings;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.ali.zw.framework.tools.file.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class BitmapUtil {

    /**
     * 裁剪为圆形图片
     */
    private static Bitmap getRoundBitmap(Bitmap bitmap) {
        // A null input gives a null result rather than an exception.
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float nLeft = 0;//左
        float nRight = 0;//右
        float nTop = 0;//上
        float nBottom = 0;//下

        float nRadius = 0;//圆角
        // The circle's side is the shorter dimension. For a 300x200 bitmap the radius is 100 and
        // the source rect runs from left 50 to right 250, top 0 to bottom 200, which is the
        // centred square. A tall bitmap takes its top square, from 0 to width, rather than a
        // vertically centred one.
        if (width <= height) {
            nRadius = width / 2;
            nLeft = 0;
            nBottom =  width;
            // height is reused as the output side, so after either branch it holds the shorter
            // dimension, which is the size passed to createBitmap.
            height = width;
            nRight = width;
        } else {
            nRadius = height / 2;
            nLeft = (width - height) / 2;
            nBottom =  height;
            nRight = width - nLeft;
        }

        Paint mpaint = new Paint();
        mpaint.setColor(0xff424242);
        mpaint.setAntiAlias(true);

        Rect rect = new Rect((int) nLeft, (int) nTop, (int) nRight, (int) nBottom);
        // The destination spans 0..side on both axes because nBottom equals the side.
        Rect rectF = new Rect(0, (int) nTop, (int) nBottom, (int) nBottom);

        RectF rectF1 = new RectF(rectF);

        Bitmap bmp = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
        Canvas cs = new Canvas(bmp);
        cs.drawARGB(0, 0, 0, 0);
        // A rounded rect whose radius is half its side is a full circle, and it serves as the mask
        // for the next draw.
        cs.drawRoundRect(rectF1, nRadius, nRadius, mpaint);

        // SRC_IN keeps bitmap pixels only where the circle was drawn, so the corners stay
        // transparent after the ARGB clear above.
        mpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        cs.drawBitmap(bitmap, rect, rectF, mpaint);

        return bmp;
    }
    
  public static boolean saveBitmapToFile(Bitmap bmp, File file) {
        BufferedOutputStream os = null;
        try {
            // The JPEG goes to a temp file under Settings.TEMP_PATH, named from the target's file
            // name plus .tmp, and is then renamed onto the target.
            final File tempFile = new File(Settings.TEMP_PATH, FileUtils.getFileNameByPath(file.getPath()) + ".tmp");

            tempFile.delete();
            // Any stale temp file and the existing target are removed before writing, so the
            // rename has no file to collide with.
            file.delete();
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
            os = new BufferedOutputStream(new FileOutputStream(tempFile));
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            // The result is the rename's outcome; an IOException anywhere above yields false.
            return tempFile.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    


    /**
     * 压缩图片
     */

    public static File compressImageFromFile(File file) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and returns no bitmap.
        opts.inJustDecodeBounds = true;// 只读边,不读内容
        BitmapFactory.decodeFile(file.getPath(), opts);
        opts.inJustDecodeBounds = false;
        float desWidth = 1024.0f;
        float desHeight = 1024.0f;
        int be = 1;
        // The sample size is the longer side divided by 1024, truncated. For example, 3000x2000
        // gives 2, which decodes at about 1500x1000. Square images match neither branch and stay
        // at 1, and the decoder may round the value down to a power of two.
        if (opts.outWidth > opts.outHeight && opts.outWidth > desWidth) {
            be = (int) (opts.outWidth / desWidth);
        } else if (opts.outWidth < opts.outHeight && opts.outHeight > desHeight) {
            be = (int) (opts.outHeight / desHeight);
        }
        be = (be <= 0) ? 1 : be;
        opts.inSampleSize = be;// 设置采样率

        // 压缩设置
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;// 该模式是默认的,可不设
        opts.inPurgeable = true;// 同时设置才会有效
        opts.inInputShareable = true;// 当系统内存不够时候图片自动被回收

        // If the file can't be decoded this returns null, and getFileFromBitmap then hands the
        // file back unchanged.
        Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), opts);
        return getFileFromBitmap(bmp, file);
    }

    /**
     * 从Bitmap 创建File
     *
     * @return file
     */
    private static File getFileFromBitmap(Bitmap bmp, File file) {
        // Quality shrinks in proportion to how far the file exceeds 1,000,000 bytes. For example,
        // 2,500,000 bytes gives quality 40. This uses the source file's length, before the
        // compressed output replaces it.
        int quality = 100;
        if (file.length() > 1000 * 1000) {
            quality = (int) ((1000 * 1000) / (double) file.length() * 100);
        }
        // With no bitmap, nothing is written and the source file is returned as is.
        if (bmp == null) {
            return file;
        }
        // The temp file sits beside the source, at the same path plus .tmp, unlike
        // saveBitmapToFile, which uses TEMP_PATH.
        File tempFile = new File(file.getPath() + ".tmp");
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(tempFile));
            if (bmp != null) {
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            tempFile.delete();
            return file;
        }

        // EXIF is read from the source path, so it must be copied before the rename replaces that
        // file. A failure here is only logged, and the compressed file still replaces the source
        // without metadata.
        try {
            //复制图片属性信息
            saveExif(file.getPath(), tempFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the rename fails, the temp file is removed and the original stays. The same File is
        // returned either way, so callers can't tell whether it was compressed.
        if (!tempFile.renameTo(file)) {
            tempFile.delete();
        }
        return file;
    }

    /**
     * 压缩Bitmap为Base64
     * @param image 图片文件
     */
    public static String getCompressedBase64FromImage(File image) {
        int options = 100;
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The limit is 1536 KB using integer KB. The first pass inside the loop re-encodes at 100
        // again before stepping down, so the qualities tried are 100, 100, 90, 80 and so on until
        // the output fits.
        while (baos.toByteArray().length / 1024 > 1536) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // NO_WRAP gives a single-line Base64 string with no line breaks.
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 复制图像属性信息
     */
    public static void saveExif(String oldPath, String newPath) throws Exception {
        ExifInterface oldExif = new ExifInterface(oldPath);
        ExifInterface newExif = new ExifInterface(newPath);

        Class cls = ExifInterface.class;
        // Reflection picks every public ExifInterface field whose name starts with "TAG". Each
        // such static field holds an attribute name, and the argument to get is ignored for static
        // fields.
        Field[] fields = cls.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            if (!TextUtils.isEmpty(fieldName) && fieldName.startsWith("TAG")) {
                String fieldValue = field.get(cls).toString();
                String attribute = oldExif.getAttribute(fieldValue);
                // Only tags present in the source are written; the target keeps its other tags.
                if (attribute != null) {
                    newExif.setAttribute(fieldValue, attribute);
                }
            }
        }

        // Writes the collected tags into newPath's file; failures propagate to the caller.
        newExif.saveAttributes();
    }

    public static void loadImageUrl(Context context, String imageUrl, int width, int height, ImageView imageView, int placeholderId) {
        RequestOptions options = new RequestOptions();
        // override plus centerCrop yields exactly width x height, which getRoundBitmap then turns
        // into a circle with a diameter of the shorter of the two.
        options.override(width, height);
        options.centerCrop();
        options.placeholder(placeholderId);
        Glide.with(context).asBitmap().load(imageUrl).apply(options).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                if (resource != null) {
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setImageBitmap(getRoundBitmap(resource));
                }
            }
        });
    }
    
    /**
     *@parpam context
     *@parpam url 图片路径
     *@parpam imageView
     *@parpam placeholderId 加载失败图片
     */
    public static void loadAllImage(Context context, String url, ImageView imageView,int placeholderId){
        // A null or empty URL does nothing, so the view keeps whatever it showed before; the
        // placeholder is not applied.
        if(!TextUtils.isEmpty(url)){
            RequestOptions options = new RequestOptions();
            options.placeholder(placeholderId);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (resource!=null) {
                                view.setScaleType(ImageView.ScaleType.FIT_XY);
                                view.setImageBitmap(resource);
                            }
                        }
                    });
        }
    }
    
    /**
     *@parpam context
     *@parpam url 图片路径
     *@parpam imageView
     *@parpam placeholderId 加载失败图片
     */
    public static void loadFitCenterImage(Context context, String url, RelativeLayout imageView, int placeholderId){
        if(!TextUtils.isEmpty(url)){
            RequestOptions options = new RequestOptions();
            options.placeholder(placeholderId);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            //根据宽度等比例设置图片的高度
                            float height = resource.getHeight();           //图片的真实高度
                            float width = resource.getWidth();             //图片的真实宽度
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();      //获取控件的布局参数
                            // The height keeps the image's aspect ratio at full display width. For
                            // example, a 750x300 image with DISPLAY_WIDTH 1080 gives 300 × 1.44 =
                            // 432. The division is in float because width is a float.
                            layoutParams.height = (int) (height * (Settings.DISPLAY_WIDTH / width));        //将控件的高度设置为图片等比例缩放后的高度
                            imageView.setLayoutParams(layoutParams);
                            //Redmi 4A 上先缩小图片再设置背景
                            BitmapDrawable drawable;
                            // Only when Settings.mtype equals that model name is the bitmap shrunk
                            // through ratio, with 2200 limits, before it becomes the background.
                            if(Settings.mtype!=null&&Settings.mtype.equals("Redmi 4A")){
                                drawable=new BitmapDrawable(ratio(resource,2200f,2200f));
                            }else {
                                drawable=new BitmapDrawable(resource);
                            }
                            imageView.setBackgroundDrawable(drawable);     //设置控件的背景图片
                        }

                    });
        }
    }
    
    /**
     * 按尺寸缩放图片，避免内存溢出
     * @param image
     * @param ww 最大宽度
     * @param hh 最大高度
     * @return 缩放后的图片
     */

    public static Bitmap ratio(Bitmap image,float ww,float hh) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is encoded at quality 100; if that exceeds 1024 KB it is re-encoded once at
        // 80. This is a single step, not a loop.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        if (baos.toByteArray().length/1024>1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);//这里以80的质量压缩，把压缩后的数据存放到baos中

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // This bounds-only decode of the JPEG bytes gives outWidth and outHeight for the sample
        // size.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh1 = hh;
        float ww1 = ww;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Same rule as compressImageFromFile. For example, 4400x3000 with ww 2200 gives 2, while
        // square images are left unscaled.
        if (w > h && w > ww1) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww1);
        } else if (w < h && h > hh1) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh1);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
       // The result is RGB_565, so any alpha is dropped, and it can be null if decoding fails.
       return BitmapFactory.decodeStream(isBm, null, newOpts);

    }
    /**
     *@parpam context
     *@parpam url 图片路径
     *@parpam imageView
     *@parpam placeholderId 加载失败图片
     */
    public static void loadFitCenterImage(Context context, String url, UniversalBanner imageView, int placeholderId){
        if(!TextUtils.isEmpty(url)){
            RequestOptions options = new RequestOptions();
            options.placeholder(placeholderId);
            // This overload only resizes the banner's height to match the image's aspect ratio at
            // display width; the bitmap itself is never shown here.
            Glide.with(context).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    //根据宽度等比例设置图片的高度
                    float height = resource.getHeight();           //图片的真实高度
                    float width = resource.getWidth();             //图片的真实宽度
                    ViewGroup.LayoutParams para = imageView.getLayoutParams();      //获取控件的布局参数
                    para.height = (int) (height * (Settings.DISPLAY_WIDTH / width));        //将控件的高度设置为图片等比例缩放后的高度
                    imageView.setLayoutParams(para);     //设置控件的布局参数
                }
            });
        }
    }

}
