package com.melvinix.securecore.utils;

import java.io.File;

/** File helpers of the secure core's key store. */
public class fileService {
    /**
     * Deletes a file, or a directory with everything below it. Returns true when nothing is left
     * at the path (also when it did not exist).
     */
    public static boolean deleteDir(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
        }
        return !file.exists() || file.delete();
    }
}
