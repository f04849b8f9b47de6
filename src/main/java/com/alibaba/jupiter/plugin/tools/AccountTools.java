/*
 * Checks that a name uses only ideographs in U+4E00 to U+9FA5 and the two middle-dot forms, with 2
 * to 15 ideographs once dots are removed.
 */
package com.alibaba.jupiter.plugin.tools;

public class AccountTools {
    public static boolean validateIDName(String id_name){
        String id_name_temp = id_name;
        id_name_temp = id_name_temp.replace("•","");
        id_name_temp = id_name_temp.replace("·","");
        int length = id_name_temp.length();
        // Dots are stripped before counting, so three ideographs joined by one dot count as 3.
        if (length < 2 || length > 15) {
            return false;
        }
        String regex = "^[\\u4e00-\\u9fa5·•]+$";
        if (!id_name.matches(regex)) {
            return false;
        }
        return true;
    }
}
