/*
 * Holds mutable static settings shared across the app: credentials read when requests are built
 * and when values are encrypted, plus uname, ucard, sdate, edate and term, which start empty or
 * false.
 */
package cn.fenvilin.kx.global;

public class SDGlobal {
    public static String ID = "id";
    public static String APP_KEY = "YOUR_APP_KEY";
    public static String APP_ID = "YOUR_APP_ID";
    public static String ORGANIZE_ID = "YOUR_ORGANIZE_ID";
    public static String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";
    public static String ID_CARD_VALID_END = "00000000";
    public static String uname = "";
    public static String ucard = "";
    public static String sdate = "";
    public static String edate = "";
    public static boolean term = false;
}
