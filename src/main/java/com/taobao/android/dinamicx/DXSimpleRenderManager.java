/*
 * Render manager that uses the simple pipeline diff, set after the base constructor has run.
 */
package com.taobao.android.dinamicx;

import com.taobao.android.dinamicx.render.diff.DXSimplePipelineDiff;

public class DXSimpleRenderManager extends DXRenderManager {

    public DXSimpleRenderManager() {
        super();
        this.absDiff = new DXSimplePipelineDiff();
    }

}
