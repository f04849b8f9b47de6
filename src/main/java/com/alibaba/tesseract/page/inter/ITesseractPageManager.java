/*
 * Contract for adding and removing the tesseract fragments a page manager tracks.
 */
package com.alibaba.tesseract.page.inter;

import com.alibaba.tesseract.page.activity.BaseTesseractFragment;

public interface ITesseractPageManager {

    void registerTesseractPage(BaseTesseractFragment fragment);
    void unRegisterTesseractPage(BaseTesseractFragment fragment);
}
