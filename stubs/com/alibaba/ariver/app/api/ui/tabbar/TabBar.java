// Stand-in for the Ariver mini-program container SDK (closed): an app's tab bar.
package com.alibaba.ariver.app.api.ui.tabbar;

public interface TabBar {
}
