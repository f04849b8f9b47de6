package com.melvinix.securecore.utils;

/**
 * File helpers of the secure core's key store.
 *
 * Declared only: nothing the program starts reaches the soft secure core, so its bodies are not
 * written here (a call ends in UnsatisfiedLinkError).
 */
public class fileService {
    /**
     * Deletes a file, or a directory with everything below it. Returns true when nothing is left
     * at the path (also when it did not exist).
     */
    public static native boolean deleteDir(String path);
}
