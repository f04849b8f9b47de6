/*
 * Factory that builds a new AbsViewHolder tied to a given ViewEngine.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;

/**
 * 组件展示接口
 */
public interface IViewHolderCreator {
    AbsViewHolder create(ViewEngine engine);
}
