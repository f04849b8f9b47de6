/*
 * Replaces the saved splash images with fresh downloads from a list of URL strings. The target
 * directory is first emptied, or created. Each URL is then streamed into pic<i>.png, where i is
 * its index in the list. A failed download is skipped and its partial file deleted, so the names
 * can have gaps, such as pic0.png and pic2.png when the second URL fails.
 */
package com.eldero.android.zhejiang.application.model.blf;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

class SplashDownloadThread extends Thread {
    ArrayList list;
    SplashBlf splashBlf;
    SplashDownloadThread(SplashBlf blf , ArrayList lists){
        splashBlf = blf;
        list = lists;
    }

    @Override
    public void run() {
        String path = Constant.SYSTEM_SPLASHPATH + "0/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            // Old images are removed before any download starts, so if every download fails the
            // directory ends up empty.
            FileUtil.delAllFile(path);
        }
        for (int i = 0; i < list.size(); i++) {
            String url = (String) list.get(i);
            InputStream is = null;
            FileOutputStream out = null;
            try {
                URL httpUrl = new URL(url);
                is = httpUrl.openStream();
                File file2 = new File(path, "pic" + i + ".png");
                out = new FileOutputStream(file2);
                int len;
                byte[] buf = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((len = is.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                out.close();
                // Cleared so that the catch and finally blocks do not close it again.
                out = null;
                is.close();
            } catch (Exception e) {
                // out is non-null only if the file was opened, so only then is the partial
                // pic<i>.png deleted. A failure while opening the URL leaves no file.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                    }
                    out = null;
                    new File(path, "pic" + i + ".png").delete();
                }
                continue;
            } finally {
                // Closes whatever is still open on every path, including the normal one.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
