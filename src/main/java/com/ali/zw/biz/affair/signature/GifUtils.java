/*
 * Builds an animated GIF in memory with AnimatedGifEncoder and writes it to a randomly named file
 * under external storage. init must run first: it creates the byte buffer and encoder that
 * addFrame and createGif use, and createGif uses both without a null check. Frames added through
 * addFrame come before the list frames passed to createGif. createGif finishes the encoder and
 * closes the buffer, so init has to run again before another GIF is built.
 */
package com.ali.zw.biz.affair.signature;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class GifUtils {

    private volatile boolean isFinish = false;
    private volatile AnimatedGifEncoder animatedGifEncoder;
    private volatile ByteArrayOutputStream baos;

    /**
     * Synchronized with addFrame and createGif, so a new encoder and buffer cannot be swapped in
     * while a frame is being added.
     */
    public synchronized void init(int fps) {
        isFinish = false;
        baos = new ByteArrayOutputStream();
        animatedGifEncoder = new AnimatedGifEncoder();
        animatedGifEncoder.start(baos);
        // 设置gif重复次数
        animatedGifEncoder.setRepeat(0);
        // 设置合成帧率，即每帧图片显示的时间长度
        animatedGifEncoder.setDelay(fps);
    }

    public void release() {
    }

    public synchronized void addFrame(Bitmap bitmap) {
        if (!isFinish && animatedGifEncoder != null) {
            animatedGifEncoder.addFrame(bitmap);
        }
    }

    // 制作gif
    public synchronized String createGif(List<Bitmap> bitmaps) {
        if (bitmaps == null) {
            return null;
        }
        for (Bitmap bitmap : bitmaps) {
            animatedGifEncoder.addFrame(bitmap);
        }
        animatedGifEncoder.finish();
        // mkdir creates only the zheliban folder itself and relies on the external storage root
        // already existing.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/zheliban");
        if (!file.exists()) {
            file.mkdir();
        }
        String gifFilePath = Environment.getExternalStorageDirectory().getPath() + "/zheliban/" + UUID.randomUUID().toString() + ".gif";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(gifFilePath);
            baos.writeTo(fos);
            baos.flush();
            fos.flush();
            baos.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // null is returned instead when writing failed.
        return gifFilePath;
    }
}
