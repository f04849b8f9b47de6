// Stand-in for the DinamicX SDK (a closed server-driven view engine): the builder of a custom widget.
package com.taobao.android.dinamicx.widget;

public interface IDXBuilderWidgetNode<T extends DXWidgetNode> {
    DXWidgetNode build(Object tag);
}
