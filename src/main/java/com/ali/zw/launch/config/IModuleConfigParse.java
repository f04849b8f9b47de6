/*
 * Contract for module-config readers: call init with the application before parsing.
 */
package com.ali.zw.launch.config;

import android.app.Application;

public interface IModuleConfigParse {
  void init(Application context);

  void parseModuleConfig();
}
