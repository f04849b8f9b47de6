// Stand-in for the Ariver mini-program container SDK (closed): an app's splash.
package com.alibaba.ariver.app.api.ui.loading;

public interface SplashView {
}
