// Stand-in for the DinamicX SDK (a closed server-driven view engine): the 64-bit hash that names template
// events, attributes and widgets (here a plain FNV-1a of the name).
package com.taobao.android.dinamicx.template.utils;

public class DXHashUtil {
    public static long hash(String name) {
        long h = 0xcbf29ce484222325L;
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                h ^= name.charAt(i);
                h *= 0x100000001b3L;
            }
        }
        return h;
    }
}
