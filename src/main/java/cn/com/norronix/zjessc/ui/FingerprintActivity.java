/*
 * Declares an activity that adds nothing of its own and takes all behaviour from BaseActivity.
 */
package cn.com.norronix.zjessc.ui;

import cn.com.norronix.zjessc.ui.base.BaseActivity;

public class FingerprintActivity extends BaseActivity {


}
