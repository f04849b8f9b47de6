// Stand-in for the closed face SDK's file helper (com.THID.SDKUtilty.SDKUtilty, no registry serves it):
// the checks and the copy its detector uses to put the SDK's asset files on storage.
package com.THID.SDKUtilty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SDKUtilty {

    public static boolean fileIsExists(String path) {
        return new File(path).isFile();
    }

    /** Whether the directory is there; with create, makes it when it is not. */
    public static boolean dirIsExists(String path, boolean create) {
        File dir = new File(path);
        return dir.isDirectory() || (create && dir.mkdirs());
    }

    /** Copies the stream to the file; false when it can't be written. */
    public static boolean copyInputStream(InputStream in, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
