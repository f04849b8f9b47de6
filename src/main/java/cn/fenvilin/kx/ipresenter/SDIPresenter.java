/*
 * Contract for presenters: a generic get request and view detachment.
 */
package cn.fenvilin.kx.ipresenter;

import cn.fenvilin.kx.iview.IViewSD;

public interface SDIPresenter {
    void get(Object obj, IViewSD sdIView);

    void detachView();
}
