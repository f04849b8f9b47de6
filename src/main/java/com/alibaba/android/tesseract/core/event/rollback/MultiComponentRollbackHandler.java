/*
 * Rolls back a list of components together. Unlike DefaultRollbackHandler it records nothing in
 * the constructor: callers must call recordData before the change they want undone. A null list
 * and null entries are skipped in both steps.
 */
package com.alibaba.android.tesseract.core.event.rollback;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.List;

public class MultiComponentRollbackHandler implements RollbackHandler {

    /**
     * Held by reference, so components added to the caller's list later are also recorded and
     * rolled back.
     */
    List<IDMComponent> mComponents;

    public MultiComponentRollbackHandler(List<IDMComponent> components) {
        mComponents = components;
    }

    @Override
    public void rollback() {
        rollbackData(mComponents);
    }

    public void recordData() {
        if (mComponents == null) {
            return;
        }
        for (IDMComponent component : mComponents) {
            if (component == null) {
                continue;
            }
            component.record();
        }
    }

    private void rollbackData(List<IDMComponent> components) {
        if (components == null) {
            return;
        }
        for (IDMComponent component : components) {
            if (component == null) {
                continue;
            }
            component.rollBack();
        }
    }
}
