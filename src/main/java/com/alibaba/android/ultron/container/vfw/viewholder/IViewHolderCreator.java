/*
 * Factory that builds a new view holder tied to the given engine.
 */
package com.alibaba.android.ultron.container.vfw.viewholder;

import com.alibaba.android.ultron.container.vfw.core.ViewEngine;

public interface IViewHolderCreator {
    AbsViewHolder create(ViewEngine engine);
}
