package gov.valbenix.iam.comm;

public class StringUtils {

    /** Null or "" (blank text is not empty). */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
