// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.activity.OnH5ActivityResult):
// a plugin told the result of a screen a page started.
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

public interface OnH5ActivityResult {
    void onGetResult(int requestCode, int resultCode, Intent intent);
}
