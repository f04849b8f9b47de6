package com.alibaba.gov.android.welcome.data;

/**
 * The splash the server offers: its id, picture, the link a tap opens and how many seconds it
 * stays (0 means the default).
 */
public class SplashInfo {
    public String id;
    public String img;
    public String url;
    public int times;
}
