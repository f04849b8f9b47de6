package com.alibaba.gov.android.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The start tasks' dispatcher (ITaskDispatchService, as GovUILauncher hands it the "UITasks"):
 * one task at a time in list order, each moving on when it is done (at once, as a start step
 * already done does, or later); after the last, and for an empty list, nothing more runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskDispatchTest {

    private final List<String> ran = new ArrayList<>();
    private ITaskDispatchService dispatcher;

    private ITask task(String name, boolean doneAtOnce) {
        return new ITask() {
            @Override
            public String taskName() {
                return name;
            }

            @Override
            public void start() {
                ran.add(name);
                if (doneAtOnce) {
                    dispatcher.startNextTask();
                }
            }
        };
    }

    @Test
    public void tasksRunOneAtATimeInOrderUntilTheLast() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        dispatcher = ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());

        dispatcher.start(Arrays.asList(task("privacy", true), task("guide", false), task("main", false)));
        assertEquals(Arrays.asList("privacy", "guide"), ran); // the guide waits for its page
        dispatcher.startNextTask();
        assertEquals(Arrays.asList("privacy", "guide", "main"), ran);
        dispatcher.startNextTask();
        dispatcher.startNextTask();
        assertEquals(3, ran.size());

        dispatcher.start(Collections.emptyList());
        dispatcher.startNextTask();
        assertEquals(3, ran.size());
    }
}
