/*
 * Inherits all behavior from the support-library FileProvider and adds nothing, so it only
 * provides a separate class name.
 */
package com.alibaba.jupiter.plugin.tools;

import android.support.v4.content.FileProvider;

public class JupiterPluginFileProvider extends FileProvider {

}
