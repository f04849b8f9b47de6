/*
 * Builds a metadata-based parser, binds it to the application, then registers the modules declared
 * in the manifest.
 */
package com.ali.zw.launch.config;

import android.app.Application;

public class ConfigParseUtil {

  public static void parseModuleConfig(Application application) {
    IModuleConfigParse moduleConfigParse = new MetaDataParse();
    moduleConfigParse.init(application);
    moduleConfigParse.parseModuleConfig();
  }
}
