// Stand-in for the Ariver mini-program container SDK (closed): the view shown while an app loads.
package com.alibaba.ariver.app.api.ui.loading;

public interface LoadingView {
}
