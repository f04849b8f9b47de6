/*
 * Background task that renders a widget ahead of time through a render pipeline kept per worker
 * thread. It marks success in isDone. The superclass run step comes first, then the thread's
 * pipeline is reused or rebuilt and handed to the runtime context before rendering.
 */
package com.taobao.android.dinamicx;

import com.taobao.android.dinamicx.asyncrender.DXBaseRenderWorkTask;
import com.taobao.android.dinamicx.exception.DXExceptionUtil;
import com.taobao.android.dinamicx.widget.event.DXControlEventCenter;

import java.lang.ref.WeakReference;

public class DXPrefetchTask extends DXBaseRenderWorkTask {

    /**
     * Becomes true only after renderWidget returns normally, and stays false if anything in run
     * throws.
     */
    public boolean isDone;

    public DXPrefetchTask(DXRuntimeContext dxRuntimeContext, DXRenderOptions renderOptions,
                       DXTemplateManager dxTemplateManager,
                       DXPipelineCacheManager pipelineCacheManager, DXEngineContext engineContext,
                          DXControlEventCenter controlEventCenter){
        super(dxRuntimeContext,renderOptions,dxTemplateManager,pipelineCacheManager,engineContext,controlEventCenter);

    }

    @Override
    public void run() {
        super.run();
        try {
            DXRenderPipeline renderPipeline = pipelineThreadLocal.get();
            // The thread's pipeline is reused only when it was built for the same engine id.
            // Otherwise a new template manager and pipeline replace it in the thread-local, so the
            // next task on this thread can reuse them.
            if (renderPipeline == null || config.engineId != renderPipeline.getConfig().engineId) {
                DXTemplateManager templateManager = new DXTemplateManager(engineContext, DinamicXEngine.getApplicationContext());
                renderPipeline = new DXRenderPipeline(engineContext, templateManager);
                pipelineThreadLocal.set(renderPipeline);
            }
            // The runtime context holds only a weak reference, so the thread-local remains the
            // holder that keeps the pipeline alive.
            runtimeContext.setDxRenderPipeline(new WeakReference<DXRenderPipeline>(renderPipeline));
            renderPipeline.renderWidget(null,null,null,runtimeContext,options);
            isDone = true;
        }catch (Throwable e){
            // Any Throwable, errors included, is printed and swallowed here, so a failed prefetch
            // shows up only as isDone staying false.
            DXExceptionUtil.printStack(e);
        }
    }
}
