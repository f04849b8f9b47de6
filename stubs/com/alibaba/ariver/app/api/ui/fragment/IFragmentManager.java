// Stand-in for the Ariver mini-program container SDK (closed): the fragments of an app's pages.
package com.alibaba.ariver.app.api.ui.fragment;

public interface IFragmentManager {
}
