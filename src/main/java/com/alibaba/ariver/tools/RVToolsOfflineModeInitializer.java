/*
 * Builds the offline-mode RVTools start parameter in one step, combining the app's AppModel with a
 * fixed INNER_USER role, the OFFLINE start mode and the bundle passed in, and writes no extra keys
 * into that bundle.
 */
package com.alibaba.ariver.tools;

import android.support.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.core.RVToolsStartParam;
import com.alibaba.ariver.tools.core.permission.Role;

@Keep
class RVToolsOfflineModeInitializer {

  static RVToolsStartParam parseStartParam(App app, StartClientBundle originalBundle) {
    AppModel appModel = app.getData(AppModel.class, false);
    return new RVToolsStartParam.Builder()
        .appModel(appModel)
        .role(Role.INNER_USER)
        .startMode(RVToolsStartMode.OFFLINE)
        .startClientBundle(originalBundle)
        .build();
  }

}
