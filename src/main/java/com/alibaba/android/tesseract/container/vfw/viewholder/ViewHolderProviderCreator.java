/*
 * Factory that builds an IViewHolderProvider for a given ViewEngine.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;

public interface ViewHolderProviderCreator {
    IViewHolderProvider create(ViewEngine engine);
}
