/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Written from the
 * project's calls only: a platform counts as installed when its app is on the device, text goes
 * to SMS through the system SMS app, and every other share ends in the listener's onError, as no
 * share service is reachable here.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle = "";
    private String mDescription = "";
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public String toUrl() {
        return mUrl;
    }
}
