// Stand-in for the Ariver mini-program container SDK (closed): the view shown when a page fails.
package com.alibaba.ariver.app.api.ui;

public interface ErrorView {
}
