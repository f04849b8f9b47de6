/*
 * Callback interface with one method that receives an item's old and new bean positions.
 */
package com.ali.zw.common.uikit.exhibition.observer;

public interface ISubscribeItemHelper {

  void itemMoved(int fromBeanPosition, int toBeanPosition);

}
