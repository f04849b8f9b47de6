// Stand-in for the mPaaS framework's ValveDescription (closed SDK, not served by any registry): a valve entry:
// the pipeline it joins, its thread name and its order weight.
package com.alipay.mobile.framework.pipeline;

import com.alipay.mobile.framework.MicroDescription;

public class ValveDescription extends MicroDescription<ValveDescription> {
    private String pipelineName;
    private String threadName;
    private int weight;

    public String getPipelineName() { return pipelineName; }
    public void setPipelineName(String pipelineName) { this.pipelineName = pipelineName; }
    public String getThreadName() { return threadName; }
    public void setThreadName(String threadName) { this.threadName = threadName; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
}
