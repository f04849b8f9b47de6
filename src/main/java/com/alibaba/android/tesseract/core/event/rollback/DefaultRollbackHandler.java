/*
 * Snapshots one component when built and, on rollback, restores it and refreshes the instance's
 * current container.
 */
package com.alibaba.android.tesseract.core.event.rollback;

import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

public class DefaultRollbackHandler implements RollbackHandler {

    private IDMComponent mComponent;
    private ITesseractInstance mInstance;

    public DefaultRollbackHandler(IDMComponent dmComponent, ITesseractInstance instance) {
        mComponent = dmComponent;
        mInstance = instance;
        if (mComponent != null) {
            // Recording here makes the snapshot the state at the moment this handler is created.
            mComponent.record();
        }
    }

    @Override
    public void rollback() {
        if (mComponent != null) {
            mComponent.rollBack();
        }
        if (mInstance != null) {
            // The refresh runs even when there is no component.
            mInstance.refreshCurrentContainer();
        }
    }
}
