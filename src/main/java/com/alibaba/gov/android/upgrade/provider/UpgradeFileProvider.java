/*
 * Adds nothing to FileProvider; all file-sharing behaviour comes from the support library class.
 */
package com.alibaba.gov.android.upgrade.provider;

import android.support.v4.content.FileProvider;

public class UpgradeFileProvider extends FileProvider {


}
