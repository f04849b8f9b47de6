// Stand-in for the Ariver mini-program container SDK (closed): the extension point told when a page's
// title-bar close button is pressed (or a page asks to close).
package com.alibaba.ariver.app.api.point.view;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface TitleBarCloseClickPoint extends Extension {
    void onCloseClick();
}
