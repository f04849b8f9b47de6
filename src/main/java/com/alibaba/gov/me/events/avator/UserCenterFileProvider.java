/*
 * Subclasses FileProvider without changes, giving this module its own provider class.
 */
package com.alibaba.gov.me.events.avator;

import android.support.v4.content.FileProvider;

public class UserCenterFileProvider extends FileProvider {
}
