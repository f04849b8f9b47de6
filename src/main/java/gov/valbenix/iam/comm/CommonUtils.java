package gov.valbenix.iam.comm;

import java.util.regex.Pattern;

public class CommonUtils {

    /** Whether the whole of s matches the pattern; a null s never does. */
    public static boolean regExForStr(String regex, String s) {
        return s != null && Pattern.matches(regex, s);
    }
}
