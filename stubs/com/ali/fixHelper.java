// Stand-in for the packer/hot-fix runtime (com.ali.fixHelper) that the older app copy calls from
// its static blocks: fixfunc registered method ids whose bodies the runtime would supply. Those
// bodies are not in this build (the methods stay native), so there is nothing to register.
package com.ali;

import android.content.Context;

public class fixHelper {

    public static void fixfunc(int[] ids) {
    }

    public static void prepareForWalkaroundPreVerify(Context context) {
    }
}
