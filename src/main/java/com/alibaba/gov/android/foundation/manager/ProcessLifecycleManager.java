/*
 * Lazily created singleton holding listeners for the app entering the foreground or background.
 * ActivityManager's lifecycle callbacks loop over this list to call foreground and background.
 */
package com.alibaba.gov.android.foundation.manager;

import java.util.ArrayList;
import java.util.List;

public class ProcessLifecycleManager {
    private static ProcessLifecycleManager instance;
    private List<ProcessLifecycle> processLifecycles =new ArrayList<>();
    private ProcessLifecycleManager() {
    }
    public static ProcessLifecycleManager getInstance(){
        if(instance ==null){
            synchronized (ProcessLifecycleManager.class){
                if(instance ==null){
                    instance =new ProcessLifecycleManager();
                }
            }
        }
        return instance;
    }
    public void registerProcessLifecycle(ProcessLifecycle processLifecycle){
        // A listener registered twice is stored twice and called twice.
        processLifecycles.add(processLifecycle);
    }
    public List<ProcessLifecycle> getProcessLifecycles() {
        // Returns the field itself, so callers see later registrations and can change the list.
        return processLifecycles;
    }
    public interface ProcessLifecycle{
        void foreground();
        void background();
    }
}
