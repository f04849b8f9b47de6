package com.eldero.android.zhejiang.activity;

/**
 * Build settings of the app (what the Android build generates from buildConfigField lines).
 * Every portal host is one setting: the system property "portal.server" (host:port), defaulting to
 * 127.0.0.1:18090, where the server stand-in of stubs/server listens; config texts written with that
 * default address (the manifest's config meta-data) are pointed at the setting by onPortalServer. The service bases are
 * StringBuffers because NetworkUtil.loadNetworkRouterTable rewrites them in place from the router
 * table; the H5 page addresses are plain strings.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.eldero.android.zhejiang.activity";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 450;
    public static final String VERSION_NAME = "4.5.0";

    public static final String DEFAULT_PORTAL_SERVER = "http://127.0.0.1:18090";
    public static final String PORTAL_SERVER = "http://" + System.getProperty("portal.server", "127.0.0.1:18090");

    public static final StringBuffer PORTAL_HOST = new StringBuffer(PORTAL_SERVER + "/");
    public static final StringBuffer BASE_URL = new StringBuffer(PORTAL_SERVER + "/app/");
    public static final StringBuffer BASE_USER_URL = new StringBuffer(PORTAL_SERVER + "/zwfw/");
    public static final StringBuffer BASE_SEARCH_URL = new StringBuffer(PORTAL_SERVER + "/search/");
    public static final StringBuffer BASE_CITY_LOCATION_URL = new StringBuffer(PORTAL_SERVER + "/city/");
    public static final StringBuffer BASE_SYSTEM_MESSAGE_URL = new StringBuffer(PORTAL_SERVER + "/message/");
    public static final StringBuffer BASE_EVALUATE_URL = new StringBuffer(PORTAL_SERVER + "/evaluate/");
    public static final StringBuffer MINA_URL = new StringBuffer(PORTAL_SERVER + "/card/");
    public static final StringBuffer STATISTIC_URL = new StringBuffer(PORTAL_SERVER + "/analysis/");

    public static final String GUIDE_DETAIL_URL = PORTAL_SERVER + "/h5/guide/";
    public static final String SPECIAL_DETAIL_URL = PORTAL_SERVER + "/h5/special/";
    public static final String MIXTUREPAGE_URL = PORTAL_SERVER + "/h5/mixture/";
    public static final String SHARE_URL = PORTAL_SERVER + "/h5/invitation/#/";
    public static final String WORD_SHARE_URL = PORTAL_SERVER + "/h5/share";
    public static final String CIVIL_SERVANT_URL = PORTAL_SERVER + "/h5/civilServant/#/";
    public static final String POINT_URL = PORTAL_SERVER + "/h5/point/";
    public static final String AUTH_URL = PORTAL_SERVER + "/h5/authHall/";
    public static final String LEGAL_AUTH_URL = PORTAL_SERVER + "/h5/legalAuth/";
    public static final String LEGAL_AUTH_MAIN_URL = PORTAL_SERVER + "/h5/legalAuthMain/";

    /** A config text written with the default address, with every address in it at the setting. */
    public static String onPortalServer(String config) {
        return config == null ? null : config.replace(DEFAULT_PORTAL_SERVER, PORTAL_SERVER);
    }
}
