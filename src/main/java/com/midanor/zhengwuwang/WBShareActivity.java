/*
 * Adds no behavior; all share-callback handling comes from WBShareCallBackActivity.
 */
package com.midanor.zhengwuwang;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
