/*
 * Stand-in for the scanner library com.yzq.zxinglibrary (not served by any registry): the callback
 * that CaptureActivity hands the decoded text to.
 */
package com.yzq.zxinglibrary.android;

public interface scanResult {
    void receiveResut(String result);
}
