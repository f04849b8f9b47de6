/*
 * Undo contract: rollback restores state recorded by the implementing handler.
 */
package com.alibaba.android.tesseract.core.event.rollback;

public interface RollbackHandler {

    void rollback();
}
