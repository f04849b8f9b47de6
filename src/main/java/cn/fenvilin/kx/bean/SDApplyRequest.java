/*
 * Pairs an app key with a download mode in public fields, both set at construction.
 */
package cn.fenvilin.kx.bean;

public class SDApplyRequest {
    public SDApplyRequest(String appKey, String downloadMode) {
        this.appKey = appKey;
        this.downloadMode = downloadMode;
    }
    public String appKey;
    public String downloadMode;
}
