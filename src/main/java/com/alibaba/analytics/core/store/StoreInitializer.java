/*
 * Runs the inherited init() on the shared TaskExecutor instead of the calling thread, so start()
 * returns before initialization finishes.
 */
package com.alibaba.analytics.core.store;

import com.alibaba.analytics.log.TaskExecutor;

class StoreInitializer extends BaseInitializer {
    @Override
    public void start() {
        try {
            // run init() on the background executor
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

}
